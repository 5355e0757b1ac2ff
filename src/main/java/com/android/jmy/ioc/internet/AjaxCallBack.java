package com.android.jmy.ioc.internet;

/**
 * 异步请求回调（在主线程回调）
 * 
 */
public interface AjaxCallBack {

	/**
	 * 请求结束时回调
	 */
	void callBack(ResponseEntity status);

	/**
	 * 返回true时不再回调
	 */
	boolean stop();
}
