/*
 * Wraps a WebView with default settings, page and chrome clients, and fullscreen video handling.
 * The two-argument constructor applies initWebSetting. loadUrl installs the default clients only
 * when none were supplied, then loads the page. When a video asks for its own view,
 * DefaultWebChromeClient hides the WebView, specialViews and hideView, shows the video in
 * frameLayout, and switches the Activity to landscape fullscreen; onHideCustomView undoes these
 * steps. frameLayout must be set before a video goes fullscreen, and context must be an Activity
 * for the orientation and window-flag calls to work.
 */
package com.dc.smalllivinghall.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MyWebViewManage
 * @Description: 封装一些webview的常用操作，如：全屏显示视频等等
 */
public class MyWebViewManage {

	private WebView webView;
	private Context context;
	private String url;
	private WebChromeClient webChromeClient;
	private WebViewClient webViewClient;
	private WebSettings webSettings;
	private CustomViewCallback customViewCallback;
	private FrameLayout frameLayout;
	/**
	 * Extra views hidden while a video is fullscreen and shown again afterwards; setSpecialViews
	 * appends to this list, and nothing here removes from it.
	 */
	private List<View> specialViews = new ArrayList<View>();
	/**
	 * A single view hidden and restored together with specialViews.
	 */
	private View hideView;
	/**
	 * vedioW and vedioH are only read and written through their getters and setters here.
	 */
	private int vedioW;
	private int vedioH;
	//是否全屏播放视频
	private boolean isFullScreen =true;
	
	
	public MyWebViewManage() {
		super();
	}

	public MyWebViewManage(WebView webView, Context context) {
		super();
		this.webView = webView;
		this.context = context;
		webSettings = webView.getSettings();
		// Only this constructor applies the default settings; the four-argument one leaves them
		// unchanged unless initWebSetting is called.
		initWebSetting();
	}

	public MyWebViewManage(WebView webView, Context context,
			WebChromeClient webChromeClient, WebViewClient webViewClient) {
		super();
		this.webView = webView;
		this.context = context;
		this.webChromeClient = webChromeClient;
		this.webViewClient = webViewClient;
		webSettings = webView.getSettings();
	}

	public void initWebSetting() {
		// Turns on JavaScript, wide viewport, single-column layout, plugins and overview mode, so
		// pages are fitted to the screen width.
		webSettings.setJavaScriptEnabled(true);
    	webSettings.setUseWideViewPort(true);
    	webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    	webSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
	       webSettings.setUseWideViewPort(true);
	       webSettings.setPluginState(PluginState.ON);
	       webSettings.setLoadWithOverviewMode(true);
	}
	

	@SuppressLint("SetJavaScriptEnabled") 
	public void  loadUrl(String url){
   	   if(webViewClient==null)//防止外面已经设置了webviewclient,这儿就不能在设置了，否则无效
   	      webViewClient =new MyWebViewClient();
		// The url argument goes straight to the WebView; the url field is not updated.
		webView.setWebViewClient(webViewClient);  
		if(webChromeClient==null)
	        webChromeClient = new DefaultWebChromeClient();
		webView.setWebChromeClient(webChromeClient);
		webView.loadUrl(url);
		
	}
	/**
	 * @Title: getWebViewClientInsance @Description: 获取默认的webviewclient 对象
	 * @return WebViewClient
	 */
	public WebViewClient getWebViewClientInsance(){
		return new MyWebViewClient();
	}
	/**
	 * Stops loading, removes child views and destroys the WebView, then nulls it, so onResume,
	 * onPause, isCanBack and webViewBack do nothing afterwards.
	 */
	public void closeWebView(){
		if(webView!=null){
			webView.stopLoading();
			webView.removeAllViews();
		    webView.destroy();
		    webView = null;
		}

	}
    public void onResume(){
    	if(webView!=null)
    		webView.onResume();
    }
    public void onPause(){
    	if(webView!=null)
    		webView.onPause();
    	
    }
    
    public boolean isCanBack(){
    	if(webView!=null)
    		return webView.canGoBack();
    	else
    		return false;
    	
    }
    public void webViewBack(){
    	if(webView!=null)
    		webView.goBack();
    }

	/**
	 * 
	 * @ClassName: DefaultWebChromeClient @Description:
	 *             默认的webchromeclient，用于实现视频播放等操作
	 * 
	 */
	private class DefaultWebChromeClient extends WebChromeClient {

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			try {
				if(isFullScreen){//全屏播放
					// Stored so onHideCustomView can tell the WebView the custom view was
					// dismissed.
					customViewCallback = callback;
					webView.setVisibility(View.GONE);// 设置webview不和视频一起显示
					if(specialViews!=null){
					for (int i = 0; i < specialViews.size(); i++) {
						// 设置额外的view视图隐藏
						specialViews.get(i).setVisibility(View.GONE);
					}
					}
					if (hideView != null)// 设置不用加入fragmentLayout的view视图隐藏，如自定义网页的导航栏等
						hideView.setVisibility(View.GONE);
					// If frameLayout was never set, the resulting exception is caught and printed
					// below, and the video is not shown.
					frameLayout.setVisibility(View.VISIBLE);
					frameLayout.addView(view);// 添加视频的view
					// This is the no-argument setFullScreen: landscape plus FLAG_FULLSCREEN, not
					// the setter for isFullScreen.
					setFullScreen();// 设置为横向
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

        public CustomViewCallback getCustomViewCallback() {  
            // 返回此次视频播放的customViewCallback  
            return customViewCallback;  
        }  
		
		@Override
		public void onHideCustomView() {
			// 退出全屏播放步骤：1、调用customViewCallback接口。2恢复竖屏，3、隐藏frameLayout，
			// 4、恢复一开始隐藏的界面
			if (customViewCallback != null) {
				// The WebView is notified first, before the layout is restored.
				customViewCallback.onCustomViewHidden();
			}

			try {
				((Activity) context)
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Clears the fullscreen window flags before the hidden views are made visible again.
			quitFullScreen();
			frameLayout.removeAllViews();
			frameLayout.setVisibility(View.GONE);

			if (hideView != null)
				hideView.setVisibility(View.VISIBLE);
			webView.setVisibility(View.VISIBLE);
			if(specialViews!=null){
			for (int i = 0; i < specialViews.size(); i++) {
				specialViews.get(i).setVisibility(View.VISIBLE);
			}
			}
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);

		}
	}

	/**
	 * 
	 * @ClassName: MyWebViewClient @Description:
	 *             自定义一个webviewclient客户端，用于和webviewChromeClient做匹配
	 * 
	 */
	private class MyWebViewClient extends WebViewClient {
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
		}
		
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Cancelling on any SSL error stops a page with a certificate problem from loading.
			handler.cancel();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean hasDealUrl = false;
			// 处理非网络url跳转问题如打开QQ
			if (!Uri.parse(url).getScheme().startsWith("file")
					&& !Uri.parse(url).getScheme().startsWith("http")
					&& !"about:blank".equals(url)) {

				Intent intent = new Intent(Intent.ACTION_VIEW);
				try {
					intent.setData(Uri.parse(url));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					// With no component set, the system picks which app handles the intent.
					intent.setComponent(null);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				hasDealUrl = true;
			}

			return hasDealUrl;
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			

		}
	}


	public void quitFullScreen() {
		try {
			final WindowManager.LayoutParams attrs = ((Activity) context).getWindow()
					.getAttributes();
			// Clears only the FLAG_FULLSCREEN bit and keeps the other window flags.
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			((Activity) context).getWindow().setAttributes(attrs);
			((Activity) context).getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} catch (Exception e) {
		}

	}

	public void setFullScreen() {
		// 设置全屏

		try {
			((Activity) context)
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			((Activity) context).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} catch (Exception e) {
		}
	}
	
	 public   WebView getWebView() {
			return webView;
		}
		public   void  setWebView(WebView webView) {
			this.webView = webView;
			// Settings come only from the first WebView supplied; a later setWebView keeps the
			// earlier settings object.
			if(webSettings==null)
				webSettings = webView.getSettings();
		}
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public WebChromeClient getWebChromeClient() {
		return webChromeClient;
	}
	public void setWebChromeClient(WebChromeClient webChromeClient) {
		this.webChromeClient = webChromeClient;
	}
	public WebViewClient getWebViewClient() {
		return webViewClient;
	}
	public void setWebViewClient(WebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}
	public WebSettings getWebSettings() {
		return webSettings;
	}
	public void setWebSettings(WebSettings webSettings) {
		this.webSettings = webSettings;
	}
	public CustomViewCallback getCustomViewCallback() {
		return customViewCallback;
	}
	public void setCustomViewCallback(CustomViewCallback customViewCallback) {
		this.customViewCallback = customViewCallback;
	}
	public FrameLayout getFrameLayout() {
		return frameLayout;
	}
	public void setFrameLayout(FrameLayout frameLayout) {
		this.frameLayout = frameLayout;
	}
	public void setHindView(){
		
	}
	
	public List<View> getSpecialViews() {
		return specialViews;
	}
	/**
	 * Each call appends one view, despite the plural name.
	 */
	public void setSpecialViews(View specialView) {
		this.specialViews.add(specialView);
	}
	public View getHideView() {
		return hideView;
	}
	public void setHideView(View hideView) {
		this.hideView = hideView;
	}
	public int getVedioW() {
		return vedioW;
	}
	public void setVedioW(int vedioW) {
		this.vedioW = vedioW;
	}
	public int getVedioH() {
		return vedioH;
	}
	public void setVedioH(int vedioH) {
		this.vedioH = vedioH;
	}
	public boolean isFullScreen() {
		return isFullScreen;
	}
	public void setFullScreen(boolean isFullScreen) {
		this.isFullScreen = isFullScreen;
	}
	
	

}
