/*
 * Calls server endpoints through SynchronizationAction and prints each URL and decoded result to
 * standard output. No result is asserted, so a test fails only if an exception escapes. The JUnit
 * 3 runner picks only public methods named test*, so init and login are not run by it. Yet they
 * fill the shared preferences that ajax reads: init stores the app secret used for signing, and
 * login stores loginState and userId. If neither has run, ajax sends login state 100 and user -1.
 * Each request completes inside the call, so its callback has run before the method returns.
 */
package com.dc.smalllivinghall.unittest;

import android.test.AndroidTestCase;

import com.android.jmy.util.JsonHelper;
import com.android.jmy.util.SecurityHelper;
import com.android.jmy.util.SharedPreferencesHelper;
import com.dc.smalllivinghall.constant.NetConfig;
import com.dc.smalllivinghall.model.Product;
import com.dc.smalllivinghall.model.Shop;
import com.dc.smalllivinghall.model.Users;
import com.dc.smalllivinghall.model.VBookdetailsbyProductid;
import com.dc.smalllivinghall.model.VProductidBycommentsall;
import com.dc.smalllivinghall.model.VShopcommentsallByuserid;
import com.dc.smalllivinghall.model.Video;
import com.dc.smalllivinghall.net.NetCallBack;
import com.dc.smalllivinghall.net.NetHelper;
import com.dc.smalllivinghall.returnmodel.CustomerServiceModel;
import com.dc.smalllivinghall.returnmodel.InitModel;

import java.util.LinkedHashMap;

public class NetInterFaceTest extends AndroidTestCase {

	/**
	 * Fetches the startup configuration with a plain GET, with no sign or cookie. On success it
	 * saves the root URL, name space and app secret. Any exception from decrypting the path or
	 * from the request is only printed.
	 */
	public void init() {
		try {
			NetCallBack netCallBack = new NetCallBack() {

				@Override
				public void onSuccess(Object data, String url, int start, int limit, int totalNum) {
					System.out.println("url->" + url);
					System.out.println("data->" + JsonHelper.beanToString(data));
					// The cast matches because init was asked to decode the data into InitModel.
					InitModel initModel = (InitModel) data;
					SharedPreferencesHelper.put("com.dc.smalllivinghall", "serverRootUrl",
							initModel.getRootUrl());
					SharedPreferencesHelper.put("com.dc.smalllivinghall", "serverNameSpace",
							initModel.getAppCountext());
					SharedPreferencesHelper.put("com.dc.smalllivinghall", "serverAppSecret",
							initModel.getAPP_SECRET());
				}

				@Override
				public void onFail(String msg, String url,
						LinkedHashMap<String, String> params, Class<?> resultClass) {
				}

				@Override
				public void onNoNet(String msg, String url, LinkedHashMap<String, String> params) {
				}

			};
			String initPath = SecurityHelper.decrypt(NetConfig.INIT_PATH);
			String url = NetConfig.BASE_PATH + initPath;
			SynchronizationAction.init(url, netCallBack, InitModel.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Logs in with fixed test credentials; the password is sent as its MD5 hash rather than as
	 * plain text.
	 */
	public void login() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("userName", "15000000000");
		params.put("userPwd", SecurityHelper.MD5Encode("111111"));
		NetCallBack netCallBack = new NetCallBack() {

			@Override
			public void onSuccess(Object data, String url, int start, int limit, int totalNum) {
				System.out.println("url->" + url);
				System.out.println("data->" + JsonHelper.beanToString(data));
				Users user = (Users) data;
				// Once stored, 200 is sent as state_Login in place of the blank-value default of
				// 100. The user id is stored as a decimal string, so 42 becomes "42", and ajax
				// sends it as acount_key.
				SharedPreferencesHelper.put("com.dc.smalllivinghall", "loginState", "200");
				SharedPreferencesHelper.put("com.dc.smalllivinghall", "userId", user
						.getUserId().intValue() + "");
			}

			@Override
			public void onFail(String msg, String url,
					LinkedHashMap<String, String> params, Class<?> resultClass) {
			}

			@Override
			public void onNoNet(String msg, String url, LinkedHashMap<String, String> params) {
			}

		};
		SynchronizationAction.ajax(NetHelper.getBaseAddress() + "to_appLogin.shtml", params, netCallBack, Users.class);
	}

	/**
	 * Shared by the tests. A null resultClass decodes the data as String, and null params are
	 * allowed because ajax builds a new map. Failures print the server message, and no network
	 * prints nothing.
	 */
	public void request(String url, LinkedHashMap<String, String> params, Class<?> resultClass) {
		NetCallBack netCallBack = new NetCallBack() {

			@Override
			public void onSuccess(Object data, String url, int start, int limit, int totalNum) {
				System.out.println("url->" + url);
				System.out.println("data->" + JsonHelper.beanToString(data));
			}

			@Override
			public void onFail(String msg, String url,
					LinkedHashMap<String, String> params, Class<?> resultClass) {
				System.out.println("error->" + msg);
			}

			@Override
			public void onNoNet(String msg, String url, LinkedHashMap<String, String> params) {
			}

		};
		SynchronizationAction.ajax(url, params, netCallBack, resultClass == null ? String.class : resultClass);
	}

	public void testCusService() {
		// Even with null params, ajax still adds state_Login, acount_key and sign to the request.
		this.request(NetHelper.getBaseAddress() + "cus_service.shtml", null, CustomerServiceModel.class);
	}

	public void testShopGetProductDetail() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("productid", "1");
		this.request(NetHelper.getBaseAddress() + "product_productbyid.shtml", params, Product.class);
	}

	public void testShopGetOrderCount() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("productid", "1");
		// The count is decoded as a String rather than into a model class.
		this.request(NetHelper.getBaseAddress() + "product_countBookdetailsbyproductid.shtml", params, String.class);
	}

	public void testShopGetCommentsCount() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("productid", "1");
		this.request(NetHelper.getBaseAddress() + "product_countCommentsAllbyproductid.shtml", params,
				String.class);
	}

	public void testShopGetAllOrder() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("productid", "1");
		this.request(NetHelper.getBaseAddress() + "product_bookdetailsbyproductid.shtml", params,
				VBookdetailsbyProductid.class);
	}

	public void testShopGetProductComments() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("productid", "1");
		this.request(NetHelper.getBaseAddress() + "product_findlistcommentsAllbyproductid.shtml", params,
				VProductidBycommentsall.class);
	}

	public void testShopGetVideo() {
		this.request(NetHelper.getBaseAddress() + "storeInformation_shopvideo.shtml", null, Video.class);
	}

	public void testShopGradeList() {
		this.request(NetHelper.getBaseAddress() + "storeInformation_shopCommentsAll.shtml", null, VShopcommentsallByuserid.class);
	}

	public void test() {
		this.request(NetHelper.getBaseAddress() + "to_vipNote.shtml", null, Shop.class);
	}


}
