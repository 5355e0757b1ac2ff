/*
 * Builds the boss home screen: a header and footer, a collapsible block of complaint rows, and an
 * expandable list of staff grouped by store name. onCreate sets the layout, joins the temporary
 * activity list, and sends two requests that share one callback. The callback tells the replies
 * apart by URL. One reply refills the complaint adapter, and the other is regrouped by store into
 * a new expandable adapter. Clicks either open the customer analysis screen or show and hide the
 * list inside the included block. Back must be pressed twice within one second to exit the app.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.adapter.MyBaseExpandableListAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseFooter;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.common.PagerManager;
import com.dc.smalllivinghall.customview.MyExpandableListView;
import com.dc.smalllivinghall.customview.MyListView;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.PBossSelectZy;
import com.dc.smalllivinghall.model.VManagerSelectTs;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BossMainActivity extends BaseActivity {
	private BaseHeader header;
	/**
	 * Time in ms of the last back press that showed the exit toast; starting at 0 means the first
	 * press always shows the toast, because the current time minus 0 exceeds 1000.
	 */
	private long mExitTime = 0;
	private ImageView ivCustomerThink;
	private ImageView ivRedPoint;
	private TextView tvCustomerThink;
	private MyExpandableListView lvShops;
	private MyListView lvComplains;
	private TextView tvShops;
	private TextView tvComplainLabel;
	private PagerManager pm = new PagerManager(context);
	private View include01;
	private LinearLayout llShopKeeperinclude1;
	private MyListView lvData1;
	/**
	 * Backing list of lvDataXAdapter; the callback clears and refills this same list rather than
	 * replacing it, so the adapter keeps its reference.
	 */
	private List<VManagerSelectTs> dataX = new ArrayList<VManagerSelectTs>();
	private List<PBossSelectZy> dataX2 = new ArrayList<PBossSelectZy>();

	/**
	 * Complaint row adapter: each row shows the nickname, the city and a card type label taken
	 * from item_list_shop_keeper_include.
	 */
	MyAdapter lvDataXAdapter = new MyAdapter(context, dataX,
			R.layout.item_list_shop_keeper_include) {
		private MyImageLoader imgLoader = null;

		public void obtainView(final int position, ViewHolder holder) {
			final VManagerSelectTs item = (VManagerSelectTs) getItem(position);
			ImageView view = holder.getView(R.id.ivHeaderImg);
			if (imgLoader == null)
				imgLoader = getImgLoader();
			TextView tvName = holder.getView(R.id.tvName);
			TextView tvAddress = holder.getView(R.id.tvAddress);
			TextView tvCardType = holder.getView(R.id.tvCardType);
			tvName.setText(item.getNickname());
			tvAddress.setText(item.getCity());
			// Card types 1 and 2 name the card. Any other value (no card) shows no type.
			int cardType = item.getCardType();
			if (cardType == 1) {
				// Type 1 reads index 0 and type 2 reads index 1 of the card_type_name array.
				tvCardType.setText(getResources().getStringArray(
						R.array.card_type_name)[0]);
			} else if (cardType == 2) {
				tvCardType.setText(getResources().getStringArray(
						R.array.card_type_name)[1]);
			} else {
				tvCardType.setText("");
			}
		}
	};

	/** 初始化数据 */
	@Override
	protected void initData() {
		// 头
		header = new BaseHeader(context).visibleBacker(false)
				.visibleRightBtn(false).visibleLogo(true)
				.setTitle(getString(R.string.app_name));
		// 尾
		new BaseFooter(context, BaseFooter.FooterItem.Service);
	}

	/** 加载视图 */
	@Override
	protected void loadViews() {
		// Views inside the included layout are found through include01, because ids such as
		// tvCategoryTitle and lvData belong to that subtree.
		include01 = findViewById(R.id.activity_boss_include_1);
		llShopKeeperinclude1 = (LinearLayout) include01
				.findViewById(R.id.llShopKeeperinclude);
		reMeasureAll(llShopKeeperinclude1);
		((ImageView) include01.findViewById(R.id.ivSign))
				.setImageResource(R.drawable.shape_round_fov_red);
		TextView tvCategoryTitle01 = (TextView) include01
				.findViewById(R.id.tvCategoryTitle);
		String strCategoryTitle01 = getString(R.string.shopkeeper_category_title_1);
		tvCategoryTitle01.setText(strCategoryTitle01);
		lvData1 = (MyListView) include01.findViewById(R.id.lvData);
		ivCustomerThink = (ImageView) findViewById(R.id.ivCustomerThink);
		lvComplains = (MyListView) findViewById(R.id.lvComplains);
		lvShops = (MyExpandableListView) findViewById(R.id.lvShops);
		tvCustomerThink = (TextView) findViewById(R.id.tvCustomerThink);
		tvShops = (TextView) findViewById(R.id.tvShops);
	}

	/** 调整部件 */
	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	/** 注册监听器 */
	@Override
	protected void registerEvent() {
		ivCustomerThink.setOnClickListener(this);
		llShopKeeperinclude1.setOnClickListener(this);
	}

	/** 控制行为 */
	@Override
	protected void click(View view) {
		if (view == ivCustomerThink) {
			Intent intent = new Intent(context, CustomerAnalyseActivity.class);
			startActivity(intent);
		}
		else if (view == llShopKeeperinclude1) {
			// GONE switches to VISIBLE with the opened arrow; any other state (VISIBLE or
			// INVISIBLE) switches to GONE with the closed arrow.
			if (lvData1.getVisibility() == View.GONE) {
				lvData1.setVisibility(View.VISIBLE);
				((ImageView) llShopKeeperinclude1.findViewById(R.id.ivOpenStatus))
						.setImageResource(R.drawable.ic_into_dis_opened);
			} else {
				lvData1.setVisibility(View.GONE);
				((ImageView) llShopKeeperinclude1.findViewById(R.id.ivOpenStatus))
						.setImageResource(R.drawable.ic_into_dis);
			}
		}
	}

	/**
	 * contentViewId is assigned before super.onCreate so it is already set when the base class
	 * runs.
	 */
	protected void onCreate(android.os.Bundle savedInstanceState) {
		// 当前主布局
		contentViewId = R.layout.activity_boss_main;
		super.onCreate(savedInstanceState);
		// 加入临时活动列表
		sysApp.addTempAct(this);
		// Both requests send null parameters to the same callback, and their replies can arrive in
		// either order; the class argument names the element type that success() casts data to.
		request(NetHelper.getBaseAddress()
				+ "boss_serviceComplaintsfindByuser.shtml", null, netCallBack,
				VManagerSelectTs.class);
		request(NetHelper.getBaseAddress() + "boss_findboss.shtml",
				null,netCallBack, PBossSelectZy.class);
	}

	BaseNetCallBack netCallBack = new BaseNetCallBack() {
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			// 服务投诉
			if (url.contains("boss_serviceComplaintsfindByuser.shtml")) {
				ArrayList<VManagerSelectTs> realData = (ArrayList<VManagerSelectTs>) data;
				dataX.clear();
				dataX.addAll(realData);
				// dataX has already been refilled by the time pm.finish receives it together with
				// the fresh page.
				lvComplains.setAdapter(lvDataXAdapter);
				pm.finish(dataX, realData, lvDataXAdapter);
			
		}
			//店长查询接口
				else if (url.contains("boss_findboss.shtml")) {
					List<PBossSelectZy> realData = (ArrayList<PBossSelectZy>) data;
					dataX2.clear();
					dataX2.addAll(realData);
					// A TreeMap keeps store names in natural String order. For example, staff in
					// stores "B", "A", "B" become group "A" with one child, then group "B" with
					// two children in their reply order.
					Map<String, List<PBossSelectZy>> map_list = new TreeMap<String, List<PBossSelectZy>>();
						for (int j = 0; j < dataX2.size(); j++) {
						String typeName = dataX2.get(j).getStoreName();
						List<PBossSelectZy> list = map_list.get(typeName);
						if (list == null)
							list = new ArrayList<PBossSelectZy>();
						list.add(dataX2.get(j));
						// The put stores a newly created list; for an existing name it puts back
						// the same list.
						map_list.put(typeName, list);
					}
					List<String> group = new ArrayList<String>();
					List<List<PBossSelectZy>> dataAll = new ArrayList<List<PBossSelectZy>>();
					// Keys come out sorted, and group and dataAll are filled in step, so group i's
					// children are always dataAll entry i.
					for (Iterator<String> it = map_list.keySet()
							.iterator(); it.hasNext();) {
						String key = it.next();
						group.add(key);
						dataAll.add(map_list.get(key));
					}
					// A new adapter is built and attached on every reply for the staff request.
					MyBaseExpandableListAdapter shopsAdapter = new MyBaseExpandableListAdapter(context,
							group, dataAll, R.layout.item_list_shop_keeper_emplyee_group,
							R.layout.item_list_shop_keeper_emplyee_chirld) {
						private MyImageLoader imgLoader = null;

						public boolean isChildSelectable(int groupPosition,
								int childPosition) {
							return true;
						}

						public void obtainGroupView(int position, boolean isExpanded,
								ViewHolder holder) {
							final String stWord = (String) getGroup(position);
							TextView tvWord = holder.getView(R.id.tvWord);
							tvWord.setText(stWord);
						}

						public void obtainChildView(final int position,
								final int childPosition, boolean isLastChild, ViewHolder holder) {
							ImageView ivStar05 = (ImageView) holder
									.getView(R.id.ivStar05);
							ImageView ivStar04 = (ImageView) holder
									.getView(R.id.ivStar04);
							ImageView ivStar03 = (ImageView) holder
									.getView(R.id.ivStar03);
							ImageView ivStar02 = (ImageView) holder
									.getView(R.id.ivStar02);
							ImageView ivStar01 = (ImageView) holder
									.getView(R.id.ivStar01);
							final PBossSelectZy child = (PBossSelectZy) getChild(
									position, childPosition);
							TextView tvName = (TextView) holder
									.getView(R.id.tvName);
							
							ImageView ivHeaderImg = (ImageView) holder
									.getView(R.id.ivHeaderImg);
							if (imgLoader == null)
								imgLoader = getImgLoader();
							String imgPath = child.getHeadImg();
							// The head image path goes through StringHelper.handUrllant and is
							// then prefixed with NetHelper.getBaseUrl() to form the URL that is
							// loaded as a round image.
							String imgUrl = StringHelper.handUrllant(imgPath);
							imgLoader.displayImgAsRound(
									NetHelper.getBaseUrl() + imgUrl, ivHeaderImg);
							// The (int) cast truncates any fractional grade, so 3.7 lights three
							// stars.
							showGrade((int) child.getGrade(), ivStar01, ivStar02,
									ivStar03, ivStar04, ivStar05);
							tvName.setText(child.getNickname());
						}

						// stars are passed in order, first to fifth. Grades 0 and 1 both light the
						// first star, and grade n from 2 to 5 lights the first n. Any other value
						// leaves the images as they were.
						private void showGrade(int grade, ImageView... stars) {
							switch (grade) {
							case 0:
							case 1:
								stars[0].setImageResource(R.drawable.ic_star_down);
								stars[1].setImageResource(R.drawable.ic_star_nor);
								stars[2].setImageResource(R.drawable.ic_star_nor);
								stars[3].setImageResource(R.drawable.ic_star_nor);
								stars[4].setImageResource(R.drawable.ic_star_nor);
								break;
							case 2:
								stars[0].setImageResource(R.drawable.ic_star_down);
								stars[1].setImageResource(R.drawable.ic_star_down);
								stars[2].setImageResource(R.drawable.ic_star_nor);
								stars[3].setImageResource(R.drawable.ic_star_nor);
								stars[4].setImageResource(R.drawable.ic_star_nor);
								break;
							case 3:
								stars[0].setImageResource(R.drawable.ic_star_down);
								stars[1].setImageResource(R.drawable.ic_star_down);
								stars[2].setImageResource(R.drawable.ic_star_down);
								stars[3].setImageResource(R.drawable.ic_star_nor);
								stars[4].setImageResource(R.drawable.ic_star_nor);
								break;
							case 4:
								stars[0].setImageResource(R.drawable.ic_star_down);
								stars[1].setImageResource(R.drawable.ic_star_down);
								stars[2].setImageResource(R.drawable.ic_star_down);
								stars[3].setImageResource(R.drawable.ic_star_down);
								stars[4].setImageResource(R.drawable.ic_star_nor);
								break;
							case 5:
								stars[0].setImageResource(R.drawable.ic_star_down);
								stars[1].setImageResource(R.drawable.ic_star_down);
								stars[2].setImageResource(R.drawable.ic_star_down);
								stars[3].setImageResource(R.drawable.ic_star_down);
								stars[4].setImageResource(R.drawable.ic_star_down);
								break;
							default:
								break;
							}
						}
					};
					lvShops.setAdapter(shopsAdapter);
				
		} 
	}
	};
	private void refresh() {
		// Only clears the reload flag; nothing is requested again.
		sysApp.isReloadServiceMain = false;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (sysApp.isReloadServiceMain) {
			refresh();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent delivered to this activity clears the temporary activity list.
		sysApp.clearTempAct();
	}

	@Override
	public void onBackPressed() {
		// If more than 1000 ms have passed since the last toast, the toast shows again and the
		// window restarts; a press within that window exits. For example, presses at 5000 and 5600
		// ms exit, since 600 ≤ 1000.
		if (System.currentTimeMillis() - mExitTime > 1000) {
			toastMsg(res.getString(R.string.click_again));
			mExitTime = System.currentTimeMillis();
		} else {
			sysApp.exitSys();
		}
	}
}
