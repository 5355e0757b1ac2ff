/*
 * Lists usage-skill articles for a category id or search keyword passed in the starting intent,
 * and opens SkillDetailActivity for a tapped row. onCreate attaches the list adapter and then
 * calls initIntent, which sets the title and asks PagerManager for the first page of
 * sl_jqList.shtml. The network callback hands each result page to pm.finish together with the
 * backing list and the adapter. The adapter binds title, text, video thumbnail, creation time,
 * watermark and read count for each item.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.android.jmy.util.TimeHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.common.PagerManager;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.ClassifiedInformation;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SkillCateDetail extends BaseActivity implements AdapterView.OnItemClickListener {
	
	/**
	 * Intent key for the header title; a missing extra gives a null title.
	 */
	public static final String INTENT_TITLE_STR = "TITLE";
	/**
	 * Intent keys read by initIntent; without a non-blank ID or KEYWORD no list is requested.
	 */
	public static final String ININTETN_ID_STR = "ID";
	public static final String ININTETN_KEYWORD_STR = "KEYWORD";
	private BaseHeader header;
	private ListView lvData;
	private TextView tvMostNew;
	private TextView tvMostHot;
	private TextView tvMostFov;
	private LinearLayout llCategory;
	private String jq_id;
	List<ClassifiedInformation> mClassifiedInformationsList = new ArrayList<ClassifiedInformation>();
	private PagerManager pm = new PagerManager(context);
	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener().setRightBtnListener()
				.setTitle(getString(R.string.use_skill)).setRightBgImg(R.drawable.ic_search_nor);		
	}

	@Override
	protected void loadViews() {
		lvData = (ListView) findViewById(R.id.lvData);
		tvMostFov = (TextView) findViewById(R.id.tvMostFov);
		llCategory = (LinearLayout) findViewById(R.id.llCategory);
		// The category bar of the shared layout is hidden on this screen.
		llCategory.setVisibility(View.GONE);
		tvMostHot = (TextView)findViewById(R.id.tvMostHot);
		tvMostNew = (TextView)findViewById(R.id.tvMostNew);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		tvMostNew.setOnClickListener(this);
		tvMostHot.setOnClickListener(this);
		tvMostFov.setOnClickListener(this);
		lvData.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_use_skill;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		// The adapter is attached before initIntent starts the request, so results can be shown as
		// soon as they arrive.
		lvData.setAdapter(mclassInfoDataAdapter);
		initIntent();
	}

	@Override
	protected void click(View view) {
		if(view==header.btnBack)
		{
			finish();
		}
	}
	
	/**
	 * 网络请求回调方法
	 */
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			// Only the list URL is handled; other results reaching this callback are ignored.
			if (url.contains("sl_jqList.shtml")) {
				@SuppressWarnings("unchecked")
				List<ClassifiedInformation> classInfoData = (List<ClassifiedInformation>) data;
				Log.e("", "size:"+classInfoData.size());
				// Merging the new page into the list and refreshing the adapter is left to
				// PagerManager.
				pm.finish(mClassifiedInformationsList, classInfoData, mclassInfoDataAdapter);
			}
		}
	};

	/**
	 * 技巧列表适配器
	 */
	private MyAdapter mclassInfoDataAdapter = new MyAdapter(context,
			mClassifiedInformationsList, R.layout.item_list_skill_01) {
		// Fetched lazily from the activity when the first row is bound, then reused for later
		// rows.
		private MyImageLoader imageLoader;
		@Override
		public void obtainView(int position, ViewHolder holder) {
			TextView tvTimeS = (TextView) holder.getView(R.id.tvCreateTime);
			TextView tvSkillTitle = (TextView) holder.getView(R.id.tvSkillTitle);
			TextView tvContent = (TextView) holder.getView(R.id.tvContent);
			TextView tvTime = (TextView) holder.getView(R.id.tvTime);
			TextView tvCountUnit = (TextView) holder.getView(R.id.tvCount);
			ImageView ivVideoImg = (ImageView)holder.getView(R.id.ivVideoImg);
			ClassifiedInformation cla = (ClassifiedInformation) getItem(position);
			tvSkillTitle.setText(cla.getCiTitle());
			tvContent.setText(cla.getCiContent());
			
			// The thumbnail path is read from the item's video, so every item here is expected to
			// carry a video object.
			String imgUrl = StringHelper.handUrllant(cla.getVideo().getVideoImg());
			if (imageLoader == null) {
				imageLoader = SkillCateDetail.this.getImgLoader();
			}
			if (!StringHelper.isBlank(imgUrl)) {
			    imageLoader.displayImg(NetHelper.getBaseUrl()+imgUrl, ivVideoImg);
			} else {
				// Clears the image for rows without a thumbnail, so a recycled row does not keep
				// the previous item's picture.
				ivVideoImg.setImageDrawable(null);
			}

			// Formats as year-month-day followed by a 24-hour clock, e.g. five past two in the
			// afternoon shows as 14:05:00.
			String createTime = TimeHelper.getStringByFormat(cla.getCreatetime(), "yyyy-MM-dd HH:mm:ss");
			tvTimeS.setText(createTime);
			tvTime.setText(cla.getVideo().getVideoWatermark());
			// Concatenating with an empty string turns the number into text, so setText is not
			// given an int resource id.
			tvCountUnit.setText(""+cla.getReadNumber());
			
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(parent==lvData)
		{
			ClassifiedInformation info = (ClassifiedInformation) parent.getItemAtPosition(position);
			Intent in = new Intent(this, SkillDetailActivity.class);
			// The id is sent as a string under SKILL_ID.
			in.putExtra("SKILL_ID", ""+info.getCiId());
			startActivity(in);
		}
	}
	
	public void initIntent(){
		Intent it = this.getIntent();
		// Without an intent nothing is requested and the title stays as set in initData.
		if (it != null) {
			String title = it.getStringExtra(INTENT_TITLE_STR);
			jq_id = it.getStringExtra(ININTETN_ID_STR);
			this.header.setTitle(title);
			String keyWord = it.getStringExtra(ININTETN_KEYWORD_STR);
			getSkilList(jq_id,keyWord);
		}
	}
	
	public void getSkilList(String jq_id,String keyWord){
		// With neither a category id nor a keyword no request is sent, so the list stays empty.
		if (!StringHelper.isBlank(jq_id) || !StringHelper.isBlank(keyWord)) {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			// Once either value is present, both keys are sent, including a blank or null one.
			params.put("p_id", jq_id);
			params.put("keyword", keyWord);
			pm.first(
					NetHelper.getBaseAddress() + "sl_jqList.shtml",
					params, netCallBack,
					ClassifiedInformation.class);
		}
	}
}
