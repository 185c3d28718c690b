package com.ecom;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.CookieManager;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.security.auth.x500.X500Principal;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import org.apache.commons.io.FileUtils;
import org.bouncycastle.x509.X509V3CertificateGenerator;

import com.ecom.core.util.DBUtil;
import com.ecom.eport.pojo.Logs;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.RpcService;
import com.ecom.extra.Const;
import com.ecom.extra.util.LogUtil;
import com.ecom.extra.web.StartUpService;

import standin.StandInServer;

/**
 * The program, started once per test run the way MainApp starts it (StartUpService.execute) on an
 * empty appHome, in background mode.
 */
public final class TestApp {

	public static File home;
	public static int port;

	public static synchronized void start() throws Exception {
		if (home != null) {
			return;
		}
		File dir = Files.createTempDirectory("apphome").toFile();
		port = freePort();
		Properties p = new Properties();
		p.setProperty("isBackgroundDeploy", "true");
		p.setProperty("isSkipUpgrade", "true");
		p.setProperty("console_port", String.valueOf(port));
		p.setProperty("START_DELAY", "3600000");
		new File(dir, "conf").mkdirs();
		try (FileOutputStream os = new FileOutputStream(new File(dir, "conf/app.properties"))) {
			p.store(os, null);
		}
		System.setProperty("app.home", dir.getPath());
		new StartUpService().execute();
		startLicenseStatus = Const.LICENSE_STATUS;
		startServerActive = Const.SERVER_ACTIVE;
		home = dir;
	}

	/** Const.LICENSE_STATUS and SERVER_ACTIVE as the start left them (later tests may change them). */
	public static int startLicenseStatus, startServerActive;

	public static StandInServer standin;
	public static File standinHome;
	public static int standinHttpPort;
	public static int standinFtpPort;

	/**
	 * Behind the licence: starts the stand-in exchange server in-process, hands its keys to Const
	 * as a licensed start would have loaded them, sets the licence status, points the settings at
	 * the stand-in (client id C001 sending as user C001), and fetches the client resources (the
	 * flows) from it the way a licensed start does.
	 */
	public static synchronized void licensed() throws Exception {
		start();
		if (standin != null) {
			return;
		}
		File sh = Files.createTempDirectory("standin").toFile();
		FileUtils.copyDirectory(new File("stubs/standin/resources"), new File(sh, "resources"));
		standinHttpPort = freePort();
		standinFtpPort = freePort();
		standin = StandInServer.start(sh, standinHttpPort, standinFtpPort);
		standinHome = sh;
		Const.serverPublicKey = standin.getCertificate();
		Const.KEY_A2 = standin.getPublicKey();
		Const.KEY_E2 = standin.getPublicKey();
		Const.LICENSE_STATUS = Const.LICENSE_STATUS_DONE;
		// Short polling, read when the flows first start.
		Const.SEND_POLLING = 1000;
		Const.receive_polling = 1000;
		Const.clientId = "C001";
		Const.ECOM_SERVER_PORT = standinHttpPort;
		Const.EPORTX_RPC_PORT = standinHttpPort;
		SystemConfig config = EportService.getSystemConfig();
		config.setUserId("C001");
		config.setServerId("S001");
		config.setServerAddress("http://127.0.0.1:" + standinHttpPort + "/as2");
		config.setEcomServerUrl("http://127.0.0.1:" + standinHttpPort + "/eport");
		config.setClientIp("127.0.0.1");
		config.setClientPort(String.valueOf(standinFtpPort));
		config.setUserName("client");
		config.setUserPassword("client");
		DBUtil.saveOrUpdate(config);
		EportService.clearCacheMap();
		new RpcService().getClientResouce();
	}

	/** What the stand-in has decoded from the requests to the maker's back ends. */
	public static String standinReports() throws IOException {
		File f = new File(standinHome, "logs/reports.log");
		return f.exists() ? FileUtils.readFileToString(f, StandardCharsets.UTF_8) : "";
	}

	/**
	 * Behind the licence, with the client's own keys that the licence request signs with and
	 * carries (Const.KEY_D1: a keystore holding key_alias under key_password; KEY_D2: its
	 * certificate), made here: none ship.
	 */
	public static synchronized void clientKeys() throws Exception {
		licensed();
		if (Const.KEY_D1 != null) {
			return;
		}
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(1024);
		KeyPair kp = g.generateKeyPair();
		X509V3CertificateGenerator c = new X509V3CertificateGenerator();
		X500Principal dn = new X500Principal("CN=C001");
		c.setSerialNumber(BigInteger.ONE);
		c.setIssuerDN(dn);
		c.setSubjectDN(dn);
		c.setNotBefore(new Date(System.currentTimeMillis() - 86400000L));
		c.setNotAfter(new Date(System.currentTimeMillis() + 86400000L));
		c.setPublicKey(kp.getPublic());
		c.setSignatureAlgorithm("SHA256withRSA");
		X509Certificate cert = c.generate(kp.getPrivate());
		KeyStore ks = KeyStore.getInstance("PKCS12");
		ks.load(null, null);
		ks.setKeyEntry(Const.key_alias, kp.getPrivate(), Const.key_password.toCharArray(), new Certificate[] { cert });
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ks.store(bo, Const.key_password.toCharArray());
		Const.KEY_D1 = bo.toByteArray();
		Const.KEY_D2 = cert.getEncoded();
	}

	/** Waits up to 60 s for c to give something other than null or false. */
	public static <T> T await(Callable<T> c) throws Exception {
		for (int i = 0; i < 600; i++) {
			T t = c.call();
			if (t != null && !Boolean.FALSE.equals(t)) {
				return t;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	/** Waits for the log row of the file in that direction to reach the status. */
	public static Logs log(String direction, String fileName, int status) throws Exception {
		return await(() -> {
			List<?> ls = LogUtil.find("from Logs where direction=? and fileName=? and status=?", direction, fileName, status);
			return ls.isEmpty() ? null : (Logs) ls.get(0);
		});
	}

	public static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	public static String url(String path) {
		return "http://127.0.0.1:" + port + path;
	}

	/** An HTTP client with its own session cookie, following redirects. */
	public static HttpClient browser() {
		return HttpClient.newBuilder().cookieHandler(new CookieManager())
				.followRedirects(HttpClient.Redirect.NORMAL).build();
	}

	public static HttpResponse<String> get(HttpClient c, String path) throws Exception {
		return c.send(HttpRequest.newBuilder(URI.create(url(path))).build(), HttpResponse.BodyHandlers.ofString());
	}

	/** A form post: name, value, name, value... */
	public static HttpResponse<String> post(HttpClient c, String path, String... form) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < form.length; i += 2) {
			sb.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
		}
		return c.send(HttpRequest.newBuilder(URI.create(url(path)))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(sb.toString())).build(), HttpResponse.BodyHandlers.ofString());
	}

	/** A form post answered with JSON. */
	public static JsonNode postJson(HttpClient c, String path, String... form) throws Exception {
		return new ObjectMapper().readTree(post(c, path, form).body());
	}

	/** A browser logged in as super. */
	public static HttpClient login() throws Exception {
		HttpClient c = browser();
		post(c, "/console/public/login/", "method", "login", "username", "super", "password", "123456");
		return c;
	}
}
