/*
 * Signs, verifies, and RSA-encrypts or decrypts byte arrays with keys that each call reads again
 * from keystore or certificate bytes. Private-key operations open the keystore with one password,
 * used for both the store and the entry. Public-key operations parse an X.509 certificate. All
 * four cipher methods pass through doFinal, which splits data into RSA blocks. Nothing is cached
 * between calls.
 */
package com.ecom.extra.coder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAKey;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Base64;

/**
 * RSA with a keystore's private key (keystore bytes, alias, password) or a certificate's public key
 * (X.509 certificate bytes). Data longer than one RSA block (RSA/ECB/PKCS1Padding) goes block by
 * block: key size - 11 bytes in, key size bytes out.
 */
public class CertificateCoder {

	/**
	 * Signs with the entry's private key, using the algorithm named by the entry's certificate,
	 * and returns Base64 text; if the alias has no certificate, cert is null and a
	 * NullPointerException follows.
	 */
	public static String sign(byte[] data, byte[] keyStore, String alias, String password) throws Exception {
		KeyStore ks = getKeyStore(keyStore, password);
		X509Certificate cert = (X509Certificate) ks.getCertificate(alias);
		Signature s = Signature.getInstance(cert.getSigAlgName());
		s.initSign((PrivateKey) ks.getKey(alias, password.toCharArray()));
		s.update(data);
		return Base64.encodeBase64String(s.sign());
	}

	/** Whether sign (Base64) is data's signature by the certificate's key. */
	public static boolean verify(byte[] data, String sign, byte[] certificate) throws Exception {
		X509Certificate cert = getCertificate(certificate);
		Signature s = Signature.getInstance(cert.getSigAlgName());
		s.initVerify(cert);
		s.update(data);
		return s.verify(Base64.decodeBase64(sign));
	}

	public static byte[] encryptByPrivateKey(byte[] data, byte[] keyStore, String alias, String password) throws Exception {
		return doFinal(Cipher.ENCRYPT_MODE, getPrivateKey(keyStore, alias, password), data);
	}

	public static byte[] decryptByPrivateKey(byte[] data, byte[] keyStore, String alias, String password) throws Exception {
		return doFinal(Cipher.DECRYPT_MODE, getPrivateKey(keyStore, alias, password), data);
	}

	public static byte[] encryptByPublicKey(byte[] data, byte[] certificate) throws Exception {
		return doFinal(Cipher.ENCRYPT_MODE, getCertificate(certificate).getPublicKey(), data);
	}

	public static byte[] decryptByPublicKey(byte[] data, byte[] certificate) throws Exception {
		return doFinal(Cipher.DECRYPT_MODE, getCertificate(certificate).getPublicKey(), data);
	}

	private static PrivateKey getPrivateKey(byte[] keyStore, String alias, String password) throws Exception {
		// getKey returns null for an unknown alias, and doFinal then throws
		// InvalidKeyException("no key").
		return (PrivateKey) getKeyStore(keyStore, password).getKey(alias, password.toCharArray());
	}

	private static KeyStore getKeyStore(byte[] keyStore, String password) throws Exception {
		if (keyStore == null) {
			throw new InvalidKeyException("no keystore");
		}
		// Java 17 reads JKS and PKCS12 files with either type.
		KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
		// A wrong password or damaged bytes make load throw before any key is read.
		ks.load(new ByteArrayInputStream(keyStore), password.toCharArray());
		return ks;
	}

	private static X509Certificate getCertificate(byte[] certificate) throws Exception {
		if (certificate == null) {
			throw new InvalidKeyException("no certificate");
		}
		// Reads the first certificate in the bytes, in DER or PEM form.
		return (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(certificate));
	}

	/** RSA/ECB/PKCS1Padding over data, one block after another. */
	public static byte[] doFinal(int mode, Key key, byte[] data) throws GeneralSecurityException {
		if (key == null) {
			throw new InvalidKeyException("no key");
		}
		// One Cipher serves every block: each doFinal resets it to its initialised state, so each
		// block is padded and processed on its own.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(mode, key);
		// The key size in bytes, rounded up: a 2048-bit modulus gives (2048 + 7) / 8 = 256.
		int size = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
		// PKCS#1 padding takes 11 bytes, so encryption reads chunks of 245 bytes with a 2048-bit
		// key and writes 256 bytes for each; 500 bytes go in as 245, 245 and 10, and 768 bytes
		// come out.
		int block = mode == Cipher.ENCRYPT_MODE ? size - 11 : size;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Empty data skips the loop, so the result is an empty array.
		for (int i = 0; i < data.length; i += block) {
			byte[] bs = cipher.doFinal(data, i, Math.min(block, data.length - i));
			out.write(bs, 0, bs.length);
		}
		return out.toByteArray();
	}
}
