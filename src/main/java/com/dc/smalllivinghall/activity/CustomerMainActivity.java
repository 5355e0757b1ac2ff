package com.dc.smalllivinghall.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.jmy.broadcastreceiver.BaseImBroadCastReceiver;
import com.android.jmy.util.StringHelper;
import com.android.jmy.util.TimeHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseFooter;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.broadcastreceiver.BaseBdPushBCR;
import com.dc.smalllivinghall.common.ImSoundOper;
import com.dc.smalllivinghall.dialog.CustomAlertDialog;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.ClassifiedInformation;
import com.dc.smalllivinghall.model.Issue;
import com.dc.smalllivinghall.model.IssueClient;
import com.dc.smalllivinghall.model.Product;
import com.dc.smalllivinghall.model.ProductsClient;
import com.dc.smalllivinghall.model.RecommendedScene;
import com.dc.smalllivinghall.model.Users;
import com.dc.smalllivinghall.model.VSimpleIssue;
import com.dc.smalllivinghall.model.Video;
import com.dc.smalllivinghall.net.NetHelper;
import com.dc.smalllivinghall.returnmodel.CustomerServiceModel;
import com.gotye.api.GotyeUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户进入app首页
 * 
 */
public class CustomerMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	// 退出统计时间
	private long mExitTime = 0;

	/** 服务人员 */
	private ImageView ivHead;
	private TextView tvServiceMan;
	private TextView tvServiceAddress;

	/** 服务操作 */
	private FrameLayout flOrderService;
	private FrameLayout flTalkOnline;
	private TextView tvNoDealTalkOnline;
	private FrameLayout flServiceComplaint;
	private FrameLayout flMakePhoneCall;

	/** 推荐列表 */
	private ListView lvScene;
	private GridView gvGood;
	private ListView lvSkill;
	private ListView lvQuestion;

	/** 推荐场景 */
	private List<RecommendedScene> sceneData = new ArrayList<RecommendedScene>();
	/** 推荐产品 */
	private List<ProductsClient> goodData = new ArrayList<ProductsClient>();
	/** 推荐技能 */
	private List<ClassifiedInformation> skillData = new ArrayList<ClassifiedInformation>();
	/** 推荐问题 */
	private List<VSimpleIssue> questionData = new ArrayList<VSimpleIssue>();

	private MyImageLoader imgLoader = null;
	private ImSoundOper soundOper = null;

	@Override
	protected void initData() {
		new BaseHeader(context).setTitle(getString(R.string.app_name)).visibleBacker(false)
				.visibleRightBtn(false).visibleLogo(true);

		new BaseFooter(context, BaseFooter.FooterItem.Service);

		// 声音操作
		soundOper = new ImSoundOper(context);
	}

	@Override
	protected void loadViews() {
		ivHead = (ImageView) findViewById(R.id.ivHead);
		tvServiceMan = (TextView) findViewById(R.id.tvServiceMan);
		tvServiceAddress = (TextView) findViewById(R.id.tvServiceAddress);

		flOrderService = (FrameLayout) findViewById(R.id.flOrderService);
		flTalkOnline = (FrameLayout) findViewById(R.id.flTalkOnline);
		tvNoDealTalkOnline = (TextView) findViewById(R.id.tvNoDealTalkOnline);
		flServiceComplaint = (FrameLayout) findViewById(R.id.flServiceComplaint);
		flMakePhoneCall = (FrameLayout) findViewById(R.id.flMakePhoneCall);

		lvScene = (ListView) findViewById(R.id.lvScene);
		gvGood = (GridView) findViewById(R.id.gvGood);
		lvSkill = (ListView) findViewById(R.id.lvSkill);
		lvQuestion = (ListView) findViewById(R.id.lvQuestion);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		ivHead.setOnClickListener(this);
		tvServiceMan.setOnClickListener(this);
		flOrderService.setOnClickListener(this);
		flTalkOnline.setOnClickListener(this);
		flServiceComplaint.setOnClickListener(this);
		flMakePhoneCall.setOnClickListener(this);

		lvScene.setOnItemClickListener(this);
		gvGood.setOnItemClickListener(this);
		lvSkill.setOnItemClickListener(this);
		lvQuestion.setOnItemClickListener(this);
	}

	@Override
	protected void click(View view) {
		if (view == ivHead || view == tvServiceMan) {
			// 服务人员详情
			Intent intent = new Intent(context, ServiceManInfoActivity.class);
			startActivity(intent);
		} else if (view == flOrderService) {
			// 预约服务
			Intent intent = new Intent(context, CusServiceOrderRecordActivity.class);
			startActivity(intent);
		} else if (view == flTalkOnline) {
			// 在线交流，同时标记为已读
			if (sysApp.upUser != null) {
				sysApp.imOper.markMessageAsRead(new GotyeUser(sysApp.upUser.getUserName()));
			}
			tvNoDealTalkOnline.setVisibility(View.GONE);

			Intent intent = new Intent(context, CusTalkOnlineActivity.class);
			startActivity(intent);
		} else if (view == flServiceComplaint) {
			// 服务投诉
			Intent intent = new Intent(context, CusComplainRecordActivity.class);
			startActivity(intent);
		} else if (view == flMakePhoneCall) {
			// 拨打服务人员电话
			if (sysApp.upUser == null) {
				return;
			}

			final String phone = sysApp.upUser.getPhone();
			Handler promptCallBack = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					if (msg.what == 1) {
						Intent intent = new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:" + phone));
						startActivity(intent);
					}
					return true;
				}
			});
			CustomAlertDialog dialog = new CustomAlertDialog(this);
			dialog.setCallback(promptCallBack);
			dialog.setContent(getString(R.string.is_call_phone_no).replaceAll("PHONE_NO",
					String.valueOf(phone)));
			dialog.show();
		}
	}

	/** 推荐场景适配器 */
	private MyAdapter sceneAdapter = new MyAdapter(context, sceneData, R.layout.item_list_scene_01) {
		@Override
		public void obtainView(int position, ViewHolder holder) {
			RecommendedScene item = (RecommendedScene) getItem(position);

			ImageView ivImg = holder.getView(R.id.ivImg);
			TextView tvSceneTitle = holder.getView(R.id.tvSceneTitle);
			TextView tvContent = holder.getView(R.id.tvContent);
			TextView tvFovNum = holder.getView(R.id.tvFovNum);
			TextView tvCommentNum = holder.getView(R.id.tvCommentNum);

			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}

			String imgPath = item.getSceneImg();

			if (!StringHelper.isBlank(imgPath)) {
				imgLoader.displayImg(NetHelper.getBaseUrl() + StringHelper.handUrllant(imgPath), ivImg);
			} else {
				ivImg.setImageDrawable(null);
			}

			tvSceneTitle.setText(item.getSceneTitle());
			tvContent.setText(item.getRecommendedContent());
			tvFovNum.setText("" + item.getLove());
			tvCommentNum.setText("" + item.getResay());
		}
	};

	/** 推荐产品适配器 */
	private MyAdapter goodAdapter = new MyAdapter(context, goodData, R.layout.item_grid_good_01) {
		@Override
		public void obtainView(int position, ViewHolder holder) {
			Product item = ((ProductsClient) getItem(position)).getPrId();

			ImageView ivImg = holder.getView(R.id.ivImg);
			TextView tvSceneTitle = holder.getView(R.id.tvSceneTitle);
			TextView tvPrice = holder.getView(R.id.tvPrice);
			TextView tvScore = holder.getView(R.id.tvScore);

			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}

			String imgPath = item.getTitleImg();

			if (!StringHelper.isBlank(imgPath)) {
				imgLoader.displayImg(NetHelper.getBaseUrl() + StringHelper.handUrllant(imgPath), ivImg);
			} else {
				ivImg.setImageDrawable(null);
			}

			tvSceneTitle.setText(item.getProductTitle());
			tvPrice.setText(getString(R.string.money_sign) + item.getProductPrice());
			tvScore.setText("" + item.getScore());
		}
	};

	/** 推荐技能适配器 */
	private MyAdapter skillAdapter = new MyAdapter(context, skillData, R.layout.item_list_skill_02) {
		@Override
		public void obtainView(int position, ViewHolder holder) {
			ClassifiedInformation item = (ClassifiedInformation) getItem(position);

			ImageView ivVideoImg = holder.getView(R.id.ivVideoImg);
			TextView tvSceneTitle = holder.getView(R.id.tvSceneTitle);
			TextView tvContent = holder.getView(R.id.tvContent);
			TextView tvCreateTime = holder.getView(R.id.tvCreateTime);
			TextView tvCount = holder.getView(R.id.tvCount);

			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}

			Video video = item.getVideo();

			if (video != null && !StringHelper.isBlank(video.getVideoImg())) {
				imgLoader.displayImg(NetHelper.getBaseUrl() + StringHelper.handUrllant(video.getVideoImg()),
						ivVideoImg);
			} else {
				ivVideoImg.setImageDrawable(null);
			}

			tvSceneTitle.setText(item.getCiTitle());
			tvContent.setText(item.getCiContent());
			tvCreateTime.setText(TimeHelper.getStringByFormat(item.getCreatetime(), "yyyy-MM-dd HH:mm:ss"));
			tvCount.setText("" + item.getReadNumber());
		}
	};

	/** 推荐问题适配器 */
	private MyAdapter questionAdapter = new MyAdapter(context, questionData,
			R.layout.item_list_question01) {
		@Override
		public void obtainView(int position, ViewHolder holder) {
			VSimpleIssue item = (VSimpleIssue) getItem(position);

			ImageView ivHead = holder.getView(R.id.ivHead);
			TextView tvName = holder.getView(R.id.tvName);
			TextView tvContent = holder.getView(R.id.tvContent);
			TextView tvTime = holder.getView(R.id.tvTime);
			TextView tvReplyCount = holder.getView(R.id.tvReplyCount);

			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}

			String imgPath = item.getHeadImg();

			if (!StringHelper.isBlank(imgPath)) {
				imgLoader.displayImgAsRound(NetHelper.getBaseUrl() + StringHelper.handUrllant(imgPath), ivHead);
			} else {
				ivHead.setImageDrawable(null);
			}

			tvName.setText(item.getNickname());
			tvContent.setText(item.getIssueContent());
			tvTime.setText(TimeHelper.getStringByFormat(item.getCreatetime(), "yyyy-MM-dd HH:mm:ss"));
			tvReplyCount.setText("" + item.getReplyCount());
		}
	};

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			if (url.contains("cus_service.shtml")) {
				CustomerServiceModel model = (CustomerServiceModel) data;

				// 服务人员所在门店
				if (model.getShop() != null) {
					tvServiceAddress.setText(model.getShop().getStoreAddress());
				}

				sceneData.clear();
				goodData.clear();
				skillData.clear();
				questionData.clear();

				if (model.getClinets() != null) {
					sceneData.addAll(model.getClinets());
				}

				if (model.getProcs() != null) {
					goodData.addAll(model.getProcs());
				}

				if (model.getTips() != null) {
					skillData.addAll(model.getTips());
				}

				if (model.getIcs() != null) {
					for (int i = 0; i < model.getIcs().size(); i++) {
						if (model.getIcs().get(i).getIssue() != null) {
							questionData.add(toSimpleIssue(model.getIcs().get(i)));
						}
					}
				}

				sceneAdapter.notifyDataSetChanged();
				goodAdapter.notifyDataSetChanged();
				skillAdapter.notifyDataSetChanged();
				questionAdapter.notifyDataSetChanged();
			}
		}
	};

	/** 推荐问题转为问题详情需要的VSimpleIssue，提问人取推荐记录中与问题userId相同的用户 */
	private VSimpleIssue toSimpleIssue(IssueClient item) {
		Issue issue = item.getIssue();
		Users asker = null;
		Users[] users = { item.getUsersByFromUser(), item.getUsersByUserId() };

		for (int i = 0; i < users.length; i++) {
			if (users[i] != null && users[i].getUserId() != null
					&& users[i].getUserId().equals(issue.getUserId())) {
				asker = users[i];
			}
		}

		Long replyCount = issue.getCommentsCount() == null ? 0L : issue.getCommentsCount().longValue();

		return new VSimpleIssue(issue.getIssueId(), issue.getIssueContent(), issue.getCreatetime(),
				asker == null ? null : asker.getHeadImg(), asker == null ? null : asker.getNickname(),
				replyCount);
	}

	/** 显示服务人员及未读在线交流 */
	private void showServiceMan() {
		Users upUser = sysApp.upUser;

		if (upUser == null) {
			return;
		}

		tvServiceMan.setText(upUser.getTrueName());

		if (!StringHelper.isBlank(upUser.getHeadImg())) {
			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}

			imgLoader.displayImgAsRound(NetHelper.getBaseUrl() + StringHelper.handUrllant(upUser.getHeadImg()),
					ivHead);
		}

		showNoDealTalkOnline();
	}

	/** 在线交流未读数 */
	private void showNoDealTalkOnline() {
		if (sysApp.upUser == null) {
			return;
		}

		int count = sysApp.imOper.getUnreadMessageCount(new GotyeUser(sysApp.upUser.getUserName()));

		if (count > 0) {
			tvNoDealTalkOnline.setText("" + count);
			tvNoDealTalkOnline.setVisibility(View.VISIBLE);
		} else {
			tvNoDealTalkOnline.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_customer_main;

		super.onCreate(savedInstanceState);

		lvScene.setAdapter(sceneAdapter);
		gvGood.setAdapter(goodAdapter);
		lvSkill.setAdapter(skillAdapter);
		lvQuestion.setAdapter(questionAdapter);

		// 在线交流广播注册
		IntentFilter filter = new IntentFilter();
		filter.addAction("gotye_broadcast_cast_action");
		this.registerReceiver(receiver, filter);

		refresh();
	}

	@Override
	protected void onDestroy() {
		this.unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// 清除临时Activity
		sysApp.clearTempAct();

		// 场景详情返回
		RecommendedScene scene = (RecommendedScene) intent.getParcelableExtra("scene");

		if (scene != null) {
			for (int i = 0; i < sceneData.size(); i++) {
				if (scene.getSceneId().equals(sceneData.get(i).getSceneId())) {
					sceneData.set(i, scene);
				}
			}

			sceneAdapter.notifyDataSetChanged();
		}

		// 产品详情返回
		Product product = (Product) intent.getParcelableExtra("product");

		if (product != null) {
			for (int i = 0; i < goodData.size(); i++) {
				Product item = goodData.get(i).getPrId();

				if (item != null && product.getProductId().equals(item.getProductId())) {
					goodData.get(i).setPrId(product);
				}
			}

			goodAdapter.notifyDataSetChanged();
		}
	}

	/** 在线交流的未读 */
	private BaseImBroadCastReceiver receiver = new BaseImBroadCastReceiver() {
		@Override
		public void onReceiveCall(String extraType, Intent intent) {
			if (extraType.equals("receive_message")) {
				// 在前台时才提示，在线交流页面自己会提示
				if (sysApp.isAtCustomerMainAct && soundOper != null) {
					soundOper.playMsgPromptSound();
				}

				showNoDealTalkOnline();
			}
		}
	};

	/** 推荐推送，在前台时由本页处理并重新加载 */
	private BroadcastReceiver bdRreceiver = new BaseBdPushBCR() {
		@Override
		public void onRecommendScene(String msg, int rsId) {
			onRecommend(msg);
		}

		@Override
		public void onRecommendProduct(String msg, int rpId) {
			onRecommend(msg);
		}

		@Override
		public void onRecommendSkill(String msg, int rsId) {
			onRecommend(msg);
		}

		@Override
		public void onRecommendIssue(String msg, int riId) {
			onRecommend(msg);
		}
	};

	private void onRecommend(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
		soundOper.playMsgPromptSound();

		refresh();
	}

	/** 重新加载服务人员和推荐 */
	private void refresh() {
		sysApp.isReloadServiceMain = false;

		// 服务人员可能已切换
		showServiceMan();

		request(NetHelper.getBaseAddress() + "cus_service.shtml", null, netCallBack,
				CustomerServiceModel.class);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		if (sysApp.isReloadServiceMain) {
			refresh();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		sysApp.isAtCustomerMainAct = true;

		// 百度推送广播注册
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_bdpush_message");
		this.registerReceiver(bdRreceiver, filter);
	}

	@Override
	protected void onStop() {
		super.onStop();

		sysApp.isAtCustomerMainAct = false;
		this.unregisterReceiver(bdRreceiver);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == lvScene) {
			RecommendedScene item = (RecommendedScene) parent.getItemAtPosition(position);

			Intent intent = new Intent(context, SceneDetailActivity.class);
			intent.putExtra("data", item.getSceneId().intValue());
			intent.putExtra("comeFrom", SceneDetailActivity.COME_CUS_MAIN);
			startActivity(intent);
		} else if (parent == gvGood) {
			ProductsClient item = (ProductsClient) parent.getItemAtPosition(position);

			Intent intent = new Intent(context, LookForGoodDetailActivity.class);
			intent.putExtra("data", item.getPrId().getProductId().intValue());
			intent.putExtra("comeFrom", LookForGoodDetailActivity.COME_FLAG_CUS_MAIN);
			startActivity(intent);
		} else if (parent == lvSkill) {
			ClassifiedInformation item = (ClassifiedInformation) parent.getItemAtPosition(position);

			Intent intent = new Intent(context, SkillDetailActivity.class);
			intent.putExtra(SkillDetailActivity.INTENT_ID_STR, item.getCiId() + "");
			startActivity(intent);
		} else if (parent == lvQuestion) {
			VSimpleIssue item = (VSimpleIssue) parent.getItemAtPosition(position);

			Intent intent = new Intent(context, LookForQuestionActivity.class);
			intent.putExtra(LookForQuestionActivity.INTETN_VSIMPLEISSUE_STR, item);
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		if ((System.currentTimeMillis() - mExitTime) > 1000) {
			toastMsg(res.getString(R.string.click_again));
			mExitTime = System.currentTimeMillis();
		} else {
			sysApp.exitSys();
		}
	}
}
