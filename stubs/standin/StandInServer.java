/*
 * Stand-in for the exchange server and the maker's back ends, used for tries and tests on this
 * machine. It listens on 127.0.0.1 only: HTTP (AS2 in, the maker's rpc, version and report
 * channels: MakerService) and FTP(S) (AS3 out: /serverout, /clienttmp, /clientmdn).
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAKey;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.AbstractHandler;

/**
 * Settings (system properties): standin.home (./standin-home), standin.resources (the files
 * served zipped as the client resources: standin.home/resources), standin.http.port (18080),
 * standin.ftp.port (2121), standin.ftp.user / standin.ftp.password (client/client),
 * standin.ftps (implicit, the client's default, |explicit|none), standin.refuse (true: every AS2 send is refused).
 */
public class StandInServer {
	private static Log log = LogFactory.getLog(StandInServer.class);
	private static final String STORE_PASSWORD = "standin";

	/** true: the AS2 endpoint answers every document with a processed/error MDN. */
	private static volatile boolean refuse = false;

	private File home;
	private File ftpRoot;
	private Server http;
	private FtpServer ftp;
	private KeyStore keyStore;
	private MakerService maker;

	public static void main(String[] args) throws Exception {
		StandInServer s = start(new File(System.getProperty("standin.home", "standin-home")),
				Integer.getInteger("standin.http.port", 18080), Integer.getInteger("standin.ftp.port", 2121));
		s.http.join();
	}

	/** Starts both servers; home gets resources/, updates/, ftp/, logs/ and the keystore standin.p12. */
	public static StandInServer start(File home, int httpPort, int ftpPort) throws Exception {
		if (Boolean.getBoolean("standin.refuse")) {
			refuse = true;
		}
		StandInServer s = new StandInServer();
		s.home = home.getAbsoluteFile();
		s.ftpRoot = new File(s.home, "ftp");
		for (String d : new String[] { "resources", "updates", "logs", "tmp", "ftp/serverout", "ftp/clienttmp", "ftp/clientmdn" }) {
			FileUtils.forceMkdir(new File(s.home, d));
		}
		s.loadKeys();
		File res = new File(System.getProperty("standin.resources", new File(s.home, "resources").getPath()));
		s.maker = new MakerService(s.home, res, (PrivateKey) s.keyStore.getKey("rpc", STORE_PASSWORD.toCharArray()));
		s.startFtp(ftpPort);
		s.http = new Server(new InetSocketAddress("127.0.0.1", httpPort));
		s.http.setHandler(new AbstractHandler() {
			public void handle(String target, Request baseRequest, HttpServletRequest req, HttpServletResponse res) {
				baseRequest.setHandled(true);
				s.handle(req, res);
			}
		});
		s.http.start();
		log.info("stand-in started: http://127.0.0.1:" + httpPort + " ftp://127.0.0.1:" + ftpPort + " home " + s.home);
		return s;
	}

	public void stop() throws Exception {
		ftp.stop();
		http.stop();
	}

	public static void setRefuse(boolean b) {
		refuse = b;
	}

	/** The rpc key's X.509 certificate (DER): Const.serverPublicKey. */
	public byte[] getCertificate() throws Exception {
		return keyStore.getCertificate("rpc").getEncoded();
	}

	/** The rpc key's public key (X.509 SubjectPublicKeyInfo): Const.KEY_A2 and KEY_E2. */
	public byte[] getPublicKey() throws Exception {
		return keyStore.getCertificate("rpc").getPublicKey().getEncoded();
	}

	/**
	 * Keeps the keys of an earlier start; otherwise makes "rpc" (RSA 1024: the client's big-answer
	 * scheme counts 128-byte blocks) and "ftps" (RSA 2048), self-signed. rpc.cer and rpc.key hold
	 * the public halves for try code.
	 */
	private void loadKeys() throws Exception {
		File f = new File(home, "standin.p12");
		keyStore = KeyStore.getInstance("PKCS12");
		if (f.exists()) {
			try (InputStream is = new FileInputStream(f)) {
				keyStore.load(is, STORE_PASSWORD.toCharArray());
			}
			return;
		}
		keyStore.load(null, null);
		addKey("rpc", 1024);
		addKey("ftps", 2048);
		try (OutputStream os = new FileOutputStream(f)) {
			keyStore.store(os, STORE_PASSWORD.toCharArray());
		}
		FileUtils.writeByteArrayToFile(new File(home, "rpc.cer"), getCertificate());
		FileUtils.writeByteArrayToFile(new File(home, "rpc.key"), getPublicKey());
	}

	private void addKey(String alias, int bits) throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(bits);
		KeyPair kp = g.generateKeyPair();
		X509V3CertificateGenerator c = new X509V3CertificateGenerator();
		X500Principal dn = new X500Principal("CN=127.0.0.1, O=stand-in");
		c.setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()));
		c.setIssuerDN(dn);
		c.setSubjectDN(dn);
		c.setNotBefore(new Date(System.currentTimeMillis() - 86400000L));
		c.setNotAfter(new Date(System.currentTimeMillis() + 20 * 365 * 86400000L));
		c.setPublicKey(kp.getPublic());
		c.setSignatureAlgorithm("SHA256withRSA");
		X509Certificate cert = c.generate(kp.getPrivate());
		keyStore.setKeyEntry(alias, kp.getPrivate(), STORE_PASSWORD.toCharArray(), new Certificate[] { cert });
	}

	private void startFtp(int port) throws Exception {
		FtpServerFactory sf = new FtpServerFactory();
		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress("127.0.0.1");
		lf.setPort(port);
		String ftps = System.getProperty("standin.ftps", "implicit");
		if (!"none".equals(ftps)) {
			SslConfigurationFactory ssl = new SslConfigurationFactory();
			ssl.setKeystoreFile(new File(home, "standin.p12"));
			ssl.setKeystoreType("PKCS12");
			ssl.setKeystorePassword(STORE_PASSWORD);
			ssl.setKeyPassword(STORE_PASSWORD);
			ssl.setKeyAlias("ftps");
			lf.setSslConfiguration(ssl.createSslConfiguration());
			lf.setImplicitSsl("implicit".equals(ftps));
		}
		sf.addListener("default", lf.createListener());
		ConnectionConfigFactory cc = new ConnectionConfigFactory();
		cc.setMaxLogins(100);
		sf.setConnectionConfig(cc.createConnectionConfig());
		BaseUser user = new BaseUser();
		user.setName(System.getProperty("standin.ftp.user", "client"));
		user.setPassword(System.getProperty("standin.ftp.password", "client"));
		user.setHomeDirectory(ftpRoot.getPath());
		List<Authority> auth = new ArrayList<Authority>();
		auth.add(new WritePermission());
		user.setAuthorities(auth);
		sf.getUserManager().save(user);
		ftp = sf.createServer();
		ftp.start();
	}

	private void handle(HttpServletRequest req, HttpServletResponse res) {
		try {
			String path = req.getRequestURI();
			byte[] answer;
			// Every request with an AS2-From header gets an unsigned MDN back in the same HTTP
			// response, whether or not the sender asked for one. Under AS2 (RFC 4130), a receipt
			// is returned only when the request carries Disposition-Notification-To.
			if (req.getHeader("AS2-From") != null) {
				answer = as2(req);
				res.setHeader("AS2-Version", "1.2");
				res.setHeader("AS2-From", req.getHeader("AS2-To"));
				res.setHeader("AS2-To", req.getHeader("AS2-From"));
				res.setHeader("Message-ID", "<standin-" + UUID.randomUUID() + ">");
				res.setContentType("multipart/report; report-type=disposition-notification; boundary=\"standin-mdn\"");
			} else if (path.endsWith("/public/check.jsp") || path.endsWith("/as2") && "GET".equals(req.getMethod())) {
				answer = "ok".getBytes();
			} else {
				answer = maker.answer(path, IOUtils.toByteArray(req.getInputStream()));
			}
			if (answer == null) {
				res.sendError(404);
				return;
			}
			res.setStatus(200);
			res.getOutputStream().write(answer);
		} catch (Exception e) {
			log.error("stand-in error: " + req.getRequestURI(), e);
			res.setStatus(500);
		}
	}

	/**
	 * Takes the DXP document (v2: SenderId, ReceiverIds/ReceiverId; v1: SendId, Receivers/Id),
	 * puts one AS3 file per receiver in /serverout and answers the MDN, "processed" or
	 * "processed/error: ..." when refused or when the document names no sender or receiver.
	 */
	private byte[] as2(HttpServletRequest req) throws Exception {
		String id = req.getHeader("Message-ID");
		File doc = new File(home, "tmp/" + UUID.randomUUID());
		String error = null;
		try {
			// The body is stored and parsed as bare XML, with no S/MIME signature or encryption
			// checked or removed as an AS2 receiver does for signed or encrypted messages. A body
			// sent that way fails the parse below and is answered with a processed/error MDN.
			FileUtils.copyInputStreamToFile(req.getInputStream(), doc);
			String sender = null;
			List<String> receivers = new ArrayList<String>();
			try (InputStream is = new FileInputStream(doc)) {
				XMLInputFactory f = XMLInputFactory.newInstance();
				f.setProperty(XMLInputFactory.SUPPORT_DTD, false);
				XMLStreamReader r = f.createXMLStreamReader(is);
				String parent = null;
				while (r.hasNext()) {
					if (r.next() != XMLStreamConstants.START_ELEMENT) {
						continue;
					}
					String n = r.getLocalName();
					if ("Data".equals(n)) {
						break;
					} else if ("SenderId".equals(n) || "SendId".equals(n)) {
						sender = r.getElementText().trim();
					} else if ("ReceiverId".equals(n) || ("Id".equals(n) && "Receivers".equals(parent))) {
						receivers.add(r.getElementText().trim());
					} else {
						parent = n;
					}
				}
			} catch (Exception e) {
				error = "unexpected-processing-error: " + e.getMessage();
			}
			if (refuse) {
				error = "authentication-failed";
			} else if (error == null && (sender == null || sender.isEmpty() || receivers.isEmpty())) {
				error = "unexpected-processing-error: no sender or receiver";
			}
			if (error == null) {
				for (String to : receivers) {
					deliver(sender, to, doc);
				}
			}
		} finally {
			doc.delete();
		}
		log.info("AS2 " + id + " from " + req.getHeader("AS2-From") + (error == null ? " delivered" : " refused: " + error));
		String to = req.getHeader("AS2-To");
		return ("--standin-mdn\r\nContent-Type: text/plain\r\n\r\nMessage " + id + " to " + to + (error == null ? " has been received." : " has not been processed.")
				+ "\r\n--standin-mdn\r\nContent-Type: message/disposition-notification\r\n\r\nReporting-UA: stand-in\r\nOriginal-Recipient: rfc822; " + to
				+ "\r\nFinal-Recipient: rfc822; " + to + "\r\nOriginal-Message-ID: " + id
				+ "\r\nDisposition: automatic-action/MDN-sent-automatically; " + (error == null ? "processed" : "processed/error: " + error)
				+ "\r\n--standin-mdn--\r\n").getBytes(StandardCharsets.UTF_8);
	}

	/** The AS3 file: header lines that AS3Component reads, a blank line, then the document as sent. */
	private void deliver(String from, String to, File doc) throws Exception {
		String id = "standin-" + UUID.randomUUID();
		File tmp = new File(home, "tmp/" + id);
		try (OutputStream os = new FileOutputStream(tmp)) {
			os.write(("Message-ID: " + id + "\r\nAS3-From: " + from + "\r\nAS3-To: " + to + "\r\nAS3-Version: 1.2\r\nDate: " + new Date()
					+ "\r\nContent-Type: application/xml\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			FileUtils.copyFile(doc, os);
		}
		Files.move(tmp.toPath(), new File(ftpRoot, "serverout/" + id).toPath(), StandardCopyOption.ATOMIC_MOVE);
	}

	/** RSA/ECB/PKCS1Padding block by block (key size - 11 bytes in, key size out), as the client does. */
	static byte[] rsa(int mode, Key key, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(mode, key);
		int size = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
		int block = mode == Cipher.ENCRYPT_MODE ? size - 11 : size;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < data.length; i += block) {
			out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
		}
		return out.toByteArray();
	}
}
