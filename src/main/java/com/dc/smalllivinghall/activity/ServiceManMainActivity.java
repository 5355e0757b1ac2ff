package com.dc.smalllivinghall.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.jmy.broadcastreceiver.BaseImBroadCastReceiver;
import com.android.jmy.util.BitmapHelper;
import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.android.jmy.util.ViewPagerEffect;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseFooter;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.broadcastreceiver.BaseBdPushBCR;
import com.dc.smalllivinghall.common.ImSoundOper;
import com.dc.smalllivinghall.customview.MyListView;
import com.dc.smalllivinghall.customview.MyViewPager;
import com.dc.smalllivinghall.customview.SearchEditText;
import com.dc.smalllivinghall.fragment.CustomerSortByMoneyFragment;
import com.dc.smalllivinghall.fragment.CustomerSortByNameFragment;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.VSimpleUser;
import com.dc.smalllivinghall.net.NetHelper;
import com.dc.smalllivinghall.returnmodel.NoDealMsgModel;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 服务经理进入app首页
 * 
 */
public class ServiceManMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	// 申请下单任务返回码
	public static final int CODE_SERVICE_ORDER = 520;
	// 产品下单任务返回码
	public static final int CODE_PRODUCT_ORDER = 521;
	// 有新投诉
	public static final int CODE_COMPLAIN = 522;
	// 发现新添加的体验用户
	public static final int CODE_NEW_PRODUCT = 523;

	// 退出统计时间
	private long mExitTime = 0;

	private LinearLayout llSortByMoney;
	private ImageView ivCustomerThink;
	private TextView tvVipCount;
	private SearchEditText etSearch;
	private MyViewPager vpCustomers;
	private ImageView ivQuestion;
	private ImageView ivCardManager;
	private TextView tvSortByNameLine;
	private ImageView ivFindNew;
	private LinearLayout llSortByName;
	private ImageView ivRecommendScene;
	private ImageView ivRecommentSkill;
	private ImageView ivCustomerIc;
	private TextView tvNormalCount;
	private ScrollView svScroll;

	private TextView tvSortByMoneyLine;
	private ImageView ivRecommendGood;
	private ImageView ivOrderService;
	private ImageView ivOrderGood;

	/** 待办事项 */
	private View include01;
	private View include02;
	private View include03;
	private View include04;
	private View include05;

	private LinearLayout llHead01;
	private LinearLayout llHead02;
	private LinearLayout llHead03;
	private LinearLayout llHead04;
	private LinearLayout llHead05;

	private MyListView lvData1;
	private MyListView lvData2;
	private MyListView lvData3;
	private MyListView lvData4;
	private MyListView lvData5;

	private ArrayList<VSimpleUser> allUsers = new ArrayList<>();
	// 缓存，用于ListView中点击每一项时按ID查找对应的VSimpleUser对象
	private SparseArray<VSimpleUser> userMapping = new SparseArray<>();
	private List<Fragment> fragments = new ArrayList<>();

	// VIP客户数量，普通客户数量
	private int vipCount = 0;
	private int normalCount = 0;

	private CustomerSortByNameFragment f01 = null;
	private CustomerSortByMoneyFragment f02 = null;

	private MyImageLoader imgLoader = null;
	private ImSoundOper soundOper = null;
	private Handler delay = new Handler();

	@Override
	protected void initData() {
		new BaseHeader(context).setTitle(getString(R.string.app_name)).visibleBacker(false)
				.visibleRightBtn(false).visibleLogo(true);

		new BaseFooter(context, BaseFooter.FooterItem.Service);

		// 声音操作
		soundOper = new ImSoundOper(context);

		f01 = new CustomerSortByNameFragment();
		f02 = new CustomerSortByMoneyFragment();

		fragments.add(f01);
		fragments.add(f02);
	}

	@Override
	protected void loadViews() {
		llSortByMoney = (LinearLayout) findViewById(R.id.llSortByMoney);
		ivCustomerThink = (ImageView) findViewById(R.id.ivCustomerThink);
		tvVipCount = (TextView) findViewById(R.id.tvVipCount);
		etSearch = (SearchEditText) findViewById(R.id.etSearch);
		vpCustomers = (MyViewPager) findViewById(R.id.vpCustomers);
		ivQuestion = (ImageView) findViewById(R.id.ivQuestion);
		ivCardManager = (ImageView) findViewById(R.id.ivCardManager);
		tvSortByNameLine = (TextView) findViewById(R.id.tvSortByNameLine);
		ivFindNew = (ImageView) findViewById(R.id.ivFindNew);
		llSortByName = (LinearLayout) findViewById(R.id.llSortByName);
		ivRecommendScene = (ImageView) findViewById(R.id.ivRecommendScene);
		ivRecommentSkill = (ImageView) findViewById(R.id.ivRecommentSkill);
		ivCustomerIc = (ImageView) findViewById(R.id.ivCustomerIc);
		tvNormalCount = (TextView) findViewById(R.id.tvNormalCount);
		svScroll = (ScrollView) findViewById(R.id.svScroll);

		tvSortByMoneyLine = (TextView) findViewById(R.id.tvSortByMoneyLine);
		ivRecommendGood = (ImageView) findViewById(R.id.ivRecommendGood);
		ivOrderService = (ImageView) findViewById(R.id.ivOrderService);
		ivOrderGood = (ImageView) findViewById(R.id.ivOrderGood);

		// 待办事项各种提醒
		include01 = findViewById(R.id.activity_service_man_include_1);
		include02 = findViewById(R.id.activity_service_man_include_2);
		include03 = findViewById(R.id.activity_service_man_include_3);
		include04 = findViewById(R.id.activity_service_man_include_4);
		include05 = findViewById(R.id.activity_service_man_include_5);

		llHead01 = (LinearLayout) include01.findViewById(R.id.llHead);
		llHead02 = (LinearLayout) include02.findViewById(R.id.llHead);
		llHead03 = (LinearLayout) include03.findViewById(R.id.llHead);
		llHead04 = (LinearLayout) include04.findViewById(R.id.llHead);
		llHead05 = (LinearLayout) include05.findViewById(R.id.llHead);
		reMeasureAll(llHead01);
		reMeasureAll(llHead02);
		reMeasureAll(llHead03);
		reMeasureAll(llHead04);
		reMeasureAll(llHead05);

		ImageView imSign01 = (ImageView) include01.findViewById(R.id.ivSign);
		ImageView imSign02 = (ImageView) include02.findViewById(R.id.ivSign);
		ImageView imSign03 = (ImageView) include03.findViewById(R.id.ivSign);
		ImageView imSign04 = (ImageView) include04.findViewById(R.id.ivSign);
		ImageView imSign05 = (ImageView) include05.findViewById(R.id.ivSign);

		imSign01.setImageResource(R.drawable.shape_round_fov_red);
		imSign02.setImageResource(R.drawable.shape_round_fov_yellow);
		imSign03.setImageResource(R.drawable.shape_round_fov_blue);
		imSign04.setImageResource(R.drawable.shape_round_fov_green);
		imSign05.setImageResource(R.drawable.shape_round_fov_purple);

		TextView tvCategoryTitle01 = (TextView) include01.findViewById(R.id.tvCategoryTitle);
		TextView tvCategoryTitle02 = (TextView) include02.findViewById(R.id.tvCategoryTitle);
		TextView tvCategoryTitle03 = (TextView) include03.findViewById(R.id.tvCategoryTitle);
		TextView tvCategoryTitle04 = (TextView) include04.findViewById(R.id.tvCategoryTitle);
		TextView tvCategoryTitle05 = (TextView) include05.findViewById(R.id.tvCategoryTitle);

		tvCategoryTitle01.setText(getString(R.string.sm_order_service));
		tvCategoryTitle02.setText(getString(R.string.sm_talk_online));
		tvCategoryTitle03.setText(getString(R.string.sm_good_order));
		tvCategoryTitle04.setText(getString(R.string.sm_find_new));
		tvCategoryTitle05.setText(getString(R.string.sm_custom_grade));

		lvData1 = (MyListView) include01.findViewById(R.id.lvData);
		lvData2 = (MyListView) include02.findViewById(R.id.lvData);
		lvData3 = (MyListView) include03.findViewById(R.id.lvData);
		lvData4 = (MyListView) include04.findViewById(R.id.lvData);
		lvData5 = (MyListView) include05.findViewById(R.id.lvData);

		Drawable searchImg = etSearch.getCompoundDrawables()[0];
		int size = (int) res.getDimension(R.dimen.size_30);
		Drawable newSearchImg = BitmapHelper.zoomDrawable(searchImg,
				(int) mm.getMeasureWidth(size), (int) mm.getMeasureWidth(size));
		etSearch.setCompoundDrawablesWithIntrinsicBounds(newSearchImg, null, null, null);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		ivOrderService.setOnClickListener(this);
		ivOrderGood.setOnClickListener(this);
		ivFindNew.setOnClickListener(this);
		ivCustomerThink.setOnClickListener(this);
		ivRecommendScene.setOnClickListener(this);
		ivRecommendGood.setOnClickListener(this);
		ivRecommentSkill.setOnClickListener(this);
		ivQuestion.setOnClickListener(this);
		ivCardManager.setOnClickListener(this);
		ivCustomerIc.setOnClickListener(this);
		llSortByName.setOnClickListener(this);
		llSortByMoney.setOnClickListener(this);

		lvData1.setOnItemClickListener(this);
		lvData2.setOnItemClickListener(this);
		lvData3.setOnItemClickListener(this);
		lvData4.setOnItemClickListener(this);
		lvData5.setOnItemClickListener(this);
	}

	@Override
	protected void click(View view) {
		if (view == ivOrderService) {
			// 申请单
			String[] allUserValue = new String[allUsers.size()];

			for (int i = 0; i < allUsers.size(); i++) {
				allUserValue[i] = allUsers.get(i).getUserId().toString();
			}

			Intent intent = new Intent(context, ServiceOrderRecord02Activity.class);
			intent.putExtra("allUser", allUserValue);
			intent.putParcelableArrayListExtra("allSimpleUser", allUsers);
			startActivity(intent);
		} else if (view == ivOrderGood) {
			// 产品下单
			String[] allUserValue = new String[allUsers.size()];

			for (int i = 0; i < allUsers.size(); i++) {
				allUserValue[i] = allUsers.get(i).getUserId().toString();
			}

			Intent intent = new Intent(context, GoodOrderRecordActivity.class);
			intent.putExtra("allUser", allUserValue);
			intent.putParcelableArrayListExtra("allSimpleUser", allUsers);
			startActivity(intent);
		} else if (view == ivFindNew) {
			// 新品体验
			String[] allUserValue = new String[allUsers.size()];

			for (int i = 0; i < allUsers.size(); i++) {
				allUserValue[i] = allUsers.get(i).getUserId().toString();
			}

			Intent intent = new Intent(context, FindNewRecordActivity.class);
			intent.putExtra("allUser", allUserValue);
			intent.putParcelableArrayListExtra("allSimpleUser", allUsers);
			startActivity(intent);
		} else if (view == ivCustomerThink) {
			// 客户分析
			Intent intent = new Intent(context, CustomerAnalyseActivity.class);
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
		} else if (view == ivCustomerIc) {
			// 群发
			Intent intent = new Intent(context, MultiSendActivity.class);
			startActivity(intent);
		} else if (view == llSortByName) {
			// 点击按照姓名分类切换
			vpCustomers.setCurrentItem(0);
		} else if (view == llSortByMoney) {
			// 点击按照消费排分类切换
			vpCustomers.setCurrentItem(1);
		}
	}

	/** 客户排序页面的Adapter */
	private class SortFragmentAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragments = null;

		public SortFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments == null ? 0 : fragments.size();
		}
	}

	private class FragmentPagerChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			switch (position) {
				case 0:
					tvSortByNameLine.setVisibility(View.VISIBLE);
					tvSortByMoneyLine.setVisibility(View.INVISIBLE);
					break;
				case 1:
					tvSortByNameLine.setVisibility(View.INVISIBLE);
					tvSortByMoneyLine.setVisibility(View.VISIBLE);
					break;
				default:
					break;
			}

			View view = vpCustomers.getChildAt(position);
			int height = view.getMeasuredHeight();
			LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) vpCustomers
					.getLayoutParams();
			layoutParams.height = height;
			vpCustomers.setLayoutParams(layoutParams);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_service_man_main;

		super.onCreate(savedInstanceState);

		vpCustomers.setAdapter(new SortFragmentAdapter(getSupportFragmentManager(), fragments));
		vpCustomers.setPageTransformer(true, new ViewPagerEffect.DepthPageTransformer());
		vpCustomers.setOffscreenPageLimit(fragments.size());
		vpCustomers.setOnPageChangeListener(new FragmentPagerChangeListener());

		lvData1.setAdapter(noDealOrderServiceAdapter);
		lvData2.setAdapter(noDealOnlineTalkAdapter);
		lvData3.setAdapter(noDealOrderGoodAdapter);
		lvData4.setAdapter(noDealFindNewAdapter);
		lvData5.setAdapter(noDealCommentAdapter);

		IntentFilter filter = new IntentFilter();
		filter.addAction("gotye_broadcast_cast_action");
		this.registerReceiver(receiver, filter);

		// 获取所有的客户
		request(NetHelper.getBaseAddress() + "sm_getAllCustomer.shtml", null, netCallBack,
				VSimpleUser.class);

		// 百度推送广播注册
		IntentFilter filter02 = new IntentFilter();
		filter02.addAction("action_bdpush_message");
		this.registerReceiver(bdRreceiver, filter02);
	}

	@Override
	protected void onDestroy() {
		this.unregisterReceiver(receiver);
		this.unregisterReceiver(bdRreceiver);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// 清除临时Activity
		sysApp.clearTempAct();

		int requestCode = intent.getIntExtra("requestCode", -1);
		int resultCode = intent.getIntExtra("resultCode", -1);

		// 接单页面返回
		if (requestCode == CODE_SERVICE_ORDER) {
			// 从申请下单页面回来
			removeDealt(resultCode, intent, noDealOrderService, noDealOrderServiceAdapter, include01);
		} else if (requestCode == CODE_PRODUCT_ORDER) {
			// 产品下单页面返回
			removeDealt(resultCode, intent, noDealOrderGood, noDealOrderGoodAdapter, include03);
		} else if (requestCode == CODE_NEW_PRODUCT) {
			// 新品体验页面返回
			removeDealt(resultCode, intent, noDealFindNew, noDealFindNewAdapter, include04);
		}
	}

	/**
	 * 从待办事项中移除已处理的客户，待办为空时隐藏其区块
	 */
	private void removeDealt(int resultCode, Intent intent, List<Integer> noDeal, MyAdapter adapter, View include) {
		if (resultCode == RESULT_OK) {
			String userId = intent.getStringExtra("userId");

			// 不处理时直接返回，没有返回码
			if (StringHelper.isBlank(userId)) {
				return;
			}

			Integer userIdValue = Integer.valueOf(userId);
			noDeal.remove(userIdValue);
			adapter.notifyDataSetChanged();

			if (noDeal.size() == 0) {
				include.setVisibility(View.GONE);
			}
		}
	}

	/** 在线交流的已读与未读 */
	private BaseImBroadCastReceiver receiver = new BaseImBroadCastReceiver() {
		@Override
		public void onReceiveCall(String extraType, Intent intent) {
			if (extraType.equals("receive_message")) {
				include02.setVisibility(View.VISIBLE);

				if (soundOper != null) {
					soundOper.playMsgPromptSound();
				}

				GotyeMessage msg = getMessage(intent);
				String userName = msg.getSender().getName();

				for (int i = 0; i < allUsers.size(); i++) {
					if (userName.equals(allUsers.get(i).getUserName())) {
						if (!noDealOnlineTalk.contains(allUsers.get(i).getUserId())) {
							noDealOnlineTalk.add(allUsers.get(i).getUserId());
							noDealOnlineTalkAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
	};

	/** 待办事项：申请订单 */
	private List<Integer> noDealOrderService = new ArrayList<Integer>();
	/** 待办事项：产品下单 */
	private List<Integer> noDealOrderGood = new ArrayList<Integer>();
	/** 待办事项：新品体验 */
	private List<Integer> noDealFindNew = new ArrayList<Integer>();
	/** 待办事项：顾客点评 */
	private List<Integer> noDealComment = new ArrayList<Integer>();
	/** 待办事项：在线交流 */
	private List<Integer> noDealOnlineTalk = new ArrayList<Integer>();

	/** 待办事项：申请订单适配器 */
	private MyAdapter noDealOrderServiceAdapter = new MyAdapter(context, noDealOrderService,
			R.layout.item_list_simple_user) {
		@Override
		public void obtainView(int position, ViewHolder holder) {
			Integer userId = (Integer) getItem(position);
			VSimpleUser item = userMapping.get(userId);

			TextView tvAddress = holder.getView(R.id.tvAddress);
			TextView tvName = holder.getView(R.id.tvName);
			TextView tvCardType = holder.getView(R.id.tvCardType);
			ImageView ivHeaderImg = holder.getView(R.id.ivHeaderImg);

			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}

			String address = new StringBuilder(String.valueOf(item.getProvince())).append(item.getCity())
					.toString();
			tvAddress.setText(address);
			tvName.setText(item.getTrueName());
			tvCardType
					.setText(StringHelper.isBlank(item.getTypeName()) ? getString(R.string.normal_user_card)
							: item.getTypeName());

			String imgPath = item.getHeadImg();

			if (!StringHelper.isBlank(imgPath)) {
				imgLoader.displayImgAsRound(NetHelper.getBaseUrl() + imgPath, ivHeaderImg);
			} else {
				ivHeaderImg.setImageDrawable(null);
			}
		}
	};

	/** 待办事项：在线交流适配器 */
	private MyAdapter noDealOnlineTalkAdapter = new MyAdapter(context, noDealOnlineTalk,
			R.layout.item_list_simple_user) {
		@Override
		public void obtainView(int position, ViewHolder holder) {
			Integer userId = (Integer) getItem(position);
			VSimpleUser item = userMapping.get(userId);

			TextView tvAddress = holder.getView(R.id.tvAddress);
			TextView tvName = holder.getView(R.id.tvName);
			TextView tvCardType = holder.getView(R.id.tvCardType);
			ImageView ivHeaderImg = holder.getView(R.id.ivHeaderImg);

			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}

			String address = new StringBuilder(String.valueOf(item.getProvince())).append(item.getCity())
					.toString();
			tvAddress.setText(address);
			tvName.setText(item.getTrueName());
			tvCardType
					.setText(StringHelper.isBlank(item.getTypeName()) ? getString(R.string.normal_user_card)
							: item.getTypeName());

			String imgPath = item.getHeadImg();

			if (!StringHelper.isBlank(imgPath)) {
				imgLoader.displayImgAsRound(NetHelper.getBaseUrl() + imgPath, ivHeaderImg);
			} else {
				ivHeaderImg.setImageDrawable(null);
			}
		}
	};

	/** 待办事项：产品下单适配器 */
	private MyAdapter noDealOrderGoodAdapter = new MyAdapter(context, noDealOrderGood,
			R.layout.item_list_simple_user) {
		@Override
		public void obtainView(int position, ViewHolder holder) {
			Integer userId = (Integer) getItem(position);
			VSimpleUser item = userMapping.get(userId);

			TextView tvAddress = holder.getView(R.id.tvAddress);
			TextView tvName = holder.getView(R.id.tvName);
			TextView tvCardType = holder.getView(R.id.tvCardType);
			ImageView ivHeaderImg = holder.getView(R.id.ivHeaderImg);

			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}

			String address = new StringBuilder(String.valueOf(item.getProvince())).append(item.getCity())
					.toString();
			tvAddress.setText(address);
			tvName.setText(item.getTrueName());
			tvCardType
					.setText(StringHelper.isBlank(item.getTypeName()) ? getString(R.string.normal_user_card)
							: item.getTypeName());

			String imgPath = item.getHeadImg();

			if (!StringHelper.isBlank(item.getHeadImg())) {
				imgLoader.displayImgAsRound(NetHelper.getBaseUrl() + imgPath, ivHeaderImg);
			} else {
				ivHeaderImg.setImageDrawable(null);
			}
		}
	};

	/** 待办事项：新品体验适配器 */
	private MyAdapter noDealFindNewAdapter = new MyAdapter(context, noDealFindNew,
			R.layout.item_list_simple_user) {
		@Override
		public void obtainView(int position, ViewHolder holder) {
			Integer userId = (Integer) getItem(position);
			VSimpleUser item = userMapping.get(userId);

			TextView tvAddress = holder.getView(R.id.tvAddress);
			TextView tvName = holder.getView(R.id.tvName);
			TextView tvCardType = holder.getView(R.id.tvCardType);
			ImageView ivHeaderImg = holder.getView(R.id.ivHeaderImg);

			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}

			String address = new StringBuilder(String.valueOf(item.getProvince())).append(item.getCity())
					.toString();
			tvAddress.setText(address);
			tvName.setText(item.getTrueName());
			tvCardType
					.setText(StringHelper.isBlank(item.getTypeName()) ? getString(R.string.normal_user_card)
							: item.getTypeName());

			String imgPath = item.getHeadImg();

			if (!StringHelper.isBlank(imgPath)) {
				imgLoader.displayImgAsRound(NetHelper.getBaseUrl() + imgPath, ivHeaderImg);
			} else {
				ivHeaderImg.setImageDrawable(null);
			}
		}
	};

	/** 待办事项：顾客点评适配器 */
	private MyAdapter noDealCommentAdapter = new MyAdapter(context, noDealComment,
			R.layout.item_list_simple_user) {
		@Override
		public void obtainView(int position, ViewHolder holder) {
			Integer userId = (Integer) getItem(position);
			VSimpleUser item = userMapping.get(userId);

			TextView tvAddress = holder.getView(R.id.tvAddress);
			TextView tvName = holder.getView(R.id.tvName);
			TextView tvCardType = holder.getView(R.id.tvCardType);
			ImageView ivHeaderImg = holder.getView(R.id.ivHeaderImg);

			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}

			String address = new StringBuilder(String.valueOf(item.getProvince())).append(item.getCity())
					.toString();
			tvAddress.setText(address);
			tvName.setText(item.getTrueName());
			tvCardType
					.setText(StringHelper.isBlank(item.getTypeName()) ? getString(R.string.normal_user_card)
							: item.getTypeName());

			String imgPath = item.getHeadImg();

			if (!StringHelper.isBlank(imgPath)) {
				imgLoader.displayImgAsRound(NetHelper.getBaseUrl() + imgPath, ivHeaderImg);
			} else {
				ivHeaderImg.setImageDrawable(null);
			}
		}
	};

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			if (url.contains("sm_getAllCustomer.shtml")) {
				// 获取所有的客户成功
				List<VSimpleUser> realData = (List<VSimpleUser>) data;

				allUsers.clear();
				normalCount = 0;
				vipCount = 0;

				noDealOnlineTalk.clear();
				userMapping.clear();

				allUsers.addAll(realData);
				String allUsersString = "";

				for (int i = 0; i < allUsers.size(); i++) {
					VSimpleUser item = allUsers.get(i);
					userMapping.put(item.getUserId(), allUsers.get(i));
					allUsersString += item.getUserId() + "&";

					String userName = item.getUserName();

					// 获取在线交流中未读在线交流ID
					if (sysApp.imOper.getUnreadMessageCount(new GotyeUser(userName)) > 0) {
						noDealOnlineTalk.add(item.getUserId());
					}

					// 无会员卡类型说明为普通用户
					if (item.getCardType() == null
							&& StringHelper.isBlank(item.getTypeName())) {
						normalCount++;
					} else {
						vipCount++;
					}

					GotyeUser imUser = new GotyeUser(userName);

					// 获取在线交流中未读在线交流ID
					if (sysApp.imOper.getUnreadMessageCount(imUser) > 0) {
						if (!noDealOnlineTalk.contains(item.getUserId())) {
							noDealOnlineTalk.add(item.getUserId());
							noDealOnlineTalkAdapter.notifyDataSetChanged();
						}
					}
				}

				if (allUsersString.length() > 0) {
					allUsersString = allUsersString.substring(0, allUsersString.length() - 1);
				}

				tvVipCount.setText(new StringBuilder().append(vipCount).toString());
				tvNormalCount.setText(new StringBuilder().append(normalCount).toString());

				f01.refresh(allUsers);
				noDealOnlineTalkAdapter.notifyDataSetChanged();
				include02.setVisibility(noDealOnlineTalk.size() == 0 ? View.GONE : View.VISIBLE);

				LinkedHashMap<String, String> params = new LinkedHashMap<>();
				params.put("allUsers", allUsersString);
				request(NetHelper.getBaseAddress() + "sm_getAllNoDeal.shtml", params,
						netCallBack, NoDealMsgModel.class);
			} else if (url.contains("sm_getAllNoDeal.shtml")) {
				noDealComment.clear();
				noDealFindNew.clear();
				noDealOrderGood.clear();
				noDealOrderService.clear();

				// 需要处理的消息
				NoDealMsgModel model = (NoDealMsgModel) data;

				Integer[] noDealCommentValue = model.getCustomerReviewUsers();
				Integer[] noDealFindNewValue = model.getFindNewUsers();
				Integer[] noDealOrderGoodValue = model.getOrderGoodUsers();
				Integer[] noDealOrderServiceValue = model.getOrderServiceUsers();

				if (noDealCommentValue != null && noDealCommentValue.length != 0) {
					include05.setVisibility(View.VISIBLE);

					for (int i = 0; i < noDealCommentValue.length; i++) {
						noDealComment.add(noDealCommentValue[i]);
					}

					noDealCommentAdapter.notifyDataSetChanged();
				} else {
					include05.setVisibility(View.GONE);
				}

				if (noDealFindNewValue != null && noDealFindNewValue.length != 0) {
					include04.setVisibility(View.VISIBLE);

					for (int i = 0; i < noDealFindNewValue.length; i++) {
						noDealFindNew.add(noDealFindNewValue[i]);
					}

					noDealFindNewAdapter.notifyDataSetChanged();
				} else {
					include04.setVisibility(View.GONE);
				}

				if (noDealOrderGoodValue != null && noDealOrderGoodValue.length != 0) {
					include03.setVisibility(View.VISIBLE);

					for (int i = 0; i < noDealOrderGoodValue.length; i++) {
						noDealOrderGood.add(noDealOrderGoodValue[i]);
					}

					noDealOrderGoodAdapter.notifyDataSetChanged();
				} else {
					include03.setVisibility(View.GONE);
				}

				if (noDealOrderServiceValue != null && noDealOrderServiceValue.length != 0) {
					include01.setVisibility(View.VISIBLE);

					for (int i = 0; i < noDealOrderServiceValue.length; i++) {
						noDealOrderService.add(noDealOrderServiceValue[i]);
					}

					noDealOrderServiceAdapter.notifyDataSetChanged();
				} else {
					include01.setVisibility(View.GONE);
				}
			} else if (url.contains("sm_getSimpleUserByUserId.shtml")) {
				VSimpleUser realData = (VSimpleUser) data;
				allUsers.add(realData);
				userMapping.put(realData.getUserId(), realData);
				f01.refresh(allUsers);
			}
		}
	};

	private BroadcastReceiver bdRreceiver = new BaseBdPushBCR() {
		@Override
		public void onChangeServiceMan(String msg, int userId, int oldUpUserId,
				int newUpUserId) {
			// 有服务经理转投
			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			soundOper.playMsgPromptSound();

			if (sysApp.loginUser.getUserId() == oldUpUserId) {
				// 原始服务经理操作
				allUsers.remove(userMapping.get(userId));
				userMapping.remove(userId);
				f01.refresh(allUsers);
			} else if (sysApp.loginUser.getUserId() == newUpUserId) {
				// 新服务经理操作
				LinkedHashMap<String, String> params = new LinkedHashMap<>();
				params.put("userId", new StringBuilder().append(userId).toString());
				request(NetHelper.getBaseAddress() + "sm_getSimpleUserByUserId.shtml",
						params, netCallBack, VSimpleUser.class);
			}
		}

		@Override
		public void onOrderProduct(String msg, int userId) {
			// 产品下单
			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			soundOper.playMsgPromptSound();

			noDealOrderGood.add(userId);
			noDealOrderGoodAdapter.notifyDataSetChanged();
			include03.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAddOrderService(String msg, int userId) {
			// 生成订单服务
			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			soundOper.playMsgPromptSound();

			noDealOrderService.add(userId);
			noDealOrderServiceAdapter.notifyDataSetChanged();
			include01.setVisibility(View.VISIBLE);
		}

		@Override
		public void onCommentServiceMan(String msg, int userId) {
			// 顾客点评
			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			soundOper.playMsgPromptSound();

			noDealComment.add(userId);
			noDealCommentAdapter.notifyDataSetChanged();
			include05.setVisibility(View.VISIBLE);
		}
	};

	/** 重新加载所有客户 */
	private void refresh() {
		sysApp.isReloadServiceMain = false;

		// 获取所有的客户
		request(NetHelper.getBaseAddress() + "sm_getAllCustomer.shtml", null, netCallBack,
				VSimpleUser.class);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		delay.postDelayed(new Runnable() {
			@Override
			public void run() {
				svScroll.fullScroll(ScrollView.FOCUS_UP);
			}
		}, 100);

		if (sysApp.isReloadServiceMain) {
			refresh();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		sysApp.isAtServiceManMainAct = true;
	}

	@Override
	protected void onStop() {
		super.onStop();

		sysApp.isAtServiceManMainAct = false;
	}

	/** 待办事项列表项点击，在线交流项同时标记为已读 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == lvData1) {
			Intent intent = new Intent(context, ServiceOrderRecord02Activity.class);
			intent.putExtra("userId", parent.getItemAtPosition(position).toString());
			intent.putParcelableArrayListExtra("allSimpleUser", allUsers);
			startActivity(intent);
		} else if (parent == lvData2) {
			Integer userId = (Integer) parent.getItemAtPosition(position);
			VSimpleUser user = userMapping.get(userId);

			sysApp.imOper.markMessageAsRead(new GotyeUser(user.getUserName()));
			noDealOnlineTalk.remove(userId);
			noDealOnlineTalkAdapter.notifyDataSetChanged();

			if (noDealOnlineTalk.size() == 0) {
				include02.setVisibility(View.GONE);
			}

			Intent intent = new Intent(context, TalkOnline02Activity.class);
			intent.putExtra("data", user);
			startActivity(intent);
		} else if (parent == lvData3) {
			Intent intent = new Intent(context, GoodOrderRecordActivity.class);
			intent.putExtra("userId", parent.getItemAtPosition(position).toString());
			intent.putParcelableArrayListExtra("allSimpleUser", allUsers);
			startActivity(intent);
		} else if (parent == lvData4) {
			Intent intent = new Intent(context, FindNewRecordActivity.class);
			intent.putExtra("userId", parent.getItemAtPosition(position).toString());
			intent.putParcelableArrayListExtra("allSimpleUser", allUsers);
			startActivity(intent);
		} else if (parent == lvData5) {
			Intent intent = new Intent(context, CustomerCommentsActivity.class);
			Integer userId = (Integer) parent.getItemAtPosition(position);
			intent.putExtra("userId", new StringBuilder().append(userId).toString());
			intent.putParcelableArrayListExtra("allSimpleUser", allUsers);
			startActivity(intent);

			// 清除待办
			noDealComment.remove(userId);
			noDealCommentAdapter.notifyDataSetChanged();

			if (noDealComment.size() == 0) {
				include05.setVisibility(View.GONE);
			}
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
