/*
 * Shows a paged list of issues the current user has replied to, fetched from the server through a
 * PagerManager. onCreate attaches issueAdapter to the list and asks pm for the first page, and
 * pull gestures ask it for the next page or a refresh of the same endpoint. Every response goes to
 * netCallBack, which passes the received page, the shared listissue and the adapter to pm.finish.
 */
package com.dc.smalllivinghall.activity;

import android.os.Bundle;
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
import com.dc.smalllivinghall.model.VAppIssuehd;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的回答请求
 *
 */
public class MyAnswerQuestionActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	
	private BaseHeader header;
	/**
	 * Enables both pull directions on the list; pullCallBack receives the tag of the gesture.
	 */
	@InjectView(down = true, pull = true)
	private ListView lvData;
	private PagerManager pm = new PagerManager(context);
	private List<VAppIssuehd> listissue = new ArrayList<VAppIssuehd>();
	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener().setTitle(getString(R.string.my_answer)).visibleRightBtn(false);
	}
	
	@Override
	protected void loadViews() {
		lvData = (ListView) findViewById(R.id.lvData);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		lvData.setOnItemClickListener(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_my_answer_question;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		lvData.setAdapter(issueAdapter);
		pm.first(NetHelper.getBaseAddress() + "myissue_findmyproblemsReplyby.shtml", null, netCallBack, VAppIssuehd.class);
	}
	
	@Override
	protected void click(View view) {
		if(view == header.btnBack){
			finish();
		}
	}

	  @InjectPullRefresh
	    private void pullCallBack(int tag){
	        // Tag 1 loads the next page and tag 2 reloads from the start, both from the same
	        // endpoint and with the same callback as the first page; other tags are ignored.
	        switch (tag) {
	            case 1:
	                pm.nextPage(NetHelper.getBaseAddress() + "myissue_findmyproblemsReplyby.shtml", null, netCallBack, VAppIssuehd.class);
	                break;
	            case 2:
	                pm.refresh(NetHelper.getBaseAddress() + "myissue_findmyproblemsReplyby.shtml", null, netCallBack, VAppIssuehd.class);
	                break;
	        }
	    }
	private BaseNetCallBack  netCallBack = new BaseNetCallBack() {
		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			if (url.contains("myissue_findmyproblemsReplyby.shtml")) {
				//请求我的回答数据
				pm.finish(listissue, (List) data, issueAdapter);
			}
 
		}
	};
	/**
	 * Bound to listissue, the same list that pm.finish receives, so the adapter shows whatever
	 * pages have been collected there.
	 */
	private MyAdapter issueAdapter = new MyAdapter(context, listissue, R.layout.item_list_question_solve){
		private MyImageLoader imageLoader;
		public void obtainView(int position,ViewHolder vh) {
			ImageView ivHead = (ImageView) vh.getView(R.id.ivHead);
			TextView 	tvName = (TextView) vh.getView(R.id.tvName);
			TextView 	tvContent = (TextView) vh.getView(R.id.tvContent);
			TextView	tvReplyCount = (TextView) vh.getView(R.id.tvReplyCount);
			TextView 	tvTime = (TextView) vh.getView(R.id.tvTime);
			VAppIssuehd item = (VAppIssuehd) getItem(position);
			// The image loader is fetched when the first row is bound and reused for later rows.
			if (imageLoader == null) {
				imageLoader = getImgLoader();
			}
			String imgUrl = StringHelper.handUrllant(item.getHeadImg());
			// Rows without a head image get their drawable cleared, so a reused row view does not
			// keep the previous item's picture.
			if (!StringHelper.isBlank(imgUrl)) {
				imageLoader.displayImgAsRound(NetHelper.getBaseUrl()+imgUrl, ivHead);
			} else {
				ivHead.setImageDrawable(null);
			}
			tvName.setText(item.getNickname());
			tvContent.setText(item.getIssueContent());
			// The count is converted to text first, because passing an int to setText would be
			// read as a string resource id.
			tvReplyCount.setText(String.valueOf(item.getShu()));
			String time = TimeHelper.getStringByFormat(item.getCreatetime(), "yyyy/MM/dd HH:mm");
			tvTime.setText(time);
		};
	};
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		
	}
	
}
