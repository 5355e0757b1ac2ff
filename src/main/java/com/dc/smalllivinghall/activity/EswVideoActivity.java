/*
 * Shows web content, including video, full-window. The URL comes from the "imgurl" extra and is
 * loaded into a WebView through MyWebViewManage, which is also given the video FrameLayout.
 * Resume, pause and destroy are forwarded to that manager. The back key first leaves landscape
 * full screen, then goes back in web history, and only then closes the activity. A double tap also
 * closes it.
 */
package com.dc.smalllivinghall.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.android.jmy.util.StringHelper;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.common.MyWebViewManage;

public class EswVideoActivity extends Activity {

	private WebView webView;
	private FrameLayout video;
	
	MyWebViewManage myWebViewManage;
	
	//判断手势滑动
	GestureDetector gestureDetector = null;
	
	public boolean isPlay = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since a window feature cannot be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_esw_video);
		intiview();
		myWebViewManage = new MyWebViewManage(webView, EswVideoActivity.this);
		myWebViewManage.setFrameLayout(video);
		
	    String url = getIntent().getStringExtra("imgurl");
	    // A missing or blank URL leaves the WebView empty.
	    if(!StringHelper.isBlank(url))
	    	myWebViewManage.loadUrl(url);
		
		handEvent();
	}

	
	private void intiview() {
		webView = (WebView) findViewById(R.id.webview);
		video = (FrameLayout) findViewById(R.id.video_view);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	}

	/**
	 * Builds the detector that onTouchEvent relies on, so it has to run in onCreate before any
	 * touch arrives. Of its handlers only the double tap acts: it closes the activity.
	 */
	public void handEvent() {
		gestureDetector = new GestureDetector(EswVideoActivity.this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						// 参数解释：
						// e1：第1个ACTION_DOWN MotionEvent
						// e2：最后一个ACTION_MOVE MotionEvent
						// velocityX：X轴上的移动速度，像素/秒
						// velocityY：Y轴上的移动速度，像素/秒

						// 横向滑动（暂无处理）
						if (Math.abs(velocityX) > Math.abs(velocityY)) {
						}
						return super.onFling(e1, e2, velocityX, velocityY);
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						EswVideoActivity.this.finish();
						return true;
					}

					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						return super.onSingleTapConfirmed(e);
					}
				});
	}

	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			
			// The checks run in order: a landscape screen returns to portrait and leaves full
			// screen, then web history is stepped back, and only with neither left does the
			// activity finish. The back key is consumed in every case.
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//是否横屏 
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);      //将旋转模式改为竖屏 
				myWebViewManage.quitFullScreen(); 
				return true;
			} else if (myWebViewManage.isCanBack()) {
				myWebViewManage.webViewBack();
				return true;
			}else{
				finish();
				return true;
			}
			
		}
		
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		myWebViewManage.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		myWebViewManage.closeWebView();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		myWebViewManage.onPause();
	}
	
	/**
	 * The activity only sees touches that no child view consumed; these are all passed to the
	 * gesture detector.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
