/*
 * Builds a request signature from sorted parameters and a secret via MD5.
 */
package com.android.jmy.util;

import java.util.Map;
import java.util.SortedMap;

/**
 * 参数签名帮助类
 * 
 */
public class SignHelper {

	/**
	 * 按键名排序后的参数拼成 k1=v1&k2=v2&...&key=密钥，取MD5大写作为签名；值为空的参数不参与签名
	 */
	public static String createSign(SortedMap<String, String> params, String secret) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Null or empty values are dropped: {a: "1", b: "", c: "3"} with secret "s" becomes
			// "a=1&c=3&key=s" before hashing.
			if (entry.getValue() != null && entry.getValue().length() > 0) {
				sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
			}
		}
		// The key part is always appended; an empty map gives just "key=" plus the secret.
		sb.append("key=").append(secret == null ? "" : secret);
		return SecurityHelper.MD5Encode(sb.toString()).toUpperCase();
	}
}
