/*
 * Shows one scene's detail screen. It reads the scene id and an origin flag from the launching
 * intent, then requests the scene detail, its public comments and a click-count update, and sends
 * every reply to one callback that picks a branch by URL substring. A background thread probes the
 * sub-scene page, and a main-thread Handler then either loads it into the embedded WebView or
 * hides its frame. Taps on the counter icons and the send button issue more requests whose replies
 * bump the counts held on currentScene. On exit the possibly updated scene is handed back, either
 * by starting the originating main screen or as an activity result, which lets a parent instance
 * of this same screen refresh its related-scene list.
 */
package com.dc.smalllivinghall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.jmy.util.NetworkHelper;
import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.android.jmy.util.WebViewManager;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.common.MyWebViewManage;
import com.dc.smalllivinghall.common.ShareUtil;
import com.dc.smalllivinghall.constant.Role;
import com.dc.smalllivinghall.customview.MyListView;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.Collect;
import com.dc.smalllivinghall.model.CommentsAll;
import com.dc.smalllivinghall.model.RecommendedScene;
import com.dc.smalllivinghall.model.Users;
import com.dc.smalllivinghall.net.NetHelper;
import com.dc.smalllivinghall.returnmodel.SceneModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class SceneDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	/**场景列表*/
	public static final String COME_SCENE_MAIN = "scene_main";
	/**
	 * Compared with comeFromFlag in onFinishCall, together with COME_SCENE_MAIN, to choose which
	 * screen to start when leaving.
	 */
	public static final String COME_CUS_MAIN = "cus_main";
	
	private BaseHeader header;
	//*****************其他变量*****************
	private final int requestCode = 520;
	/**
	 * Read from the "data" extra with a default of -1 and sent as cj_id on every request, so a
	 * launch without the extra queries id -1.
	 */
	private int currentId;	//当前场景的id
	/**
	 * Formats comment creation times as year/month/day followed by 24-hour hours and minutes, in
	 * the device's default locale.
	 */
	private SimpleDateFormat formater = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
	/**
	 * Stays null until the detail reply arrives; the share branch of click checks for that, and
	 * onFinishCall may pass it back as null.
	 */
	private RecommendedScene currentScene;	//当前的场景
	private String comeFromFlag = null;	//标识是从哪个页面过来的（客户页，场景页，列表页)
	//*****************其他变量*****************
	
	//*****************下部分的数据变量*****************
	private FrameLayout flChildScene;	//包含子场景的布局
	/**场景主图*/
	private ImageView ivMainImg;
	private TextView tvSceneTitle;	//标题
	private TextView tvSignName;	//标签
	private TextView tvSignDescription;	//标签内容
	
	/**相关场景数据*/
	private List<RecommendedScene> aboutScenesData = new ArrayList<RecommendedScene>();
	private TextView tvCollectNum;	//收藏
	private TextView tvFovNum;	//喜爱
	private TextView tvCommentNum;	//评论
	private TextView tvShareNum;	//分享
	
	/**公开评论的数据*/
	private List<CommentsAll> sceneCommentData = new ArrayList<CommentsAll>();
	/**子场景的演示*/
	private WebView wvChildScene;
	
	/*底部图标*/
	private ImageView ivLoveCount;
	private ImageView ivCommentCount;
	private ImageView ivShareCount;
	private ImageView ivCollectCount;
	
	private LinearLayout llAboutScene;	//底部相关场景的整体布局
	private MyListView lvAboutScene;	//底部相关场景的数据
	private LinearLayout llComment;	//底部评论的整体布局
	private MyListView lvComment;	//底部评论的数据
	private EditText etTalkContent;	//底部评论的发布
	private Button btnSend;	//底部评论的发布
	private WebChromeClient chromeClient;
	private WebViewClient webClient;
	private ProgressBar pbProgress;
	private TextView tvProgress;
	private WebViewManager wvManager;//网页
	//*****************下部分的数据变量*****************
	
	/**相关场景的adapter*/
	private MyAdapter aboutScenesDataAdapter = new MyAdapter(context, aboutScenesData, R.layout.item_list_about_scene) {
		// Cached after the first bind so the activity's loader is fetched only once for this
		// adapter.
		private MyImageLoader imgLoader = null;
		@Override
		public void obtainView(int position, ViewHolder holder) {
			RecommendedScene item = (RecommendedScene) getItem(position);
			
			ImageView ivImg = (ImageView) holder.getView(R.id.ivImg);
			TextView tvContent = (TextView) holder.getView(R.id.tvContent);
			TextView tvTitle = (TextView) holder.getView(R.id.tvSceneTitle);
			if (imgLoader == null) {
				imgLoader = SceneDetailActivity.this.getImgLoader();
			}
			String imgPath = item.getSceneImg();
			// A blank path clears the image, so a reused row does not keep the picture of the
			// scene it showed before.
			if (!StringHelper.isBlank(imgPath)) {
				// Scene image paths are relative and get the base URL prepended, the same way as
				// the main image in the detail reply.
				imgLoader.displayImg(NetHelper.getBaseUrl() + imgPath, ivImg, -1);
			} else {
				ivImg.setImageDrawable(null);
			}
			tvContent.setText(item.getRecommendedContent());
			tvTitle.setText(item.getSceneTitle());
		}
	};
	/**公开评论的adapter*/
	private MyAdapter sceneCommentDataAdapter = new MyAdapter(context, sceneCommentData, R.layout.item_list_comment03) {
		private MyImageLoader imgLoader = null;
		@Override
		public void obtainView(int position, ViewHolder holder) {
			CommentsAll item = (CommentsAll) getItem(position);
			
			TextView tvCommentContent = (TextView) holder.getView(R.id.tvCommentContent);
			TextView tvName = (TextView) holder.getView(R.id.tvName);
			TextView tvCommentTime = (TextView) holder.getView(R.id.tvCommentTime);
			ImageView ivHead = (ImageView) holder.getView(R.id.ivHead);
			if (imgLoader == null) {
				imgLoader = SceneDetailActivity.this.getImgLoader();
			}
			Users user = item.getUsersByUserId();
			String imgPath = user.getHeadImg();
			if (!StringHelper.isBlank(imgPath)) {
				// Avatar paths are passed to the loader as they are, without the base URL prefix
				// used for scene images, and drawn round.
				imgLoader.displayImgAsRound(imgPath, ivHead);
			} else {
				ivHead.setImageDrawable(null);
			}
			
			tvName.setText(user.getNickname());
			// Uses the shared formater, so a locally added comment shows the time it was posted on
			// this device.
			tvCommentTime.setText(formater.format(item.getCreaterTime()));
			tvCommentContent.setText(item.getContent());
		}
	};
	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener().setTitle(getString(R.string.scene_detail_title));
		/**如果是客户查看场景详细的话，则隐藏右边的按钮*/
		if (sysApp.currentRole.equals(Role.Customer)) {
			header.visibleRightBtn(false);
		} else {
			header.visibleLine(true).setRightText(getString(R.string.recommend)).setRightBtnListener();
		}
		
		// The client only touches the progress label for the sub-scene page, so other pages loaded
		// in the view leave the label alone.
		webClient = new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				cancelLoading(url);
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if (url.contains("sub_scene.shtml")) {
					tvProgress.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// A failed load shows a toast and hides the progress label if the failing URL is
				// the sub-scene page.
				toastMsg(getString(R.string.load_child_scene_error));
				cancelLoading(failingUrl);
			}
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
				// The load is cancelled on any SSL error and the user sees the same error toast as
				// for other failures.
				handler.cancel();
				toastMsg(getString(R.string.load_child_scene_error));
			};
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean flag = false;
				// Product links open the native product screen instead. The id is the text after
				// the last '=', so a URL ending in "LookForProduct?id=42" starts
				// LookForGoodDetailActivity with int extra 42, and returning true keeps the
				// WebView from navigating.
				if (url.contains("LookForProduct")) {
					String productId = url.substring(url.lastIndexOf("=") + 1);
					Intent intent = new Intent(context, LookForGoodDetailActivity.class);
					intent.putExtra("data", Integer.parseInt(productId));
					startActivity(intent);
					flag = true;
				} else {
					// Any other URL gets the default WebViewClient decision.
					flag = super.shouldOverrideUrlLoading(view, url);
				}
				return flag;
			}
		};
		
		chromeClient = new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Writes the load percentage, for example "65%", into the label that onPageStarted
				// shows.
				tvProgress.setText(newProgress + "%");
			}
		};
		
		// Both extras are read here so they are set before onCreate builds its requests and
		// loadUrl from currentId.
		currentId = getIntent().getIntExtra("data", -1);
		comeFromFlag = getIntent().getStringExtra("comeFrom");
	}
	/**
	 * Hides the progress label only when the finished or failed URL is the sub-scene page.
	 */
	private void cancelLoading(String url) {
		if (url.contains("sub_scene.shtml")) {
			tvProgress.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	protected void loadViews() {
		tvSignDescription = (TextView) findViewById(R.id.tvSignDescription);
		lvAboutScene = (MyListView) findViewById(R.id.lvAboutScene);
		tvCollectNum = (TextView) findViewById(R.id.tvCollectNum);
		llAboutScene = (LinearLayout) findViewById(R.id.llAboutScene);
		btnSend = (Button) findViewById(R.id.btnSend);
		tvSceneTitle = (TextView) findViewById(R.id.tvSceneTitle);
		lvComment = (MyListView) findViewById(R.id.lvComment);
		ivMainImg = (ImageView) findViewById(R.id.ivMainImg);
		ivLoveCount = (ImageView) findViewById(R.id.ivLoveCount);
		ivCommentCount = (ImageView) findViewById(R.id.ivCommentCount);
		ivShareCount = (ImageView) findViewById(R.id.ivShareCount);
		tvProgress = (TextView) findViewById(R.id.tvProgress);
		flChildScene = (FrameLayout) findViewById(R.id.flChildScene);
		tvCommentNum = (TextView) findViewById(R.id.tvCommentNum);
		tvShareNum = (TextView) findViewById(R.id.tvShareNum);
		ivCollectCount = (ImageView) findViewById(R.id.ivCollectCount);
		llComment = (LinearLayout) findViewById(R.id.llComment);
		etTalkContent = (EditText) findViewById(R.id.etTalkContent);
		tvSignName = (TextView) findViewById(R.id.tvSignName);
		wvChildScene = (WebView) findViewById(R.id.wvChildScene);
		tvFovNum = (TextView) findViewById(R.id.tvFovNum);
	}
	@Override
	protected void reMeasure(View root) {
		// Delegates to reMeasureAll on the whole content view.
		reMeasureAll(root);
	}
	@Override
	protected void registerEvent() {
		// The activity is the listener for all of these views; click and onItemClick tell them
		// apart by identity.
		lvAboutScene.setOnItemClickListener(this);
		btnSend.setOnClickListener(this);
		ivCollectCount.setOnClickListener(this);
		ivCommentCount.setOnClickListener(this);
		ivLoveCount.setOnClickListener(this);
		ivShareCount.setOnClickListener(this);
	}
	/**
	 * One callback serves every request in this screen. The reply URL selects the branch, and a
	 * URL that matches none, such as the click-count update, changes nothing.
	 */
	private BaseActivity.BaseNetCallBack netCallBack = new BaseActivity.BaseNetCallBack() {
		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			/**场景详情*/
			if (url.contains("sc_sceneDetail.shtml")) {
				// The cast matches SceneModel.class, which was passed with the detail request in
				// onCreate.
				SceneModel realData = (SceneModel) data;
				currentScene = realData.getScene();
				
				String imgPath = currentScene.getSceneImg();
				MyImageLoader imgLoader = getImgLoader();
				if (!StringHelper.isBlank(imgPath)) {
					imgLoader.displayImg(NetHelper.getBaseUrl() + imgPath, ivMainImg, -1);
				}
				
				tvSceneTitle.setText(currentScene.getSceneTitle());
				tvSignName.setText(currentScene.getSceneType());
				tvSignDescription.setText(currentScene.getRecommendedContent());
				// A null counter shows as 0, while a non-null one shows its int value.
				tvCollectNum.setText((currentScene.getCollect() == null ? 0 : currentScene.getCollect().intValue()) + "");
				tvFovNum.setText((currentScene.getLove() == null ? 0 : currentScene.getLove().intValue()) + "");
				tvCommentNum.setText((currentScene.getResay() == null ? 0 : currentScene.getResay().intValue()) + "");
				tvShareNum.setText((currentScene.getShare() == null ? 0 : currentScene.getShare().intValue()) + "");
				
				List<RecommendedScene> aboutScenes = realData.getRelevantScenes();
				// Related scenes are appended to the list the adapter reads, and the whole section
				// is hidden when the list ends up empty.
				aboutScenesData.addAll(aboutScenes);
				if (aboutScenesData.size() == 0) {
					llAboutScene.setVisibility(View.GONE);
				} else {
					llAboutScene.setVisibility(View.VISIBLE);
					aboutScenesDataAdapter.notifyDataSetChanged();
				}
			} else 
				/**公开评论*/
				if (url.contains("sc_sceneDetailComList.shtml")) {
				// Comments are appended, not replaced, and the adapter is told to redraw.
				List<CommentsAll> realData = (List<CommentsAll>) data;
				sceneCommentData.addAll(realData);
				sceneCommentDataAdapter.notifyDataSetChanged();
			} else 
				/**评论场景的回调*/
				if (url.contains("sc_sceneAddCom.shtml")) {
				toastMsg(getString(R.string.comment_success));
				// The new comment is built locally from the edit text, the current time and the
				// logged-in user, and appended to the list, so it appears without fetching the
				// list again.
				CommentsAll item = new CommentsAll();
				item.setContent(etTalkContent.getText().toString());
				item.setCreaterTime(new Date());
				item.setUsersByUserId(sysApp.loginUser);
				sceneCommentData.add(item);
				sceneCommentDataAdapter.notifyDataSetChanged();
				
				// A null comment count becomes 1; otherwise it is incremented. The label shows the
				// new value.
				currentScene.setResay(currentScene.getResay() == null ? 1 : currentScene.getResay() + 1);
				tvCommentNum.setText("" + currentScene.getResay());
				// The input is cleared only after its text has been copied into the new item
				// above.
				etTalkContent.setText("");
			} else 
				/**喜爱的回调*/
				if (url.contains("sc_addLove.shtml")) {
					toastMsg(getString(R.string.love_success));
					// The love count is raised only after the server reply arrives, with null
					// treated as 0.
					currentScene.setLove(currentScene.getLove() == null ? 1 : currentScene.getLove() + 1);
					tvFovNum.setText(currentScene.getLove() + "");
				} else 
					/**收藏场景的回调*/
					if (url.contains("sc_addCollect.shtml")) {
						toastMsg(getString(R.string.collect_success));
						// Same rule for the collect count: null becomes 1, otherwise one is added.
						currentScene.setCollect(currentScene.getCollect() == null ? 1 : currentScene.getCollect() + 1);
						tvCollectNum.setText(currentScene.getCollect() + "");
				} else 
					/**分享场景的回调*/
					if (url.contains("sc_addShare.shtml")) {
						// The share count grows only after the server records the share, which is
						// requested once the share flow reports success.
						currentScene.setShare(currentScene.getShare() == null ? 1 : currentScene.getShare() + 1);
						tvShareNum.setText(currentScene.getShare() + "");
						toastMsg(getString(R.string.share_completed));
					}
		}
	};
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_scene_detail;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		
		// Both adapters are attached before any request is sent, so replies that call
		// notifyDataSetChanged update visible lists.
		lvAboutScene.setAdapter(aboutScenesDataAdapter);
		lvComment.setAdapter(sceneCommentDataAdapter);
		
		/**获得网络数据*/
		LinkedHashMap<String, String> params01 = new LinkedHashMap<String, String>();
		params01.put("cj_id", currentId + "");
		// The detail reply is parsed as SceneModel and fills the upper part of the screen in
		// netCallBack.
		request(NetHelper.getBaseAddress() + "sc_sceneDetail.shtml", params01 , netCallBack, SceneModel.class);
		
		LinkedHashMap<String, String> params02 = new LinkedHashMap<String, String>();
		params02.put("cj_id", currentId + "");
		// The public comment list is requested separately and parsed as CommentsAll items.
		request(NetHelper.getBaseAddress() + "sc_sceneDetailComList.shtml", params02, netCallBack, CommentsAll.class);
		
		// The manager wraps the embedded sub-scene WebView; its onResume and closeWebView calls
		// follow the activity lifecycle further down.
		myWebViewManage = new MyWebViewManage(wvChildScene, context);
		// The page's product links are opened by webClient, which loadUrl then installs.
		myWebViewManage.setWebViewClient(webClient);
		FrameLayout vidioView = (FrameLayout) findViewById(R.id.webPlayer);
		myWebViewManage.setFrameLayout(vidioView);
		LinearLayout hindLinearLayout = (LinearLayout) findViewById(R.id.content_Line);
		myWebViewManage.setSpecialViews(hindLinearLayout);
		// Built once and used both for the reachability probe and the load, so with currentId 7
		// both use base address + "sub_scene.shtml?cj_id=7".
		final String loadUrl = NetHelper.getBaseAddress() + "sub_scene.shtml" + "?cj_id=" + currentId;
		
		/**采用网络连接的方式，一开始判断网络能不能连接上，如果能连接上才显示子场景的WebView，否则隐藏*/
		final Handler callBack = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// what 1 means the probe reached the page: the frame is shown and the page loaded.
				// Any other value hides the frame and shows a toast.
				if (msg.what == 1) {
					flChildScene.setVisibility(View.VISIBLE);
					//isConnect为true才加载视频
					myWebViewManage.loadUrl(loadUrl);
				} else {
					flChildScene.setVisibility(View.GONE);
					toastMsg(getString(R.string.child_scene_no_connect));
				}
				return true;
			}
		});
		// The reachability check runs off the main thread, and its result is posted to callBack as
		// what 1 or 0.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = callBack.obtainMessage();
				if (NetworkHelper.isConnect(loadUrl)) {
					msg.what = 1;
				} else {
					msg.what = 0;
				}
				msg.sendToTarget();
			}
		}).start();
		
		// 更新点击量
		LinkedHashMap<String, String> clickParams = new LinkedHashMap<>();
		clickParams.put("resceneid", currentId + "");
		// The click-count reply matches no branch of netCallBack, so it has no effect on the
		// screen.
		request(NetHelper.getBaseAddress() + "shopindex_insertCJ.shtml", clickParams, netCallBack, null, false);
	}
	/**
	 * 屏幕上显示WebView的管理
	 */
	MyWebViewManage myWebViewManage;
	@Override
	protected void click(View view) {
		// Views are compared by reference: the header's back and right buttons first, then the
		// widgets registered in registerEvent.
		if (view == header.btnBack) {
			onFinishCall();
		} else if (view == header.btnRightBtn) {
			/**如果当前用户是客户，则隐藏此按钮*/
			Intent intent = new Intent(context, MultiSendActivity.class);
			// The recommend screen receives the scene id under "scene_id", not "data".
			intent.putExtra("scene_id", currentId);
			startActivity(intent);
		} else if (view == btnSend) {
			/**评论场景*/
			String commentContent = etTalkContent.getText().toString();
			// Blank comments are rejected locally and no request is sent.
			if (StringHelper.isBlank(commentContent)) {
				toastMsg(getString(R.string.comment_content_not_null));
				return;
			}
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("cj_id", currentId + "");
			params.put("content", commentContent);
			request(NetHelper.getBaseAddress() + "sc_sceneAddCom.shtml", params, netCallBack, null);
		} else if (view == ivCollectCount) {
			/**收藏场景*/
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("cj_id", currentId + "");
			// The collect request's reply is handled by the sc_addCollect branch of netCallBack.
			request(NetHelper.getBaseAddress() + "sc_addCollect.shtml", params, netCallBack, Collect.class);
		} else if (view == ivCommentCount) {
			/**显示或隐藏评论*/
			String tag = null;
			if (ivCommentCount.getTag() == null) {
				tag = "false";
			} else {
				tag = ivCommentCount.getTag().toString();
			}
			if ("true".equals(tag)) {
				ivCommentCount.setTag("false");
				llComment.setVisibility(View.GONE);
			} else {
				ivCommentCount.setTag("true");
				llComment.setVisibility(View.VISIBLE);
			}
		} else if (view == ivLoveCount) {
			/**喜爱（爱心）场景*/
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("cj_id", currentId + "");
			request(NetHelper.getBaseAddress() + "sc_addLove.shtml", params, netCallBack, Collect.class);
		} else if (view == ivShareCount) {
			/**分享场景*/
			if (currentScene == null) {
				return;
			}
			// An empty description is replaced by the title on currentScene itself, so the change
			// is also carried back when the screen closes.
			if (currentScene.getRecommendedContent() == null || "".equals(currentScene.getRecommendedContent())) {
				currentScene.setRecommendedContent(currentScene.getSceneTitle());
			}
			// The share outcome comes back on the Handler: what 1 sends sc_addShare to the server,
			// 0 reports failure and -1 reports cancellation. Other values are ignored.
			ShareUtil.share(this, 
					currentScene.getSceneTitle(), 
					currentScene.getRecommendedContent(), 
					"http://share.example:8091/images/share_logo.png", 
					NetHelper.getBaseUrl() + "/share_scene.shtml?cj_id=" + currentId, 
					new Handler(new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						if (msg.what == 1) {
							/**分享成功则发送请求给服务器*/
							LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
							params.put("cj_id", currentId + "");
							request(NetHelper.getBaseAddress() + "sc_addShare.shtml", params, netCallBack, Collect.class);
						} else if (msg.what == 0) {
							toastMsg(getString(R.string.share_failed));
						} else if (msg.what == -1) {
							toastMsg(getString(R.string.share_canceled));
						}
						return true;
					}
				}));
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back goes through onFinishCall, so the scene is handed back the same way as with the
		// header's back button.
		onFinishCall();
	}
	/**
	 * The customer and scene main screens are started with the scene as an extra. Any other
	 * origin, including a parent instance of this screen, receives it as a RESULT_OK result
	 * instead.
	 */
	private void onFinishCall() {
		if (COME_CUS_MAIN.equals(comeFromFlag)) {
			Intent intent = new Intent(SceneDetailActivity.this, CustomerMainActivity.class);
			intent.putExtra("scene", currentScene);
			startActivity(intent);
		}else if (COME_SCENE_MAIN.equals(comeFromFlag)) {
			Intent intent = new Intent(SceneDetailActivity.this, SceneMainActivity.class);
			intent.putExtra("scene", currentScene);
			startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.putExtra("scene", currentScene);
			setResult(RESULT_OK, intent);
		}
		// Every branch ends by finishing, so this screen never stays under the one it starts.
		finish();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Any progress dialog still showing from the base class is dismissed when the screen comes
		// back to the front.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Lets the web view manager resume its WebView along with the activity.
		myWebViewManage.onResume();
	}	
	@Override
	protected void onDestroy() {
		// The WebView is closed before the base class's own teardown runs.
		myWebViewManage.closeWebView();
		super.onDestroy();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A related scene opens another instance of this class for a result under requestCode, so
		// the changes made there come back through onActivityResult.
		if (parent == lvAboutScene) {
			RecommendedScene item = aboutScenesData.get(position);
			int sceneId = item.getSceneId();
			Intent intent = new Intent(context, getClass());
			intent.putExtra("data", sceneId);
			startActivityForResult(intent, requestCode);
		}
	}
	@SuppressWarnings("unused")
	@Override
    protected void onActivityResult(int resultRequestCode, int resultCode, Intent intent) {
        super.onActivityResult(resultRequestCode, resultCode, intent);
        // Only results from that child request with RESULT_OK are used; the scene extra may still
        // be null if the child never loaded its detail.
        if (resultRequestCode == requestCode && resultCode == RESULT_OK) {
        	RecommendedScene scene = (RecommendedScene) intent.getParcelableExtra("scene");
        	if (scene != null) {
        		// Every entry with a matching scene id is replaced, not just the first, and the
        		// list is then redrawn once.
        		for (int i = 0; i < aboutScenesData.size(); i++) {
        			int sceneId = aboutScenesData.get(i).getSceneId();
        			if (scene.getSceneId() == sceneId) {
        				aboutScenesData.set(i, scene);
					}
				}
        		aboutScenesDataAdapter.notifyDataSetChanged();
        	}
        }
    }
}
