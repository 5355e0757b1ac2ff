/*
 * Holds per-request options that FastHttp reads: a timeout used for both connect and read, a
 * cookie-capture flag and extra request headers.
 */
package com.android.jmy.ioc.internet;

import java.util.HashMap;

/**
 * 请求配置
 * 
 */
public class InternetConfig {

	/** 超时时间（毫秒） */
	private int timeout = 10 * 1000;
	/** 是否保存服务器的Cookies */
	private boolean cookies = false;
	/** 请求头 */
	private HashMap<String, Object> head;

	/**
	 * 默认配置，每次返回新的对象
	 */
	public static InternetConfig defaultConfig() {
		// A new object each call, so changing one caller's config does not affect other requests.
		return new InternetConfig();
	}

	/**
	 * Milliseconds; the default is 10 * 1000 = 10000 ms.
	 */
	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public boolean isCookies() {
		return cookies;
	}

	public void setCookies(boolean cookies) {
		this.cookies = cookies;
	}

	/**
	 * May be null, meaning no extra headers; FastHttp sends each value as String.valueOf(value).
	 */
	public HashMap<String, Object> getHead() {
		return head;
	}

	public void setHead(HashMap<String, Object> head) {
		this.head = head;
	}
}
