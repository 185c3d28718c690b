/*
 * Wraps CertificateCoder signing, encryption and decryption calls, and turns their failures into
 * AppException with a short message. RpcService uses the public-key encrypt, decrypt and big
 * decrypt methods for its request and reply messages. The private-key methods take the key bytes
 * together with an alias and a password. The two big decrypt methods decrypt only a leading block
 * and pass the remaining bytes through unchanged.
 */
package com.ecom.eport.service;

import com.ecom.eport.exception.AppException;
import com.ecom.extra.coder.CertificateCoder;

import org.apache.commons.lang.ArrayUtils;

public class SecurityService {
	
	public static String signFile(byte[] data,byte[] privateKey,String alias,String password) throws AppException{
		try {
			return CertificateCoder.sign(data, privateKey, alias, password);
		} catch (Exception e) {
		}
		return null;
	}
	
	public static byte[] decryptFileByPrivateKey(byte[] securityFile,byte[] privateKey,String alias,String password) throws AppException{
		try {
			return CertificateCoder.decryptByPrivateKey(securityFile, privateKey, alias, password);
		} catch (Exception e) {
			throw new AppException("私钥解密错误.",e);
		}
	}
	
	public static byte[] encryptFileByPrivateKey(byte[] data,byte[] privateKey,String alias,String password) throws AppException
	{
		try {
			return CertificateCoder.encryptByPrivateKey(data, privateKey, alias, password);
		} catch (Exception e) {
			throw new AppException("私钥加密错误.", e);
		}
	}
	
	public static byte[] decryptFileByPublicKey(byte[] securityFile,byte[] publicKey) throws AppException{
		try {
			return CertificateCoder.decryptByPublicKey(securityFile, publicKey);
		} catch (Exception e) {
			throw new AppException("证书解密错误.",e);
		}
	}
	
	public static byte[] encryptFileByPublicKey(byte[] data,byte[] publicKey) throws AppException{
		try {
			return CertificateCoder.encryptByPublicKey(data, publicKey);
		} catch (Exception e) {
			throw new AppException("证书加密错误.",e);
		}
	}
	
	public static byte[] decryptBigFileByPublicKey(byte[] securityFile,byte[] publicKey) throws AppException{
		try {
			byte[] bs1 = null; 
			// Inputs of up to 12800 bytes are decrypted whole. For a 20000-byte input, bytes 0 to
			// 12799 are decrypted and the remaining 7200 bytes are appended as they are, so the
			// output length is the decrypted block length plus 7200.
			if (securityFile.length <= 128 * 100) {
				return CertificateCoder.decryptByPublicKey(securityFile, publicKey);
			} else {
				bs1 = CertificateCoder.decryptByPublicKey(ArrayUtils.subarray(
						securityFile, 0, 128 * 100), publicKey);
				return ArrayUtils.addAll(bs1, ArrayUtils.subarray(securityFile, 128 * 100, securityFile.length));
			}
		} catch (Exception e) {
			throw new AppException("证书解密错误.",e);
		}
	}
	
	public static byte[] decryptBigFileByPrivateKey(byte[] securityFile,byte[] privateKey,String alias,String password) throws AppException{
		try {
			byte[] bs1 = null; 
			// Uses the same split as decryptBigFileByPublicKey, but decrypts the leading 12800
			// bytes with the private key, alias and password.
			if (securityFile.length <= 128 * 100) {
				return CertificateCoder.decryptByPrivateKey(securityFile, privateKey,alias,password);
			} else {
				bs1 = CertificateCoder.decryptByPrivateKey(ArrayUtils.subarray(
						securityFile, 0, 128 * 100), privateKey,alias,password);
				return ArrayUtils.addAll(bs1, ArrayUtils.subarray(securityFile, 128 * 100, securityFile.length));
			}
		} catch (Exception e) {
			throw new AppException("证书解密错误.",e);
		}
	}

}
