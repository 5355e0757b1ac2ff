/*
 * Base screen that subclasses build on. onCreate sets the orientation and wraps the layout named
 * by contentViewId in a full-size FrameLayout. It then calls the subclass hooks initData,
 * loadViews, registerEvent and reMeasure in that order. The request overloads send network calls,
 * show one shared progress dialog and record each url in loadingReq. The inner BaseNetCallBack
 * removes urls as replies arrive, hides the dialog once none are left, retries failures when auto
 * retry is on, and on no network shows an alert whose Handler can open the wireless settings.
 */
package com.dc.smalllivinghall.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.jmy.ioc.app.Ioc;
import com.android.jmy.ioc.view.PullToRefreshManager;
import com.android.jmy.util.Logger;
import com.android.jmy.util.StringHelper;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.application.MyApplication;
import com.dc.smalllivinghall.common.MeasureManager;
import com.dc.smalllivinghall.dialog.CustomAlertDialog;
import com.dc.smalllivinghall.dialog.CustomProgressDialog;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.net.BaseAction;
import com.dc.smalllivinghall.net.NetCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends FragmentActivity implements
        OnClickListener {
    /**
     * 成为前台Activity
     */
    protected static final int ACTIVITY_RESUME = 0;
    /**
     * 不可见(activity并不在前台)
     */
    protected static final int ACTIVITY_STOP = 1;
    /**
     * 暂停(失去焦点)
     */
    protected static final int ACTIVITY_PAUSE = 2;
    /**
     * 销毁
     */
    protected static final int ACTIVITY_DESTROY = 3;

    /**
     * Retry limit per url, used by BaseNetCallBack.onFail. With 2, a url is sent at most three
     * times: the first failure stores count 1 and resends, the second raises it to 2 and resends,
     * and the third sees 2 >= 2 and gives up.
     */
    protected static final int MAX_REQUEST_COUNT = 2;

    /**
     * Refers to this instance so inner classes and the Handler can pass the activity where a
     * Context or BaseActivity is needed.
     */
    protected BaseActivity context = BaseActivity.this;
    public enum ScreenOrientation {HORIZONTAL,VERTICAL,AUTO}

    /**
     * Inflated as is in onCreate, so a subclass must assign it before super.onCreate runs, for
     * example in a field initializer.
     */
    protected int contentViewId;
    /**
     * One shared dialog; null means none is showing, which is how showProgress avoids opening a
     * second one.
     */
    protected CustomProgressDialog progressDialog;
    /**
     * Retry counts keyed by url. An entry exists only from a url's first failure with auto retry
     * on until its success or final failure.
     */
    private final Map<String, Integer> reqCount = new HashMap<>();
    /**
     * Last lifecycle callback seen, one of the ACTIVITY_ constants above.
     */
    protected int activityState;
    /**
     * Every request call sets this back to true. onSuccess hides the dialog only while it is true,
     * so setting it false after a request keeps the dialog up past a success.
     */
    public boolean isAutoDismiss = true;
    public MeasureManager mm;
    public Resources res;
    public LayoutInflater inflater;
    public Logger logger;
    public MyApplication sysApp;
    /**
     * Read once in onCreate, so a subclass sets it before then to pick the orientation; null falls
     * back to portrait.
     */
    public ScreenOrientation currentScreenOrientation = null;


    /**
     * Urls still waiting for a reply from the overloads that show the dialog. Because it is a
     * list, a url sent twice is held twice and each reply removes one copy; the dialog is hidden
     * once the list is empty.
     */
    private List<String> loadingReq = new ArrayList<String>();
    /**
     * Off by default. Once accessAutoRetry turns it on, it stays on for this activity, since
     * nothing here resets it.
     */
    private boolean autoRetry = false;

    protected abstract void initData();
    protected abstract void loadViews();
    protected abstract void registerEvent();
    protected abstract void reMeasure(View rootView);
    protected abstract void click(View v);
    /**
     * Called by alertCallBack when the no-network alert reports any value other than 1.
     */
    protected void onCancelSetting() {}

    /** * 显示加载进度 */
    public void showProgress() {
        // Creates a dialog only when none exists; an open dialog keeps its current message.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.show(context,res.getString(R.string.loading));
        }
    }
    /** * 显示加载进度 */
    public void showProgress(String dialogMsg) {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.show(context, dialogMsg);
        } else {
            progressDialog.setMsg(dialogMsg);
        }
    }
    /** * 取消加载进度 */
    public void dismissProgress() {
        if (progressDialog != null) {
            // If dismiss throws, the error is printed and the field is still cleared, so the next
            // showProgress builds a new dialog.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog = null;
        }
    }

    /**
     * Makes every later failure seen by a BaseNetCallBack resend the request instead of reporting
     * it at once.
     */
    public void accessAutoRetry() {
        autoRetry = true;
    }

    /**
     * Sends without showing the dialog or adding the url to loadingReq, so this request does not
     * hold the dialog open; a null clazz is sent as String.class.
     */
    public void request(String url, LinkedHashMap<String, String> params,
                        NetCallBack netCallBack, Class<?> clazz, boolean visibleProgress) {
        this.isAutoDismiss = true;
        BaseAction.ajax(url, params, netCallBack, clazz == null ? String.class : clazz);
    }

    /**
     * Shows the default loading dialog and tracks the url. onFail also calls this overload for
     * retries, so a retry reopens the dialog if it had closed.
     */
    public void request(String url, LinkedHashMap<String, String> params,
                        NetCallBack netCallBack, Class<?> clazz) {
        this.isAutoDismiss = true;
        showProgress();
        loadingReq.add(url);
        BaseAction.ajax(url, params, netCallBack, clazz == null ? String.class
                : clazz);
    }

    public void request(String url, LinkedHashMap<String, String> params,
                        NetCallBack netCallBack, Class<?> clazz, String dialogMsg) {
        this.isAutoDismiss = true;
        showProgress(dialogMsg);
        loadingReq.add(url);
        BaseAction.ajax(url, params, netCallBack, clazz == null ? String.class : clazz);
    }

    /**
     * Multipart variant; clazz is passed on unchanged, whereas the other overloads replace null
     * with String.class.
     */
    public void requestForm(String url, LinkedHashMap<String, String> params,
                            HashMap<String, File> files, NetCallBack netCallBack, Class<?> clazz) {
        this.isAutoDismiss = true;
        showProgress();
        loadingReq.add(url);
        BaseAction.ajaxForm(url, files, params, netCallBack, clazz);
    }

    public MyImageLoader getImgLoader() {
        return MyImageLoader.newInstance(context);
    }

    /**
     * Callback base that keeps loadingReq, reqCount and the dialog in step with replies, so
     * subclasses only implement success. As an inner class it reads this activity's fields
     * directly.
     */
    public abstract class BaseNetCallBack implements NetCallBack {

        @Override
        public void onNoNet(String info, String url,
                            LinkedHashMap<String, String> params) {
            // Ends any pull-to-refresh header and footer animation so the list does not keep
            // spinning.
            PullToRefreshManager.getInstance().onHeaderRefreshComplete();// 下拉刷新
            PullToRefreshManager.getInstance().onFooterRefreshComplete();// 加载更多
            // No network is treated as failing every pending request, so all urls are dropped at
            // once before the dialog is hidden.
            loadingReq.clear();
            CustomAlertDialog dialog = new CustomAlertDialog(context, R.style.dialog_style);
            dialog.setContent(info);
            // The alert reports the user's choice to alertCallBack, which opens the wireless
            // settings when the value is 1.
            dialog.setCallback(alertCallBack);
            dialog.show();
            dismissProgress();
        }

        @Override
        public void onFail(String info, String url,
                           LinkedHashMap<String, String> params, Class<?> clazz) {
            // There are three paths: a url already retried with auto retry on, a first failure
            // with auto retry on, and auto retry off.
            if (reqCount.containsKey(url) && autoRetry) {
                int count = reqCount.get(url);
                // Out of retries: clean up as the branch without retry does, and drop the counter
                // so a later call to this url starts from zero.
                if (count >= MAX_REQUEST_COUNT) {
                    if (loadingReq.contains(url)) {
                        loadingReq.remove(url);
                    }
                    if (loadingReq.size() == 0) {
                        dismissProgress();
                    }
                    reqCount.remove(url);
                    PullToRefreshManager.getInstance().onHeaderRefreshComplete();// 下拉刷新
                    PullToRefreshManager.getInstance().onFooterRefreshComplete();// 加载更多
                    // Only a message that is not blank and not the literal ERROR is shown to the
                    // user.
                    if (!StringHelper.isBlank(info) && !"ERROR".equals(info)) {
                        toastMsg(info);
                        System.out.println("FAIL_URL->" + url);
                    }
                } else {
                    count++;
                    reqCount.put(url, count);
                    // Removed before request adds the url again, so loadingReq holds one copy of
                    // it, not two.
                    loadingReq.remove(url);
                    // Passes this same callback so the retry's reply comes back through this logic
                    // with the updated count.
                    request(url, params, this, clazz);
                }
            } else if (autoRetry) {
                // First failure: start the count at 1 and resend.
                reqCount.put(url, 1);
                loadingReq.remove(url);
                request(url, params, this, clazz);
            } else {
                if (loadingReq.contains(url)) {
                    loadingReq.remove(url);
                }
                if (loadingReq.size() == 0) {
                    dismissProgress();
                }
                PullToRefreshManager.getInstance().onHeaderRefreshComplete();// 下拉刷新
                PullToRefreshManager.getInstance().onFooterRefreshComplete();// 加载更多
                if (!StringHelper.isBlank(info) && !"ERROR".equals(info)) {
                    toastMsg(info);
                    System.out.println("FAIL_URL->" + url);
                }
            }
        }

        @Override
        public void onSuccess(Object data, String url, int start, int limit,
                              int totalNum) {
            // A success clears any retry count for this url.
            reqCount.remove(url);
            if (loadingReq.contains(url)) {
                loadingReq.remove(url);
            }
            // The dialog stays while other tracked requests are still pending.
            if (loadingReq.size() == 0 && isAutoDismiss) {
                dismissProgress();
            }
            // success runs after the dialog handling, so it may start a new request and dialog.
            success(data, url, start, limit, totalNum);
        }

        public abstract void success(Object data, String url, int start,
                                     int limit, int totalNum);
    }

    @Override
    public void onClick(View v) {
        click(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (currentScreenOrientation != null) {
            if (currentScreenOrientation.equals(ScreenOrientation.VERTICAL)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (currentScreenOrientation.equals(ScreenOrientation.HORIZONTAL)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if(currentScreenOrientation.equals(ScreenOrientation.AUTO)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        sysApp = (MyApplication) getApplication();
        // Registers this activity with the application object; BaseFooter reads sysApp, so a
        // footer can only be built after this point.
        sysApp.addAct(this);
        mm = new MeasureManager(context);
        res = getResources();
        inflater = getLayoutInflater();
        final Ioc ioc = Ioc.getIoc();
        logger = ioc.getLogger();
        // Inflating with this wrapper as parent attaches the layout and returns the wrapper, so
        // root is the FrameLayout that fills the window.
        FrameLayout realRoot = new FrameLayout(context);
        realRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        View root = inflater.inflate(contentViewId, realRoot);
        setContentView(root);
        // The hooks run after the content view is set, so loadViews can find views by id and
        // reMeasure gets the whole tree.
        initData();
        loadViews();
        registerEvent();
        reMeasure(root);
    }

    /**
     * 适配子窗口
     */
    public void reMeasureAll(View root) {
        mm.reMeasureAll(root);
    }

    public void reMeasureAll(Object root) {
        mm.reMeasureAll(root);
    }

    public void reMeasureAll(Object root, View[] noNeed) {
        mm.reMeasureAll(root, noNeed);
    }

    public void toastMsg(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onResume() {
        activityState = ACTIVITY_RESUME;
        super.onResume();
    }

    @Override
    protected void onStop() {
        activityState = ACTIVITY_STOP;
        super.onStop();
    }

    @Override
    protected void onPause() {
        activityState = ACTIVITY_PAUSE;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        activityState = ACTIVITY_DESTROY;
        super.onDestroy();
    }

    /**
     * Receives the no-network alert's result. A value of 1 opens the wireless settings and any
     * other value calls onCancelSetting; returning true marks the message as handled.
     */
    private Handler alertCallBack = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Intent networkSettings;
                // Versions above SDK 10 use the public settings action; older ones start the
                // settings screen by component name.
                if (Build.VERSION.SDK_INT > 10) {
                    networkSettings = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                } else {
                    networkSettings = new Intent();
                    ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                    networkSettings.setComponent(comp);
                    networkSettings.setAction("android.intent.action.VIEW");
                }
                // The result returns to onActivityResult with CODE_SETTING as the request code.
                context.startActivityForResult(networkSettings, CODE_SETTING);
            } else {
                onCancelSetting();
            }
            return true;
        }
    });

    public static final int CODE_SETTING = 1;
}
