/*
 * Decrypts Base64 AES text with the class's fixed key, and computes MD5 digests as lowercase hex.
 */
package com.android.jmy.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 安全帮助类：配置项解密与MD5
 * 
 */
public class SecurityHelper {

	/**
	 * 配置项所用的AES密钥
	 */
	private static final byte[] KEY = "dc.jmy.slh.key01".getBytes();

	/**
	 * 解密配置项（Base64编码的AES密文）
	 */
	public static String decrypt(String content) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
		// Input is Base64 first; bad Base64, a wrong key or bad padding makes decrypt throw to the
		// caller.
		byte[] result = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
		return new String(result, "UTF-8");
	}

	/**
	 * MD5摘要，返回32位小写十六进制串
	 */
	public static String MD5Encode(String content) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Hashes the UTF-8 bytes, so non-ASCII text gives the same digest on any platform
			// default charset.
			byte[] digest = md.digest(content.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff keeps negative bytes positive: byte -1 becomes "ff". Sixteen
				// bytes give 32 hex characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Checked exceptions are rethrown unchecked, so callers need no try block.
			throw new IllegalStateException(e);
		}
	}
}
