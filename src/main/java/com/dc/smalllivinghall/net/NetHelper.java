/*
 * Builds server addresses from the serverRootUrl and serverNameSpace values stored in preferences.
 * The root is URL-decoded and each result is logged before it is returned.
 */
package com.dc.smalllivinghall.net;

import com.android.jmy.ioc.app.Ioc;
import com.android.jmy.util.SharedPreferencesHelper;

import java.net.URLDecoder;

public class NetHelper {
	
	/**
	 * @功能描述：获取服务器地址：解码后的serverRootUrl + serverNameSpace + "/"
	 * @return String
	 */
	public static String getBaseAddress(){
		
		String rootUrl = (String) SharedPreferencesHelper.getByType("com.dc.smalllivinghall", "serverRootUrl", 0);
		String serverRootUrl = URLDecoder.decode(rootUrl);
		
		String serverNameSpace = (String) SharedPreferencesHelper.getByType("com.dc.smalllivinghall", "serverNameSpace", 0);
		
		// No separator is added between root and namespace, so the decoded root must end with its
		// own slash: root "R/" and namespace "ns" give "R/ns/".
		serverRootUrl=serverRootUrl+serverNameSpace+"/";
		Ioc.getIoc().getLogger().i("BASE_ADDRESS->"+serverRootUrl);
		return serverRootUrl;
	}
	
	/**
	 * @功能描述：获取解码后的服务器根地址
	 * @return String
	 */
	public static String getBaseUrl(){
		String rootUrl = (String) SharedPreferencesHelper.getByType("com.dc.smalllivinghall", "serverRootUrl",0);
		rootUrl = URLDecoder.decode(rootUrl);
		Ioc.getIoc().getLogger().i("BASE_URL->"+rootUrl);
		return rootUrl;
	}
}
