/*
 * Sends requests to the server and turns the JSON reply into beans handed to a NetCallBack. When
 * no network is available, onNoNet is called and nothing is sent. init issues a plain GET. The
 * ajax and ajaxForm methods first copy the parameters, add the login state and account key read
 * from SharedPreferences, and sign the sorted parameters with the stored app secret unless a sign
 * is already present. They then send the stored session id as a cookie header, and their callbacks
 * store any session id returned in the response cookies for the next call. All three methods
 * expect the same reply envelope: state and msg, plus data, start, limit and totalNum on success.
 */
package com.dc.smalllivinghall.net;

import android.util.Log;

import com.android.jmy.ioc.app.Ioc;
import com.android.jmy.ioc.internet.AjaxCallBack;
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

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述：本类主要完成服务器请求
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BaseAction {

	/**
	 * @param url
	 * @param callBack
	 * @param clazz
	 * @功能描述：Get方式请求系统指定接口，并解析成对象
	 */
	public static void init(String url, final NetCallBack callBack, final Class<?> clazz) {

		// 判断网络是否可用
		if (!NetworkHelper.isNetworkAvailable(Ioc.getIoc().getApplication().getApplicationContext())) {
			// With no network the request is never sent. onNoNet gets the no_net text, and because
			// init takes no parameters it passes null as params.
			String msg = Ioc.getIoc().getApplication().getResources().getString(R.string.no_net);
			callBack.onNoNet(msg, url, null);
		} else {
			// 设置回调对象属性
			AjaxCallBack acb = new AjaxCallBack() {

				/**
				 * @功能描述：进行逻辑判断，并抛出onFail异常
				 */
				public void callBack(ResponseEntity status) {

					// Transport status 1 becomes onFail with the response_error text, and status 0
					// goes on to the JSON envelope. Any other status value reaches no callback at
					// all.
					int respontStatus = status.getStatus();

					if (respontStatus == 1) {
						String msg = Ioc
								.getIoc()
								.getApplication()
								.getResources()
								.getString(R.string.response_error);
						callBack.onFail(msg, status.getUrl(),
								(LinkedHashMap<String, String>) status.getParams(), clazz);
					} else if (respontStatus == 0) {

						String content = status.getContentAsString();

						try {

							JSONObject jsonModel = new JSONObject(content);

							int state = jsonModel.getInt("state");

							String msg = jsonModel.getString("msg");

							// state 0 hands the server's msg to onFail, and state 1 is success.
							// Any other state value makes no callback.
							if (state == 0) {
								callBack.onFail(msg, status.getUrl(),
										(LinkedHashMap<String, String>) status.getParams(), clazz);
							} else if (state == 1) {

								// When state is 1, data, start, limit and totalNum are all
								// required. A missing key throws JSONException, which the catch
								// logs and reports through onFail.
								String temp_data = jsonModel.getString("data");

								int start = jsonModel.getInt("start");

								int limit = jsonModel.getInt("limit");

								int totalNum = jsonModel.getInt("totalNum");

								Object data = null;

								// For example, data "[{...},{...}]" begins with "[" and becomes a
								// list of clazz through getList, while "{...}" becomes one clazz
								// bean through getBean. A value with spaces before "[" takes the
								// bean path.
								if (temp_data != null && temp_data.startsWith("[")) {
									data = JsonHelper.getList(temp_data, clazz);
								} else if (temp_data != null) {
									data = JsonHelper.getBean(temp_data, clazz);
								}

								// onSuccess receives the url passed to init, whereas the failure
								// paths report status.getUrl().
								callBack.onSuccess(data, url, start, limit, totalNum);
							}
						} catch (JSONException e) {
							// Parse failures are logged here and reported through onFail.
							Log.e(this.getClass().getSimpleName(), Ioc.getIoc().getApplication().getResources()
									.getString(R.string.json_parse_err));
							Ioc.getIoc().getLogger().e(e);
							callBack.onFail(Ioc.getIoc().getApplication().getResources().getString(R.string.json_parse_err),
									status.getUrl(), (LinkedHashMap<String, String>) status.getParams(), clazz);
						} catch (Exception e) {
							// This also catches exceptions thrown from onFail or onSuccess, since
							// both run inside the try, logs them as bean conversion errors and
							// reports them through onFail.
							Log.e(this.getClass().getSimpleName(), Ioc.getIoc().getApplication().getResources()
									.getString(R.string.json_to_bean_err));
							Ioc.getIoc().getLogger().e(e);
							callBack.onFail(Ioc.getIoc().getApplication().getResources().getString(R.string.json_to_bean_err),
									status.getUrl(), (LinkedHashMap<String, String>) status.getParams(), clazz);
						}
					}
				}

				/**
				 * @功能描述：获取状态
				 * @返回：布尔值
				 */
				@Override
				public boolean stop() {
					return false;
				}
			};
			// init sends no parameters, no sign and no cookie header, and it does not read the
			// response cookies.
			FastHttp.ajaxGet(url, acb);
		}
	}

	/**
	 * @param url
	 *            请求的地址
	 * @param params
	 *            请求的参数
	 * @param config
	 *            请求的配置
	 * @param callBack
	 *            自定义请求回调
	 * @param clazz
	 *            解析的bean
	 * @功能描述：Ajax方式请求系统指定接口，并解析成对象
	 */
	public static void ajax(String url, LinkedHashMap<String, String> params, InternetConfig config,
			final NetCallBack callBack, final Class<?> clazz) {

		// 判断网络是否可用
		if (!NetworkHelper.isNetworkAvailable(Ioc.getIoc().getApplication().getApplicationContext())) {
			String msg = Ioc.getIoc().getApplication().getResources().getString(R.string.no_net);
			// params here is the caller's map, possibly null, because the copy and signing happen
			// only after the network check.
			callBack.onNoNet(msg, url, params);
		} else {

			// 如果请求参数为空
			if (params == null) {
				// A null params is replaced so the puts below work. A non-null map belongs to the
				// caller and is copied, so state_Login, acount_key and sign go only into what is
				// sent, and a map the caller sends again after a change is signed again.
				params = new LinkedHashMap<String, String>();
			} else {
				params = new LinkedHashMap<String, String>(params);
			}

			// 获取用户登录状态
			String state_Login = (String) SharedPreferencesHelper.getByType("com.dc.smalllivinghall","loginState", 0);

			// 获取用户ID
			String acount_key = (String) SharedPreferencesHelper.getByType("com.dc.smalllivinghall","userId",0);

			// 若用户登录状态为空
			if (StringHelper.isBlank(state_Login)) {
				state_Login = "100";
			}

			// 若用户ID为空
			if (StringHelper.isBlank(acount_key)) {
				acount_key = "-1";
			}

			// These puts overwrite any state_Login or acount_key the caller supplied. They run
			// before signing, so both values are covered by the sign.
			params.put("state_Login", state_Login);
			params.put("acount_key", acount_key);

			// 如果请求参数表里没有加入签名sign
			if (!params.containsKey("sign")) {

				// 排序
				SortedMap<String, String> sortedMap = new TreeMap<String, String>(params);

				// 从本地获取相应的服务器应用密钥
				String serverAppSecret = (String) SharedPreferencesHelper.getByType("com.dc.smalllivinghall","serverAppSecret", 0);

				// 进行参数签名
				String sign = SignHelper.createSign(sortedMap, serverAppSecret);

				// 将签名加入到请求参数表里
				params.put("sign", sign);

			}

			// 设置回调对象属性
			AjaxCallBack acb = new AjaxCallBack() {

				/**
				 * @功能描述：逻辑判断
				 */
				public void callBack(ResponseEntity status) {

					// 获取Cookies集合
					Map<String, String> cookies = status.getCookies();

					// 若Cookies不为空
					if (cookies != null) {

						// 获取SessionKey对应的值
						String serverSessionId = cookies.get(NetConfig.SESSION_KEY);

						// Only a non-blank session id replaces the stored serverSessionId;
						// otherwise the value saved earlier stays in place for later requests.
						if (!StringHelper.isBlank(serverSessionId)) {

							// 换一种说法就是存到本地
							SharedPreferencesHelper.put("com.dc.smalllivinghall", "serverSessionId", serverSessionId);
						}
					}

					int respontStatus = status.getStatus();

					if (respontStatus == 1) {
						String msg = Ioc
								.getIoc()
								.getApplication()
								.getResources()
								.getString(R.string.response_error);
						callBack.onFail(msg, status.getUrl(),
								(LinkedHashMap<String, String>) status.getParams(), clazz);
					} else if (respontStatus == 0) {

						String content = status.getContentAsString();

						try {

							JSONObject jsonModel = new JSONObject(content);

							// The same envelope rules apply as in init: state 0 goes to onFail,
							// state 1 requires data, start, limit and totalNum, and parse errors
							// are logged and reported through onFail.
							int state = jsonModel.getInt("state");

							String msg = jsonModel.getString("msg");

							if (state == 0) {
								callBack.onFail(msg, status.getUrl(),
										(LinkedHashMap<String, String>) status.getParams(), clazz);
							} else if (state == 1) {

								String temp_data = jsonModel.getString("data");
								int start = jsonModel.getInt("start");
								int limit = jsonModel.getInt("limit");
								int totalNum = jsonModel.getInt("totalNum");

								Object data = null;

								if (temp_data != null && temp_data.startsWith("[")) {
									data = JsonHelper.getList(temp_data, clazz);
								} else if (temp_data != null) {
									data = JsonHelper.getBean(temp_data, clazz);
								}

								// As in init, onSuccess gets the url argument, not
								// status.getUrl().
								callBack.onSuccess(data, url, start, limit, totalNum);
							}
						} catch (JSONException e) {
							Log.e(this.getClass().getSimpleName(), Ioc.getIoc().getApplication().getResources()
									.getString(R.string.json_parse_err));
							Ioc.getIoc().getLogger().e(e);
							callBack.onFail(Ioc.getIoc().getApplication().getResources().getString(R.string.json_parse_err),
									status.getUrl(), (LinkedHashMap<String, String>) status.getParams(), clazz);
						} catch (Exception e) {
							// In this callback the general catch only logs, so a bean conversion
							// error reaches neither onSuccess nor onFail.
							Log.e(this.getClass().getSimpleName(), Ioc.getIoc().getApplication().getResources()
									.getString(R.string.json_to_bean_err));
							Ioc.getIoc().getLogger().e(e);
						}
					}
				}

				@Override
				public boolean stop() {
					return false;
				}
			};

			// A null config is replaced by the default. A config the caller passed is changed in
			// place by setCookies and setHead below.
			if (config == null) {
				config = InternetConfig.defaultConfig();
			}

			// 设置是否保存服务器的Cookies
			config.setCookies(true);

			// 创建HttpHead对象
			HashMap<String, Object> httpHead = new HashMap<String, Object>();

			// 由于开启了保存服务器Cookies，因此首先需要设置一下首次连接该服务器时的JESSION
			String serverSessionId = (String) SharedPreferencesHelper.getByType("com.dc.smalllivinghall","serverSessionId", 0);
			// Session key写在Cookie请求头里面
			String cookie = NetConfig.SESSION_KEY + "=" + serverSessionId;
			// 加入到httpHead里面
			httpHead.put("cookie", cookie);

			// The head map holds only the cookie entry, built from the serverSessionId that an
			// earlier response stored.
			config.setHead(httpHead);
			FastHttp.ajax(url, params, config, acb);
		}
	}

	/**
	 * @param url
	 * @param params
	 * @param callBack
	 * @param clazz
	 * @功能描述：Ajax方式请求系统指定接口，超时时间为30sec，并解析成对象
	 */
	public static void ajax(String url, LinkedHashMap<String, String> params, NetCallBack callBack, Class<?> clazz) {
		// 30 * 1000 gives a 30000 ms timeout on a fresh default config. That config then goes
		// through the five-argument ajax, which adds only cookies and the head.
		InternetConfig config = InternetConfig.defaultConfig();
		config.setTimeout(30 * 1000);
		ajax(url, params, config, callBack, clazz);
	}

	/**
	 * @param url
	 * @param files
	 * @param params
	 * @param callBack
	 * @param clazz
	 * @功能描述：AjaxForm方式请求系统指定接口，并解析成对象
	 */
	public static void ajaxForm(String url, HashMap<String, File> files, LinkedHashMap<String, String> params,
			final NetCallBack callBack, final Class<?> clazz) {

		// Unlike ajax, this method builds its own config instead of taking one from the caller:
		// always a default with a 30000 ms timeout.
		InternetConfig config = InternetConfig.defaultConfig();
		config.setTimeout(30 * 1000);
		// 判断网络是否可用
		if (!NetworkHelper.isNetworkAvailable(Ioc.getIoc().getApplication().getApplicationContext())) {
			String msg = Ioc.getIoc().getApplication().getResources().getString(R.string.no_net);
			callBack.onNoNet(msg, url, params);
		} else {

			// 如果请求参数为空
			if (params == null) {
				// Same copy rule as in ajax: the caller's map is not modified by the puts below.
				params = new LinkedHashMap<String, String>();
			} else {
				params = new LinkedHashMap<String, String>(params);
			}

			// 获取用户登录状态
			String state_Login = (String) SharedPreferencesHelper.getByType("com.dc.smalllivinghall","loginState", 0);

			// 获取用户ID
			String acount_key = (String) SharedPreferencesHelper.getByType("com.dc.smalllivinghall", "userId",0);

			// 若用户登录状态为空
			if (StringHelper.isBlank(state_Login)) {
				state_Login = "100";
			}

			// 若用户ID为空
			if (StringHelper.isBlank(acount_key)) {
				acount_key = "-1";
			}

			// Same defaults and overwrite rule as in ajax. Both keys are put before the sorted map
			// is built, so they are signed.
			params.put("state_Login", state_Login);
			params.put("acount_key", acount_key);

			// 如果请求参数表里没有加入签名sign
			if (!params.containsKey("sign")) {

				// 排序
				SortedMap<String, String> sortedMap = new TreeMap<String, String>(params);

				// 从本地获取相应的服务器应用密钥
				String serverAppSecret = (String) SharedPreferencesHelper.getByType("com.dc.smalllivinghall","serverAppSecret", 0);

				// 进行参数签名
				String sign = SignHelper.createSign(sortedMap, serverAppSecret);

				// 将签名加入到请求参数表里
				params.put("sign", sign);

			}

			// 设置回调对象属性
			AjaxCallBack acb = new AjaxCallBack() {

				/**
				 * @功能描述：逻辑判断
				 */
				public void callBack(ResponseEntity status) {

					// 获取Cookies集合
					Map<String, String> cookies = status.getCookies();

					// 若Cookies不为空
					if (cookies != null) {

						// Session cookie handling matches ajax: a non-blank value replaces the
						// stored serverSessionId.
						String serverSessionId = cookies.get(NetConfig.SESSION_KEY);

						if (!StringHelper.isBlank(serverSessionId)) {

							// 换一种说法就是存到本地
							SharedPreferencesHelper.put("com.dc.smalllivinghall", "serverSessionId", serverSessionId);
						}
					}

					int respontStatus = status.getStatus();

					if (respontStatus == 1) {
						String msg = Ioc
								.getIoc()
								.getApplication()
								.getResources()
								.getString(R.string.response_error);
						callBack.onFail(msg, status.getUrl(),
								(LinkedHashMap<String, String>) status.getParams(), clazz);
					} else if (respontStatus == 0) {

						String content = status.getContentAsString();

						try {

							JSONObject jsonModel = new JSONObject(content);

							int state = jsonModel.getInt("state");

							String msg = jsonModel.getString("msg");

							if (state == 0) {
								callBack.onFail(msg, status.getUrl(),
										(LinkedHashMap<String, String>) status.getParams(), clazz);
							} else if (state == 1) {

								String temp_data = jsonModel.getString("data");

								int start = jsonModel.getInt("start");

								int limit = jsonModel.getInt("limit");

								int totalNum = jsonModel.getInt("totalNum");

								Object data = null;

								if (temp_data != null && temp_data.startsWith("[")) {
									data = JsonHelper.getList(temp_data, clazz);
								} else if (temp_data != null) {
									data = JsonHelper.getBean(temp_data, clazz);
								}

								callBack.onSuccess(data, url, start, limit, totalNum);
							}
						} catch (JSONException e) {
							Log.e(this.getClass().getSimpleName(), Ioc.getIoc().getApplication().getResources()
									.getString(R.string.json_parse_err));
							Ioc.getIoc().getLogger().e(e);
							callBack.onFail(Ioc.getIoc().getApplication().getResources().getString(R.string.json_parse_err),
									status.getUrl(), (LinkedHashMap<String, String>) status.getParams(), clazz);
						} catch (Exception e) {
							// As in ajax, a bean conversion error here is only logged and no
							// callback is made.
							Log.e(this.getClass().getSimpleName(), Ioc.getIoc().getApplication().getResources()
									.getString(R.string.json_to_bean_err));
							Ioc.getIoc().getLogger().e(e);
						}
					}
				}

				@Override
				public boolean stop() {
					return false;
				}
			};

			// 设置是否保存服务器的Cookies
			config.setCookies(true);

			// 创建HttpHead对象
			HashMap<String, Object> httpHead = new HashMap<String, Object>();

			// 由于开启了保存服务器Cookies，因此首先需要设置一下首次连接该服务器时的JESSION
			String serverSessionId = (String) SharedPreferencesHelper.getByType("com.dc.smalllivinghall", "serverSessionId", 0);
			// Session key写在Cookie请求头里面
			String cookie = NetConfig.SESSION_KEY + "=" + serverSessionId;
			// 加入到httpHead里面
			httpHead.put("cookie", cookie);

			config.setHead(httpHead);

			// The files map is passed through untouched alongside the signed params. The library
			// call takes params before files, the reverse of this method's parameter order.
			FastHttp.ajaxForm(url, params, files, config, acb);
		}
	}
}
