/*
 * Builds a product detail screen from activity_think_product_detail, with a header whose right
 * button depends on sysApp.currentRole. onCreate sets the layout id and calls the base setup.
 * initData configures the header. loadViews looks up the banner, price, name, description and
 * order views. Clicks arrive in click: the back button closes the screen, and the right button
 * opens ShopMainActivity, but only for the Customer role.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.constant.Role;

public class ThinkProductDetailActivity extends BaseActivity {

	private BaseHeader header;
	private LinearLayout llVpBlock;
	private ViewPager vpBanner;
	private FrameLayout flBanner;
	private LinearLayout llPoints;
	private TextView tvPrice;
	private TextView tvThinkNum;
	private TextView tvName;
	private LinearLayout llThinkBlock;
	private ImageView ivThinkIc;
	private TextView tvTextDescription;
	private LinearLayout llBlock01;
	private TextView tvDescription;
	private WebView wvProductDescription;
	private Button btnOrderNow;
	private ScrollView svScroll;

	@Override
	protected void initData() {
		header=new BaseHeader(context).setBackListener().setTitle(getString(R.string.look_for_good));
		// Customers get an image-only right button, and every other role gets a text button
		// labelled with the recommend string plus the header line. Both branches register the
		// right-button listener, so click still receives presses in either case.
		if(sysApp.currentRole.equals(Role.Customer)){
			header.setRightBgImg(R.drawable.ic_shop_nor).setRightBtnListener();
		}else{
			header.setRightText(getString(R.string.recommend)).visibleLine(true).setRightBtnListener();
		}
	}

	@Override
	protected void loadViews() {
		tvDescription=(TextView) findViewById(R.id.tvDescription);
		wvProductDescription=(WebView) findViewById(R.id.wvProductDescription);
		btnOrderNow=(Button) findViewById(R.id.btnOrderNow);
		vpBanner=(ViewPager) findViewById(R.id.vpBanner);
		llPoints=(LinearLayout) findViewById(R.id.llPoints);
		tvPrice=(TextView) findViewById(R.id.tvPrice);
		llVpBlock=(LinearLayout) findViewById(R.id.llVpBlock);
		tvThinkNum=(TextView) findViewById(R.id.tvThinkNum);
		tvName=(TextView) findViewById(R.id.tvName);
		svScroll=(ScrollView) findViewById(R.id.svScroll);
		flBanner=(FrameLayout) findViewById(R.id.flBanner);
		ivThinkIc=(ImageView) findViewById(R.id.ivThinkIc);
		llThinkBlock=(LinearLayout) findViewById(R.id.llThinkBlock);
		tvTextDescription=(TextView) findViewById(R.id.tvTextDescription);
		llBlock01=(LinearLayout) findViewById(R.id.llBlock01);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {

	}

	private BaseNetCallBack netCallBack=new BaseNetCallBack() {
		@Override
		public void success(Object data,String url,int start,int limit,int totalNum) {
			if(url.contains("")){

			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the layout id is already set when the base setup runs.
		contentViewId=R.layout.activity_think_product_detail;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);

	}

	@Override
	protected void click(View view) {
		if(view==header.btnBack){
			this.finish();
		}else if(view==header.btnRightBtn && sysApp.currentRole.equals(Role.Customer)){//跳转到商城页面
			Intent intent=new Intent(context,ShopMainActivity.class);
			startActivity(intent);
		}
	}

}
