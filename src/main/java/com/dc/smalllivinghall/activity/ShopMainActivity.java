/*
 * Shows the shop home screen: a rotating image banner loaded from the server, and below it a pager
 * of three product tabs (special sale, fine goods, presale) switched by tapping their labels or by
 * swiping. initData builds the header, footer, timer task and tab fragments, loadViews binds the
 * widgets, and onCreate wires the tab pager and sends the banner request. The network callback
 * appends the banner list and calls disPlayBanner, which builds the dots and page fragments and
 * starts the timer. The timer task and BannerChangeListener keep rescheduling each other, so the
 * banner keeps turning. onStop halts the timer, and onRestart restarts it and reloads all data
 * when the app flags this page for reload.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.jmy.util.ViewPagerEffect;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseFooter;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.customview.MyViewPager;
import com.dc.smalllivinghall.fragment.BannerFragment;
import com.dc.smalllivinghall.fragment.ShopFineFragment;
import com.dc.smalllivinghall.fragment.ShopPresaleFragment;
import com.dc.smalllivinghall.fragment.SpecialSaleFragment;
import com.dc.smalllivinghall.model.ShopImg;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopMainActivity extends BaseActivity {
	// 顶部导航
	private BaseHeader header;
	// 轮播图片
	private ViewPager vpBanner;
	/**
	 * Holds the three product tab fragments; ProductTabChangeListener resets its height to the
	 * selected page's measured height.
	 */
	private MyViewPager vpData;
	//轮播图片集合
	private List<ShopImg> bannerData = new ArrayList<ShopImg>();
	private List<Fragment> bannerFragment = new ArrayList<Fragment>();
	private LinearLayout llPoints;
	// 轮播下方圆点
	private ImageView[] advPointList;

	private Handler timerCallback = new Handler();
	// 当前图片下标
	private int bannerPosition = 0;
	// 轮播间隔 ms
	private int timeInterval = 3000;
	private Runnable task;
	
	private ScrollView svScroll;
	
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	
	private TextView tvPresaleLine,tvPresale;
	private TextView tvSpecialLine,tvSpecialSale;
	private TextView tvFineLine,tvFine;
	
	private SpecialSaleFragment f01 = null;
	private ShopFineFragment f02 = null;
	private ShopPresaleFragment f03 = null;
	
	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener().setRightBtnListener()
				.setRightBgImg(R.drawable.ic_search_nor).setTitle(getString(R.string.the_service));
		// The header's back button is repurposed as a shop-info entry, so click opens
		// ShopInfoActivity for it instead of finishing.
		header.btnBack.setBackgroundResource(R.drawable.ic_shop_info);
		header.btnBack.setText(R.string.shop);
		// 添加底部导航并设置商城选中
		new BaseFooter(context, BaseFooter.FooterItem.Shop);
		// Advances one page and wraps around: with three images, position 2 becomes 3, which is
		// not below the size 3, so it resets to 0. It does not repost itself; setCurrentItem fires
		// BannerChangeListener.onPageSelected, which schedules the next run.
		task = new Runnable() {
			@Override
			public void run() {
				bannerPosition++;
				if (bannerPosition >= bannerData.size()) {
					bannerPosition = 0;
				}
				vpBanner.setCurrentItem(bannerPosition);
			}
		};
		f01 = new SpecialSaleFragment();
		f02 = new ShopFineFragment();
		f03 = new ShopPresaleFragment();
		// The order here fixes the page indices used by click and ProductTabChangeListener: 0
		// special sale, 1 fine, 2 presale.
		fragmentList.add(f01);
		fragmentList.add(f02);
		fragmentList.add(f03);
	}
	@Override
	protected void loadViews() {
		vpBanner = (ViewPager) findViewById(R.id.vpBanner);
		vpData = (MyViewPager)findViewById(R.id.vpData); 
		llPoints = (LinearLayout) findViewById(R.id.llPoints);
		
		svScroll = (ScrollView)findViewById(R.id.svScroll);
		tvPresaleLine = (TextView)findViewById(R.id.tvPresaleLine);
		tvPresale = (TextView)findViewById(R.id.tvPresale);
		tvSpecialLine = (TextView)findViewById(R.id.tvSpecialLine);
		tvSpecialSale = (TextView)findViewById(R.id.tvSpecialSale);
		tvFineLine = (TextView)findViewById(R.id.tvFineLine);
		tvFine = (TextView)findViewById(R.id.tvFine);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		tvFine.setOnClickListener(this);
		tvPresale.setOnClickListener(this);
		tvSpecialSale.setOnClickListener(this);
	}

	@Override
	protected void click(View view) {
		if(view==header.btnBack){
			Intent intent = new Intent(context, ShopInfoActivity.class);
			startActivity(intent);
		} else if (view == header.btnRightBtn) {
			Intent intent = new Intent(context, SearchGoodByCatgoryActivity.class);
			startActivity(intent);
		} else if(view==tvSpecialSale){
			vpData.setCurrentItem(0);
		} else if(view==tvFine){
			vpData.setCurrentItem(1);
		} else if(view==tvPresale){
			vpData.setCurrentItem(2);
		}	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout id is assigned before the base onCreate runs, and vpData is used only after
		// that call returns.
		contentViewId = R.layout.activity_shop_main;
		super.onCreate(savedInstanceState);
		
		vpData.setAdapter(new ProductDataPagerAdapter(this.getSupportFragmentManager(), this.fragmentList));
		vpData.setOnPageChangeListener(new ProductTabChangeListener());
		vpData.setPageTransformer(true, new ViewPagerEffect.DepthPageTransformer());
		// A limit equal to the page count keeps all three tab fragments alive, so switching tabs
		// does not rebuild them.
		vpData.setOffscreenPageLimit(fragmentList.size());
		
		request(NetHelper.getBaseAddress()+"shopindex_bannerList.shtml", null,
				netCallBack, ShopImg.class);
	}
	
	private void refresh(){
		// Cleared first because the success callback appends to bannerData, and disPlayBanner to
		// bannerFragment, rather than replacing them.
		bannerData.clear();	
		bannerFragment.clear();
		if (vpBanner.getAdapter() != null) {
			vpBanner.getAdapter().notifyDataSetChanged();
		}
		// The flag is cleared before the new requests go out, so a later onRestart does not reload
		// again unless something sets it anew.
		sysApp.isReloadShopMain = false;
		request(NetHelper.getBaseAddress()+"shopindex_bannerList.shtml", null,
				netCallBack, ShopImg.class);
		// Each tab fragment reloads its own data, with the activity passed in.
		f01.request(ShopMainActivity.this);
		f02.request(ShopMainActivity.this);
		f03.request(ShopMainActivity.this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		if(sysApp.isReloadShopMain){
			refresh();
		}
		// The timer is restarted only when a banner is already loaded; removing first prevents two
		// pending runs from doubling the rotation speed.
		if (bannerData.size() > 0) {
			timerCallback.removeCallbacks(task);
			timerCallback.postDelayed(task, timeInterval);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the rotation while the screen is not visible; onRestart starts it again.
		timerCallback.removeCallbacks(task);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Drops the temporary screens registered through addTempAct, as
		// ShopRecommendRecordActivity and SkillCateDetail do on creation.
		sysApp.clearTempAct();
	}

	private void disPlayBanner() {
		// With no images there are no dots, so returning here also keeps advPointList[0] below
		// from being read.
		if (bannerData == null || bannerData.size() == 0) {
			return;
		}
		advPointList = new ImageView[bannerData.size()];
		// 清除原有的下方圆点
		int count = llPoints.getChildCount();
		if (count > 0) {
			// Removes from the last child downward so the indices of the remaining children do not
			// shift during the loop.
			for (int i = count - 1; i >= 0; i--) {
				llPoints.removeViewAt(i);
			}
		}
		// 添加新的下方圆点
		for (int i = 0; i < bannerData.size(); i++) {
			ImageView ivPointItem = new ImageView(context);
			// Dots are 16 by 16 pixels with margin_10 on every side.
			LinearLayout.LayoutParams pointLp = new LinearLayout.LayoutParams(
					16, 16);
			pointLp.setMargins(
					res.getDimensionPixelSize(R.dimen.margin_10),
					res.getDimensionPixelSize(R.dimen.margin_10),
					res.getDimensionPixelSize(R.dimen.margin_10),
					res.getDimensionPixelSize(R.dimen.margin_10));
			ivPointItem.setLayoutParams(pointLp);
			ivPointItem.setImageResource(R.drawable.shape_hollow_gray);
			mm.measure(ivPointItem);
			llPoints.addView(ivPointItem);
			advPointList[i] = ivPointItem;
			BannerFragment fragmentItem = new BannerFragment();
			Bundle b = new Bundle();
			// Each page gets the full image URL, the base URL plus the relative shopimg path,
			// under the "data" argument key.
			b.putString("data", NetHelper.getBaseUrl()+bannerData.get(i).getShopimg());
			fragmentItem.setArguments(b);
			bannerFragment.add(fragmentItem);
		}
		// 初始化第一个圆点
		advPointList[0].setImageResource(R.drawable.shape_circle_solid);
		// 初始化广告轮播
		vpBanner.setAdapter(new BannerFragmentAdapter(getSupportFragmentManager(), bannerFragment));
		// Keeps every banner page loaded so rotation and wrap-around do not recreate fragments.
		vpBanner.setOffscreenPageLimit(bannerData.size());
		vpBanner.setOnPageChangeListener(new BannerChangeListener());
		vpBanner.setPageTransformer(true, new ViewPagerEffect.DepthPageTransformer());
		// Removing before posting leaves exactly one pending run even when a refresh displays the
		// banner again.
		timerCallback.removeCallbacks(task);
		timerCallback.postDelayed(task, timeInterval);
	}

	private class BannerFragmentAdapter extends FragmentPagerAdapter {
		 
		// Fragment集合
	    private List<Fragment> fragments = null;
	    
		public BannerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
	     	super(fm);
	        this.fragments = fragments;
	    }
	 
	    @Override
	    public Fragment getItem(int position) {
    		return fragments.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	    	// FragmentPagerAdapter tags stored fragments by this id; using the fragment's hash
	    	// instead of its position means a rebuilt banner list gets new tags rather than
	    	// reusing fragments kept under the old ones.
	    	return fragments.get(position).hashCode();
	    }
	 
	    @Override
	    public int getCount() {
    		// A null list counts as zero pages.
    		return fragments==null?0:fragments.size();
	    }
	}
	
	
	private class ProductDataPagerAdapter extends FragmentPagerAdapter {
		 
		// Fragment集合
	    private List<Fragment> fragments = null;
	    
		public ProductDataPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
	     	super(fm);
	        this.fragments = fragments;
	    }
	 
	    @Override
	    public Fragment getItem(int position) {
	        return fragments.get(position);
	    }
	 
	    @Override
	    public int getCount() {
	        return fragments.size();
	    }
	}
	
	private class BannerChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			if (bannerData == null || bannerData.size() == 0) {
				return;
			}
			// Syncs the timer's position with manual swipes, so the next automatic step continues
			// from the page the user chose.
			bannerPosition = arg0;
			for (int i = 0; i < bannerData.size(); i++) {
				if (i == bannerPosition) {
					advPointList[i]
							.setImageResource(R.drawable.shape_circle_solid);
				} else {
					advPointList[i]
							.setImageResource(R.drawable.shape_hollow_gray);
				}
			}
			// Every selection, automatic or manual, restarts the full interval.
			timerCallback.removeCallbacks(task);
			timerCallback.postDelayed(task, timeInterval);
		}

	}
	/**
	 * 网络请求处理
	 */
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			// Only the banner URL is handled; results are appended, so refresh must clear
			// bannerData first.
			if (url.contains("shopindex_bannerList.shtml")) {
				@SuppressWarnings("unchecked")
				List<ShopImg> realData = (List<ShopImg>) data;
				bannerData.addAll(realData);
				disPlayBanner();
			} 
		}
	};
	private class ProductTabChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
			// Shows only the underline of the selected tab; an index outside 0 to 2 leaves the
			// underlines unchanged.
			switch(arg0)
			{
			case 0:
				tvSpecialLine.setVisibility(View.VISIBLE);
				tvFineLine.setVisibility(View.INVISIBLE);
				tvPresaleLine.setVisibility(View.INVISIBLE);
				break;
			case 1:
				tvSpecialLine.setVisibility(View.INVISIBLE);
				tvFineLine.setVisibility(View.VISIBLE);
				tvPresaleLine.setVisibility(View.INVISIBLE);
				break;
			case 2:
				tvSpecialLine.setVisibility(View.INVISIBLE);
				tvFineLine.setVisibility(View.INVISIBLE);
				tvPresaleLine.setVisibility(View.VISIBLE);
				break;
			}
			// The selected page's measured height is copied onto the pager, which sits inside a
			// ScrollView, so the pager fits the content of the tab shown.
			View view = vpData.getChildAt(arg0);
			int height = view.getMeasuredHeight();
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)vpData.getLayoutParams();
			lp.height = height;
			vpData.setLayoutParams(lp);
			// Posted rather than run directly so the scroll to the top happens after the new
			// height has been laid out.
			timerCallback.post(new Runnable() {
				/** 滚动ScrollView */
				@Override
				public void run() {
					svScroll.fullScroll(ScrollView.FOCUS_UP);
				}
			});
		}

	}
	
}
