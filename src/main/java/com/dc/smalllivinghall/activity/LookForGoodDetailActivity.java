/*
 * Shows one product's detail screen: a timed image banner, name, price and like count, a
 * three-page pager of description, comments and order records, and a list of related products.
 * onCreate sends four requests, and every reply comes back to the single netCallBack, which works
 * out which request it is by a substring of the URL. The product reply drives the rest: it builds
 * the banner, loads the description page, wires the like/recommend button and then requests the
 * related products. The banner auto-advances by a Runnable posted on timerCallback and reposted on
 * each page selection. haveDataChange, set by a successful like, decides how onFinishCall leaves
 * the screen.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.android.jmy.util.ViewPagerEffect;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.constant.Role;
import com.dc.smalllivinghall.customview.MyListView;
import com.dc.smalllivinghall.fragment.GoodCommentsFragment;
import com.dc.smalllivinghall.fragment.GoodDescriptionFragment;
import com.dc.smalllivinghall.fragment.GoodOrderRecordFragment;
import com.dc.smalllivinghall.fragment.RoundAngleBannerFragment;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.Collect;
import com.dc.smalllivinghall.model.Product;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LookForGoodDetailActivity extends BaseActivity {

	private BaseHeader header;

	private Button btnFov;
	private Button btnOrderNow;
	private ViewPager vpBanner;
	private ImageView[] advPointList;
	private LinearLayout llPoints;

	private TextView tvPrice;
	private TextView tvName;
	private TextView tvFovNum;
	private TextView tvDescription;
	private TextView tvGoodComment;
	private TextView tvOrderRecord;
	private LinearLayout llProductDes;
	private LinearLayout llComments; 
	private LinearLayout llOrderRecord;
	private TextView tvLine1Description; 
	private TextView tvLine1Comment;
	private TextView tvLine1OrderRecord;
	private ImageView ivFovIc;

	private MyListView lvMayLoveData;

	private ViewPager vpDCO;

	/**
	 * Read from the "data" extra; stays -1 if the extra is absent, and that value is still sent as
	 * the productid request parameter.
	 */
	private int productId = -1;

	/**
	 * Request code for the order screen; onActivityResult only updates the order count for this
	 * code with RESULT_OK.
	 */
	private final int CODE_ORDER = 1; 

	/**
	 * Advances the banner by one page and wraps to 0; built in initData and posted only after
	 * productImgs is set, since it reads productImgs.length.
	 */
	private Runnable task;

	private Product currentProduct = null;

	private String[] productImgs = null;

	private List<Fragment> productBannerFragments = new ArrayList<Fragment>();

	private Handler timerCallback = new Handler();

	/**
	 * Shared by task and BannerChangeListener, so a manual swipe also moves the point the
	 * auto-advance continues from.
	 */
	private int bannerPosition = 0;

	/**
	 * Delay in milliseconds before each auto-advance of the banner.
	 */
	private int timeInterval = 3000;

	private List<Fragment> dataFragments = new ArrayList<Fragment>();

	private GoodDescriptionFragment f01 = null;
	private GoodCommentsFragment f02 = null;
	private GoodOrderRecordFragment f03 = null;
	/**
	 * Both counts stay -1 until the server replies with the matching count request.
	 */
	private int commentCount = -1; 
	private int orderCount = -1;

	// 推荐产品
	private List<Product> maybeProductData = new ArrayList<Product>();

	public static final String COME_FLAG_SHOP_MAIN = "shop_main";
	public static final String COME_FLAG_CUS_MAIN = "cus_main";
	private String currentComeFlag = null;

	/**
	 * Becomes true only after a successful like; onFinishCall checks it to decide whether to pass
	 * the product back or reopen a main screen.
	 */
	private boolean haveDataChange = false;

	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener()
				.setTitle(getString(R.string.look_for_good))
				.setRightBgImg(R.drawable.ic_shop_nor).setRightBtnListener();
		Intent intent = getIntent();
		productId = intent.getIntExtra("data", -1);
		
		// The task does not repost itself: setCurrentItem fires
		// BannerChangeListener.onPageSelected, which reposts it, and that keeps the cycle going.
		// With 3 images, position 2 becomes 3, wraps to 0, and shows the first image.
		task = new Runnable() {
			public void run() {
				bannerPosition++;
				if (bannerPosition >= productImgs.length) {
					bannerPosition = 0;
				}
				vpBanner.setCurrentItem(bannerPosition);
			}
		};
		currentComeFlag = intent.getStringExtra("comeFrom");
		// The order of the three fragments fixes the pager indices 0, 1 and 2 that click() and
		// DcoDataPagerChangeListener rely on.
		f01 = new GoodDescriptionFragment();
		f02 = new GoodCommentsFragment();
		f03 = new GoodOrderRecordFragment();
		
		// The comment and order-record fragments get the id now; the description fragment gets it
		// only later, through loadUrl, once the product has loaded.
		f02.setProductId(productId);
		f03.setProductId(productId);
		dataFragments.add(f01);
		dataFragments.add(f02);
		dataFragments.add(f03); 

	}

	@Override
	protected void loadViews() {
		
		tvDescription = (TextView)findViewById(R.id.tvDescription);
		btnFov = (Button) findViewById(R.id.btnFov);
		// Customers see the like label; every other role sees the recommend label, and the click
		// later sends them to MultiSendActivity instead.
		if (sysApp.currentRole.equals(Role.Customer))
			btnFov.setText(getString(R.string.i_like));
		else
			btnFov.setText(getString(R.string.recomment_label));
		btnOrderNow = (Button) findViewById(R.id.btnOrderNow); 
		vpBanner = (ViewPager) findViewById(R.id.vpBanner);
		llPoints = (LinearLayout) findViewById(R.id.llPoints);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		tvName = (TextView) findViewById(R.id.tvName);
		llProductDes = (LinearLayout)findViewById(R.id.llProductDes);
		vpDCO = (ViewPager) findViewById(R.id.vpDCO);
		tvGoodComment = (TextView) findViewById(R.id.tvGoodComment);
		llComments = (LinearLayout) findViewById(R.id.llComments);
		lvMayLoveData = (MyListView) findViewById(R.id.lvMayLoveData);
		llOrderRecord = (LinearLayout) findViewById(R.id.llOrderRecord);
		
		tvLine1Comment = (TextView) findViewById(R.id.tvLine1Comment);
		ivFovIc = (ImageView) findViewById(R.id.ivFovIc);
		tvFovNum = (TextView) findViewById(R.id.tvFovNum);
		
		tvLine1Description = (TextView) findViewById(R.id.tvLine1Description); 
		tvLine1OrderRecord = (TextView) findViewById(R.id.tvLine1OrderRecord); 
		tvOrderRecord = (TextView) findViewById(R.id.tvOrderRecord); 
		
		// 只有顾客可以下单
		if (sysApp.currentRole.equals(Role.Customer))
			btnOrderNow.setVisibility(View.VISIBLE);
		else
			btnOrderNow.setVisibility(View.GONE);
	}

	@Override
	protected void reMeasure(View root) {
		this.reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		// Clicks go to click(), but the listeners on ivFovIc and btnFov are replaced once the
		// product loads, so click() has no branch for them.
		ivFovIc.setOnClickListener(this);
		btnFov.setOnClickListener(this);
		llProductDes.setOnClickListener(this);
		llComments.setOnClickListener(this);
		llOrderRecord.setOnClickListener(this);
		btnOrderNow.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be set before super.onCreate; the views used just below (vpDCO, lvMayLoveData) are
		// expected to be bound by then.
		contentViewId = R.layout.activity_look_for_good_detail;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		vpDCO.setAdapter(new DcoDataAdapter(getSupportFragmentManager(),
				dataFragments));
		vpDCO.setOnPageChangeListener(new DcoDataPagerChangeListener());
		vpDCO.setPageTransformer(true, new ViewPagerEffect.DepthPageTransformer());
		// Keeping all three pages alive lets onPageSelected read a measured child view when it
		// resizes the pager.
		vpDCO.setOffscreenPageLimit(dataFragments.size());
		
		lvMayLoveData.setAdapter(maybeProductDataAdapter);
		lvMayLoveData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Product p = (Product) arg0.getItemAtPosition(position);
				// 跳转到推荐产品的详情
				Intent intent = new Intent(context,
						LookForGoodDetailActivity.class);
				// Opens a new detail screen under the same "data" key that initData reads; no
				// "comeFrom" is passed, so that screen ends through the setResult branch of
				// onFinishCall.
				intent.putExtra("data", p.getProductId().intValue());
				startActivity(intent);
			}
		});
		
		// 获取产品信息、顺便取得bananar相关信息
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		// The four requests that follow all share netCallBack; only the product reply goes on to
		// trigger the related-products request.
		params.put("productid", productId + "");
		request(NetHelper.getBaseAddress() + "product_productbyid.shtml", params, netCallBack, Product.class);
		
		//获取购买记录
		LinkedHashMap<String, String> params01 = new LinkedHashMap<String, String>();
		params01.put("productid", productId + "");
		request(NetHelper.getBaseAddress() + "product_countBookdetailsbyproductid.shtml", params01, netCallBack, null);
		
		//获取评论数
		LinkedHashMap<String, String> params02 = new LinkedHashMap<String, String>();
		params02.put("productid", productId + "");
		request(NetHelper.getBaseAddress() + "product_countCommentsAllbyproductid.shtml", params02, netCallBack, null);
		 
		//插入一条点击产品记录
		LinkedHashMap<String, String> clickParams = new LinkedHashMap<String, String>();
		clickParams.put("productid", productId + "");
		request(NetHelper.getBaseAddress() + "shopindex_insertCP.shtml", clickParams, netCallBack, null, false);
	}

	@Override
	protected void click(View v) {
		if (v == header.btnBack) {
			// 回退
			onFinishCall();
		} else if (v == header.btnRightBtn) {
			// 跳转到店铺主页
			Intent intent = new Intent(context, ShopMainActivity.class);
			startActivity(intent);
		} else if (v == llProductDes) {
			vpDCO.setCurrentItem(0);
		} else if (v == llComments) {
			vpDCO.setCurrentItem(1);
		} else if (v == llOrderRecord) {
			vpDCO.setCurrentItem(2); 
		} else if (v == btnOrderNow) {
			// 立即订购
			if (currentProduct == null)
				return;
			Intent intent = new Intent(context,
					ConfirmOrderGoodActivity.class);
			intent.putExtra("data", currentProduct);
			startActivityForResult(intent, CODE_ORDER);
		} 
	}

	/**
	 * 显示Banner图
	 */
	private void disPlayBanner() {
		// Nothing is built for a product without images, so the timer is never started and task
		// never reads a null productImgs.
		if (productImgs == null || productImgs.length == 0)
			return;
		advPointList = new ImageView[productImgs.length];
		// Points are removed from the end backward so that each index stays valid while the
		// children shift.
		if (llPoints.getChildCount() > 0) {
			int childViewCount = llPoints.getChildCount();
			for (int i = childViewCount - 1; i >= 0; i--) {
				llPoints.removeViewAt(i);
			}
		}
		for (int i = 0; i < productImgs.length; i++) {
			ImageView ivPointItem = new ImageView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
			lp.setMargins(res.getDimensionPixelSize(R.dimen.margin_10),
					res.getDimensionPixelSize(R.dimen.margin_10),
					res.getDimensionPixelSize(R.dimen.margin_10),
					res.getDimensionPixelSize(R.dimen.margin_10));
			ivPointItem.setLayoutParams(lp);
			ivPointItem.setImageResource(R.drawable.shape_hollow_gray);
			// Every point is run through mm.measure and added; advPointList keeps the same views
			// so the selection can be swapped by index later.
			mm.measure(ivPointItem);
			llPoints.addView(ivPointItem);
			advPointList[i] = ivPointItem;

			// 对应Fragment
			Fragment fragment = new RoundAngleBannerFragment();
			Bundle bundle = new Bundle();
			// Each banner page gets the base URL plus one path; for "a.jpg;b.jpg" this gives two
			// pages and two points.
			bundle.putString("data", NetHelper.getBaseUrl()
					+ productImgs[i]);
			fragment.setArguments(bundle);
			productBannerFragments.add(fragment);
		}
		// The first page starts selected, so its point is drawn solid before any page-change event
		// has fired.
		advPointList[0].setImageResource(R.drawable.shape_circle_solid);

		// 设置可滚动的样式 及相关控制监听
		BannerFragmentAdapter adapter = new BannerFragmentAdapter(
				getSupportFragmentManager(), productBannerFragments);
		vpBanner.setAdapter(adapter);
		// The limit equals the image count, so every banner page stays in memory while it cycles.
		vpBanner.setOffscreenPageLimit(productImgs.length);
		vpBanner.setOnPageChangeListener(new BannerChangeListener());
		vpBanner.setPageTransformer(true, new ViewPagerEffect.DepthPageTransformer());

		// Removing before posting means a second call cannot leave two timers advancing the banner
		// at once.
		timerCallback.removeCallbacks(task);
		timerCallback.postDelayed(task, timeInterval);
	}
 
	/**
	 * 结束Activity
	 */
	private void onFinishCall() { 
		// A screen opened from the customer main screen reopens it with the changed product; one
		// opened from the shop main screen sets the reload flag and reopens that screen; any other
		// caller gets the product as a RESULT_OK result. With no change, it only finishes.
		if (COME_FLAG_CUS_MAIN.equals(currentComeFlag) && haveDataChange) {
			Intent intent = new Intent(LookForGoodDetailActivity.this,
					CustomerMainActivity.class);
			intent.putExtra("product", currentProduct);
			startActivity(intent);
		} else if (COME_FLAG_SHOP_MAIN.equals(currentComeFlag)
				&& haveDataChange) {
			sysApp.isReloadShopMain = true;
			Intent intent = new Intent(LookForGoodDetailActivity.this,
					ShopMainActivity.class);
			startActivity(intent);
		} else if (haveDataChange) {
			Intent intent = new Intent();
			intent.putExtra("product", currentProduct);
			LookForGoodDetailActivity.this.setResult(RESULT_OK, intent);
		}
		LookForGoodDetailActivity.this.finish();
	}

	@Override
	public void onBackPressed() {
		// The result is set and finish is called by onFinishCall before super.onBackPressed.
		onFinishCall();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Stops the pending auto-advance so the task cannot call into the banner pager after the
		// screen is gone.
		timerCallback.removeCallbacks(task);
		super.onDestroy();
	}

	/** 网络请求回调 */
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@Override
		public void success(Object data, String url, int start,
				int limit, int totalNum) {
			// Matched by URL substring, so each endpoint name must stay unique among those this
			// screen calls.
			if (url.contains("product_productbyid.shtml")) {
				// 重新获取产品信息
				currentProduct = (Product) data;
				if (currentProduct != null) { 
					// Images arrive as one string separated by semicolons; each part becomes one
					// banner page.
					productImgs = currentProduct.getProductImg().split(";");
					disPlayBanner();
					f01.loadUrl(currentProduct.getProductId().toString());
					tvName.setText(currentProduct.getProductTitle());
					tvFovNum.setText(currentProduct.getLove()+"");
					tvPrice.setText(getString(R.string.money_sign)
							+ currentProduct.getProductPrice());
					// Replaces the activity listener registered in registerEvent, so a tap on the
					// icon now does nothing.
					ivFovIc.setOnClickListener(new View.OnClickListener() {
		
								@Override
								public void onClick(View v) {
								}
							});
					btnFov.setOnClickListener(new View.OnClickListener() {
		
								@Override
								public void onClick(View v) {
									// 喜欢/推荐
									if (sysApp.currentRole.equals(Role.Customer)) {
										LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
										// This request uses the key "productId", while the other
										// requests use "productid".
										params.put("productId", currentProduct.getProductId().toString());
										request(NetHelper.getBaseAddress() + "product_addLove.shtml",
												params, netCallBack,
												Collect.class);
									} else {
										// 推荐给朋友
										Intent intent = new Intent(context,
												MultiSendActivity.class);
										intent.putExtra("product_id", productId);
										startActivity(intent);
									}
								}
							});
		
					//获取相关产品
					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					params.put("productid", productId + "");
					// The related products are requested only here, after the product itself has
					// loaded.
					request(NetHelper.getBaseAddress() + "product_productrelated.shtml", params, netCallBack, Product.class, false);
				}
			} else if (url.contains("product_countBookdetailsbyproductid.shtml")) { 
				// 购买记录
				String realData = data.toString();
				// Count replies have no model class, so their data is turned into a string and
				// parsed as an int. The count is appended to the current label, so "Record"
				// becomes "Record(5)".
				orderCount = Integer.parseInt(realData);
				tvOrderRecord
				.setText(tvOrderRecord.getText().toString() + "("
						+ orderCount + ")");
			} else if (url.contains("product_countCommentsAllbyproductid.shtml")) {
				// 获取评论数
				String realData = data.toString();
				commentCount = Integer.parseInt(realData);
				tvGoodComment.setText(tvGoodComment.getText().toString() + "("
						+ commentCount + ")");
			}  else if (url.contains("product_productrelated.shtml")) {
				// 相关产品
				List<Product> realData = (List<Product>) data;
				// Rows are appended to the list the adapter already holds, then the list view is
				// told to refresh.
				maybeProductData.addAll(realData);
				maybeProductDataAdapter.notifyDataSetChanged();
			} else if (url.contains("product_addLove.shtml")) {
				// 更新我喜欢成功 点赞数+1
				toastMsg(getString(R.string.love_success));
				haveDataChange = true;
				// Shows the loaded like count plus one, or 1 when the product has no count;
				// currentProduct itself is left unchanged, so a loaded 7 shows 8.
				tvFovNum.setText("" + (currentProduct.getLove() != null ? currentProduct
						.getLove() + 1 : 1));
			}
		}
	};

	private class DcoDataAdapter extends FragmentPagerAdapter {

		List<Fragment> fragments = null;

		public DcoDataAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			// Returns 0 for a null list, so a pager with no fragments shows no pages.
			return fragments == null ? 0 : fragments.size();
		}
	}

	private class DcoDataPagerChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) { 
			// Exactly one underline is visible and one title is blue, matching the page index set
			// up in initData.
			switch (position) {
			case 0://产品描述
				tvLine1Description.setVisibility(View.VISIBLE);
				tvLine1Comment.setVisibility(View.INVISIBLE);
				tvLine1OrderRecord.setVisibility(View.INVISIBLE);
				
				tvDescription.setTextColor(getColor(R.color.main_blue));
				tvGoodComment.setTextColor(getColor(R.color.gray01));
				tvOrderRecord.setTextColor(getColor(R.color.gray01));
				break;
			case 1://评论
				tvLine1Description.setVisibility(View.INVISIBLE);
				tvLine1Comment.setVisibility(View.VISIBLE);
				tvLine1OrderRecord.setVisibility(View.INVISIBLE);
				
				tvDescription.setTextColor(getColor(R.color.gray01));
				tvGoodComment.setTextColor(getColor(R.color.main_blue));
				tvOrderRecord.setTextColor(getColor(R.color.gray01));
				break;
			case 2://购买记录
				tvLine1Description.setVisibility(View.INVISIBLE);
				tvLine1Comment.setVisibility(View.INVISIBLE);
				tvLine1OrderRecord.setVisibility(View.VISIBLE);
				
				tvDescription.setTextColor(getColor(R.color.gray01));
				tvGoodComment.setTextColor(getColor(R.color.gray01));
				tvOrderRecord.setTextColor(getColor(R.color.main_blue));
				break;
			} 
			// 底部控制高度
			View view = vpDCO.getChildAt(position);
			int height = view.getMeasuredHeight();
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vpDCO
					.getLayoutParams();
			lp.height = height;
			vpDCO.setLayoutParams(lp);
		}
	}

	private class BannerFragmentAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragments = null;

		public BannerFragmentAdapter(FragmentManager fm,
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
			return fragments == null ? 0 : fragments.size();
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
		public void onPageSelected(int position) {
			// Page events that arrive before disPlayBanner has created the points are ignored.
			if (advPointList == null || advPointList.length == 0)
				return;
			bannerPosition = position;
			// Only the selected point is solid and all the others are hollow gray; for 3 images
			// and position 1, the points read hollow, solid, hollow.
			for (int i = 0; i < advPointList.length; i++) {
				if (i == bannerPosition)
					advPointList[i]
							.setImageResource(R.drawable.shape_circle_solid);
				else
					advPointList[i]
							.setImageResource(R.drawable.shape_hollow_gray);
			}

			// 重新开始自动轮播计时
			timerCallback.removeCallbacks(task);
			timerCallback.postDelayed(task, timeInterval);
		}
	}

	/** 相关产品数据适配器 */
	private MyAdapter maybeProductDataAdapter = new MyAdapter(context, maybeProductData,
			R.layout.item_list_about_good) {
		// Fetched from the activity on the first row that binds and reused for every later row.
		private MyImageLoader imgLoader = null;
		@Override
		public void obtainView(int position, ViewHolder holder) {
			Product data = (Product) getItem(position);
			ImageView ivImg = (ImageView) holder
					.getView(R.id.ivImg);
			TextView tvPrice = (TextView) holder
					.getView(R.id.tvPrice);
			TextView tvDescription = (TextView) holder
					.getView(R.id.tvDescription);
			TextView tvProductTitle = (TextView) holder
					.getView(R.id.tvProductTitle);
			TextView tvCommentNum = (TextView) holder
					.getView(R.id.tvCommentNum); 
			TextView tvFovNum = (TextView) holder
					.getView(R.id.tvFovNum);
			if (imgLoader == null)
				imgLoader = LookForGoodDetailActivity.this
						.getImgLoader();
			String imgPath = data.getTitleImg();
			// A blank path clears the image, so a reused row does not keep the previous product's
			// picture.
			if (!StringHelper.isBlank(imgPath))
				imgLoader.displayImg(
						NetHelper.getBaseUrl() + imgPath, ivImg);
			else
				ivImg.setImageDrawable(null);
			// The price goes through floatValue, so a price of 12 is shown as the money sign
			// followed by "12.0".
			tvPrice.setText(LookForGoodDetailActivity.this.getString(R.string.money_sign)
					+ data.getProductPrice()
							.floatValue());
			tvDescription.setText(data.getSummary());
			tvProductTitle.setText(data.getProductTitle()); 
			// The number shown in the comment count view comes from getRecommendCount.
			tvCommentNum.setText(data.getRecommendCount()
					.intValue() + "");
			tvFovNum.setText(data.getLove()
					.intValue() + "");
		}
	}; 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a successful order the count goes up by one, and the label is rebuilt from the
		// resource string rather than appended to the old text, which avoids a second "(n)". From
		// 4 it becomes label(5); if the count reply has not arrived yet, -1 becomes 0.
		if (requestCode == CODE_ORDER && resultCode == RESULT_OK) {
			orderCount++;
			tvOrderRecord
					.setText(getString(R.string.order_record_label) + "("
							+ orderCount + ")");
		}
	}
}
