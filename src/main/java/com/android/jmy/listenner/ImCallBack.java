package com.android.jmy.listenner;

/**
 * Im操作回调
 * 
 */
public interface ImCallBack {

	/**
	 * @param method 操作名
	 * @param code 状态码，0为成功
	 * @param params 操作结果
	 */
	void callBack(String method, int code, Object... params);
}
