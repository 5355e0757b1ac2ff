/*
 * Splash screen that fetches startup settings from the server, stores them in shared preferences,
 * then opens the login screen no sooner than 3 seconds after onCreate. onCreate records startTime,
 * starts push through PushOper, calls init and starts the BdPushInfoListener service. init builds
 * the URL, shows a progress dialog and sends the request. On success callBack saves the settings
 * and navigates. On failure it shows an alert whose Handler reruns init for message 1 or exits for
 * message 0.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.jmy.util.SecurityHelper;
import com.android.jmy.util.SharedPreferencesHelper;
import com.dc.jmy.bdpush.utils.PushOper;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.constant.NetConfig;
import com.dc.smalllivinghall.dialog.CustomAlertDialog;
import com.dc.smalllivinghall.dialog.CustomProgressDialog;
import com.dc.smalllivinghall.net.BaseAction;
import com.dc.smalllivinghall.returnmodel.InitModel;
import com.dc.smalllivinghall.service.BdPushInfoListener;

import java.util.LinkedHashMap;

/**
 * 文件名：StartActivity.java
 * 内容摘要：初始启动页，加载基础数据
 */
public class StartActivity extends BaseActivity {
	/**
	 * Set in onCreate and read on success to work out how long the splash has been visible.
	 */
	private long startTime = 0;

	private Handler alertCallBack = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 1) {
				init();
			} else if (msg.what == 0) {
				sysApp.exitSys();
			}
			return true;
		}
	});

	private BaseNetCallBack callBack = new BaseNetCallBack() {

		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			dismissProgress();
			InitModel model = (InitModel) data;
			// Root url, namespace and app secret are saved under the "com.dc.smalllivinghall"
			// preferences name, before any navigation happens.
			SharedPreferencesHelper.put("com.dc.smalllivinghall", "serverRootUrl", model.getRootUrl());
			SharedPreferencesHelper.put("com.dc.smalllivinghall", "serverNameSpace", model.getAppCountext());
			SharedPreferencesHelper.put("com.dc.smalllivinghall", "serverAppSecret", model.getAPP_SECRET());

			long now = System.currentTimeMillis();
			// Example: a reply 1200 ms after startTime waits another 3000 - 1200 = 1800 ms; a
			// reply at 3000 ms or later opens login at once. Either way this screen finishes so
			// back does not return to it.
			if ((now - startTime) >= 3000) {
				Intent intent = new Intent(context, LoginActivity.class);
				startActivity(intent);
				finish();
			} else {
				// 启动页至少显示3秒
				alertCallBack.postDelayed(new Runnable() {

					@Override
					public void run() {
						Intent intent = new Intent(context, LoginActivity.class);
						startActivity(intent);
						finish();
					}
				}, 3000 - (now - startTime));
			}
		}

		@Override
		public void onFail(String info, String url, LinkedHashMap<String, String> params, Class<?> clazz) {
			// The progress dialog is closed before the retry/exit alert appears, so only one
			// dialog is on screen.
			dismissProgress();
			CustomAlertDialog dialog = new CustomAlertDialog(context);
			dialog.setCallback(alertCallBack);
			dialog.setContent(res.getString(R.string.init_fail));
			dialog.show();
		}
	};

	@Override
	protected void initData() {

	}

	@Override
	protected void loadViews() {

	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {

	}

	@Override
	protected void click(View view) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_start;
		super.onCreate(savedInstanceState);
		startTime = System.currentTimeMillis();
		PushOper.startWithAk(this);
		PushOper.setCustomNotificationBuilder(this);
		init();
		Intent intent = new Intent(context, BdPushInfoListener.class);
		this.startService(intent);
	}

	@Override
	protected void onCancelSetting() {
		// Cancelling the settings prompt exits the whole app instead of staying on the splash
		// screen.
		sysApp.exitSys();
	}

	private void init() {
		try {
			// If building the URL throws, the error is only logged: no dialog is shown, no request
			// is sent, and the screen waits until init is called again.
			String url = NetConfig.BASE_PATH + SecurityHelper.decrypt(NetConfig.INIT_PATH);
			progressDialog = CustomProgressDialog.show(context, res.getString(R.string.loading));
			BaseAction.init(url, callBack, InitModel.class);
		} catch (Exception e) {
			logger.e(e);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Returning with request code 1 reruns init; other codes are ignored.
		case 1:
			init();
			break;
		default:
			break;
		}
	}
}
