/*
 * Carries the outcome of one FastHttp request: the URL and params sent, a status, the body text
 * and any captured cookies. Setters are package-private, so only code in this package sets
 * results.
 */
package com.android.jmy.ioc.internet;

import java.util.Map;

/**
 * 请求结果：status为0表示收到了响应内容，1表示请求失败
 * 
 */
public class ResponseEntity {

	public static final int SUCCESS = 0;
	public static final int FAIL = 1;

	private String url;
	private Map<String, String> params;
	/**
	 * Starts as FAIL; FastHttp switches it to SUCCESS only after a body below code 400 has been
	 * read.
	 */
	private int status = FAIL;
	private String contentAsString;
	private Map<String, String> cookies;

	public ResponseEntity(String url, Map<String, String> params) {
		this.url = url;
		this.params = params;
	}

	public String getUrl() {
		return url;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public int getStatus() {
		return status;
	}

	void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Null when the request failed or the server answered with code 400 or higher.
	 */
	public String getContentAsString() {
		return contentAsString;
	}

	void setContentAsString(String contentAsString) {
		this.contentAsString = contentAsString;
	}

	/**
	 * Null unless the request's InternetConfig enabled cookie capture.
	 */
	public Map<String, String> getCookies() {
		return cookies;
	}

	void setCookies(Map<String, String> cookies) {
		this.cookies = cookies;
	}
}
