/*
 * Shows a video page in a WebView sized to the screen width with a 4:3 height, loading a URL built
 * from the base address and the intent's "imgurl" extra. onCreate must call initwidget before
 * initWebView, because webSettings comes from the WebView looked up in initwidget.
 * WebViewClientWarp switches between the WebView and the error text, and WebChromeClientWapre
 * moves the page's fullscreen view into the video_view frame and back. That client shares
 * xCustomView and xCustomViewCallback with inCustomView and hideCustomView. A double tap or the
 * back key ends the activity, while the video_landport button first leaves fullscreen if it is
 * active and finishes otherwise.
 */
package com.dc.smalllivinghall.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.net.NetHelper;

public class WebViewPlayActivity extends Activity {

    private WebView webView;
    private WebSettings webSettings;
    private View xCustomView;
    private FrameLayout videoview;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    /**
     * True for portrait; onConfigurationChanged keeps it in step with the orientation it receives.
     */
    private Boolean islandport = true;
    private Button video_landport;
    private WebViewClientWarp webViewClient;
    private TextView webViewError;  // 错误页面
    private TextView webViewRefresh;
    private WebChromeClientWapre webChromeClient;
    private String playUrl;
    
        /**
         * Set by initWH; onCreate uses vedioW to size the WebView.
         */
        private int vedioW;
    private Integer vedioH;
     /**
      * Created in handEvent, which onCreate runs before any touch can reach the WebView's touch
      * listener.
      */
     GestureDetector gestureDetector = null;
     /**
      * Set when the chrome client enters fullscreen and cleared when it leaves.
      */
     private boolean  isFull = false;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features can't be requested once content
        // is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
         setContentView(R.layout.activity_webviewplay);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        initwidget();
        initWebView();
        // The same LayoutParams object is changed in place; a 1080-pixel-wide display gives a
        // width of 1080 and a height of 1080*3/4 = 810.
        ViewGroup.LayoutParams vedioLp = webView.getLayoutParams();
        // Passing two nulls makes initWH read both sizes from the display.
        initWH(null, null);
        vedioLp.width=vedioW;
        vedioLp.height=vedioW*3/4;
        handEvent();
        // A missing extra becomes the text "null" when concatenated into the query below.
        String vedioId=this.getIntent().getStringExtra("imgurl");
        // Kept in playUrl so the error text's click handler can retry the same address.
        playUrl=NetHelper.getBaseAddress()+"viul.shtml"+"?vid="+vedioId+"&width=100"+"&height=100 ";
        webView.loadUrl(playUrl);
    }
    /**
     * Double tap finishes the activity; single-tap confirmation returns false and fling falls
     * through to the default listener.
     */
    public void handEvent(){
        gestureDetector = new GestureDetector(this,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        WebViewPlayActivity.this.finish();
                        return true;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2,
                            final float velocityX, final float velocityY) {
                        if (Math.abs(velocityX) > Math.abs(velocityY)) {
                        }
                        return super.onFling(e1, e2, velocityX, velocityY);
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        return false;

                    }

                });
    }
    /**
     * Each null argument is replaced by the display's size in pixels, so initWH(null, 600) stores
     * the display width and 600.
     */
    public void initWH(Integer winWidth, Integer winHeight) {
        if (winWidth == null || winHeight == null) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            if (winWidth == null) {
                winWidth = dm.widthPixels;
            }
            if (winHeight == null) {
                winHeight = dm.heightPixels;

            }
        }
        vedioW = winWidth;
        vedioH = winHeight;
    }

    private void initwidget() {
        videoview = (FrameLayout) findViewById(R.id.video_view);
        video_landport=(Button) findViewById(R.id.video_landport);
        video_landport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In fullscreen the first press only leaves fullscreen; a second press then
                // finishes.
                if (WebViewPlayActivity.this.inCustomView()) {
                    WebViewPlayActivity.this.hideCustomView();
                }else{
                    // Replaces the video page with a blank one before the activity closes.
                    webView.loadUrl("about:blank");
                    WebViewPlayActivity.this.finish();
                }
            }
        });

        webView = (WebView) findViewById(R.id.video_webview);
        
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Events the detector reports as handled are consumed here and don't reach the
                // WebView.
                return gestureDetector.onTouchEvent(event);
            }
        });
        webSettings = webView.getSettings();
        webViewError = (TextView) findViewById(R.id.video_error);
        webViewRefresh = (TextView) findViewById(R.id.video_refresh);
        webViewError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Reloads the video page and swaps the error text for the refresh text.
                webView.loadUrl(playUrl);
                // The WebView stays hidden and the refresh text stays shown until onPageFinished
                // or onReceivedError switches them again.
                webViewError.setVisibility(View.GONE);
                webViewRefresh.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // Cached resources are used even when expired; the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Lets page scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Clients are created once and reused if initWebView runs again.
        if (webViewClient == null) {
            webViewClient = new WebViewClientWarp();
        }
        webView.setWebViewClient(webViewClient);
        if (webChromeClient == null) {
            webChromeClient = new WebChromeClientWapre();
        }
        webView.setWebChromeClient(webChromeClient);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes even in fullscreen, without calling hideCustomView first; other keys
        // return false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
              finish();
            return true;
        }
        return false;
    }

    /**
     * True from the moment onShowCustomView stores a view until onHideCustomView clears it.
     */
    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        // Goes through the chrome client so removing the view, resetting orientation and notifying
        // the callback happen in one place.
        webChromeClient.onHideCustomView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait change the flag; any other orientation value leaves it as it
        // was.
        if (newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE) {
            islandport = false;
        } else if (newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){
            islandport = true;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Pairs with webView.onPause in onStop, so the WebView stays paused from onStop until
            // the next onResume.
            webView.onResume();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Set to null after destroy so that later calls skip the destroyed view.
            webView.freeMemory();
            webView.destroy();
            webView=null;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if (webView != null) {
            webView.freeMemory();
            webView.onPause();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Logs each navigation and returns false so the WebView loads every URL itself.
     */
    public class WebViewClientWarp extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Shows the clickable error text in place of the WebView; clicking it retries playUrl.
            webView.setVisibility(View.GONE);
            webViewError.setVisibility(View.VISIBLE);
            webViewRefresh.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 页面加载完毕
            webView.setVisibility(View.VISIBLE);
            // Reveals the WebView and hides both status texts, ending either the error or the
            // refresh state.
            webViewError.setVisibility(View.GONE);
            webViewRefresh.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

    }

    /**
     * The state it records lives in activity fields, so inCustomView and hideCustomView see the
     * same fullscreen view and callback.
     */
    public class WebChromeClientWapre extends WebChromeClient {
        private View xprogressvideo;
        private Bitmap xdefaltvideo;

        // 播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            if (islandport) {
            }
            // Landscape is requested and the WebView hidden before the duplicate check, so both
            // happen even for a refused view.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webView.setVisibility(View.GONE);
            isFull=true;
            // 如果一个视图已经存在，那么立刻终止
            if (xCustomView != null) {
                // A second view while one is shown is refused at once, keeping the first view and
                // its callback.
                callback.onCustomViewHidden();
                return;
            }

            videoview.addView(view);
            xCustomView = view;
            // The callback is kept so onHideCustomView can tell the WebView the view was
            // dismissed.
            xCustomViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);
            videoview.setClickable(true);
        }

        // 视频播放退出全屏会被调用的
        @Override
        public void onHideCustomView() {
            // Without a stored view this returns at once, so extra calls change nothing.
            if (xCustomView == null)// 不是全屏播放状态
                return;
             setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
             xCustomView.setVisibility(View.GONE);
            videoview.removeView(xCustomView);
            // Cleared before the callback runs, so inCustomView already reports false by then.
            xCustomView = null;
            videoview.setVisibility(View.GONE);
            isFull=false;
            xCustomViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }

        /**
         * 视频加载时进程loading
         */
        @Override
        public View getVideoLoadingProgressView() {
            // Inflated on the first request; the same view is returned after that.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(WebViewPlayActivity.this);
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            WebViewPlayActivity.this.setTitle(title);
        }

    }
}
