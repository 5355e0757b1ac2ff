package com.dc.smalllivinghall.net;

import java.util.LinkedHashMap;

/**
 * onSuccess data is a List when the server's data starts with '[', otherwise one bean. start,
 * limit and totalNum come from the response.
 */
public interface NetCallBack {
	
	/**
	  * @功能描述：无网络处理
	  * @param msg
	  * @param url
	  * @param params
	  */
	void onNoNet(String msg, String url, LinkedHashMap<String, String> params);
	
	/**
	 * @功能描述：request成功时回调；其中start和limit为分页使用，而totalNum为数据总长度
	 * @param data
	 * @param url
	 * @param start
	 * @param limit
	 * @param totalNum
	 */
	void onSuccess(Object data,String url,int start,int limit,int totalNum);
	
	/**
	 * @功能描述：错误处理
	 * @param msg
	 * @param url
	 * @param params
	 * @param clazz
	 */
	void onFail(String msg,String url,LinkedHashMap<String,String> params,Class<?> clazz);
}
