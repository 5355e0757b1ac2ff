/*
 * Key strings for stored preferences: the store name, the server namespace, root URL, session id
 * and secret, plus login state, user id and the push binding and receiver flags. Writers and
 * readers must use the same key.
 */
package com.dc.smalllivinghall.constant;

/**
 *SharePreference key
 * 
 */
public class PreferenceKey {
	
	/**
	 * DATA BASE NAME
	 */
	public static final String DATA_BASE_NAME = "com.dc.smalllivinghall";
	
	/**
	 * 服务器名字空间 key
	 */
	public static final String SERVER_NAME_SPACE = "serverNameSpace";
	/**
	 * 服务器根路径key
	 */
	public static final String SERVER_ROOT_URL = "serverRootUrl";

	public static final String SERVER_SESSION_ID = "serverSessionId";

	public static final String SERVER_APP_SECRET = "serverAppSecret";
	public static final String LOGIN_STATE = "loginState";
	public static final String USER_ID = "userId";
	public static final String BIND_BDPUSH_STATE = "bindBdPushState";
	public final static String PUSH_RECEIVER_STATE = "pushReceiverState";
}
