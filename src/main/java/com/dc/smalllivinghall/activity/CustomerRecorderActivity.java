/*
 * Shows a customer's file as five fragment pages in a ViewPager under a row of five tab labels.
 * onCreate builds the fragments and hands them, in a fixed order, to a FragmentStatePagerAdapter.
 * A click on a label goes through click to tabChange, which resets every label's indicator pair,
 * marks the chosen one and scrolls the pager to the matching page. After each pager update the
 * adapter copies the current index into currenttab. The header back button closes the activity.
 */
package com.dc.smalllivinghall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.fragment.BuyIntentFragment;
import com.dc.smalllivinghall.fragment.CusRecordFragment;
import com.dc.smalllivinghall.fragment.NaxtIntentFragment;
import com.dc.smalllivinghall.fragment.PersonRecorderFragment;
import com.dc.smalllivinghall.fragment.ServiceRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 顾客档案
 */
public class CustomerRecorderActivity extends BaseActivity{
	private BaseHeader header;

	private ViewPager vpData;
	/**
	 * Each tab has a label plus two lines: Line1 is shown while the tab is selected and Line2
	 * while it is not; tabChange switches between them.
	 */
	private TextView tvTheSelfInfo,tvLine1SelfInfo,tvLine2SelfInfo;
	private TextView tvTheWant,tvLine1Want,tvLine2Want;
	private TextView tvTheConsumeRecord,tvLine1ConsumeRecord,tvLine2ConsumeRecord;
	private TextView tvTheNext,tvLine1Next,tvLine2Next;
	private TextView tvTheServiceRecord,tvLine1ServiceRecord,tvLine2ServiceRecord;
	
	
	/**
	 * Pages appear in the order they are added: 0 next intent, 1 buy intent, 2 service record, 3
	 * customer record, 4 person record. tabChange jumps to these indices.
	 */
	private List<Fragment> mFragmetList=null;
	private BuyIntentFragment mBuyIntentFragment;
	private CusRecordFragment mCusRecordFragment;
	private ServiceRecordFragment mServiceRecorderFragment;
	private NaxtIntentFragment mNextIntentFragment;
	private PersonRecorderFragment mPersonRecorderFragment;
	/**
	 * Stays -1 until the adapter's first finishUpdate records the pager's index.
	 */
	private int currenttab=-1;
	@Override
	protected void initData() {
		// Besides back, the header gets a right button with the ic_menu image, which click matches
		// as btnRightBtn.
		header = new BaseHeader(context).setBackListener()
				.setTitle(getString(R.string.customer_record))
				.setRightBgImg(R.drawable.ic_menu).setRightBtnListener();
	}

	@Override
	protected void loadViews() {
		vpData = (ViewPager) findViewById(R.id.vpData);
		tvTheServiceRecord = (TextView) findViewById(R.id.tvTheServiceRecord);
		tvLine1SelfInfo = (TextView) findViewById(R.id.tvLine1SelfInfo);
		tvTheNext = (TextView) findViewById(R.id.tvTheNext);
		tvLine2ConsumeRecord = (TextView) findViewById(R.id.tvLine2ConsumeRecord);
		tvLine1Next = (TextView) findViewById(R.id.tvLine1Next);
		tvLine2ServiceRecord = (TextView) findViewById(R.id.tvLine2ServiceRecord);
		tvLine1ServiceRecord = (TextView) findViewById(R.id.tvLine1ServiceRecord);
		tvTheSelfInfo = (TextView) findViewById(R.id.tvTheSelfInfo);
		tvTheWant = (TextView) findViewById(R.id.tvTheWant);
		tvLine1ConsumeRecord = (TextView) findViewById(R.id.tvLine1ConsumeRecord);
		tvLine2Want = (TextView) findViewById(R.id.tvLine2Want);
		tvLine1Want = (TextView) findViewById(R.id.tvLine1Want);
		tvTheConsumeRecord = (TextView) findViewById(R.id.tvTheConsumeRecord);
		tvLine2SelfInfo = (TextView) findViewById(R.id.tvLine2SelfInfo);
		tvLine2Next = (TextView) findViewById(R.id.tvLine2Next);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		// Only the five labels get listeners; their clicks are routed to tabChange by click.
		tvTheConsumeRecord.setOnClickListener(this);
		tvTheNext.setOnClickListener(this);
		tvTheWant.setOnClickListener(this);
		tvTheServiceRecord.setOnClickListener(this);
		tvTheSelfInfo.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_customer_recorder;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		// Runs after super.onCreate because vpData must already be found; the add order below
		// fixes the page indices that tabChange uses.
		mFragmetList=new ArrayList<Fragment>();
		mBuyIntentFragment=new BuyIntentFragment();
		mCusRecordFragment=new CusRecordFragment();
		mServiceRecorderFragment=new ServiceRecordFragment();
		mNextIntentFragment=new NaxtIntentFragment();
		mPersonRecorderFragment=new PersonRecorderFragment();
		mFragmetList.add(mNextIntentFragment);
		mFragmetList.add(mBuyIntentFragment);
		mFragmetList.add(mServiceRecorderFragment);
		mFragmetList.add(mCusRecordFragment);
		mFragmetList.add(mPersonRecorderFragment);
		vpData.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));
	}
	
	/**
	 * 网络回调
	 */
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			if(url.contains("")){
				
			}
		}
	};

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {
			finish();
		}else if(view == header.btnRightBtn){
			//更多操作
		}else if(view==tvTheConsumeRecord||view==tvTheNext||view==tvTheSelfInfo||view==tvTheServiceRecord||view==tvTheWant){
			tabChange((TextView)view);
		}
	}
	
	/**
	 * Hides every Line1 and shows every Line2 first, so only the chosen tab ends up marked. Next
	 * goes to page 0, Want to 1, ServiceRecord to 2, ConsumeRecord to 3 and SelfInfo to 4. Tapping
	 * tvTheWant, for example, shows tvLine1Want, hides tvLine2Want and smooth-scrolls to the buy
	 * intent page. Swiping the pager changes the page but leaves the indicators as they were.
	 */
	private void tabChange(TextView tView){
		tvLine1Next.setVisibility(View.GONE);
		tvLine1SelfInfo.setVisibility(View.GONE);
		tvLine1ServiceRecord.setVisibility(View.GONE);
		tvLine1ConsumeRecord.setVisibility(View.GONE);
		tvLine1Want.setVisibility(View.GONE);
		tvLine2Next.setVisibility(View.VISIBLE);
		tvLine2SelfInfo.setVisibility(View.VISIBLE);
		tvLine2ServiceRecord.setVisibility(View.VISIBLE);
		tvLine2ConsumeRecord.setVisibility(View.VISIBLE);
		tvLine2Want.setVisibility(View.VISIBLE);
		if(tView==tvTheServiceRecord){
			tvLine1ServiceRecord.setVisibility(View.VISIBLE);
			tvLine2ServiceRecord.setVisibility(View.GONE);
			vpData.setCurrentItem(2,true);
		}else if(tView==tvTheNext){
			tvLine2Next.setVisibility(View.GONE);
			tvLine1Next.setVisibility(View.VISIBLE);
			vpData.setCurrentItem(0,true);
		}else if(tView==tvTheSelfInfo){
			tvLine2SelfInfo.setVisibility(View.GONE);
			tvLine1SelfInfo.setVisibility(View.VISIBLE);
			vpData.setCurrentItem(4,true);
		}else if(tView==tvTheWant){
			tvLine1Want.setVisibility(View.VISIBLE);
			tvLine2Want.setVisibility(View.GONE);
			vpData.setCurrentItem(1,true);
		}else if(tView==tvTheConsumeRecord){
			tvLine1ConsumeRecord.setVisibility(View.VISIBLE);
			tvLine2ConsumeRecord.setVisibility(View.GONE);
			vpData.setCurrentItem(3,true);
		}
	}
	
	/**
	 * Serves the prebuilt fragments from mFragmetList by position, so the page count is the list
	 * size, five here.
	 */
	class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter{

		public MyFrageStatePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return mFragmetList.get(position);
		}

		@Override
		public int getCount() {
			return mFragmetList.size();
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
			int currentItem = vpData.getCurrentItem();
			if(currentItem!=currenttab){
				currenttab=vpData.getCurrentItem();
			}
			
		}
	}
}
