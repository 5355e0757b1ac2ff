/*
 * Settings screen with entries to switch user, show the about page, clear the cache after a
 * confirmation, exit the app, and turn push on or off. The push checkbox is seeded from the
 * pushReceiverState preference in loadViews, and its listener is attached in registerEvent. If
 * registerEvent ran first, seeding would fire onCheckedChanged, calling setPushEnable and showing
 * a toast.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.jmy.util.SharedPreferencesHelper;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.dialog.CustomAlertDialog;

/**
 * 文件名：SystemSettingActivity.java
 * 内容摘要：系统设置
 */
public class SystemSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
	private BaseHeader header;

	private TextView tvChangeUser;
	private TextView tvAboutSys;
	private TextView tvCleanCache;
	private TextView tvExitSystem;
	private CheckBox cbPush;

	@Override
	protected void initData() {
		header = new BaseHeader(context).visibleBacker(true).setBackListener().setTitle(getString(R.string.systemsetting))
				.visibleRightBtn(false);
	}

	@Override
	protected void loadViews() {
		tvChangeUser = (TextView) findViewById(R.id.tvChangeUser);
		tvAboutSys = (TextView) findViewById(R.id.tvAboutSys);
		tvCleanCache = (TextView) findViewById(R.id.tvCleanCache);
		tvExitSystem = (TextView) findViewById(R.id.tvExitSystem);
		cbPush = (CheckBox) findViewById(R.id.cbPush);
		// The stored value is turned into text and parsed, so only "true" in any letter case
		// checks the box; any other text leaves it unchecked.
		cbPush.setChecked(Boolean.parseBoolean(SharedPreferencesHelper.getByType("com.dc.smalllivinghall", "pushReceiverState", 2).toString()) );

	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		tvChangeUser.setOnClickListener(this);
		tvAboutSys.setOnClickListener(this);
		tvCleanCache.setOnClickListener(this);
		tvExitSystem.setOnClickListener(this);
		cbPush.setOnCheckedChangeListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_system_setting;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
	}

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {// 返回
			this.finish();
		} else if (view == tvExitSystem) {// 退出系统
			sysApp.exitSys();
		} else if (view == tvAboutSys) {// 关于系统
			Intent intent = new Intent(context, AboutUsActivity.class);
			this.startActivity(intent);
		} else if (view == tvChangeUser) {// 切换用户
			// Login is opened on top of this screen; this screen is not finished here.
			Intent intent = new Intent(context, LoginActivity.class);
			this.startActivity(intent);
		} else if (view == tvCleanCache) {// 清除缓存
			// A new handler is made for each tap. The cache is cleared and a toast shown only for
			// message 1; any other message from the dialog is consumed with no effect.
			Handler handler = new Handler(new Handler.Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					// 清楚缓存
					if (msg.what == 1) {
						sysApp.clearCache(context);
						toastMsg(getString(R.string.clear_cache_success));
					}
					return true;
				}
			});
			CustomAlertDialog dialog = new CustomAlertDialog(context);
			dialog.setCallback(handler);
			dialog.setContent(getString(R.string.is_clear_cache));
			dialog.show();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == cbPush) {
			// Every change, on or off, is applied right away and confirmed with a toast chosen by
			// the new state.
			sysApp.setPushEnable(isChecked);
			toastMsg(isChecked ? getString(R.string.push_enable_success) : getString(R.string.push_unenable_success));

		}
	}

}
