/*
 * Shows a product's detail page in a WebView. onCreateView inflates the layout and finds wvDes,
 * and loadUrl then enables JavaScript and loads the share page for the given product id. loadUrl
 * uses wvDes, so it needs onCreateView to have run first.
 */
package com.dc.smalllivinghall.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.net.NetHelper;

/**
 * 详情页面中商品详情tab页
 * 
 */
public class GoodDescriptionFragment extends Fragment {

	private BaseActivity context;
	private WebView wvDes;

	/**
	 * 通过网址加载
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void loadUrl(String productId) {

		wvDes.getSettings().setJavaScriptEnabled(true);
		wvDes.getSettings().setDefaultTextEncodingName("utf-8");
		// The URL is built by replacing "{0}" with the id. For example, "7" gives the base URL
		// plus "/share_product.shtml?productid=7&acName=product_detail".
		wvDes.loadUrl(NetHelper.getBaseUrl() + "/"
				+ "share_product.shtml?productid={0}&acName=product_detail"
						.replace("{0}", productId));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		context = (BaseActivity) getActivity();
		View root = inflater.inflate(R.layout.fragment_good_detail_description,
				null, false);
		wvDes = (WebView) root.findViewById(R.id.wvDes);
		context.reMeasureAll(root);

		return root;
	}
}
