/*
 * Stand-in for SignatureFactory of the IC card signing SDK (a card reader device). A plain
 * stand-in with no device: the "card" is an RSA key pair made at first use and kept in memory,
 * its password is the system property iccard.password (default 88888888), and its device id is
 * derived from the public key.
 */
package com.cneport.dxp.client.signature;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Collections;

import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class SignatureFactory {

	private static final SignatureFactory instance = new SignatureFactory();
	private static KeyPair keyPair;

	public static SignatureFactory getInstance() {
		return instance;
	}

	public Signature getSignature() {
		return new Signature();
	}

	public XmlSignature getXmlSignature() {
		return new XmlSignature();
	}

	public CardManager getCardManager() {
		return new CardManager();
	}

	private static synchronized KeyPair keyPair() throws Exception {
		if (keyPair == null) {
			KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
			g.initialize(2048);
			keyPair = g.generateKeyPair();
		}
		return keyPair;
	}

	private static String password() {
		return System.getProperty("iccard.password", "88888888");
	}

	private static ResultTip wrongPassword() {
		return new ResultTip(false, "IC卡密码错误", null);
	}

	/**
	 * Signs bytes with SHA1withRSA; the result is the Base64 signature.
	 */
	public static class Signature {

		public ResultTip sign(byte[] data, String pwd) throws Exception {
			if (!password().equals(pwd)) {
				return wrongPassword();
			}
			java.security.Signature s = java.security.Signature.getInstance("SHA1withRSA");
			s.initSign(keyPair().getPrivate());
			s.update(data);
			return new ResultTip(true, "签名成功", Base64.getEncoder().encodeToString(s.sign()));
		}
	}

	/**
	 * W3C XML signatures (RSA-SHA256 and SHA-256 digest: Java 17 refuses SHA-1 when validating).
	 */
	public static class XmlSignature {

		/**
		 * Adds an enveloped ds:Signature as the last child of the document element.
		 */
		public ResultTip signW3CXmlEnvelopedSignature(Document doc, String pwd) throws Exception {
			if (!password().equals(pwd)) {
				return wrongPassword();
			}
			XMLSignatureFactory f = XMLSignatureFactory.getInstance("DOM");
			Reference ref = f.newReference("", f.newDigestMethod(DigestMethod.SHA256, null),
					Collections.singletonList(f.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)), null, null);
			SignedInfo si = f.newSignedInfo(f.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
					f.newSignatureMethod("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", null), Collections.singletonList(ref));
			XMLSignature sig = f.newXMLSignature(si, null);
			sig.sign(new DOMSignContext(keyPair().getPrivate(), doc.getDocumentElement()));
			return new ResultTip(true, "签名成功", null);
		}

		/**
		 * Validates the first ds:Signature with key, an X.509-encoded public key (PublicKey.getEncoded()).
		 */
		public ResultTip verifyW3CXmlSignature(Document doc, byte[] key) throws Exception {
			NodeList nl = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
			if (nl.getLength() == 0) {
				return new ResultTip(false, "报文没有签名", false);
			}
			PublicKey pk = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
			DOMValidateContext ctx = new DOMValidateContext(pk, nl.item(0));
			boolean valid = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(ctx).validate(ctx);
			return new ResultTip(valid, valid ? "验签成功" : "验签失败", valid);
		}
	}

	public static class CardManager {

		public ResultTip verifyPassword(String pwd) {
			return password().equals(pwd) ? new ResultTip(true, "IC卡密码正确", true) : wrongPassword();
		}

		/**
		 * The new password is kept in the system property iccard.password.
		 */
		public ResultTip changePassword(String oldPwd, String newPwd) {
			if (!password().equals(oldPwd)) {
				return wrongPassword();
			}
			System.setProperty("iccard.password", newPwd);
			return new ResultTip(true, "修改密码成功", true);
		}

		/**
		 * The id is the first 16 hex digits (upper case) of the SHA-1 of the public key.
		 */
		public ResultTip getDeviceID(String pwd) throws Exception {
			if (!password().equals(pwd)) {
				return wrongPassword();
			}
			byte[] d = MessageDigest.getInstance("SHA-1").digest(keyPair().getPublic().getEncoded());
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < 8; i++) {
				sb.append(String.format("%02X", d[i]));
			}
			return new ResultTip(true, "读卡成功", sb.toString());
		}
	}
}
