/*
 * Lists skill entries sorted by newest, hottest or most liked, paged through a PagerManager.
 * getSkillListbyType starts a first page with the sort value in the stor parameter. pullCallBack
 * adds a page or refreshes using the current type_id. netCallBack hands each result to pm.finish
 * together with the shared list and adapter. The three tab labels change type_id and the visible
 * underline, and tapping a row opens SkillDetailActivity with that entry's id.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.ioc.inject.InjectPullRefresh;
import com.android.jmy.ioc.inject.InjectView;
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
import com.dc.smalllivinghall.model.Video;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class UseSkillActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private BaseHeader header;
	private TextView tvMostHot;
	private TextView tvMostHotLine;
	private TextView tvMostFov;
	private TextView tvMostFovLine;
	private TextView tvMostNew;
	private TextView tvMostNewLine;
	@InjectView(pull = true, down = true)
	private ListView lvData;
	/**
	 * Backing list for the adapter; pm.finish receives this same list object together with each
	 * newly loaded page.
	 */
	List<ClassifiedInformation> mClassifiedInformationsList=new ArrayList<ClassifiedInformation>();
	
	private PagerManager pm=new PagerManager(context);
	/**
	 * Current sort code, sent as stor on every request; it starts as NEW, value 0.
	 */
	private int type_id=Type.NEW.toValue();
	
	@Override
	protected void initData() {
		header=new BaseHeader(context).setBackListener().setRightBtnListener().setTitle(getString(R.string.use_skill)).setRightBgImg(R.drawable.ic_search_nor);
	}

	@Override
	protected void loadViews() {
		lvData = (ListView)findViewById(R.id.lvData);
		tvMostNewLine = (TextView)findViewById(R.id.tvMostNewLine);
		tvMostFovLine = (TextView)findViewById(R.id.tvMostFovLine);
		tvMostFov = (TextView)findViewById(R.id.tvMostFov);
		tvMostHot = (TextView)findViewById(R.id.tvMostHot);
		tvMostHotLine = (TextView)findViewById(R.id.tvMostHotLine);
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
	
	private BaseNetCallBack netCallBack=new BaseNetCallBack() {
		@SuppressWarnings("unchecked")
		@Override
		public void success(Object data,String url,int start,int limit,int totalNum) {
			if(url.contains("sl_jqstortList.shtml")){
				List<ClassifiedInformation>  classInfoData = (List<ClassifiedInformation>) data;
				Log.e("", "size:"+classInfoData.size());
				// The cast matches the ClassifiedInformation class passed to pm.first, nextPage
				// and refresh for this URL.
				pm.finish(mClassifiedInformationsList, classInfoData, mclassInfoDataAdapter);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId=R.layout.activity_use_skill;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		// lvData is assigned only in loadViews, so this call needs that lookup to have happened
		// first. The adapter is attached before the first request so that results have a list to
		// fill.
		lvData.setAdapter(mclassInfoDataAdapter);
		getSkillListbyType(type_id);
	}
	public void  getSkillListbyType(int type){
		LinkedHashMap<String,String> params=new LinkedHashMap<String,String>();
		// The int is sent as text, so HOT becomes "1".
		params.put("stor", type+"");
		pm.first(NetHelper.getBaseAddress()+"sl_jqstortList.shtml", params, netCallBack, ClassifiedInformation.class);
	}

	@Override
	protected void click(View view) {
		if(view==header.btnBack){
			this.finish();
		}else if(view==header.btnRightBtn){
			Intent intent=new Intent(context,SearchSkillCategoryActivity.class);
			startActivity(intent);
		}else if(tvMostNew==view){
			// type_id is set before clickMostView because that method reads it to fetch the list.
			type_id=Type.NEW.toValue();
			clickMostView(tvMostNewLine);
		}else if(tvMostHot==view){
			type_id=Type.HOT.toValue();
			clickMostView(tvMostHotLine);
		}else if(tvMostFov==view){
			type_id=Type.LIKE.toValue();
			clickMostView(tvMostFovLine);
		}
	}
	
	public void clickMostView(TextView tvView){
		// All three underlines are hidden first and then only the chosen one is shown, so exactly
		// one stays visible.
		tvMostFovLine.setVisibility(View.INVISIBLE);
		tvMostHotLine.setVisibility(View.INVISIBLE);
		tvMostNewLine.setVisibility(View.INVISIBLE);
		tvView.setVisibility(View.VISIBLE);
		getSkillListbyType(type_id);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(parent==lvData){
			ClassifiedInformation s=(ClassifiedInformation) parent.getItemAtPosition(position);
			Intent intent=new Intent(this,SkillDetailActivity.class);
			// The id is converted to a String before being stored under SKILL_ID, so it travels as
			// a string extra rather than a number.
			intent.putExtra("SKILL_ID", s.getCiId()+"");
			
			startActivity(intent);
		}
	}
	
	@InjectPullRefresh
	private void pullCallBack(int type) {
		LinkedHashMap<String,String> params=new LinkedHashMap<String,String>();
		params.put("stor", type_id+"");
		switch (type) {
		case 1:
			
			pm.nextPage(NetHelper.getBaseAddress()+"sl_jqstortList.shtml", params, netCallBack, ClassifiedInformation.class);
			
			break;
		case 2:
			
			pm.refresh(NetHelper.getBaseAddress()+"sl_jqstortList.shtml", params, netCallBack, ClassifiedInformation.class);
			break;
		default:
			break;
		}
	}
	
	public static enum Type{
		/**
		 * Each constant carries the numeric code sent as stor: NEW 0, HOT 1, LIKE 2.
		 */
		NEW(0),HOT(1),LIKE(2);
		private int value;
		private Type(int num){
			this.value=num;
		}
		public int toValue(){
			return value;
		}
	}
	
	private MyAdapter mclassInfoDataAdapter = new MyAdapter(context, mClassifiedInformationsList, R.layout.item_list_skill_02) {
		// Fetched from the activity when the first row with a video is bound, then reused for
		// later rows.
		private MyImageLoader imageLoader;

		@Override
		public void obtainView(int position, ViewHolder holder) {
			ImageView ivVideoImg = (ImageView) holder.getView(R.id.ivVideoImg);
			TextView tvCount = (TextView) holder.getView(R.id.tvCount);
			TextView tvContent = (TextView) holder.getView(R.id.tvContent);
			TextView tvCreateTime = (TextView) holder.getView(R.id.tvCreateTime);
			TextView tvSceneTitle = (TextView) holder.getView(R.id.tvSceneTitle);
			TextView tvTime = (TextView) holder.getView(R.id.tvTime);
			
			ClassifiedInformation cla = (ClassifiedInformation) getItem(position);
			tvSceneTitle.setText(cla.getCiTitle());
			tvContent.setText(cla.getCiContent());
			
			Video video = cla.getVideo();
			if(video != null){
				
				String imgUrl = StringHelper.handUrllant(video.getVideoImg());
				if (imageLoader == null)
					imageLoader = UseSkillActivity.this.getImgLoader();
				imageLoader.displayImg(
						NetHelper.getBaseUrl() + imgUrl, 
						ivVideoImg);
			}else{
				// With no video the picture is cleared, so a reused row view does not keep an
				// earlier item's image.
				ivVideoImg.setImageDrawable(null);
			}
			
			String createTime = TimeHelper.getStringByFormat(cla.getCreatetime(), "yyyy-MM-dd HH:mm:ss");
			tvCreateTime.setText(createTime);
			tvTime.setText(video != null ? video.getVideoWatermark() : "");
			// Concatenating with an empty string turns the count into text. setText with a bare
			// int would be read as a string resource id instead.
			tvCount.setText("" + cla.getReadNumber());

					
		}	
	};
	

}
