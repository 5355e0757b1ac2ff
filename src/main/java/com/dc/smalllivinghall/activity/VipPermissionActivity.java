/*
 * Shows two membership card pages in a ViewPager with a tab row above them. initData creates the
 * two fragments and adds them to the fragments list. onCreate hands that list to a
 * FragmentPagerAdapter, along with a depth page transformer and a page listener. Tapping a tab
 * jumps the pager to page 0 or 1, and scrolling recolors the tab labels and moves the underline to
 * match.
 */
package com.dc.smalllivinghall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jmy.util.ViewPagerEffect;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.fragment.VipServiceYearCardFragment;
import com.dc.smalllivinghall.fragment.VipThecaeYearCardFragment;

import java.util.ArrayList;
import java.util.List;

public class VipPermissionActivity extends BaseActivity {
	private TextView tvLine1ServiceYesrCard;
	private TextView tvLine1ThecaeYesrCard;
	private LinearLayout llServiceYesrCard;
	private LinearLayout llThecaeYesrCard;
	private TextView tvServiceYesrCard;
	private TextView tvThecaeYesrCard;
	private ViewPager vpDC;
	private BaseHeader header;
	/**
	 * Shared with ShopInfoFragmentAdapter as the same list object, so its order sets the page
	 * order.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	private VipServiceYearCardFragment f01 = null;
	private VipThecaeYearCardFragment f02 = null;
	
	@Override
	protected void loadViews() {
		vpDC = (ViewPager) findViewById(R.id.vpDC);
		tvServiceYesrCard = (TextView) findViewById(R.id.tvServiceYesrCard);
		tvThecaeYesrCard = (TextView) findViewById(R.id.tvThecaeYesrCard);
		
		llServiceYesrCard = (LinearLayout) findViewById(R.id.llServiceYesrCard);
		llThecaeYesrCard = (LinearLayout) findViewById(R.id.llThecaeYesrCard);
		
		tvLine1ServiceYesrCard = (TextView) findViewById(R.id.tvLine1ServiceYesrCard);
		tvLine1ThecaeYesrCard = (TextView) findViewById(R.id.tvLine1ThecaeYesrCard);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			if (url.contains("storeInformation_shopjs.shtml")) {
				
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_vip_permission;
		super.onCreate(savedInstanceState);
		
		// Runs after super.onCreate because vpDC is assigned only in loadViews. The adapter reads
		// the fragments list that initData fills.
		vpDC.setAdapter(new ShopInfoFragmentAdapter(getSupportFragmentManager(), fragments));
		vpDC.setPageTransformer(true, new ViewPagerEffect.DepthPageTransformer());
		vpDC.setOnPageChangeListener(new ShopInfoFragmentChangeListener());
		sysApp.addTempAct(this);
	}
	
	@Override
	protected void initData() {
		header=new BaseHeader(context).setBackListener().setTitle(getString(R.string.vip_permission_title)).visibleRightBtn(false);
		
		f01 = new VipServiceYearCardFragment();
		f02 = new VipThecaeYearCardFragment();
		
		// Fragments are added in this order, so f01 is page 0 and f02 is page 1, matching the
		// indexes used in click.
		fragments.add(f01);
		fragments.add(f02);
		
	}
	@Override
	protected void registerEvent() {
		llServiceYesrCard.setOnClickListener(this);
		llThecaeYesrCard.setOnClickListener(this);
	}


	@Override
	protected void click(View view) {
		if(view==header.btnBack){
			this.finish();
		}else if(view==llServiceYesrCard){
			vpDC.setCurrentItem(0);	
		}else if(view==llThecaeYesrCard){
			vpDC.setCurrentItem(1);
		}
	}
	
	private class ShopInfoFragmentAdapter extends FragmentPagerAdapter{
		private List<Fragment> fragments=null;
		public ShopInfoFragmentAdapter(FragmentManager fm,List<Fragment> fragments) {
			super(fm);
			this.fragments=fragments;
		}
		@Override
		public Fragment getItem(int position) {
			// Returns the stored fragment itself, so each position maps to the same instance
			// created in initData.
			return fragments.get(position);
		}
		@Override
		public int getCount() {
			// A null list reports zero pages instead of failing.
			return fragments==null?0:fragments.size();
		}
	}
	
	private class ShopInfoFragmentChangeListener implements ViewPager.OnPageChangeListener{
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int position, float arg1, int arg2) {
			
			// position is the leftmost visible page, so while dragging from page 0 toward page 1
			// it stays 0, and the highlight changes only once page 1 fills the view. Positions
			// other than 0 and 1 leave the tabs unchanged.
			switch (position) {
			case 0:
				// The active tab gets main_blue text and a visible underline. The other tab is set
				// to gray01 with its underline made INVISIBLE, so the row keeps its space.
				tvServiceYesrCard.setTextColor(getColor(R.color.main_blue));
				tvThecaeYesrCard.setTextColor(getColor(R.color.gray01));
				tvLine1ServiceYesrCard.setVisibility(View.VISIBLE);
				tvLine1ThecaeYesrCard.setVisibility(View.INVISIBLE);
				break;
			case 1:
				tvServiceYesrCard.setTextColor(getColor(R.color.gray01));
				tvThecaeYesrCard.setTextColor(getColor(R.color.main_blue));
				tvLine1ServiceYesrCard.setVisibility(View.INVISIBLE);
				tvLine1ThecaeYesrCard.setVisibility(View.VISIBLE);
				break;
			}
		}
		@Override
		public void onPageSelected(int arg0) {
		}
	}
}
