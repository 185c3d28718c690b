/*
 * Stand-in for the exchange server and the maker's back ends, used for tries and tests on this
 * machine: the maker's rpc service (RpcService), its licence, version and upgrade server
 * (RpcHelper) and its report channels (RpcHelper.send2EportX, BGDReportJob). Its licence
 * endpoints always refuse.
 */
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.PrivateKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Paths: .../rpc/client/{register,check,resource} and .../rpc/version/{check,list,get} (under
 * any prefix: SystemConfig.ecomServerUrl); /eportx/rpc (EPORTX_RPC_URI) and /eportx/bgd/report
 * (BGD_REPORT_URI); rpc.uri + /public/eport/rpc/request; any other path: rpc.uri itself.
 * Update packages: updates/NAME.zip with updates/NAME.properties (id, ver, verIndex, desc,
 * createDate; id and ver default to NAME, verIndex to 0).
 */
class MakerService {
	private static final String REFUSED = "许可证服务不可用(替身服务器不签发许可证).";

	private File home;
	private File resources;
	private PrivateKey key;

	MakerService(File home, File resources, PrivateKey key) {
		this.home = home;
		this.resources = resources;
		this.key = key;
	}

	/** The answer's body, or null for 404. */
	byte[] answer(String path, byte[] body) throws Exception {
		if (path.contains("/rpc/client/") || path.contains("/rpc/version/")) {
			return rpc(path, body);
		}
		if (path.equals("/eportx/rpc")) {
			record(path, new String(StandInServer.rsa(Cipher.DECRYPT_MODE, key, IOUtils.toByteArray(new GZIPInputStream(new ByteArrayInputStream(body)))), StandardCharsets.UTF_8));
			return "{\"success\":true}".getBytes();
		}
		if (path.equals("/eportx/bgd/report")) {
			record(path, new String(StandInServer.rsa(Cipher.DECRYPT_MODE, key, body), StandardCharsets.UTF_8));
			return "{\"success\":true,\"msg\":\"ok\"}".getBytes();
		}
		Element r = read(path, StandInServer.rsa(Cipher.DECRYPT_MODE, key, body));
		Properties p = upgrade(r.element("data").elementText("currentversion"));
		if (path.endsWith("/public/eport/rpc/request")) {
			return p == null ? null : FileUtils.readFileToByteArray(new File(p.getProperty("file")));
		}
		String action = r.elementText("action");
		String answer;
		if ("version-check".equals(action)) {
			answer = "<success>true</success><reason/><data><upgradeFlag>" + (p != null) + "</upgradeFlag><upgradeSize>"
					+ (p == null ? "0" : p.getProperty("fileSize")) + "</upgradeSize><lastestVersion>" + (p == null ? "" : p.getProperty("ver"))
					+ "</lastestVersion><versionDescription>" + (p == null ? "" : p.getProperty("desc")) + "</versionDescription></data>";
		} else {
			answer = "<success>false</success><reason>" + ("license-request".equals(action) ? REFUSED : "unknown action") + "</reason>";
		}
		answer = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Response>" + answer + "</Response>";
		return StandInServer.rsa(Cipher.ENCRYPT_MODE, key, answer.getBytes(StandardCharsets.UTF_8));
	}

	/** RpcService: Base64 of the RSA-encrypted <root><data>..</data></root>, both ways; values Base64. */
	private byte[] rpc(String path, byte[] body) throws Exception {
		Element data = read(path, StandInServer.rsa(Cipher.DECRYPT_MODE, key, Base64.getMimeDecoder().decode(body))).element("data");
		String op = path.substring(path.lastIndexOf("/rpc/") + 5);
		int verIndex = 0;
		try {
			verIndex = Integer.parseInt(data.elementText("verIndex").trim());
		} catch (Exception e) {
		}
		List<Properties> newer = new ArrayList<Properties>();
		for (Properties p : packages()) {
			if (Integer.parseInt(p.getProperty("verIndex")) > verIndex) {
				newer.add(p);
			}
		}
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><data>");
		boolean big = false;
		if (op.equals("client/resource")) {
			sb.append(value("resource", zip(resources)));
		} else if (op.equals("version/check")) {
			sb.append(value("result", String.valueOf(!newer.isEmpty()).getBytes()));
		} else if (op.equals("version/list")) {
			for (Properties p : packages()) {
				sb.append("<item>");
				for (String k : new String[] { "id", "ver", "verIndex", "fileSize", "createDate", "desc" }) {
					sb.append(value(k, p.getProperty(k).getBytes(StandardCharsets.UTF_8)));
				}
				sb.append("</item>");
			}
		} else if (op.equals("version/get") && !newer.isEmpty()) {
			big = true;
			List<String> ids = new ArrayList<String>();
			for (Properties p : newer) {
				ids.add(p.getProperty("id"));
			}
			sb.append(value("file", FileUtils.readFileToByteArray(new File(newer.get(newer.size() - 1).getProperty("file")))));
			sb.append(value("versionIds", String.join(",", ids).getBytes(StandardCharsets.UTF_8)));
		} else {
			sb.append(value("error", (op.startsWith("client/") ? REFUSED : "没有可用的更新包.").getBytes(StandardCharsets.UTF_8)));
		}
		byte[] bs = sb.append("</data></root>").toString().getBytes(StandardCharsets.UTF_8);
		if (big) {
			// decryptBigFileByPublicKey decrypts the first 100 blocks (128 * 100 bytes) and takes
			// the rest as it is: encrypt the first 100 * 117 bytes only.
			int n = Math.min(bs.length, 100 * 117);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(StandInServer.rsa(Cipher.ENCRYPT_MODE, key, Arrays.copyOf(bs, n)));
			out.write(bs, n, bs.length - n);
			bs = out.toByteArray();
		} else {
			bs = StandInServer.rsa(Cipher.ENCRYPT_MODE, key, bs);
		}
		return Base64.getEncoder().encode(bs);
	}

	private static String value(String name, byte[] v) {
		return "<" + name + " encode=\"UTF-8\">" + Base64.getEncoder().encodeToString(v) + "</" + name + ">";
	}

	private Element read(String path, byte[] xml) throws Exception {
		record(path, new String(xml, StandardCharsets.UTF_8));
		SAXReader reader = new SAXReader();
		reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return reader.read(new ByteArrayInputStream(xml)).getRootElement();
	}

	/** Appends what a request held, decoded, to logs/reports.log. */
	private synchronized void record(String path, String text) throws Exception {
		FileUtils.writeStringToFile(new File(home, "logs/reports.log"), new Date() + " " + path + "\n" + text + "\n", StandardCharsets.UTF_8, true);
	}

	private static byte[] zip(File dir) throws Exception {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		try (ZipOutputStream zo = new ZipOutputStream(bo)) {
			for (File f : FileUtils.listFiles(dir, null, true)) {
				zo.putNextEntry(new ZipEntry(dir.toPath().relativize(f.toPath()).toString().replace('\\', '/')));
				FileUtils.copyFile(f, zo);
				zo.closeEntry();
			}
		}
		return bo.toByteArray();
	}

	/** The update packages by verIndex; "file" and "fileSize" added. */
	private List<Properties> packages() throws Exception {
		List<Properties> ls = new ArrayList<Properties>();
		File[] fs = new File(home, "updates").listFiles((d, n) -> n.endsWith(".zip"));
		for (File f : fs == null ? new File[0] : fs) {
			String name = f.getName().substring(0, f.getName().length() - 4);
			Properties p = new Properties();
			File pf = new File(f.getParentFile(), name + ".properties");
			if (pf.exists()) {
				try (Reader r = Files.newBufferedReader(pf.toPath(), StandardCharsets.UTF_8)) {
					p.load(r);
				}
			}
			p.putIfAbsent("id", name);
			p.putIfAbsent("ver", name);
			p.putIfAbsent("verIndex", "0");
			p.putIfAbsent("desc", "");
			p.putIfAbsent("createDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(f.lastModified())));
			p.put("fileSize", String.valueOf(f.length()));
			p.put("file", f.getPath());
			ls.add(p);
		}
		ls.sort(Comparator.comparingInt(p -> Integer.parseInt(p.getProperty("verIndex"))));
		return ls;
	}

	/** RpcHelper's upgrade: the last package, if its ver is above current (dotted numbers). */
	private Properties upgrade(String current) throws Exception {
		List<Properties> ls = packages();
		if (ls.isEmpty()) {
			return null;
		}
		Properties p = ls.get(ls.size() - 1);
		String[] a = p.getProperty("ver").split("\\D+");
		String[] b = (current == null ? "" : current).split("\\D+");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
			long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
			if (x != y) {
				return x > y ? p : null;
			}
		}
		return null;
	}
}
