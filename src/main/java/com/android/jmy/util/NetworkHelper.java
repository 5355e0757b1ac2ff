/*
 * Checks connectivity in two ways: asking the system for an active connected network, or making a
 * real HTTP request to a URL.
 */
package com.android.jmy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络帮助类
 * 
 */
public class NetworkHelper {

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is treated as no network.
		if (cm == null) {
			return false;
		}
		// Null when no network is active.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 地址能否连通（须在子线程调用）
	 */
	public static boolean isConnect(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			// Only HTTP 200 counts as reachable; redirects, errors and any exception give false.
			// It blocks up to about 5 s for the connect and 5 s for the read.
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
