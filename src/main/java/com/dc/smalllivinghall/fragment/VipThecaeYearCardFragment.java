/*
 * Shows an information page for a VIP card in a WebView, loading the server page by URL with a
 * fixed query string. It reuses the layout of the service card screen and differs only in the
 * acName and type values. request puts the same pair into an ordered map and sends it through the
 * host activity with netCallBack. onCreateView does not call request.
 */
package com.dc.smalllivinghall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.LinkedHashMap;

public class VipThecaeYearCardFragment extends Fragment{

	private BaseActivity context;
	private View root;
	private WebView wvVipShow;
	private BaseActivity.BaseNetCallBack netCallBack;
	
	public void request()
	{
		//请求网络获取介绍该服务的内容
		LinkedHashMap<String,String>params=new LinkedHashMap<String, String>();
		// LinkedHashMap keeps acName ahead of type, matching the order in the URL the WebView
		// loads.
		params.put("acName", "vipTmk");
		params.put("type", "VIP_TMNK");
		context.request(NetHelper.getBaseAddress()+"to_vipNote.shtml", params, netCallBack, String.class,false);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		context=(BaseActivity) getActivity();
		// The layout of the service card fragment is reused, so the same wvVipShow id is found
		// below.
		root=inflater.inflate(R.layout.fragment_vip_service_year_card, null, false);

		String netResPath=NetHelper.getBaseAddress()+"to_vipNote.shtml"+"?acName=vipTmk&type=VIP_TMNK";
		wvVipShow=(WebView) root.findViewById(R.id.wvVipShow);
		// UTF-8 applies to pages that do not state a charset.
		wvVipShow.getSettings().setDefaultTextEncodingName("UTF-8");
		// Loads base address plus "to_vipNote.shtml?acName=vipTmk&type=VIP_TMNK", the same text
		// netResPath holds.
		wvVipShow.loadUrl(NetHelper.getBaseAddress()+"to_vipNote.shtml"+"?acName=vipTmk&type=VIP_TMNK");
		return root;
	}
}
