/*
 * Shows a shop's details on three swipeable pages: description, video and grade. initData builds
 * one fragment per page, gives each the same shopId from the launching intent, and fills the
 * shared fragments list, which onCreate then passes to the pager adapter. Tapping one of three tab
 * layouts moves the pager to its page. The scroll listener recolours the tab labels and shows only
 * the matching underline. The network callback tells replies apart by URL: it stores the shop
 * detail, or shows a toast after a grade is posted.
 */
package com.dc.smalllivinghall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jmy.util.ViewPagerEffect;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.fragment.AllianceShopDecFragment;
import com.dc.smalllivinghall.fragment.AllianceShopGradeFragment;
import com.dc.smalllivinghall.fragment.AllianceShopVideoFragment;
import com.dc.smalllivinghall.model.Shop;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺中的商铺详情
 * */
public class AllianceShopInfoActivity extends BaseActivity {
	private BaseHeader header;
	private ViewPager vpDC;
	private TextView tvShopDes;
	private TextView tvShopVideo;
	private TextView tvShopComment;

	private LinearLayout llShopDes;
	private LinearLayout llShopVideo;
	private LinearLayout llShopComment;

	private TextView tvLine1Des;
	private TextView tvLine1Video;
	private TextView tvLine1Comment;
	/**
	 * Defaults to 0 when the intent has no "shopId" extra, and that 0 is then passed to all three
	 * fragments.
	 */
	public int shopId = 0;
	private Shop currentShop = null;

	/**
	 * Shared with the adapter in this order: index 0 is the description, 1 the video and 2 the
	 * grade. The tab clicks in click depend on that order.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private AllianceShopDecFragment f01 = null;
	private AllianceShopVideoFragment f02 = null;
	private AllianceShopGradeFragment f03 = null;
	/**
	 * Set only in click, to the fragment of the tapped tab; swiping does not change it.
	 */
	Fragment cunFragment = null;

	/**
	 * Replies are matched by a substring of the request URL, so a new request needs a URL that one
	 * of these checks can match.
	 */
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			if (url.contains("storeInformation_shopInfo.shtml")) {// 商铺详情
				currentShop = (Shop) data;// 商铺详情

			} else if (url.contains("storeInformation_shopGrade.shtml")) {// 评价
				toastMsg(getString(R.string.comment_success));
			}
		};
	};

	@Override
	protected void loadViews() {
		vpDC = (ViewPager) findViewById(R.id.vpDC);
		tvShopDes = (TextView) findViewById(R.id.tvShopDes);
		tvShopVideo = (TextView) findViewById(R.id.tvShopVideo);
		tvShopComment = (TextView) findViewById(R.id.tvShopComment);

		llShopDes = (LinearLayout) findViewById(R.id.llShopDes);
		llShopVideo = (LinearLayout) findViewById(R.id.llShopVideo);
		llShopComment = (LinearLayout) findViewById(R.id.llShopComment);

		tvLine1Des = (TextView) findViewById(R.id.tvLine1Des);
		tvLine1Video = (TextView) findViewById(R.id.tvLine1Video);
		tvLine1Comment = (TextView) findViewById(R.id.tvLine1Comment);

		
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned ahead of super.onCreate, the same order every activity here follows.
		contentViewId = R.layout.activity_alliance_shop_info;
		super.onCreate(savedInstanceState);
		
		// Uses the list size at this point, which is 3 once initData has filled the list. This
		// keeps every page alive offscreen, so switching tabs does not rebuild the fragments.
		vpDC.setOffscreenPageLimit(fragments.size());
		vpDC.setAdapter(new ShopInfoFragmentAdapter(getSupportFragmentManager(),
				fragments));
		// The true flag draws pages in reverse order, which lets the depth effect keep the page
		// behind under the page in front.
		vpDC.setPageTransformer(true, new ViewPagerEffect.DepthPageTransformer());
		vpDC.setOnPageChangeListener(new ShopInfoFragmentChangeListener());
		
		// Registers this screen in the app's temporary-activity list, which other screens can
		// close all at once with closeAllTempAct.
		sysApp.addTempAct(this);
	}

	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener()
				.setTitle(getString(R.string.shop_info))
				.visibleRightBtn(false);

		f01 = new AllianceShopDecFragment();
		f02 = new AllianceShopVideoFragment();
		f03 = new AllianceShopGradeFragment();
		shopId = getIntent().getIntExtra("shopId", 0);
		// All three fragments get this same Bundle object, so each reads the same shopId, and any
		// later change to it would reach all three.
		Bundle b = new Bundle();
		b.putInt("shopId", shopId);
		f01.setArguments(b);
		f02.setArguments(b);
		f03.setArguments(b);
		fragments.add(f01);
		fragments.add(f02);
		fragments.add(f03);
	}

	@Override
	protected void registerEvent() {
		llShopDes.setOnClickListener(this);
		llShopVideo.setOnClickListener(this);
		llShopComment.setOnClickListener(this);
	}

	@Override
	protected void click(View view) {
		// header is created in initData, so it must exist before any click arrives.
		if (view == header.btnBack) {
			finish();
		} else if (view == llShopDes) {
			vpDC.setCurrentItem(0);// 商铺详情
			cunFragment = f01;
		} else if (view == llShopVideo) {
			vpDC.setCurrentItem(1);// 商铺视频
			cunFragment = f02;
		} else if (view == llShopComment) {
			vpDC.setCurrentItem(2);// 商铺评论
			cunFragment = f03;
		}
	}

	
	private class ShopInfoFragmentAdapter extends FragmentPagerAdapter {
		/**
		 * Points to the activity's own list rather than a copy, so the page order follows that
		 * list.
		 */
		private List<Fragment> fragments = null;

		public ShopInfoFragmentAdapter(FragmentManager fm,
				List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			// Returns 0 for a null list instead of throwing.
			return fragments == null ? 0 : fragments.size();
		}

	}

	/***
	 * ViewPager滑动监听
	 */
	private class ShopInfoFragmentChangeListener implements
			ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int position) {

		}

		/**
		 * position is the leftmost page on screen during a drag. For example, when swiping from
		 * page 0 to page 1, tab 0 stays highlighted until page 1 settles fully, and only then does
		 * position become 1. A position outside 0 to 2 leaves the tabs unchanged.
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			switch (position) {
			case 0:
				tvShopDes.setTextColor(getColor(R.color.main_blue));
				tvShopVideo.setTextColor(getColor(R.color.gray01));
				tvShopComment.setTextColor(getColor(R.color.gray01));
				tvLine1Des.setVisibility(View.VISIBLE);
				tvLine1Video.setVisibility(View.INVISIBLE);
				tvLine1Comment.setVisibility(View.INVISIBLE);
				break;
			case 1:
				tvShopDes.setTextColor(getColor(R.color.gray01));
				tvShopVideo.setTextColor(getColor(R.color.main_blue));
				tvShopComment.setTextColor(getColor(R.color.gray01));
				tvLine1Des.setVisibility(View.INVISIBLE);
				tvLine1Video.setVisibility(View.VISIBLE);
				tvLine1Comment.setVisibility(View.INVISIBLE);
				break;
			case 2:
				tvShopDes.setTextColor(getColor(R.color.gray01));
				tvShopVideo.setTextColor(getColor(R.color.gray01));
				tvShopComment.setTextColor(getColor(R.color.main_blue));
				tvLine1Des.setVisibility(View.INVISIBLE);
				tvLine1Video.setVisibility(View.INVISIBLE);
				tvLine1Comment.setVisibility(View.VISIBLE);
				break;
			}

		}

		@Override
		public void onPageSelected(int position) {

		}

	}

	/**
	 * Lights the first stars up to the grade and greys the rest, across exactly five views. Grades
	 * 0 and 1 both show one lit star; for example, grade 3 lights views 0 to 2 and greys views 3
	 * and 4. A grade outside 0 to 5 changes nothing. Passing fewer than five views throws
	 * ArrayIndexOutOfBoundsException for grades 0 to 5.
	 */
	private void showGrade(int grade, ImageView... imgView) {
		switch (grade) {
		case 0:
		case 1:
			imgView[0].setImageResource(R.drawable.ic_star_down);// 给第一个标签设置图片
			imgView[1].setImageResource(R.drawable.ic_star_nor);// 给第二个标签设置图片
			imgView[2].setImageResource(R.drawable.ic_star_nor);// 给第三个标签设置图片
			imgView[3].setImageResource(R.drawable.ic_star_nor);// 给第四个标签设置图片
			imgView[4].setImageResource(R.drawable.ic_star_nor);// 给第五个标签设置图片
			break;
		case 2:
			imgView[0].setImageResource(R.drawable.ic_star_down);// 给第一个标签设置图片
			imgView[1].setImageResource(R.drawable.ic_star_down);// 给第二个标签设置图片
			imgView[2].setImageResource(R.drawable.ic_star_nor);// 给第三个标签设置图片
			imgView[3].setImageResource(R.drawable.ic_star_nor);// 给第四个标签设置图片
			imgView[4].setImageResource(R.drawable.ic_star_nor);// 给第五个标签设置图片
			break;
		case 3:
			imgView[0].setImageResource(R.drawable.ic_star_down);// 给第一个标签设置图片
			imgView[1].setImageResource(R.drawable.ic_star_down);// 给第二个标签设置图片
			imgView[2].setImageResource(R.drawable.ic_star_down);// 给第三个标签设置图片
			imgView[3].setImageResource(R.drawable.ic_star_nor);// 给第四个标签设置图片
			imgView[4].setImageResource(R.drawable.ic_star_nor);// 给第五个标签设置图片
			break;
		case 4:
			imgView[0].setImageResource(R.drawable.ic_star_down);// 给第一个标签设置图片
			imgView[1].setImageResource(R.drawable.ic_star_down);// 给第二个标签设置图片
			imgView[2].setImageResource(R.drawable.ic_star_down);// 给第三个标签设置图片
			imgView[3].setImageResource(R.drawable.ic_star_down);// 给第四个标签设置图片
			imgView[4].setImageResource(R.drawable.ic_star_nor);// 给第五个标签设置图片
			break;
		case 5:
			imgView[0].setImageResource(R.drawable.ic_star_down);// 给第一个标签设置图片
			imgView[1].setImageResource(R.drawable.ic_star_down);// 给第二个标签设置图片
			imgView[2].setImageResource(R.drawable.ic_star_down);// 给第三个标签设置图片
			imgView[3].setImageResource(R.drawable.ic_star_down);// 给第四个标签设置图片
			imgView[4].setImageResource(R.drawable.ic_star_down);// 给第五个标签设置图片
			break;
		}
	}
}
