/*
 * Home screen for a store manager, built from nine image tiles. loadViews looks up the tiles and
 * registerEvent attaches listeners to them, so loadViews has to have run first; click then maps
 * each tile by identity to a destination. Eight tiles start an activity directly, while the order
 * tile first fetches the manager's customers, and only the network callback opens the order
 * screen. Back must be pressed twice within one second to leave the whole app.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseFooter;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.model.VSimpleUser;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 店长进入app首页
 * 
 */
public class ShopKeeperMainActivity extends BaseActivity {
	// 退出统计时间
	private long mExitTime = 0;

	/**
	 * Tile views are assigned in loadViews and stay null until then; click compares against them
	 * by reference.
	 */
	private ImageView ivProductManager;
	private ImageView ivOrderGood;
	private ImageView ivFindNew;
	private ImageView ivRecommendScene;
	private ImageView ivRecommendGood;
	private ImageView ivRecommentSkill;
	private ImageView ivQuestion;
	private ImageView ivCardManager;
	private ImageView ivCustomerThink;

	@Override
	protected void initData() {
		// The header is titled with the app name and shows the logo, with the back and right
		// buttons hidden.
		new BaseHeader(context).setTitle(getString(R.string.app_name)).visibleBacker(false)
				.visibleRightBtn(false).visibleLogo(true);

		new BaseFooter(context, BaseFooter.FooterItem.Service);
	}

	@Override
	protected void loadViews() {
		ivProductManager = (ImageView) findViewById(R.id.ivProductManager);
		ivOrderGood = (ImageView) findViewById(R.id.ivOrderGood);
		ivFindNew = (ImageView) findViewById(R.id.ivFindNew);
		ivRecommendScene = (ImageView) findViewById(R.id.ivRecommendScene);
		ivRecommendGood = (ImageView) findViewById(R.id.ivRecommendGood);
		ivRecommentSkill = (ImageView) findViewById(R.id.ivRecommentSkill);
		ivQuestion = (ImageView) findViewById(R.id.ivQuestion);
		ivCardManager = (ImageView) findViewById(R.id.ivCardManager);
		ivCustomerThink = (ImageView) findViewById(R.id.ivCustomerThink);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		ivProductManager.setOnClickListener(this);
		ivOrderGood.setOnClickListener(this);
		ivFindNew.setOnClickListener(this);
		ivRecommendScene.setOnClickListener(this);
		ivRecommendGood.setOnClickListener(this);
		ivRecommentSkill.setOnClickListener(this);
		ivQuestion.setOnClickListener(this);
		ivCardManager.setOnClickListener(this);
		ivCustomerThink.setOnClickListener(this);
	}

	@Override
	protected void click(View view) {
		// Views are matched by reference, so a view not listed here is ignored silently.
		if (view == ivProductManager) {
			// 产品管理
			Intent intent = new Intent(context, ShopKeeperSearchGoodByCatgoryActivity.class);
			startActivity(intent);
		} else if (view == ivOrderGood) {
			// 产品下单，先获取店长的所有客户
			request(NetHelper.getBaseAddress() + "managerselect_findAllCustomerOfMe.shtml", null,
					netCallBack, VSimpleUser.class);
		} else if (view == ivFindNew) {
			// 新品体验
			Intent intent = new Intent(context, FindNewRecordActivity.class);
			startActivity(intent);
		} else if (view == ivRecommendScene) {
			// 推荐场景
			Intent intent = new Intent(context, RecommendSceneRecordActivity.class);
			startActivity(intent);
		} else if (view == ivRecommendGood) {
			// 推荐新品
			Intent intent = new Intent(context, GoodRecommendRecordActivity.class);
			startActivity(intent);
		} else if (view == ivRecommentSkill) {
			// 推荐技能
			Intent intent = new Intent(context, SkillRecommendRecordActivity.class);
			startActivity(intent);
		} else if (view == ivQuestion) {
			// 咨询-问答
			Intent intent = new Intent(context, QuestionRecommendRecordActivity.class);
			startActivity(intent);
		} else if (view == ivCardManager) {
			// 会员管理
			Intent intent = new Intent(context, CardManagerActivity.class);
			startActivity(intent);
		} else if (view == ivCustomerThink) {
			// 客户分析
			Intent intent = new Intent(context, CustomerAnalyseActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Receives the customer list for the order tile and turns it into the extras passed to the
	 * order screen.
	 */
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@SuppressWarnings("unchecked")
		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			if (url.contains("managerselect_findAllCustomerOfMe.shtml")) {
				// 获取所有的客户成功，打开产品下单
				ArrayList<VSimpleUser> allUsers = new ArrayList<VSimpleUser>();

				// A null result leaves the list empty, and the order screen still opens with
				// zero-length extras.
				if (data != null) {
					allUsers.addAll((List<VSimpleUser>) data);
				}

				// allUser holds each customer's id as text at the same index as allSimpleUser; for
				// example, ids 12 and 40 give {"12", "40"} beside the two user objects.
				String[] allUserValue = new String[allUsers.size()];

				for (int i = 0; i < allUsers.size(); i++) {
					allUserValue[i] = allUsers.get(i).getUserId().toString();
				}

				Intent intent = new Intent(context, GoodOrderRecordActivity.class);
				intent.putExtra("allUser", allUserValue);
				intent.putParcelableArrayListExtra("allSimpleUser", allUsers);
				startActivity(intent);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the layout id is already set when the base onCreate
		// runs.
		contentViewId = R.layout.activity_shopkeeper_main;

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// 清除临时Activity
		sysApp.clearTempAct();
	}

	@Override
	public void onBackPressed() {
		// mExitTime starts at 0, so the first press always shows the hint. A second press within
		// 1000 ms exits: presses at t and t+600 ms exit, while presses at t and t+1500 ms only
		// show the hint again and restart the window.
		if ((System.currentTimeMillis() - mExitTime) > 1000) {
			toastMsg(res.getString(R.string.click_again));
			mExitTime = System.currentTimeMillis();
		} else {
			sysApp.exitSys();
		}
	}
}
