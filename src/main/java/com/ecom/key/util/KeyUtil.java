package com.ecom.key.util;

import com.ecom.extra.coder.CertificateCoder;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Key operations of the licence request and of the maker's channels. Key2 is an encoded RSA public
 * key (X.509 SubjectPublicKeyInfo, as PublicKey.getEncoded() gives): requests are encrypted with it
 * and answers, encrypted with its private key, are decrypted with it, block by block.
 */
public class KeyUtil {

	/** data's signature with the keystore entry, with the algorithm of the entry's certificate. */
	public static byte[] sign(byte[] data, byte[] keyStore, String alias, String password) throws Exception {
		return org.apache.commons.codec.binary.Base64.decodeBase64(CertificateCoder.sign(data, keyStore, alias, password));
	}

	public static byte[] encryptByKey2(byte[] data, byte[] key) throws Exception {
		return CertificateCoder.doFinal(Cipher.ENCRYPT_MODE, getPublicKey(key), data);
	}

	public static byte[] decryptByKey2(byte[] data, byte[] key) throws Exception {
		return CertificateCoder.doFinal(Cipher.DECRYPT_MODE, getPublicKey(key), data);
	}

	private static PublicKey getPublicKey(byte[] key) throws Exception {
		if (key == null) {
			throw new InvalidKeyException("no key");
		}
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
	}
}
