/*
 * Shows a shop's information and grading screen: a two-page ViewPager holding an info fragment and
 * a grade fragment, two tab headers, five star images and a comment box. onCreate wires up the
 * pager and requests the shop info, and netCallBack stores the returned Shop in currentShop. Star
 * clicks set currentGrade and repaint the stars through showGrade. The commit button sends the
 * shop id, grade and comment text to the grading endpoint, which needs currentShop to have loaded
 * first. Scrolling the pager recolors the tab labels and moves the underline between them.
 */
package com.dc.smalllivinghall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewPagerEffect;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.fragment.ShopGradeFragment;
import com.dc.smalllivinghall.fragment.ShopInfoFragment;
import com.dc.smalllivinghall.model.Shop;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ShopInfoActivity extends BaseActivity {

	private BaseHeader header = null;

	// 商铺评分
	private int currentGrade = 5;
	/**
	 * Stays null until the shop info request succeeds; while it is null, commit sends nothing and
	 * shows no message.
	 */
	private Shop currentShop = null;

	/** 左侧 */
	private LinearLayout llShopDes = null;
	private TextView tvLine1Description = null;
	private TextView tvDescription = null;

	/** 右侧 */
	private LinearLayout llShopComment = null;
	private TextView tvLine1Comment = null;
	private TextView tvShopComment = null;

	/** Fragment容器 */
	private ViewPager vpDC = null;
	/**
	 * The order of this list fixes the pages: index 0 is the info fragment and index 1 the grade
	 * fragment, and the tab clicks rely on these indexes.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private ShopInfoFragment f01 = null;
	private ShopGradeFragment f02 = null;

	// 评论按钮
	private ImageView ivStar01 = null;
	private ImageView ivStar02 = null;
	private ImageView ivStar03 = null;
	private ImageView ivStar04 = null;
	private ImageView ivStar05 = null;

	private EditText etCommentContent = null;
	private Button btnCommit = null;

	/** 当回调结束时 */
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {

		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {

			// Responses are told apart by a substring of the request URL.
			if (url.contains("storeInformation_shopjs.shtml")) {

				currentShop = (Shop) data;

			} else if (url.contains("storeInformation_shopGrade.shtml")) {// 评分成功

				// The grading request is made with no result class; success only shows a toast.
				toastMsg(getString(R.string.comment_success));
			}

		}
	};

	@Override
	protected void initData() {

		header = new BaseHeader(context).setBackListener().setTitle(getString(R.string.shop_info)).visibleRightBtn(false);

		// The fragments are created and added here, and onCreate then hands this same list to the
		// pager adapter.
		f01 = new ShopInfoFragment();
		f02 = new ShopGradeFragment();
		fragments.add(f01);
		fragments.add(f02);

	}

	@Override
	protected void loadViews() {

		etCommentContent = (EditText) findViewById(R.id.etCommentContent);
		ivStar05 = (ImageView) findViewById(R.id.ivStar05);
		ivStar04 = (ImageView) findViewById(R.id.ivStar04);
		vpDC = (ViewPager) findViewById(R.id.vpDC);
		tvDescription = (TextView) findViewById(R.id.tvDescription);
		ivStar03 = (ImageView) findViewById(R.id.ivStar03);
		ivStar02 = (ImageView) findViewById(R.id.ivStar02);
		ivStar01 = (ImageView) findViewById(R.id.ivStar01);
		tvShopComment = (TextView) findViewById(R.id.tvShopComment);
		llShopDes = (LinearLayout) findViewById(R.id.llShopDes);
		llShopComment = (LinearLayout) findViewById(R.id.llShopComment);
		tvLine1Comment = (TextView) findViewById(R.id.tvLine1Comment);
		tvLine1Description = (TextView) findViewById(R.id.tvLine1Description);
		btnCommit = (Button) findViewById(R.id.btnCommit);

	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);

	}

	@Override
	protected void registerEvent() {
		llShopComment.setOnClickListener(this);
		llShopDes.setOnClickListener(this);
		ivStar01.setOnClickListener(this);
		ivStar02.setOnClickListener(this);
		ivStar03.setOnClickListener(this);
		ivStar04.setOnClickListener(this);
		ivStar05.setOnClickListener(this);
		btnCommit.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_shop_info;
		super.onCreate(savedInstanceState);

		sysApp.addTempAct(this);

		vpDC.setAdapter(new ShopInfoFragmentAdapter(getSupportFragmentManager(), fragments));
		vpDC.setPageTransformer(true, new ViewPagerEffect.DepthPageTransformer());
		// The offscreen limit equals the fragment count (2), so neither page is destroyed while
		// switching between them.
		vpDC.setOffscreenPageLimit(fragments.size());
		vpDC.setOnPageChangeListener(new ShopInfoFragmentChangeListener());

		// The shop info request carries no parameters.
		request(NetHelper.getBaseAddress() + "storeInformation_shopjs.shtml", null, netCallBack, Shop.class);
	}

	@Override
	protected void click(View view) {// 点击事件
		if (view == header.btnBack) {
			finish();
		} else if (view == llShopComment) {// 点击商铺评分tab

			// setCurrentItem also drives onPageScrolled, so tab clicks recolor the tabs through
			// the same listener that dragging uses.
			vpDC.setCurrentItem(1);
		} else if (view == llShopDes) {// 点击商铺简介tab
			vpDC.setCurrentItem(0);

		} else if (view == ivStar01) {// 一颗星星
			// Each star sets the grade to its own position, from 1 for the first to 5 for the
			// fifth.
			currentGrade = 1;
			showGrade(currentGrade, ivStar01, ivStar02, ivStar03, ivStar04, ivStar05);

		} else if (view == ivStar02) {// 2颗星星
			currentGrade = 2;
			showGrade(currentGrade, ivStar01, ivStar02, ivStar03, ivStar04, ivStar05);

		} else if (view == ivStar03) {// 3颗星星
			currentGrade = 3;
			showGrade(currentGrade, ivStar01, ivStar02, ivStar03, ivStar04, ivStar05);

		} else if (view == ivStar04) {// 4颗星星
			currentGrade = 4;
			showGrade(currentGrade, ivStar01, ivStar02, ivStar03, ivStar04, ivStar05);

		} else if (view == ivStar05) {// 5颗星星
			currentGrade = 5;
			showGrade(currentGrade, ivStar01, ivStar02, ivStar03, ivStar04, ivStar05);

		} else if (view == btnCommit) {//提交评分

			String content = etCommentContent.getText().toString();
			// The content must not be blank; that check runs before the currentShop check, so only
			// an empty box gives a message.
			if (StringHelper.isBlank(content)) {
				toastMsg(getString(R.string.comment_content_not_null));
			} else if (currentShop != null) {
				
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				// The shop id and grade go as integer text, e.g. sid 7 with three stars gives
				// shopid "7" and grade "3".
				params.put("shopid", currentShop.getSid().intValue()+"");
				params.put("grade", currentGrade+"");
				params.put("content", content);
				request(NetHelper.getBaseAddress()+"storeInformation_shopGrade.shtml", params, netCallBack, null);
			}
			
			

		}

	}

	/**
	 * 显示评分星星颗数
	 * 
	 * @param grade
	 * @param stars
	 */
	private void showGrade(int grade, ImageView... stars) {
		// Lights the first grade stars with ic_star_down and sets the rest to ic_star_nor; it
		// expects at least five stars in left-to-right order. For example, grade 3 gives stars 0
		// to 2 lit and 3 to 4 plain. Grade 0 is shown like 1, and any value outside 0 to 5 leaves
		// the images unchanged.
		switch (grade) {
		case 1:
		case 0:
			stars[0].setImageResource(R.drawable.ic_star_down);
			stars[1].setImageResource(R.drawable.ic_star_nor);
			stars[2].setImageResource(R.drawable.ic_star_nor);
			stars[3].setImageResource(R.drawable.ic_star_nor);
			stars[4].setImageResource(R.drawable.ic_star_nor);
			break;

		// The cases are not in numeric order, but each one sets all five images, so the order does
		// not matter.
		case 4:
			stars[0].setImageResource(R.drawable.ic_star_down);
			stars[1].setImageResource(R.drawable.ic_star_down);
			stars[2].setImageResource(R.drawable.ic_star_down);
			stars[3].setImageResource(R.drawable.ic_star_down);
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

	/** Fragment容器数据适配器 */
	private class ShopInfoFragmentAdapter extends FragmentPagerAdapter {
		/**
		 * Holds the activity's own fragment list, not a copy.
		 */
		private List<Fragment> fragments = null;

		public ShopInfoFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;

		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			// A null list means zero pages.
			return fragments == null ? 0 : fragments.size();
		}
	}

	/** Fragment容器切换监听 */
	private class ShopInfoFragmentChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int index, float arg1, int arg2) {

			// The index is the leftmost visible page. While moving from page 0 to page 1 it stays
			// 0 until page 1 fills the screen, so the highlight flips only once the move ends.
			switch (index) {
			case 0:

				tvDescription.setTextColor(getColor(R.color.main_blue));
				tvShopComment.setTextColor(getColor(R.color.gray01));
				tvLine1Description.setVisibility(View.VISIBLE);
				tvLine1Comment.setVisibility(View.INVISIBLE);

				break;

			case 1:
				tvDescription.setTextColor(getColor(R.color.gray01));
				tvShopComment.setTextColor(getColor(R.color.main_blue));
				tvLine1Description.setVisibility(View.INVISIBLE);
				tvLine1Comment.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}

		}

		@Override
		public void onPageSelected(int arg0) {

		}
	};

}
