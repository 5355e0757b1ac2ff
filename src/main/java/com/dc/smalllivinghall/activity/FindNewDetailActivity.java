/*
 * Shows a new product's HTML content and a customer's profile, with a text and voice chat with
 * that customer over the Gotye IM layer reached through sysApp.imOper. initData reads the customer
 * and product extras, loads both sides' message lists and builds the popup menu; loadViews fills
 * the header, and onCreate merges the two lists into messages, which backs messageAdapter. The
 * shared messages list is also grown by imReceiver for incoming messages and by imCallBack once a
 * send is confirmed, and pullToRefreshCallBack replaces it. Voice playback runs click, download,
 * play through imCallBack, which shares isPlaying, currentSoundIc and currentPlayIndex with the
 * row click listeners.
 */
package com.dc.smalllivinghall.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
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
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.common.ImSoundOper;
import com.dc.smalllivinghall.dialog.CustomAlertDialog;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.NewProduct;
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
 * Clicks from registerEvent go to click(View), press and release on the speak area go to onTouch,
 * and menu taps go to onItemClick.
 */
public class FindNewDetailActivity extends BaseActivity implements
		View.OnTouchListener, AdapterView.OnItemClickListener {
	private TextView tvCardType;
	private TextView tvTotalMoney;
	private Button btnSend;
	private LinearLayout llSpeaker;
	private TextView tvCustomerName;
	private LinearLayout llWriter;
	private ImageView ivMakeCall;
	private EditText etTalkContent;
	private TextView tvCountry;
	private ListView lvMenu;
	@InjectView(down = true)
	private ListView lvTalkData;
	private ImageView ivHeader, ivMethodImg;
	private TextView tvMethodWord;
	private TextView tvTime;
	private WebView wvProductContent;

	private BaseHeader header;
	/**
	 * Filled from the "customer" extra and dereferenced without null checks across the class, so
	 * that extra is required.
	 */
	private VSimpleUser customer = null;
	private NewProduct newProduct = null;
	private GotyeUser imCustomer = null;
	/**
	 * currentMethod is only ever one of these two values, toggled in click; the send button acts
	 * only in METHOD_WRITE.
	 */
	private static final int METHOD_WRITE = 1;
	private static final int METHOD_SPEAK = 2;

	private int currentMethod = METHOD_WRITE;
	/**
	 * Backs messageAdapter; any change is followed by notifyDataSetChanged so the list view stays
	 * in step with it.
	 */
	private List<GotyeMessage> messages = new ArrayList<GotyeMessage>();
	private boolean isPlaying = false;
	private boolean isShowMenu = false;
	private ImageView currentSoundIc = null;
	private AnimationDrawable animDrawable = null;
	/**
	 * Index of the row whose sound icon was last tapped; -1 until a first tap.
	 */
	private int currentPlayIndex = -1;
	private List<MenuItem> menuItems = new ArrayList<MenuItem>();
	private ImSoundOper soundOper = null;

	/**
	 * result holds the customer's message list and myMsgs the login user's; getSortMessages merges
	 * them into messages.
	 */
	private List<GotyeMessage> result = null;
	private List<GotyeMessage> myMsgs = null;

	/**
	 * Entry of the popup menu in lvMenu; onItemClick calls onClick on the item at the tapped
	 * position.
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
	 * Plays the prompt sound for every received message, but only appends those whose sender name
	 * equals the customer's user name, then scrolls to the new last row.
	 */
	private BroadcastReceiver imReceiver = new BaseImBroadCastReceiver() {
		@Override
		public void onReceiveCall(String extraType, Intent intent) {
			if (extraType.equals("receive_message")) {
				GotyeMessage message = getMessage(intent);
				if (soundOper != null) {
					soundOper.playMsgPromptSound();
				}
				if (message.getSender() != null
						&& customer.getUserName().equals(message.getSender().getName())) {
					messages.add(message);

					messageAdapter.notifyDataSetChanged();
					lvTalkData.smoothScrollToPosition(messages.size() - 1);
				}
			}
		}
	};

	/**
	 * Dispatches IM results by method name, with code 0 meaning success, and chains steps:
	 * download leads to play, stopped recording leads to send. Passing this keeps each follow-up
	 * result coming back here.
	 */
	private BaseImCallBack imCallBack = new BaseImCallBack() {
		@Override
		public void onCallBack(String method, int code, Object[] params) {
			if (method.equals("downLoadMediaInMessage")) {
				if (code == 0) {
					// The downloaded message is played at once, so a tap on a sound icon needs no
					// second tap once the media arrives.
					GotyeMessage message = (GotyeMessage) params[0];
					sysApp.imOper.playAudioMessage(message, this);
				} else {
					toastMsg(getString(R.string.down_sound_fail));
				}
			} else if (method.equals("playAudioMessage")) {
				// params[0] carries the play status; the animation runs on currentSoundIc, which
				// the row click listener sets before the download starts, so its drawable must be
				// an AnimationDrawable.
				String status = params[0].toString();
				if ("play_start".equals(status)) {
					if (code == 0) {
						isPlaying = true;
						animDrawable = (AnimationDrawable) currentSoundIc
								.getDrawable();
						animDrawable.start();
					}
				} else if ("play_stop".equals(status)) {
					if (code == 0) {
						isPlaying = false;
						// Stops the same drawable captured at "play_start".
						animDrawable.stop();
					}
				}
			} else if (method.equals("sendMessage")) {
				if (code == 0) {
					// The sent message is appended only after the IM layer confirms it, so failed
					// sends never appear in the list.
					GotyeMessage msg = (GotyeMessage) params[0];
					messages.add(msg);
					messageAdapter.notifyDataSetChanged();
				} else {
					toastMsg(getString(R.string.message_send_fail));
				}
			} else if (method.equals("startRecordAudio")) {
				if (code == 0) {
					toastMsg(getString(R.string.record_audio_start));
				}
			} else if (method.equals("stopRecordAudio")) {
				if (code == 0) {
					// params[0] is the finished recording; it is sent straight away, and its send
					// result returns through this callback.
					GotyeMessage message = (GotyeMessage) params[0];
					sysApp.imOper.sendAudioMessage(message, this);
				}
			}
		}
	};

	/**
	 * Binds each MenuItem's icon and title into a row of the popup menu.
	 */
	private MyAdapter menuItemAdapter = new MyAdapter(context, menuItems,
			R.layout.item_list_talk_online_menu_item) {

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
	 * Uses two row layouts: onCreateRightView labels a row as the login user and shows that user's
	 * head image, onCreateLeftView shows the customer's name and head image.
	 */
	private MessageAdapter messageAdapter = new MessageAdapter(context,
			messages, R.layout.item_list_talk_online_01,
			R.layout.item_list_talk_online_02) {
		private MyImageLoader imgLoader = null;
		private Bitmap cusHeadImg = null;
		private Bitmap smHeadImg = null;
		// Caches the loaded head image, matched by the hash of its path
		private Handler showImgCallBack = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				String cusImgPath = customer.getHeadImg();
				String smImgPath = sysApp.loginUser.getHeadImg();
				int urlHashCode = msg.arg1;
				Bitmap bmp = (Bitmap) msg.obj;
				if ((!StringHelper.isBlank(cusImgPath))
						&& urlHashCode == cusImgPath.hashCode()) {
					cusHeadImg = bmp;
				} else if ((!StringHelper.isBlank(smImgPath))
						&& urlHashCode == smImgPath.hashCode()) {
					smHeadImg = bmp;
				}
				return true;
			}
		});

		@Override
		public void onCreateRightView(final int position, ViewHolder holder) {
			final GotyeMessage message = messages.get(position);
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
			createTime.setTime(date);
			tvTime.setText(TimeHelper.getStringByFormat(createTime,
					"yyyy/MM/dd HH:mm:ss"));
			// The loader is created on the first bound row and reused afterwards.
			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}
			String headImgPath = sysApp.loginUser.getHeadImg();
			if (!StringHelper.isBlank(headImgPath)) {
				// Until the handler has stored the bitmap, every bound row asks the loader again;
				// afterwards the cached bitmap is set directly.
				if (smHeadImg == null) {
					imgLoader.displayImgAsRound(NetHelper.getBaseUrl()
							+ headImgPath, ivHeadImg, showImgCallBack);
				} else {
					ivHeadImg.setImageBitmap(smHeadImg);
				}
			} else {
				// Clears the image a recycled row may still show.
				ivHeadImg.setImageDrawable(null);
			}
			// Only audio and text types change the row; for any other type the visibility left
			// from a recycled row stays.
			if (message.getType().equals(GotyeMessageType.GotyeMessageTypeAudio)) {
				llSound.setVisibility(View.VISIBLE);
				tvTalkContent.setVisibility(View.INVISIBLE);
				ivSoundIc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Tapping the row that is playing stops it; tapping another row stops any
						// playback and downloads this message, which imCallBack then plays.
						if (currentPlayIndex == position && isPlaying) {
							sysApp.imOper.stopAudioMessage();
							isPlaying = false;
						} else {
							if (isPlaying) {
								sysApp.imOper.stopAudioMessage();
								isPlaying = false;
							}
							sysApp.imOper.downLoadMediaInMessage(message,
									imCallBack);
							// Stored before the download so the later "play_start" result animates
							// this icon and the next tap can tell whether it hits the playing row.
							currentSoundIc = (ImageView) view;
							currentPlayIndex = position;
						}
					}
				});
				// Integer division truncates, so a duration of 4500 shows as "4".
				tvTimeLong.setText((message.getMedia().getDuration() / 1000)
						+ "");
			} else if (message.getType().equals(GotyeMessageType.GotyeMessageTypeText)) {
				llSound.setVisibility(View.INVISIBLE);
				tvTalkContent.setVisibility(View.VISIBLE);
				tvTalkContent.setText(message.getText());
			}
		}

		// Mirrors onCreateRightView for the customer's messages, using cusHeadImg and the
		// customer's true name.
		@Override
		public void onCreateLeftView(final int position, ViewHolder holder) {
			final GotyeMessage message = messages.get(position);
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
			// Head image of the customer, cached in cusHeadImg once loaded.
			String headImgPath = customer.getHeadImg();

			if (!StringHelper.isBlank(headImgPath)) {
				if (cusHeadImg == null) {
					imgLoader.displayImgAsRound(NetHelper.getBaseUrl()
							+ headImgPath, ivHeadImg, showImgCallBack);
				} else {
					ivHeadImg.setImageBitmap(cusHeadImg);
				}
			} else {
				ivHeadImg.setImageDrawable(null);
			}
			tvName.setText(customer.getTrueName());
			if (message.getType().equals(GotyeMessageType.GotyeMessageTypeAudio)) {
				llSound.setVisibility(View.VISIBLE);
				tvTalkContent.setVisibility(View.INVISIBLE);
				ivSoundIc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (currentPlayIndex == position && isPlaying) {
							sysApp.imOper.stopAudioMessage();
							isPlaying = false;
						} else {
							if (isPlaying) {
								sysApp.imOper.stopAudioMessage();
								isPlaying = false;
							}
							sysApp.imOper.downLoadMediaInMessage(message,
									imCallBack);
							currentSoundIc = (ImageView) view;
							currentPlayIndex = position;
						}
					}
				});
				tvTimeLong.setText((message.getMedia().getDuration() / 1000)
						+ "");
			} else if (message.getType().equals(GotyeMessageType.GotyeMessageTypeText)) {
				llSound.setVisibility(View.INVISIBLE);
				tvTalkContent.setVisibility(View.VISIBLE);
				tvTalkContent.setText(message.getText());
			}
		}
	};

	@InjectPullRefresh
	public void pullToRefreshCallBack(int flag) {
		switch (flag) {
		case 2:
			messages.clear();
			result = sysApp.imOper.getMessageList(imCustomer, true);
			myMsgs = sysApp.imOper.getMessageList(sysApp.loginImUser, true);
			messages.addAll(sysApp.imOper.getSortMessages(result, myMsgs));
			// Ends the header refresh before the adapter is told about the new data.
			PullToRefreshManager.getInstance().onHeaderRefreshComplete();
			messageAdapter.notifyDataSetChanged();
			lvTalkData.smoothScrollToPosition(0);
			break;
		}
	}

	@Override
	protected void initData() {
		// Back and right buttons of this header are compared in click to close the screen and
		// toggle the menu.
		header = new BaseHeader(context).setBackListener()
				.setTitle(getString(R.string.sm_find_new))
				.setRightBgImg(R.drawable.ic_menu).setRightBtnListener();
		soundOper = new ImSoundOper(context);
		// Both extras are read here and used without null checks, here and in loadViews.
		customer = (VSimpleUser) getIntent().getParcelableExtra("customer");
		newProduct = (NewProduct) getIntent().getParcelableExtra("data");
		// The IM user is keyed by the customer's user name, the same name imReceiver compares
		// against.
		imCustomer = new GotyeUser(customer.getUserName());
		result = sysApp.imOper.getMessageList(imCustomer, false);
		myMsgs = sysApp.imOper.getMessageList(sysApp.loginImUser, false);

		// The first four items pass the customer's userId as a string; the last four start their
		// screens without extras.
		MenuItem itemServiceOrder = new MenuItem(R.drawable.ic_date,
				getString(R.string.service_order)) {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,
						ServiceOrderRecord02Activity.class);
				intent.putExtra("userId", customer.getUserId().toString());
				startActivity(intent);
			}
		};
		menuItems.add(itemServiceOrder);
		MenuItem itemProductOrder = new MenuItem(R.drawable.ic_buy,
				getString(R.string.sm_good_order)) {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,
						GoodOrderRecordActivity.class);
				intent.putExtra("userId", customer.getUserId().toString());
				startActivity(intent);
			}
		};
		menuItems.add(itemProductOrder);
		MenuItem itemFindNew = new MenuItem(R.drawable.ic_find_new_nor,
				getString(R.string.sm_find_new)) {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, FindNewRecordActivity.class);
				intent.putExtra("userId", customer.getUserId().toString());
				startActivity(intent);
			}
		};
		menuItems.add(itemFindNew);
		MenuItem itemComplain = new MenuItem(R.drawable.ic_complain,
				getString(R.string.sm_custom_grade)) {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,
						CustomerComplainRecordActivity.class);
				intent.putExtra("userId", customer.getUserId().toString());
				startActivity(intent);
			}
		};
		menuItems.add(itemComplain);
		MenuItem itemSceneRecommend = new MenuItem(R.drawable.ic_recommend_scene,
				getString(R.string.sm_recommend_scene)) {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,
						RecommendSceneRecordActivity.class);
				startActivity(intent);
			}
		};
		menuItems.add(itemSceneRecommend);
		MenuItem itemProductRecommend = new MenuItem(R.drawable.ic_recommend_good,
				getString(R.string.sm_recommend_good)) {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,
						GoodRecommendRecordActivity.class);
				startActivity(intent);
			}
		};
		menuItems.add(itemProductRecommend);
		MenuItem itemSkillRecommend = new MenuItem(R.drawable.ic_skill_nor,
				getString(R.string.sm_recommend_skill)) {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,
						SkillRecommendRecordActivity.class);
				startActivity(intent);
			}
		};
		menuItems.add(itemSkillRecommend);
		MenuItem itemQuestionRecommend = new MenuItem(
				R.drawable.ic_recommend_question,
				getString(R.string.sm_recommend_question)) {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,
						QuestionRecommendRecordActivity.class);
				startActivity(intent);
			}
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
		ivHeader = (ImageView) findViewById(R.id.ivHeader);
		tvTime = (TextView) findViewById(R.id.tvTime);
		wvProductContent = (WebView) findViewById(R.id.wvProductContent);
		// Renders the product's HTML body inside the WebView.
		wvProductContent.loadData(newProduct.getProductConten(),
				"text/html; charset=UTF-8", null);
		MyImageLoader imgLoader = getImgLoader();
		String headerImgPath = customer.getHeadImg();
		// The round head image is loaded only when the path is not blank; otherwise ivHeader keeps
		// its layout image.
		if (!StringHelper.isBlank(headerImgPath)) {
			imgLoader.displayImgAsRound(NetHelper.getBaseUrl() + headerImgPath,
					ivHeader);
		}
		String customerName;
		// Falls back to the user name only when the true name is null; an empty true name is shown
		// as is.
		if (customer.getTrueName() == null) {
			customerName = customer.getUserName();
		} else {
			customerName = customer.getTrueName();
		}
		tvCustomerName.setText(customerName);
		tvCardType.setText(customer.getTypeName());
		tvCountry.setText(customer.getProvince() + customer.getCity());
		// The card's validity range is shown only when both dates exist; otherwise a not-active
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
		ivMethodImg.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		// Uses a touch listener so pressing and releasing the speak area can start and stop
		// recording.
		llSpeaker.setOnTouchListener(this);
		ivMakeCall.setOnClickListener(this);
		lvMenu.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be set before super.onCreate, and the lines after it use lvTalkData, result and
		// myMsgs, so they must be filled by then.
		contentViewId = R.layout.activity_find_new_detail;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		lvTalkData.setAdapter(messageAdapter);
		// Fills the chat with the merged lists loaded in initData.
		messages.addAll(sysApp.imOper.getSortMessages(result, myMsgs));
		lvMenu.setAdapter(menuItemAdapter);
		menuItemAdapter.notifyDataSetChanged();
		messageAdapter.notifyDataSetChanged();
		// Listens for the Gotye broadcast action; the receiver is unregistered in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("gotye_broadcast_cast_action");
		context.registerReceiver(imReceiver, filter);
	}

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {
			finish();
		} else if (view == header.btnRightBtn) {
			// Toggles the popup menu's visibility on each tap of the right header button.
			if (isShowMenu) {
				isShowMenu = false;
				lvMenu.setVisibility(View.INVISIBLE);
			} else {
				isShowMenu = true;
				lvMenu.setVisibility(View.VISIBLE);
			}
		} else if (view == ivMethodImg) {
			// Switches between the text pane and the speak pane; the icon and label show the mode
			// a further tap switches to.
			if (currentMethod == METHOD_WRITE) {
				currentMethod = METHOD_SPEAK;
				ivMethodImg.setImageResource(R.drawable.ic_edit_down);
				tvMethodWord.setText(R.string.talk_mode_write);
				llSpeaker.setVisibility(View.VISIBLE);
				llWriter.setVisibility(View.INVISIBLE);
			} else if (currentMethod == METHOD_SPEAK) {
				currentMethod = METHOD_WRITE;
				ivMethodImg.setImageResource(R.drawable.ic_record_down);
				tvMethodWord.setText(R.string.talk_mode_speak);
				llSpeaker.setVisibility(View.INVISIBLE);
				llWriter.setVisibility(View.VISIBLE);
			}
		} else if (view == btnSend) {
			// In speak mode the send button does nothing, since voice is sent on release of the
			// speak area.
			if (currentMethod == METHOD_WRITE) {
				String content = etTalkContent.getText().toString();
				if (StringHelper.isBlank(content)) {
					toastMsg(getString(R.string.talk_content_not_null));
				} else {
					sysApp.imOper.sendTextMessage(sysApp.loginImUser,
							imCustomer, content, imCallBack);
					// The input is cleared right after the request, before imCallBack reports the
					// outcome.
					etTalkContent.setText("");
				}
			}
		} else if (view == ivMakeCall) {
			// The dialog posts to this handler; only what == 1 places the call, and ACTION_CALL
			// dials directly, so the dialog is the one confirmation step.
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
			// The PHONE_NO placeholder in the prompt text is replaced with the customer's phone
			// number.
			dialog.setContent(getString(R.string.is_call_phone_no)
					.replaceAll("PHONE_NO", customer.getPhone()));
			dialog.show();
		}
	}

	@Override
	protected void onDestroy() {
		// Undoes the registration made in onCreate before the base class tears down.
		context.unregisterReceiver(imReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Press starts recording to the customer and release or cancel stops it; returning true
		// consumes every event so the matching up or cancel still arrives here.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			sysApp.imOper.startRecordAudio(imCustomer, WhineMode.DEFAULT,
					false, 300000, imCallBack);
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			sysApp.imOper.stopRecordAudio(imCallBack);
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions map to menuItems in the order initData added them.
		if (parent == lvMenu) {
			menuItems.get(position).onClick(view);
		}
	}
}
