/*
 * Runs a one-to-one chat screen between the logged-in IM user and a service contact built from
 * sysApp.upUser, showing text and audio messages in one list. Every send, record, download and
 * playback goes through sysApp.imOper and reports back to the single imCallBack, which branches on
 * the method name to refresh the list or drive the play animation. refreshMessage rebuilds the
 * shared messages list that the adapter reads by position; it runs on create, after a successful
 * send, on each receive broadcast, and on pull-down with older history. Sessions for both users
 * are active between onStart and onStop, and the receiver is registered from onCreate to
 * onDestroy.
 */
package com.dc.smalllivinghall.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.adapter.MessageAdapter;
import com.android.jmy.broadcastreceiver.BaseImBroadCastReceiver;
import com.android.jmy.ioc.inject.InjectPullRefresh;
import com.android.jmy.ioc.inject.InjectView;
import com.android.jmy.ioc.view.PullToRefreshManager;
import com.android.jmy.listenner.BaseImCallBack;
import com.android.jmy.util.StringHelper;
import com.android.jmy.util.TimeHelper;
import com.android.jmy.util.UiHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.common.ImSoundOper;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.net.NetHelper;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageType;
import com.gotye.api.GotyeUser;
import com.gotye.api.WhineMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 在线洽谈
 * 
 */
public class CusTalkOnlineActivity extends BaseActivity implements
		View.OnTouchListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	/**
	 * Set by an audio item tap and cleared by delay after 1000 ms, so further taps within that
	 * second are ignored.
	 */
	private boolean playLocked = false;

	/**
	 * Starts as METHOD_WRITE; click toggles it, and btnSend only sends while it is METHOD_WRITE.
	 */
	private int currentMethod = 1;
	// 当前输入方式：文字或录音
	private static final int METHOD_WRITE = 1;
	private static final int METHOD_SPEAK = 2;

	private BaseHeader header;

	private EditText etTalkContent;
	private Button btnSend;
	private TextView tvTouchTalkLabel;
	private ImageView ivMethodImg;
	private TextView tvMethodWord;
	@InjectView(down = true)
	private ListView lvTalkContendList;
	private LinearLayout llWriter;
	private LinearLayout llSpeaker;

	// 消息列表
	private List<GotyeMessage> messages = new ArrayList<GotyeMessage>();
	// 客服
	private GotyeUser serviceMan = null;

	// 播放语音的状态
	private boolean isPlaying = false;
	// 当前播放语音的图标
	private ImageView currentSoundIc = null;
	// 声音播放的图标
	private AnimationDrawable animDrawable = null;
	// 语音播放角标
	private int currentPlayIndex = -1;
	// 声音操作对象
	private ImSoundOper soundOper = null;

	/**
	 * Obtained in initData, vibrated for 200 ms on each received message and cancelled in onStop.
	 */
	private Vibrator vibrator = null;

	// 是否滚动到最底部
	private boolean isBottom = false;

	/**
	 * Shared by the 100 ms scroll after window focus and the 1000 ms play-lock release.
	 */
	private Handler delay = new Handler();
	// 消息广播接收器
	private BroadcastReceiver imReceiver = new BaseImBroadCastReceiver() {

		@Override
		public void onReceiveCall(String extraType, Intent intent) {
			// Only "receive_message" is acted on; the whole list is reloaded rather than the one
			// new message appended.
			if (extraType.equals("receive_message")) {
				if (soundOper != null) {
					soundOper.playMsgPromptSound();
				}

				if (vibrator != null) {
					vibrator.vibrate(200);
				}
				refreshMessage(sysApp.loginImUser, serviceMan, false);
			}
		}
	};
	// 基础回调
	private BaseImCallBack imCallBack = new BaseImCallBack() {

		@Override
		public void onCallBack(String method, int code, Object[] params) {
			// The method string names which imOper call finished, and in each branch code 0 means
			// it succeeded.
			if (method.equals("downLoadMediaInMessage")) {
				if (code == 0) {
					// 获取GotyeMessage对象
					GotyeMessage message = (GotyeMessage) params[0];
					// 下载后播放
					sysApp.imOper.playAudioMessage(message, this);
				} else {
					toastMsg(getString(R.string.down_sound_fail));
				}
			} else if (method.equals("playAudioMessage")) {
				// currentSoundIc is set in onItemClick before the download starts, so play_start
				// animates the icon of the tapped row.
				String status = params[0].toString();
				if ("play_start".equals(status)) {
					if (code == 0) {
						isPlaying = true;
						animDrawable = (AnimationDrawable) currentSoundIc
								.getDrawable();
						animDrawable.start();
					}
				} else if ("playing".equals(status)) {

				} else if ("play_stop".equals(status)) {
					if (code == 0) {
						isPlaying = false;
						// selectDrawable(0) after stop puts the icon back on its first frame, its
						// idle look.
						animDrawable.stop();
						soundOper.playRecordSound();
						animDrawable.selectDrawable(0);
					}
				}

			} else if (method.equals("sendMessage")) {
				if (code == 0) {
					refreshMessage(sysApp.loginImUser, serviceMan, false);
				} else {
					// Failed sends show the text getCodeInfo gives for the error code; the list is
					// not refreshed.
					toastMsg(getCodeInfo(context, code));
				}
			} else if (method.equals("startRecordAudio")) {
				if (code == 0) {
					toastMsg(getString(R.string.record_audio_start));
				}
			} else if (method.equals("stopRecordAudio")) {
				// params[0] holds the recorded message, which is sent at once; its sendMessage
				// callback then refreshes the list.
				if (code == 0) {
					// 获取GotyeMessage对象
					GotyeMessage message = (GotyeMessage) params[0];
					// 发送语音
					sysApp.imOper.sendAudioMessage(message, this);
					soundOper.playRecordSound();
				}
			}
		}

	};

	/**
	 * The adapter is given the same messages list object, so the clear and addAll in
	 * refreshMessage followed by notifyDataSetChanged are what update it. onCreateRightView shows
	 * the login user's name label and head image, onCreateLeftView shows upUser's.
	 */
	private MessageAdapter messageAdapter = new MessageAdapter(context,
			messages, R.layout.item_list_talk_online_01,
			R.layout.item_list_talk_online_02) {

		// Created on the first bind and then shared by every row of both kinds.
		private MyImageLoader imgLoader = null;

		@Override
		public void onCreateRightView(int position, ViewHolder holder) {

			GotyeMessage message = messages.get(position);
			// 绑定会员布局控件
			TextView tvName = (TextView) holder.getView(R.id.tvName);
			ImageView ivSoundIc = (ImageView) holder.getView(R.id.ivSoundIc);
			LinearLayout llSound = (LinearLayout) holder.getView(R.id.llSound);
			TextView tvTalkContent = (TextView) holder
					.getView(R.id.tvTalkContent);
			TextView tvTime = (TextView) holder.getView(R.id.tvTime);
			TextView tvTimeLong = (TextView) holder.getView(R.id.tvTimeLong);
			ImageView ivHeadImg = (ImageView) holder.getView(R.id.ivHeadImg);
			// 设置值
			tvName.setText(getString(R.string.me));
			// 对消息时间相关的操作
			long date = message.getDate();
			Date createTime = new Date();
			// getDate() holds milliseconds, as ImOper stamps them.
			createTime.setTime(date);
			// Same pattern as the left-side rows: year/month/day and 24-hour time with seconds.
			tvTime.setText(TimeHelper.getStringByFormat(createTime,
					"yyyy/MM/dd HH:mm:ss"));
			// 初始化图片加载对象
			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}
			String headImgPath = sysApp.loginUser.getHeadImg();
			if (!StringHelper.isBlank(headImgPath)) {
				// The head image URL is the server base URL plus the stored relative path; a blank
				// path clears the image so a reused row doesn't keep another head.
				imgLoader.displayImgAsRound(NetHelper.getBaseUrl() + headImgPath,
						ivHeadImg);
			} else {
				ivHeadImg.setImageDrawable(null);
			}
			if (message.getType().equals(GotyeMessageType.GotyeMessageTypeAudio)) {
				llSound.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE keeps the text view's space in the row layout.
				tvTalkContent.setVisibility(View.INVISIBLE);
				// Stopping the animation on every bind keeps a reused row from still animating for
				// a different message.
				AnimationDrawable soundIcDrawable = (AnimationDrawable) ivSoundIc
						.getDrawable();
				soundIcDrawable.stop();
				// Integer division drops the remainder, so a duration of 3500 shows as "3".
				tvTimeLong.setText(message.getMedia().getDuration() / 1000 + "");
			} else if (message.getType().equals(GotyeMessageType.GotyeMessageTypeText)) {
				llSound.setVisibility(View.INVISIBLE);
				tvTalkContent.setVisibility(View.VISIBLE);
				tvTalkContent.setText(message.getText());
			}
		}

		@Override
		public void onCreateLeftView(int position, ViewHolder holder) {
			GotyeMessage message = messages.get(position);
			// 绑定客服布局控件
			TextView tvName = (TextView) holder.getView(R.id.tvName);
			ImageView ivSoundIc = (ImageView) holder.getView(R.id.ivSoundIc);
			LinearLayout llSound = (LinearLayout) holder.getView(R.id.llSound);
			TextView tvTalkContent = (TextView) holder
					.getView(R.id.tvTalkContent);
			TextView tvTime = (TextView) holder.getView(R.id.tvTime);
			TextView tvTimeLong = (TextView) holder.getView(R.id.tvTimeLong);
			ImageView ivHeadImg = (ImageView) holder.getView(R.id.ivHeadImg);
			long date = message.getDate();
			Date createTime = new Date();
			createTime.setTime(date);
			tvTime.setText(TimeHelper.getStringByFormat(createTime,
					"yyyy/MM/dd HH:mm:ss"));

			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}
			String headImgPath = sysApp.upUser.getHeadImg();
			if (!StringHelper.isBlank(headImgPath)) {
				imgLoader.displayImgAsRound(NetHelper.getBaseUrl() + headImgPath,
						ivHeadImg);
			} else {
				ivHeadImg.setImageDrawable(null);
			}
			tvName.setText(sysApp.upUser.getTrueName());

			if (message.getType().equals(GotyeMessageType.GotyeMessageTypeAudio)) {
				llSound.setVisibility(View.VISIBLE);
				tvTalkContent.setVisibility(View.INVISIBLE);
				AnimationDrawable soundIcDrawable = (AnimationDrawable) ivSoundIc
						.getDrawable();
				soundIcDrawable.stop();
				tvTimeLong.setText(message.getMedia().getDuration() / 1000 + "");
			} else if (message.getType().equals(GotyeMessageType.GotyeMessageTypeText)) {
				llSound.setVisibility(View.INVISIBLE);
				tvTalkContent.setVisibility(View.VISIBLE);
				tvTalkContent.setText(message.getText());
			}

		}
	};

	/*
	 * 刷新消息列表
	 */
	private void refreshMessage(GotyeUser loginImUser, GotyeUser friend,
			boolean more) {
		// more=false loads the normal range; more=true, from pull-down, asks getSortMessages for
		// older history too.
		messages.clear();
		List<GotyeMessage> sortMessages = sysApp.imOper.getSortMessages(
				loginImUser, friend, more);
		messages.addAll(sortMessages);
		messageAdapter.notifyDataSetChanged();
		// isBottom comes from onScroll, so the list only jumps to the end when the user was
		// already there and is not pulled away while reading older messages.
		if (isBottom) {
			UiHelper.scrollToBottom(lvTalkContendList);
		}
	}

	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener()
				.setTitle(getString(R.string.talk_online))
				.visibleRightBtn(false);
		// serviceMan is the peer for every send, record and session call on this screen.
		serviceMan = new GotyeUser(sysApp.upUser.getUserName());

		// 消息声音操作
		soundOper = new ImSoundOper(context);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	}

	@Override
	protected void loadViews() {
		etTalkContent = (EditText) findViewById(R.id.etTalkContent);
		btnSend = (Button) findViewById(R.id.btnSend);
		tvTouchTalkLabel = (TextView) findViewById(R.id.tvTouchTalkLabel);
		ivMethodImg = (ImageView) findViewById(R.id.ivMethodImg);
		tvMethodWord = (TextView) findViewById(R.id.tvMethodWord);
		lvTalkContendList = (ListView) findViewById(R.id.lvTalkContendList);
		llWriter = (LinearLayout) findViewById(R.id.llWriter);
		llSpeaker = (LinearLayout) findViewById(R.id.llSpeaker);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		ivMethodImg.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		// The speaker area uses touch rather than click so press and release can start and stop
		// recording.
		llSpeaker.setOnTouchListener(this);
		lvTalkContendList.setOnScrollListener(this);
		lvTalkContendList.setOnItemClickListener(this);
	}

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {
			finish();
		} else if (view == ivMethodImg) {
			// 切换编辑模式和录音模式
			if (currentMethod == METHOD_WRITE) {
				currentMethod = METHOD_SPEAK;
				// Entering speak mode hides the keyboard and swaps the input row for the speaker
				// area.
				UiHelper.hideSoftKeyboard(view);
				ivMethodImg.setImageResource(R.drawable.ic_edit_down);
				tvMethodWord.setText(R.string.talk_mode_write);
				llSpeaker.setVisibility(View.VISIBLE);
				llWriter.setVisibility(View.INVISIBLE);

			} else if (currentMethod == METHOD_SPEAK) {
				currentMethod = METHOD_WRITE;
				// 只有在可以点击的时候在让聚焦和弹出键盘
				etTalkContent.setFocusable(true);
				etTalkContent.setFocusableInTouchMode(true);
				etTalkContent.requestFocus();
				UiHelper.showSoftKeyboard(etTalkContent);
				ivMethodImg.setImageResource(R.drawable.ic_record_down);
				tvMethodWord.setText(R.string.talk_mode_speak);
				llSpeaker.setVisibility(View.INVISIBLE);
				llWriter.setVisibility(View.VISIBLE);
			}
		} else if (view == btnSend) {
			if (currentMethod == METHOD_WRITE) {
				// 触发提交表单逻辑进行提交
				String content = etTalkContent.getText().toString();
				if (StringHelper.isBlank(content)) {
					toastMsg(getString(R.string.talk_content_not_null));
				} else {
					// The field is cleared right after the send call, before its callback, so a
					// failed send loses the typed text.
					soundOper.playRecordSound();
					sysApp.imOper.sendTextMessage(sysApp.loginImUser,
							serviceMan, content, imCallBack);
					etTalkContent.setText("");
				}
			}
		}
	}

	@InjectPullRefresh
	public void pullToRefreshCallBack(int flag) {
		// Only flag 2 is handled; after loading older messages the list scrolls to position 0,
		// where they appear.
		switch (flag) {
		case 2:
			refreshMessage(sysApp.loginImUser, serviceMan, true);
			PullToRefreshManager.getInstance().onHeaderRefreshComplete();
			lvTalkContendList.smoothScrollToPosition(0);
			break;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// The 100 ms delay gives the list time to lay out; with no messages getCount() - 1 is
			// -1.
			delay.postDelayed(new Runnable() {

				@Override
				public void run() {
					lvTalkContendList.setSelection(messageAdapter.getCount() - 1);
				}
			}, 100);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// contentViewId must be set before super.onCreate, and lvTalkContendList is used right
		// after it, so the views are bound by then.
		contentViewId = R.layout.activity_talk_online;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		lvTalkContendList.setAdapter(messageAdapter);
		refreshMessage(sysApp.loginImUser, serviceMan, false);
		// 消息广播接收器
		IntentFilter filter = new IntentFilter();
		filter.addAction("gotye_broadcast_cast_action");
		// Receives on this action until onDestroy unregisters the same receiver.
		context.registerReceiver(imReceiver, filter);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Both the service contact's and the login user's sessions are activated here and
		// deactivated in onStop.
		sysApp.imOper.activeSession(serviceMan);
		sysApp.imOper.activeSession(sysApp.loginImUser);
	}

	@Override
	protected void onStop() {
		// Stops any vibration still running when the screen leaves view.
		vibrator.cancel();
		sysApp.imOper.deactiveSession(serviceMan);
		sysApp.imOper.deactiveSession(sysApp.loginImUser);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		context.unregisterReceiver(imReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Recording lasts only while the speaker area is pressed. Down starts it, and up or cancel
		// stops it and triggers sending from the stopRecordAudio callback.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// "开始录音";
			sysApp.imOper.startRecordAudio(serviceMan, WhineMode.DEFAULT,
					false, 300 * 1000, imCallBack);
			// 300 * 1000 is passed as the record limit argument; the pressed background and
			// "release to send" label show while recording.
			view.setBackgroundResource(R.drawable.shape_corner_blue_down);
			tvTouchTalkLabel.setText(getString(R.string.up_to_send));
			soundOper.playRecordSound();
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			// "结束录音";
			sysApp.imOper.stopRecordAudio(imCallBack);
			view.setBackgroundResource(R.drawable.shape_corner_blue_nor);
			tvTouchTalkLabel.setText(getString(R.string.touch_talk));
		}
		// Returning true consumes the down event, which keeps the up or cancel event coming to
		// this listener.
		return true;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The list is at the bottom when the last visible row is the last item: first 5 plus 6
		// visible equals 11 total. An empty list gives 0 + 0 == 0 and counts as bottom.
		if (visibleItemCount + firstVisibleItem == totalItemCount) {
			isBottom = true;
		} else {
			isBottom = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == lvTalkContendList) {
			GotyeMessage message = messages.get(position);
			if (GotyeMessageType.GotyeMessageTypeAudio.equals(message.getType())) {
				if (!playLocked) {
					playLocked = true;
					delay.postDelayed(new Runnable() {
						// 1秒后释放锁，避免用户不停的点击播放
						@Override
						public void run() {
							playLocked = false;
						}
					}, 1000);
					// Tapping the row that is playing stops it; tapping another audio row stops
					// any playback, then downloads and plays the new one.
					if (currentPlayIndex == position && isPlaying) {
						// 当前已经再播放了
						sysApp.imOper.stopAudioMessage();
						isPlaying = false;
					} else {
						if (isPlaying) {
							sysApp.imOper.stopAudioMessage();
							isPlaying = false;
						}
						soundOper.playRecordSound();
						sysApp.imOper.downLoadMediaInMessage(message, imCallBack);
						// The row's tag holds its ViewHolder, so the sound icon found here is the
						// one play_start will animate.
						ViewHolder holder = (ViewHolder) view.getTag();
						ImageView ivSoundIc = (ImageView) holder
								.getView(R.id.ivSoundIc);
						currentSoundIc = ivSoundIc;
						currentPlayIndex = position;
					}
				}
			}
		}
	}

}
