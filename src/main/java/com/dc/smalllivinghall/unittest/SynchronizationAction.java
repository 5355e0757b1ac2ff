/*
 * Runs blocking HTTP calls and turns each JSON reply into a callback on a NetCallBack. init does a
 * bare GET. ajax POSTs after adding login fields from shared preferences, a sign over the sorted
 * parameters and the stored session cookie, then stores any new session id the reply sets. Both
 * read the same envelope: a transport status of 0 or 1, then a body whose state is 0 (failure) or
 * 1 (success), with data, start, limit and totalNum. The data is decoded either as a list or as a
 * single bean of resultClass.
 */
package com.dc.smalllivinghall.unittest;

import com.android.jmy.ioc.app.Ioc;
import com.android.jmy.ioc.internet.FastHttp;
import com.android.jmy.ioc.internet.InternetConfig;
import com.android.jmy.ioc.internet.ResponseEntity;
import com.android.jmy.util.JsonHelper;
import com.android.jmy.util.NetworkHelper;
import com.android.jmy.util.SharedPreferencesHelper;
import com.android.jmy.util.SignHelper;
import com.android.jmy.util.StringHelper;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.constant.NetConfig;
import com.dc.smalllivinghall.net.NetCallBack;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SynchronizationAction {

	/**
	 * A transport status other than 0 or 1, or a state other than 0 or 1, reaches no callback.
	 * Here a parse or conversion error is only logged, so the caller gets no onFail.
	 */
	public static void init(String url, NetCallBack callBack, Class<?> resultClass) {
		if (!NetworkHelper.isNetworkAvailable(Ioc.getIoc().getApplication().getApplicationContext())) {
			String noNetMsg = Ioc.getIoc().getApplication().getResources().getString(R.string.no_net);
			callBack.onNoNet(noNetMsg, url, null);
		} else {
			ResponseEntity entity = FastHttp.get(url);
			int respontStatus = entity.getStatus();
			if (respontStatus == 1) {// 获取数据异常
				String defaultErr = Ioc.getIoc().getApplication().getResources().getString(R.string.response_error);
				callBack.onFail(defaultErr, entity.getUrl(), (LinkedHashMap<String, String>) entity.getParams(),
						resultClass);
			} else if (respontStatus == 0) {// 获取数据成功
				String content = entity.getContentAsString();
				try {
					JSONObject jsonModel = new JSONObject(content);
					int state = jsonModel.getInt("state");
					if (state == 0) {// 业务逻辑上失败
						String msg = "服务器响应错误，请检查服务器TOMCAT是否启动、服务器配置的IP和APP端配置的IP是否相同";
						callBack.onFail(msg, entity.getUrl(), (LinkedHashMap<String, String>) entity.getParams(),
								resultClass);
					} else if (state == 1) {// 业务逻辑上成功
						String jsonStr = jsonModel.getString("data");
						// A missing start, limit or totalNum throws JSONException, so the data is
						// not delivered without these paging fields.
						int start = jsonModel.getInt("start");
						int limit = jsonModel.getInt("limit");
						int totalNum = jsonModel.getInt("totalNum");
						Object data = null;
						// A data string starting with [ is decoded as a list, so [{...},{...}]
						// gives a list of two resultClass beans; anything else is decoded as one
						// bean. The success path passes the requested url, while the failure paths
						// pass entity.getUrl().
						if (jsonStr != null && jsonStr.startsWith("[")) {
							data = JsonHelper.getList(jsonStr, resultClass);
						} else if (jsonStr != null) {
							data = JsonHelper.getBean(jsonStr, resultClass);
						}
						// onSuccess runs inside the try, so an exception it throws is caught and
						// logged below as a conversion error.
						callBack.onSuccess(data, url, start, limit, totalNum);
					}
				} catch (JSONException e) {
					System.out.println("error->JSON 解析错误");
					Ioc.getIoc().getLogger().e(e);
				} catch (Exception e) {
					System.out.println("error->类型转换异常，请检查请求参数");
					Ioc.getIoc().getLogger().e(e);
				}
			}
		}
	}

	/**
	 * 同步请求，添加了一些处理
	 * 1.login state.
	 * 2.sign.
	 * 3.session cookie.
	 * @param url
	 * @param params
	 * @param config
	 * @param callBack
	 * @param resultClass
	 */
	public static void ajax(String url, LinkedHashMap<String, String> params, InternetConfig config, NetCallBack callBack,
			Class<?> resultClass) {
		// With no network, onNoNet receives the caller's own params, before any login or sign
		// fields are added.
		if (!NetworkHelper.isNetworkAvailable(Ioc.getIoc().getApplication().getApplicationContext())) {
			String noNetMsg = Ioc.getIoc().getApplication().getResources().getString(R.string.no_net);
			callBack.onNoNet(noNetMsg, url, params);
		} else {
			// A fresh map is needed so the login fields and sign can be added. The caller's map is
			// copied, so a map sent again after a change is signed again.
			if (params == null) {
				params = new LinkedHashMap<String, String>();
			} else {
				params = new LinkedHashMap<String, String>(params);
			}

			/* 1.login state. */
			String loginState = (String) SharedPreferencesHelper.getByType(
					"com.dc.smalllivinghall", "loginState", 0);
			String userId = (String) SharedPreferencesHelper.getByType(
					"com.dc.smalllivinghall", "userId", 0);
			if (StringHelper.isBlank(loginState)) {
				loginState = "100";
			}

			if (StringHelper.isBlank(userId)) {
				userId = "-1";
			}
			// These are put after the copy, so they overwrite any state_Login or acount_key the
			// caller passed, and both are part of the signed set.
			params.put("state_Login", loginState);
			params.put("acount_key", userId);

			/* 2.Signature. */
			if (!params.containsKey("sign")) {
				SortedMap<String, String> sortParam = new TreeMap<String, String>(params);
				String appSecret = (String) SharedPreferencesHelper.getByType(
						"com.dc.smalllivinghall", "serverAppSecret", 0);
				String sign = SignHelper.createSign(sortParam, appSecret);
				params.put("sign", sign);
			}

			/* 3.cookie config. */
			if (config == null) {
				config = InternetConfig.defaultConfig();
			}
			config.setCookies(true);
			HashMap<String, Object> httpHead = new HashMap<String, Object>();
			String sessionId = (String) SharedPreferencesHelper.getByType(
					"com.dc.smalllivinghall", "serverSessionId", 0);
			httpHead.put("cookie", NetConfig.SESSION_KEY + "=" + sessionId);
			config.setHead(httpHead);

			ResponseEntity entity = FastHttp.post(url, params, config);

			/* 4.save session id. */
			Map<String, String> cookies = entity.getCookies();
			if (cookies != null) {
				sessionId = cookies.get(NetConfig.SESSION_KEY);
				if (!StringHelper.isBlank(sessionId)) {
					SharedPreferencesHelper.put("com.dc.smalllivinghall", "serverSessionId",
							sessionId);
				}
			}

			/* 5.get data. */
			int respontStatus = entity.getStatus();
			// Status 1 is reported with a fixed diagnostic text, not a resource string.
			if (respontStatus == 1) {
				String defaultErr = "服务器响应错误，请检查服务器TOMCAT是否启动、服务器配置的IP和APP端配置的IP是否相同、Webconfig.Method下面配置的请求地址是否正确、服务端的方法是否注册到了struts配置文件。已经后台有没有报错。";
				callBack.onFail(defaultErr, entity.getUrl(), (LinkedHashMap<String, String>) entity.getParams(),
						resultClass);
			} else if (respontStatus == 0) {
				String content = entity.getContentAsString();
				try {
					JSONObject jsonModel = new JSONObject(content);
					int state = jsonModel.getInt("state");
					// This is read before the state check, so a response without msg throws and
					// goes to onFail as a parse error.
					String msg = jsonModel.getString("msg");
					if (state == 0) {// 业务逻辑上失败
						callBack.onFail(msg, entity.getUrl(), (LinkedHashMap<String, String>) entity.getParams(),
								resultClass);
					} else if (state == 1) {// 业务逻辑上成功
						String jsonStr = jsonModel.getString("data");
						int start = jsonModel.getInt("start");
						int limit = jsonModel.getInt("limit");
						int totalNum = jsonModel.getInt("totalNum");
						Object data = null;
						if (jsonStr != null && jsonStr.startsWith("[")) {
							data = JsonHelper.getList(jsonStr, resultClass);
						} else if (jsonStr != null) {
							data = JsonHelper.getBean(jsonStr, resultClass);
						}
						callBack.onSuccess(data, url, start, limit, totalNum);
					}
				} catch (JSONException e) {
					System.out.println("error->JSON 解析错误");
					Ioc.getIoc().getLogger().e(e);
					String parseErr = Ioc.getIoc().getApplication().getResources().getString(R.string.json_parse_err);
					callBack.onFail(parseErr, entity.getUrl(), (LinkedHashMap<String, String>) entity.getParams(),
							resultClass);
				} catch (Exception e) {
					System.out.println("error->类型转换异常，请检查请求参数");
					Ioc.getIoc().getLogger().e(e);
				}
			}
		}
	}

	/**
	 * Passes a null config, so ajax creates a default InternetConfig and gives it the cookie
	 * settings.
	 */
	public static void ajax(String url, LinkedHashMap<String, String> params, NetCallBack callBack,
			Class<?> resultClass) {
		ajax(url, params, null, callBack, resultClass);
	}

}
