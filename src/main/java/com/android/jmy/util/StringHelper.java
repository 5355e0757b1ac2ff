/*
 * String checks and cleanup of server-returned relative paths.
 */
package com.android.jmy.util;

/**
 * 字符串帮助类
 * 
 */
public class StringHelper {

	/**
	 * 判断字符串是否为空（null、空串或只有空白）
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 处理服务器返回的相对路径：反斜杠转为斜杠，并保证以斜杠开头，以便拼在根地址之后
	 */
	public static String handUrllant(String url) {
		if (isBlank(url)) {
			return "";
		}
		// Example: "  img\a.png " becomes "img/a.png", then gains a leading slash: "/img/a.png".
		url = url.trim().replace('\\', '/');
		if (!url.startsWith("/")) {
			url = "/" + url;
		}
		return url;
	}
}
