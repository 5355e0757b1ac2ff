/*
 * Runs as a background service that, while alive, listens for push-message broadcasts. For each
 * event it handles, it shows the message as a toast, raises the reload flag on MyApplication and
 * plays a prompt sound. onCreate reads the application object and builds the sound helper before
 * it registers the receiver, so both are set by the time any callback runs. onDestroy unregisters
 * the receiver again. The callbacks read screen flags from, and write the reload flag to, the
 * shared MyApplication object.
 */
package com.dc.smalllivinghall.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.widget.Toast;

import com.dc.smalllivinghall.application.MyApplication;
import com.dc.smalllivinghall.broadcastreceiver.BaseBdPushBCR;
import com.dc.smalllivinghall.common.ImSoundOper;

public class BdPushInfoListener extends Service {

	private MyApplication sysApp = null;
	private ImSoundOper soundOper = null;

	/**
	 * Returns null, so a bound client gets no interface to call; the service does its work only
	 * through the receiver it registers.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sysApp = (MyApplication) this.getApplication();
		soundOper = new ImSoundOper(this);

		// The filter admits only intents whose action is action_bdpush_message, and registering it
		// here ties the receiver's lifetime to this service.
		IntentFilter filter = new IntentFilter();
		// 广播的 Intent Filter Action 。
		filter.addAction("action_bdpush_message");
		// 注册动态广播
		this.registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate; a receiver still registered when the service
		// ends is reported by Android as leaked.
		this.unregisterReceiver(receiver);
		super.onDestroy();
	}

	// 百度推送消息的广播接收器
	private BroadcastReceiver receiver = new BaseBdPushBCR() {

		// The receiver field is built together with the service object, before onCreate, so it
		// exists when it is registered. The complain, service-man change, product order, booking
		// and comment events each do nothing while isAtServiceManMainAct is true.
		@Override
		public void onAddComplain(String msg, int complainId) {
			if (!sysApp.isAtServiceManMainAct) {
				Toast.makeText(BdPushInfoListener.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				sysApp.isReloadServiceMain = true;
				soundOper.playMsgPromptSound();
			}
		}

		@Override
		public void onChangeServiceMan(String msg, int scheduleId, int servicemanOneId, int servicemanTwoId) {
			if (!sysApp.isAtServiceManMainAct) {
				Toast.makeText(BdPushInfoListener.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				sysApp.isReloadServiceMain = true;
				soundOper.playMsgPromptSound();
			}
		}

		@Override
		public void onOrderProduct(String msg, int productId) {
			if (!sysApp.isAtServiceManMainAct) {
				Toast.makeText(BdPushInfoListener.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				sysApp.isReloadServiceMain = true;
				soundOper.playMsgPromptSound();
			}
		}

		@Override
		public void onAddOrderService(String msg, int bookingId) {
			if (!sysApp.isAtServiceManMainAct) {
				Toast.makeText(BdPushInfoListener.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				sysApp.isReloadServiceMain = true;
				soundOper.playMsgPromptSound();
			}
		}

		@Override
		public void onCommentServiceMan(String msg, int smId) {
			if (!sysApp.isAtServiceManMainAct) {
				Toast.makeText(BdPushInfoListener.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				sysApp.isReloadServiceMain = true;
				soundOper.playMsgPromptSound();
			}
		}

		// The recommendation events are gated on isAtCustomerMainAct instead of the service-man
		// flag. When that flag is false they do the same three steps, including setting
		// isReloadServiceMain.
		@Override
		public void onRecommendIssue(String msg, int riId) {
			if (!sysApp.isAtCustomerMainAct) {
				Toast.makeText(BdPushInfoListener.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				sysApp.isReloadServiceMain = true;
				soundOper.playMsgPromptSound();
			}
		}

		@Override
		public void onRecommendProduct(String msg, int rpId) {
			if (!sysApp.isAtCustomerMainAct) {
				Toast.makeText(BdPushInfoListener.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				sysApp.isReloadServiceMain = true;
				soundOper.playMsgPromptSound();
			}
		}

		@Override
		public void onRecommendScene(String msg, int rsId) {
			if (!sysApp.isAtCustomerMainAct) {
				Toast.makeText(BdPushInfoListener.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				sysApp.isReloadServiceMain = true;
				soundOper.playMsgPromptSound();
			}
		}

		@Override
		public void onRecommendSkill(String msg, int rsId) {
			if (!sysApp.isAtCustomerMainAct) {
				Toast.makeText(BdPushInfoListener.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				sysApp.isReloadServiceMain = true;
				soundOper.playMsgPromptSound();
			}
		}

	};

}
