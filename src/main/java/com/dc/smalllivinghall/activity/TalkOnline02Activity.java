/*
 * Chat screen between the logged-in user and one customer, who is taken from the launching Intent
 * under "data"; text and voice messages travel through sysApp.imOper. initData builds the header,
 * helpers, customer and the fixed side menu; loadViews reads customer to fill the summary, so it
 * relies on initData having set it. onCreate binds both adapters, loads the conversation and
 * registers a receiver that reloads it when a message arrives. Sending, recording and playback all
 * report back through the one imCallBack, which picks its branch by method name. Playback state
 * (isPlaying, currentPlayIndex, currentSoundIc, animDrawable, playLocked) is shared between
 * onItemClick and that callback.
 */
package com.dc.smalllivinghall.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.common.ImSoundOper;
import com.dc.smalllivinghall.dialog.CustomAlertDialog;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.VSimpleUser;
import com.dc.smalllivinghall.net.NetHelper;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageType;
import com.gotye.api.GotyeUser;
import com.gotye.api.WhineMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 最新沟通界面
 * 
 */
public class TalkOnline02Activity extends BaseActivity implements
		View.OnTouchListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	/**
	 * Values of currentMethod; clicking ivMethodImg toggles between them, and btnSend sends only
	 * while METHOD_WRITE is active.
	 */
	private static final int METHOD_SPEAK = 2;
	private static final int METHOD_WRITE = 1;

	private BaseHeader header;
	private TextView tvCardType;// 卡的分类
	private TextView tvCountry;// 国家
	private TextView tvTime;// 时间段
	private TextView tvTouchTalkLabel;// 触摸说话标签
	private TextView tvCustomerName;// 客户名称
	private TextView tvTotalMoney;// 总消费
	private EditText etTalkContent;// 输入文字内容
	@InjectView(down = true)
	private ListView lvTalkData;// 文字聊天列表
	private Button btnSend;// 发送聊天信息
	private LinearLayout llWriter;// 聊天输入文字布局
	private LinearLayout llSpeaker;// 触摸说话布局
	private ListView lvMenu;// 菜单数据列表
	private ImageView ivMakeCall;// 拨打电话
	private ImageView ivHeaderImg;// 客户头像
	private ImageView ivMethodImg;// 聊天方式
	private TextView tvMethodWord;

	private VSimpleUser customer = null;// 客户
	private GotyeUser imCustomer = null;// 客户
	/**
	 * Changed only by a click on ivMethodImg, which also swaps the visible input panel to match.
	 */
	private int currentMethod = METHOD_WRITE;// 当前的聊天方式
	/**
	 * Backing list of messageAdapter; refreshMessage clears and refills it, and onItemClick and
	 * the row binders index it by list position.
	 */
	private List<GotyeMessage> messages = new ArrayList<GotyeMessage>();// 聊天数据
	private boolean isPlaying = false;// 是否正在播放听音
	private boolean isShowMenu = false;// 是否在显示菜单
	private ImageView currentSoundIc = null;// 当前的的听音入口图标
	private AnimationDrawable animDrawable = null;// 当前的听音动画图标
	/**
	 * Position in messages of the audio message most recently started; with isPlaying it decides
	 * whether a tap stops playback or starts a new one. -1 matches no row.
	 */
	private int currentPlayIndex = -1;// 当前的播放下标位置
	private List<MenuItem> menuItems = new ArrayList<MenuItem>();
	private ImSoundOper soundOper = null;// 发送语音工具类
	/**
	 * Set on each accepted audio tap and cleared after one second or when playback reports
	 * play_start; while it is set, taps on audio rows are ignored.
	 */
	private boolean playLocked = false;// 播放是否被锁定
	private Vibrator vibrator = null;// 振动工具类
	private MyImageLoader imgLoader = null;// 图片加载工具
	/**
	 * Kept current by onScroll; refreshMessage jumps to the end only if the last row was visible,
	 * so reading older messages is not interrupted.
	 */
	private boolean isBottom = false;
	private Handler delay = new Handler();// 延迟

	/**
	 * Entry of lvMenu; each instance supplies its own onClick, which onItemClick calls with the
	 * tapped row. Being an inner class lets the anonymous entries in initData reach customer and
	 * startActivity.
	 */
	public abstract class MenuItem {
		private int iconRes;
		private String title;

		public MenuItem(int iconRes, String title) {
			this.iconRes = iconRes;
			this.title = title;
		}

		public int getIconRes() {
			return iconRes;
		}

		public void setIconRes(int iconRes) {
			this.iconRes = iconRes;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public abstract void onClick(View view);
	}

	/**
	 * 菜单Item适配器
	 */
	private MyAdapter menuItemAdapter = new MyAdapter(context, menuItems,
			R.layout.item_list_talk_online_menu_item) {

		// Binds one menu row: icon resource and title of the MenuItem at that position.
		@Override
		public void obtainView(int position, ViewHolder holder) {
			MenuItem item = (MenuItem) getItem(position);
			ImageView ivImg = (ImageView) holder.getView(R.id.ivImg);
			TextView tvName = (TextView) holder.getView(R.id.tvName);
			ivImg.setImageResource(item.getIconRes());
			tvName.setText(item.getTitle());
		}
	};

	/**
	 * 收到消息的广播
	 */
	private BroadcastReceiver imReceiver = new BaseImBroadCastReceiver() {
		// Only the "receive_message" type is handled: prompt sound, a 200 ms vibration, then a
		// reload of the conversation without the more flag.
		@Override
		public void onReceiveCall(String extraType, Intent intent) {
			if (extraType.equals("receive_message")) {
				if (soundOper != null) {
					soundOper.playMsgPromptSound();
				}
				if (vibrator != null) {
					vibrator.vibrate(200);// 震动200毫秒
				}
				refreshMessage(sysApp.loginImUser, imCustomer, false);
			}
		}
	};

	/**
	 * IM消息回调
	 */
	private BaseImCallBack imCallBack = new BaseImCallBack() {
		@Override
		public void onCallBack(String method, int code, Object[] params) {
			// A successful download hands the message to playAudioMessage with this same callback,
			// so its play_start and play_stop statuses come back to the branch below.
			if (method.equals("downLoadMediaInMessage")) {// 下载音频文件
				if (code == 0) {
					GotyeMessage message = (GotyeMessage) params[0];
					sysApp.imOper.playAudioMessage(message, this);
				} else {
					toastMsg(getString(R.string.down_sound_fail));
				}
			} else if (method.equals("playAudioMessage")) {// 播放音频文件
				String status = params[0].toString();
				// play_start clears playLocked whatever the code; only on success does it mark
				// playing and animate the icon captured by onItemClick.
				if ("play_start".equals(status)) {
					playLocked = false;
					if (code == 0) {
						isPlaying = true;
						animDrawable = (AnimationDrawable) currentSoundIc
								.getDrawable();
						animDrawable.start();
					}
				} else if ("playing".equals(status)) {
					// 播放中
				} else if ("play_stop".equals(status)) {
					// 播放结束
					if (code == 0) {
						// On a successful stop the animation halts and returns to frame 0, the
						// resting icon.
						isPlaying = false;
						animDrawable.stop();
						animDrawable.selectDrawable(0);// 重置到起始帧
					}
				}
			} else if (method.equals("sendMessage")) {// 发送消息
				// A successful send reloads the list so the new message appears; a failure only
				// shows a toast.
				if (code == 0) {
					refreshMessage(sysApp.loginImUser, imCustomer, false);
				} else {
					toastMsg(getString(R.string.message_send_fail));
				}
			} else if (method.equals("startRecordAudio")) {// 开始录音
				if (code == 0) {
					toastMsg(getString(R.string.record_audio_start));
				}
			} else if (method.equals("stopRecordAudio")) {// 停止录音
				// A finished recording is sent straight away as an audio message; the send result
				// returns through the "sendMessage" branch, which refreshes the list.
				if (code == 0) {
					GotyeMessage message = (GotyeMessage) params[0];
					sysApp.imOper.sendAudioMessage(message, this);// 发送音频文件
					soundOper.playRecordSound();// 播放录音提示音
				}
			}
		}
	};

	/**
	 * 聊天信息适配器
	 */
	private MessageAdapter messageAdapter = new MessageAdapter(context,
			messages, R.layout.item_list_talk_online_01,
			R.layout.item_list_talk_online_02) {
		// Binds a message sent by the logged-in user: the name is the fixed "me" string and the
		// avatar comes from sysApp.loginUser.
		@Override
		public void onCreateRightView(int position, ViewHolder holder) {
			GotyeMessage message = messages.get(position);
			TextView tvName = (TextView) holder.getView(R.id.tvName);
			ImageView ivSoundIc = (ImageView) holder.getView(R.id.ivSoundIc);
			LinearLayout llSound = (LinearLayout) holder.getView(R.id.llSound);
			TextView tvTalkContent = (TextView) holder
					.getView(R.id.tvTalkContent);
			TextView tvTime = (TextView) holder.getView(R.id.tvTime);
			TextView tvTimeLong = (TextView) holder.getView(R.id.tvTimeLong);
			ImageView ivHeadImg = (ImageView) holder.getView(R.id.ivHeadImg);

			tvName.setText(getString(R.string.me));
			long date = message.getDate();
			Date createTime = new Date();
			// getDate() holds milliseconds, as ImOper stamps them.
			createTime.setTime(date);
			tvTime.setText(TimeHelper.getStringByFormat(createTime,
					"yyyy/MM/dd HH:mm:ss"));

			// 显示头像
			String headImgPath = sysApp.loginUser.getHeadImg();
			if (!StringHelper.isBlank(headImgPath)) {
				imgLoader.displayImgAsRound(NetHelper.getBaseUrl()
						+ headImgPath, ivHeadImg);
			} else {
				// Clearing the image when no path is set keeps a reused row from showing an
				// earlier avatar.
				ivHeadImg.setImageDrawable(null);
			}
			if (message.getType().equals(GotyeMessageType.GotyeMessageTypeAudio)) {// 音频消息
				llSound.setVisibility(View.VISIBLE);
				tvTalkContent.setVisibility(View.INVISIBLE);
				AnimationDrawable soundIcDrawable = (AnimationDrawable) ivSoundIc
						.getDrawable();
				// Stopping the row's animation on every bind keeps a reused row from showing a
				// playing icon for a message that is not playing.
				soundIcDrawable.stop();
				// Whole seconds by integer division: a duration of 4500 shows "4", and anything
				// under 1000 shows "0".
				tvTimeLong.setText(message.getMedia().getDuration() / 1000 + "");
			} else if (message.getType().equals(GotyeMessageType.GotyeMessageTypeText)) {// 文字消息
				llSound.setVisibility(View.INVISIBLE);
				tvTalkContent.setVisibility(View.VISIBLE);
				tvTalkContent.setText(message.getText());
			}
		}

		@Override
		public void onCreateLeftView(int position, ViewHolder holder) {
			GotyeMessage message = messages.get(position);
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
			// Same as for own messages: the stored date is in milliseconds.
			createTime.setTime(date);
			tvTime.setText(TimeHelper.getStringByFormat(createTime,
					"yyyy/MM/dd HH:mm:ss"));

			// 显示头像
			String headImgPath = customer.getHeadImg();
			if (!StringHelper.isBlank(headImgPath)) {
				imgLoader.displayImgAsRound(NetHelper.getBaseUrl()
						+ headImgPath, ivHeadImg);
			} else {
				ivHeadImg.setImageDrawable(null);
			}
			tvName.setText(customer.getTrueName());
			if (message.getType().equals(GotyeMessageType.GotyeMessageTypeAudio)) {// 音频消息
				llSound.setVisibility(View.VISIBLE);
				tvTalkContent.setVisibility(View.INVISIBLE);
				AnimationDrawable soundIcDrawable = (AnimationDrawable) ivSoundIc
						.getDrawable();
				soundIcDrawable.stop();
				tvTimeLong.setText(message.getMedia().getDuration() / 1000 + "");
			} else if (message.getType().equals(GotyeMessageType.GotyeMessageTypeText)) {// 文字消息
				llSound.setVisibility(View.INVISIBLE);
				tvTalkContent.setVisibility(View.VISIBLE);
				tvTalkContent.setText(message.getText());
			}
		}
	};

	/**
	 * 刷新聊天数据
	 */
	private void refreshMessage(GotyeUser self, GotyeUser friend, boolean more) {
		// The list is replaced wholesale rather than appended, so duplicates cannot build up
		// across reloads; the more flag is passed through unchanged.
		messages.clear();
		List<GotyeMessage> sortMessages = sysApp.imOper.getSortMessages(self,
				friend, more);
		messages.addAll(sortMessages);
		messageAdapter.notifyDataSetChanged();
		if (isBottom) {
			UiHelper.scrollToBottom(lvTalkData);
		}
	}

	// 拉动刷新回调
	@InjectPullRefresh
	public void pullToRefreshCallBack(int flag) {
		// Only flag 2 is handled: it reloads with more set to true, closes the pull header and
		// scrolls to the first row.
		switch (flag) {
		case 2:
			refreshMessage(sysApp.loginImUser, imCustomer, true);
			PullToRefreshManager.getInstance().onHeaderRefreshComplete();
			lvTalkData.smoothScrollToPosition(0);
			break;
		}
	}

	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener()
				.setTitle(getString(R.string.talk_online))
				.setRightBgImg(R.drawable.ic_menu).setRightBtnListener();

		soundOper = new ImSoundOper(context);
		imgLoader = getImgLoader();
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// The customer must arrive as a parcelable extra; imCustomer is built from its user name
		// and is the IM identity used for every session, send and record call here.
		customer = getIntent().getParcelableExtra("data");
		imCustomer = new GotyeUser(customer.getUserName());

		// 服务订单记录
		MenuItem itemServiceOrder = new MenuItem(R.drawable.ic_date,
				getString(R.string.service_order)) {
			public void onClick(View view) {
				Intent intent = new Intent(context,
						ServiceOrderRecord02Activity.class);
				intent.putExtra("userId", customer.getUserId().toString());
				startActivity(intent);
			};
		};
		// Rows of lvMenu follow the order of these add calls, since onItemClick looks entries up
		// by position. The first four entries pass the customer's userId as a string extra.
		menuItems.add(itemServiceOrder);

		// 商品订单记录
		MenuItem itemProductOrder = new MenuItem(R.drawable.ic_buy,
				getString(R.string.sm_good_order)) {
			public void onClick(View view) {
				Intent intent = new Intent(context,
						GoodOrderRecordActivity.class);
				intent.putExtra("userId", customer.getUserId().toString());
				startActivity(intent);
			};
		};
		menuItems.add(itemProductOrder);

		// 发现记录
		MenuItem itemFindNew = new MenuItem(R.drawable.ic_find_new_nor,
				getString(R.string.sm_find_new)) {
			public void onClick(View view) {
				Intent intent = new Intent(context,
						FindNewRecordActivity.class);
				intent.putExtra("userId", customer.getUserId().toString());
				startActivity(intent);
			};
		};
		menuItems.add(itemFindNew);

		// 客诉记录
		MenuItem itemComplain = new MenuItem(R.drawable.ic_complain,
				getString(R.string.sm_custom_grade)) {
			public void onClick(View view) {
				Intent intent = new Intent(context,
						CustomerComplainRecordActivity.class);
				intent.putExtra("userId", customer.getUserId().toString());
				startActivity(intent);
			};
		};
		menuItems.add(itemComplain);

		// 推荐场景
		MenuItem itemSceneRecommend = new MenuItem(
				R.drawable.ic_recommend_scene,
				getString(R.string.sm_recommend_scene)) {
			// This entry and the three after it open their screens without any customer extra.
			public void onClick(View view) {
				Intent intent = new Intent(context,
						RecommendSceneRecordActivity.class);
				startActivity(intent);
			};
		};
		menuItems.add(itemSceneRecommend);

		// 商品推荐
		MenuItem itemProductRecommend = new MenuItem(
				R.drawable.ic_recommend_good,
				getString(R.string.sm_recommend_good)) {
			public void onClick(View view) {
				Intent intent = new Intent(context,
						GoodRecommendRecordActivity.class);
				startActivity(intent);
			};
		};
		menuItems.add(itemProductRecommend);

		// 手法推荐
		MenuItem itemSkillRecommend = new MenuItem(R.drawable.ic_skill_nor,
				getString(R.string.sm_recommend_skill)) {
			public void onClick(View view) {
				Intent intent = new Intent(context,
						SkillRecommendRecordActivity.class);
				startActivity(intent);
			};
		};
		menuItems.add(itemSkillRecommend);

		// 问诊建议
		MenuItem itemQuestionRecommend = new MenuItem(
				R.drawable.ic_recommend_question,
				getString(R.string.sm_recommend_question)) {
			public void onClick(View view) {
				Intent intent = new Intent(context,
						QuestionRecommendRecordActivity.class);
				startActivity(intent);
			};
		};
		menuItems.add(itemQuestionRecommend);
	}

	@Override
	protected void loadViews() {
		tvCardType = (TextView) findViewById(R.id.tvCardType);
		tvTotalMoney = (TextView) findViewById(R.id.tvTotalMoney);
		btnSend = (Button) findViewById(R.id.btnSend);
		llSpeaker = (LinearLayout) findViewById(R.id.llSpeaker);
		tvCustomerName = (TextView) findViewById(R.id.tvCustomerName);
		llWriter = (LinearLayout) findViewById(R.id.llWriter);
		ivMakeCall = (ImageView) findViewById(R.id.ivMakeCall);
		etTalkContent = (EditText) findViewById(R.id.etTalkContent);
		tvCountry = (TextView) findViewById(R.id.tvCountry);
		lvMenu = (ListView) findViewById(R.id.lvMenu);
		lvTalkData = (ListView) findViewById(R.id.lvTalkData);
		ivMethodImg = (ImageView) findViewById(R.id.ivMethodImg);
		tvMethodWord = (TextView) findViewById(R.id.tvMethodWord);
		ivHeaderImg = (ImageView) findViewById(R.id.ivHeaderImg);
		tvTouchTalkLabel = (TextView) findViewById(R.id.tvTouchTalkLabel);
		tvTime = (TextView) findViewById(R.id.tvTime);

		tvCustomerName.setText(customer.getTrueName());
		tvCardType.setText(customer.getTypeName());
		// Province and city are joined with no separator.
		tvCountry.setText(customer.getProvince() + customer.getCity());
		// A null consumption total shows only the label and the money sign.
		tvTotalMoney.setText(getString(R.string.total)
				+ getString(R.string.money_sign) + (customer.getConsumeTotal() == null ? ""
						: customer.getConsumeTotal()));

		// The validity range is shown only when both dates exist; otherwise the card-not-active
		// text is shown.
		if (customer.getActivationTime() != null
				&& customer.getExpirationDatetime() != null) {
			String startTime = TimeHelper.getStringByFormat(
					customer.getActivationTime(), "yyyy/MM/dd");
			String endTime = TimeHelper.getStringByFormat(
					customer.getExpirationDatetime(), "yyyy/MM/dd");
			tvTime.setText(startTime + " - " + endTime);
		} else {
			tvTime.setText(getString(R.string.card_no_active));
		}
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		// The header's back and right buttons are not registered here, yet click compares against
		// them.
		ivMethodImg.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		llSpeaker.setOnTouchListener(this);
		ivMakeCall.setOnClickListener(this);
		lvMenu.setOnItemClickListener(this);
		lvTalkData.setOnScrollListener(this);
		lvTalkData.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate; right after it lvTalkData and lvMenu are used directly, so
		// the base setup that runs there must already have loaded the views.
		contentViewId = R.layout.activity_talk_online_02;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		lvTalkData.setAdapter(messageAdapter);
		lvMenu.setAdapter(menuItemAdapter);
		menuItemAdapter.notifyDataSetChanged();

		// First load uses more set to false; older pages come only through pull-to-refresh.
		refreshMessage(sysApp.loginImUser, imCustomer, false);

		// 消息广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("gotye_broadcast_cast_action");
		// Registered on context and unregistered in onDestroy, so the receiver lives for the whole
		// activity, including while it is stopped.
		context.registerReceiver(imReceiver, filter);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Both sessions are activated here and deactivated in onStop, pairing with the visible
		// lifetime of the screen.
		sysApp.imOper.activeSession(imCustomer);
		sysApp.imOper.activeSession(sysApp.loginImUser);

		// 设置头像
		String headImgPath = customer.getHeadImg();
		if (!StringHelper.isBlank(headImgPath)) {
			imgLoader.displayImgAsRound(NetHelper.getBaseUrl() + headImgPath,
					ivHeaderImg);
		}
	}

	@Override
	protected void onStop() {
		sysApp.imOper.deactiveSession(imCustomer);
		sysApp.imOper.deactiveSession(sysApp.loginImUser);
		super.onStop();
	}

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {
			finish();
		} else if (view == header.btnRightBtn) {
			// Toggles the menu; INVISIBLE hides it but keeps its layout space.
			if (isShowMenu) {
				isShowMenu = false;
				lvMenu.setVisibility(View.INVISIBLE);
			} else {
				isShowMenu = true;
				lvMenu.setVisibility(View.VISIBLE);
			}
		} else if (view == ivMethodImg) {
			// Switching to voice hides the keyboard and shows the touch-to-talk panel; the label
			// then names the other mode, the one a further tap would switch to.
			if (currentMethod == METHOD_WRITE) {
				currentMethod = METHOD_SPEAK;
				UiHelper.hideSoftKeyboard(view);
				ivMethodImg.setImageResource(R.drawable.ic_edit_down);
				tvMethodWord.setText(R.string.talk_mode_write);
				llSpeaker.setVisibility(View.VISIBLE);
				llWriter.setVisibility(View.INVISIBLE);
			} else if (currentMethod == METHOD_SPEAK) {
				currentMethod = METHOD_WRITE;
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
			// In voice mode the send button does nothing; in text mode blank input only shows a
			// toast.
			if (currentMethod == METHOD_WRITE) {
				String content = etTalkContent.getText().toString();
				if (StringHelper.isBlank(content)) {
					toastMsg(getString(R.string.talk_content_not_null));
				} else {
					soundOper.playRecordSound();// 播放录音提示音
					sysApp.imOper.sendTextMessage(sysApp.loginImUser,
							imCustomer, content, imCallBack);
					// The input is cleared right after the send call, before the result arrives,
					// so a failed send leaves nothing to retry from the field.
					etTalkContent.setText("");
				}
			}
		} else if (view == ivMakeCall) {
			// The dialog reports the user's choice as a Handler message; only what == 1 places the
			// call, and every message counts as handled.
			Handler promptCallBack = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					if (msg.what == 1) {
						Intent intent = new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:" + customer.getPhone()));
						startActivity(intent);
					}
					return true;
				}
			});
			CustomAlertDialog dialog = new CustomAlertDialog(this);
			dialog.setCallback(promptCallBack);
			// The customer's phone number replaces the PHONE_NO placeholder in the prompt text.
			dialog.setContent(getString(R.string.is_call_phone_no).replaceAll(
					"PHONE_NO", customer.getPhone()));
			dialog.show();
		}
	}

	@Override
	protected void onDestroy() {
		context.unregisterReceiver(imReceiver);
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// After 100 ms the list jumps to the last row, e.g. position 9 when there are 10
			// messages.
			delay.postDelayed(new Runnable() {
				@Override
				public void run() {
					lvTalkData.setSelection(messageAdapter.getCount() - 1);
				}
			}, 100);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Press starts recording for imCustomer, passing a cap of 5 * 60 * 1000 = 300000; release
		// or cancel stops it, so an interrupted gesture still ends the recording.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			sysApp.imOper.startRecordAudio(imCustomer, WhineMode.DEFAULT,
					false, 5 * 60 * 1000, imCallBack);
			view.setBackgroundResource(R.drawable.shape_corner_blue_down);
			tvTouchTalkLabel.setText(getString(R.string.up_to_send));
			soundOper.playRecordSound();// 播放录音提示音
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			sysApp.imOper.stopRecordAudio(imCallBack);
			view.setBackgroundResource(R.drawable.shape_corner_blue_nor);
			tvTouchTalkLabel.setText(getString(R.string.touch_talk));
		}
		// Returning true keeps the rest of the gesture, including the release, coming to this
		// view.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View root, int position,
			long id) {
		if (parent == lvMenu) {
			menuItems.get(position).onClick(root);
		} else if (parent == lvTalkData) {
			GotyeMessage message = messages.get(position);
			// Only audio rows react, and only while no tap from the last second is pending.
			if (message.getType().equals(GotyeMessageType.GotyeMessageTypeAudio) && !playLocked) {// 音频消息
				playLocked = true;
				// 防止快速点击间隔
				delay.postDelayed(new Runnable() {
					@Override
					public void run() {
						playLocked = false;
					}
				}, 1000);
				// Tapping the row that is playing stops it; any other row stops current playback
				// first and then starts the new one.
				if (currentPlayIndex == position && isPlaying) {// 当前的消息正在播放，则停止
					sysApp.imOper.stopAudioMessage();
					isPlaying = false;
				} else {
					if (isPlaying) {// 有正在播放的音频消息，先停止再开始新的播放
						sysApp.imOper.stopAudioMessage();
						isPlaying = false;
					}
					soundOper.playRecordSound();// 播放录音提示音
					// The row's tag is the adapter's ViewHolder; its sound icon is stored so the
					// play_start branch can animate it. Playback starts only after the download
					// callback succeeds.
					ViewHolder holder = (ViewHolder) root.getTag();
					ImageView ivSoundIc = (ImageView) holder
							.getView(R.id.ivSoundIc);
					currentSoundIc = ivSoundIc;
					currentPlayIndex = position;
					sysApp.imOper.downLoadMediaInMessage(message, imCallBack);// 下载音频文件
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// True when the last item is on screen: first 5 plus 6 visible equals a total of 11.
		if (visibleItemCount + firstVisibleItem == totalItemCount) {
			isBottom = true;
		} else {
			isBottom = false;
		}
	}

}
