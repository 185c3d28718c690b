/*
 * Signs and verifies XML documents and handles card passwords and card ids through the
 * SignatureFactory library. Verification can also run locally with the JDK XML signature API and a
 * certificate held in Const.certFile. All XML parsing goes through factories with external
 * entities turned off. A separate signing JVM is launched from a daemon thread and reached over a
 * localhost socket. Its client side, sendMessage and testSocket, and a shutdown hook use that
 * socket; the hook sends it a shutdown line.
 */
package com.ecom.mule.service;

import com.cneport.dxp.client.signature.ResultTip;
import com.cneport.dxp.client.signature.SignatureFactory;
import com.ecom.eport.exception.AppException;
import com.ecom.extra.Const;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.Iterator;

import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bouncycastle.jce.provider.JDKX509CertificateFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SignService {

	private static Log log = LogFactory.getLog(SignService.class);
	/**
	 * Counts cached card-number reads since the last real read; static, so it is shared across
	 * instances and threads.
	 */
	private static int current_cardNo_read_time = 0;

	/**
	 * 签名文本
	 * 
	 * @param str
	 * @param pwd
	 * @return
	 * @throws Exception
	 */
	public static String signString(String str, String pwd) throws Exception {
		// str.getBytes() uses the platform default charset, so the signed bytes depend on the
		// JVM's encoding setting.
		ResultTip result = SignatureFactory.getInstance().getSignature().sign(str.getBytes(), pwd);
		return (String) result.getResult();
	}

	/**
	 * 关闭外部实体解析，不支持的特性忽略
	 */
	private static void disableExternalEntities(DocumentBuilderFactory factory) {
		// Each feature is set on its own so that a parser rejecting one still gets the rest.
		String[][] features = { { "http://xml.org/sax/features/external-general-entities", "false" },
				{ "http://xml.org/sax/features/external-parameter-entities", "false" },
				{ "http://apache.org/xml/features/nonvalidating/load-external-dtd", "false" } };
		for (String[] feature : features) {
			try {
				factory.setFeature(feature[0], Boolean.parseBoolean(feature[1]));
			} catch (Exception e) {
			}
		}
		factory.setExpandEntityReferences(false);
	}

	/**
	 * Namespace awareness is required for signature elements to be found by namespace later.
	 */
	public Document coverBytes2Doc(byte[] data) throws Exception {
		Document doc = null;
		InputSource is = new InputSource(new ByteArrayInputStream(data));
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true); // never forget this!
		disableExternalEntities(factory);
		DocumentBuilder builder = factory.newDocumentBuilder();
		doc = builder.parse(is);
		return doc;
	}

	/**
	 * 签名XML文档
	 * 
	 * @param file
	 * @param pwd
	 * @throws AppException
	 */
	public void signDocument(File file, String pwd) throws AppException {
		// When isSignDocument is false, flag stays true and the file is only rewritten as UTF-8
		// without signing.
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true); // never forget this!
			disableExternalEntities(factory);
			Document doc = factory.newDocumentBuilder().parse(file);

			boolean flag = true;
			if (Const.isSignDocument) {
				ResultTip r = SignatureFactory.getInstance().getXmlSignature().signW3CXmlEnvelopedSignature(doc, pwd);
				if (Const.isDebug) {
					log.info(r.getMessage());
					log.info(r.getResult());
				}
				flag = r.isSuccess();
			}
			if (flag) {
				TransformerFactory tf = TransformerFactory.newInstance();
				Transformer t = tf.newTransformer();
				t.setOutputProperty("encoding", "utf-8");
				// The file is overwritten in place, so a failed transform can leave it truncated.
				BufferedOutputStream bo = new BufferedOutputStream(new FileOutputStream(file));
				try {
					t.transform(new DOMSource(doc), new StreamResult(bo));
				} finally {
					bo.close();
				}
			}else{
				throw new AppException("Document error:500013");
			}
		} catch (AppException e) {
			throw e;
		} catch (Throwable e) {
			throw new AppException("Document error:500002", e);
		}
	}

	/**
	 * 校验
	 * 
	 * @param data
	 * @param key
	 * @return
	 * @throws Exception
	 */
	public ResultTip verifySign(byte[] data, byte[] key) throws Exception {
		Document doc = coverBytes2Doc(data);

		ResultTip r = SignatureFactory.getInstance().getXmlSignature().verifyW3CXmlSignature(doc, key);

		return r;
	}

	/**
	 * 修改密码
	 * 
	 * @param oldPwd
	 * @param newPwd
	 * @return
	 * @throws Exception
	 */
	public ResultTip changePassword(String oldPwd, String newPwd) throws Exception {
		ResultTip r = SignatureFactory.getInstance().getCardManager().changePassword(oldPwd, newPwd);
		return r;
	}

	/**
	 * 验证卡密
	 * 
	 * @param pwd
	 * @return
	 */
	public static Object[] verifyPassword(String pwd) throws AppException {
		// Returns a two-element array: the success Boolean first, then the library's message.
		try {
			ResultTip r = SignatureFactory.getInstance().getCardManager().verifyPassword(pwd);
			log.info(r.isSuccess());
			log.info(r.getMessage());
			log.info(r.getResult());

			return new Object[] { r.isSuccess(), r.getMessage() };
		} catch (Throwable e) {
			throw new AppException("\u9a8c\u8bc1\u5361\u5bc6\u9519\u8bef01", e);
		}
	}

	/**
	 * 验证卡密
	 * 
	 * @param pwd
	 * @return
	 */
	public static boolean verifyPassword2(String pwd) throws AppException {
		try {
			ResultTip r = SignatureFactory.getInstance().getCardManager().verifyPassword(pwd);

			return r.isSuccess();
		} catch (Throwable e) {
			throw new AppException("\u9a8c\u8bc1\u5361\u5bc6\u9519\u8bef02", e);
		}
	}

	/**
	 * 获取IC卡档案编号
	 * 
	 * @return
	 * @throws AppException
	 */
	public String getIcCard() throws AppException {
		try {
			if (Const.isCacheICCardNo) {
				// Example with ICCARD_CACHE_SIZE 2: after a real read the counter is 0, the next
				// three calls return the cache and count to 3, and the fourth sees 3 > 2, reads
				// the card and resets to 0.
				if (current_cardNo_read_time > Const.ICCARD_CACHE_SIZE || StringUtils.isBlank(Const.cardNo)) {
					log.info("refresh cache cardno:" + current_cardNo_read_time);
					current_cardNo_read_time = 0;
					ResultTip r = SignatureFactory.getInstance().getCardManager().getDeviceID(Const.cardPassword);
					Const.cardNo = (String) r.getResult();
				} else {
					log.info("get cache cardno:" + current_cardNo_read_time);
					current_cardNo_read_time++;
				}
				return Const.cardNo;
			}
			{
				ResultTip r = SignatureFactory.getInstance().getCardManager().getDeviceID(Const.cardPassword);
				String cardNo = (String) r.getResult();
				// 验证CARD ID 是否一致
				if (Const.cardNo != null && !Const.cardNo.equals(cardNo)) {
					// The catch below wraps this in a 500012 error, so callers see 500012 with
					// 500014 as the cause.
					throw new AppException("Document error:500014");
				} else {
					Const.cardNo = cardNo;//IO缓存
				}
				return cardNo;
			}
		} catch (Throwable e) {
			throw new AppException("Document error:500012", e);
		}
	}

	/**
	 * 启动验签服务
	 */
	public static void startSignServer() {
		// The daemon thread keeps the launcher from blocking JVM exit; exec errors are only
		// printed.
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					String libPath = Const.appHome + File.separatorChar + "mule" + File.separatorChar + "apps" + File.separatorChar + "ePortApp" + File.separatorChar
							+ "lib" + File.separatorChar;
					String lib = libPath + "crypto.jar" + File.pathSeparator + libPath + "Dxpclientsec4j-1.0.0-1406231155-dev.jar" + File.pathSeparator
							+ libPath + "eport-bc140_jdk1.5-20131202.jar" + File.pathSeparator + libPath + "eport-sec-jdk1.6-2.0.0-1405291230-dev.jar"
							+ File.pathSeparator + libPath + "eport.ICkeyApi-1.0.0-1405150944-dev.jar" + File.pathSeparator + libPath + "SwxaJCE.jar";
					lib = "";
					String s = "cmd /c " + Const.appHome + File.separatorChar + "mule" + File.separatorChar + "jre" + File.separatorChar + "bin" + File.separatorChar;
					String cmd = "java " + (lib.length() > 0 ? "-cp " + lib + " " : "") + "-jar " + Const.keystorePath + "eport-sign.jar";

					//启动单独的JVM
					System.out.println(cmd);

					System.out.println(cmd);

					Runtime.getRuntime().exec(cmd);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Example: a b becomes a" "b, and a  b first becomes a" "" "b, then has its "" pairs removed,
	 * giving a" " "b.
	 */
	private static String converCmdPath(String path) {
		if (StringUtils.contains(path, " ")) {
			path = StringUtils.replace(path, " ", "\" \"");
			if (StringUtils.contains(path, "\"\"")) {
				path = StringUtils.replace(path, "\"\"", "");
			}
		}
		return path;
	}

	/**
	 * The hook's failures are swallowed, so an unreachable sign server does not disturb JVM
	 * shutdown.
	 */
	public static void registSocketServer() {
		startSignServer();
		// 增加shutdown停止钩子
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
			public void run() {
				System.out.println("shutdown");
				try {
					Socket socket = getSocket();
					// 获取socket输出流,发送socket输出信息(输出字符串需要手工加\n,否则socket服务端的readLine会等待),否则客户端无法获取到服务端的输出
					PrintWriter printWriter = new PrintWriter(socket.getOutputStream(), true);
					printWriter.println("shutdown");
					printWriter.flush();

					printWriter.close();
					socket.close();
				} catch (Exception ex) {

				}
			}
		}));

	}

	/**
	 * The one-second read timeout bounds how long sendMessage waits for a reply.
	 */
	public static Socket getSocket() throws UnknownHostException, IOException {
		Socket socket = new Socket("127.0.0.1", 61619);
		socket.setSoTimeout(1000); //超时时间1秒
		return socket;
	}

	/**
	 * The request is one line prefixed with message@@, and the reply is the first line returned;
	 * any failure, a timeout included, yields null.
	 */
	public static String sendMessage(String message) {
		try {
			Socket socket = getSocket();
			// 获取socket输出流,发送socket输出信息(输出字符串需要手工加\n,否则socket服务端的readLine会等待),否则客户端无法获取到服务端的输出
			PrintWriter printWriter = new PrintWriter(socket.getOutputStream(), true);
			printWriter.println("message@@" + message);
			printWriter.flush();

			// 获取socket输入流,显示服务端的socket输出
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			String result = bufferedReader.readLine();

			printWriter.close();
			bufferedReader.close();
			socket.close();
			return result;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * True only when a connection to the sign server's port is accepted.
	 */
	public static boolean testSocket() {
		try {
			Socket socket = getSocket();
			socket.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns -1 when the signature is valid, the 1-based position of the first failing reference,
	 * or 0 when only the signature value fails; only the first Signature element is checked.
	 */
	public static int verifyXMLSign(InputStream xmlIS, InputStream is) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		disableExternalEntities(dbf);

		// Find Signature element
		Document doc = dbf.newDocumentBuilder().parse(xmlIS);
		NodeList nl = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
		if (nl.getLength() == 0) {
			throw new Exception("Cannot find Signature element");
		}

		XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");

		Certificate certificate = new JDKX509CertificateFactory().engineGenerateCertificate(is);
		PublicKey publicKey = certificate.getPublicKey();

		DOMValidateContext valContext = new DOMValidateContext(publicKey, nl.item(0));
		// unmarshal the XMLSignature
		XMLSignature signature = fac.unmarshalXMLSignature(valContext);

		// validate the XMLSignature
		boolean coreValidity = signature.validate(valContext);

		if (!coreValidity) {
			boolean sv = signature.getSignatureValue().validate(valContext);
			System.out.println("signature validation status: " + sv);
			// check the validation status of each Reference
			Iterator i = signature.getSignedInfo().getReferences().iterator();
			for (int j = 0; i.hasNext(); j++) {
				boolean refValid = ((Reference) i.next()).validate(valContext);
				if (!refValid) {
					return j + 1;
				}
			}
		} else {
			return -1;
		}

		return 0;
	}

	public static boolean validitySign(File docFile) {
		try {
			// Only the -1 result from verifyXMLSign counts as valid; 0 or a reference position is
			// logged as a failure code.
			int r = verifyXMLSign(new FileInputStream(docFile), new ByteArrayInputStream(Const.certFile));
			if (r < 0) {
				return true;
			} else {
				log.error("validity sign faild:" + r + ":" + docFile.getName());
				return false;
			}
		} catch (Exception e) {
			log.error("Document error validity sign:error:" + docFile.getName(), e);
			return false;
		}
	}

}
