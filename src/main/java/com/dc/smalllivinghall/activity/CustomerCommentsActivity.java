/*
 * Shows a paged list of comments for the user whose id arrives in the intent extra userId.
 * onCreate attaches commentDataAdapter, asks PagerManager for the first page and sends a second
 * request to sm_updateCommentDealStateByUser. Pull gestures reach pullRefreshCallBack, which asks
 * pm for the next page or a refresh with the same userId. netCallBack hands each comment page to
 * pm.finish together with commentData and the adapter. The adapter shows each CommentsAll with its
 * name, time, round head image and a five-star grade.
 */
package com.dc.smalllivinghall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.ioc.inject.InjectPullRefresh;
import com.android.jmy.ioc.inject.InjectView;
import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.common.PagerManager;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.CommentsAll;
import com.dc.smalllivinghall.net.NetHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class CustomerCommentsActivity extends BaseActivity {
	private BaseHeader header;

	@InjectView(pull = true, down = true)
	private ListView lvData;

	/**
	 * Drives first, nextPage and refresh, and merges each result into commentData through finish.
	 */
	private PagerManager pm = new PagerManager(this);
	private List<CommentsAll> commentData = new ArrayList<CommentsAll>();
	/**
	 * Set in initData and read directly by the adapter, so no row may be bound before initData has
	 * run.
	 */
	private MyImageLoader imgLoader = null;

	private String userId = null;

	private MyAdapter commentDataAdapter = new MyAdapter(context, commentData, R.layout.item_list_comment01) {
		// Created on the first bind and reused afterwards; the pattern gives year/month/day with
		// 24-hour time.
		private SimpleDateFormat formater = null;

		@Override
		public void obtainView(int position, ViewHolder holder) {
			CommentsAll commentItem = (CommentsAll)getItem(position);
			TextView tvCommentContent = holder.getView(R.id.tvCommentContent);
			TextView tvName = holder.getView(R.id.tvName);
			ImageView ivStar05 = holder.getView(R.id.ivStar05);
			ImageView ivStar04 = holder.getView(R.id.ivStar04);
			ImageView ivStar03 = holder.getView(R.id.ivStar03);
			ImageView ivStar02 = holder.getView(R.id.ivStar02);
			ImageView ivStar01 = holder.getView(R.id.ivStar01);
			TextView tvCommentTime = holder.getView(R.id.tvCommentTime);
			ImageView ivHeadImg = holder.getView(R.id.ivHead);

			tvCommentContent.setText(commentItem.getContent());
			// getUsersByUserId is dereferenced for both the name and the head image, so each
			// comment must carry its user.
			tvName.setText(commentItem.getUsersByUserId().getTrueName());
			if (formater == null) {
				formater = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
			}
			tvCommentTime.setText(formater.format(commentItem.getCreaterTime()));
			String headImgPath = commentItem.getUsersByUserId().getHeadImg();
			// Unlike the customer-analysis list, the head path is appended to the base URL as it
			// is, without handUrllant. An empty path clears the image so a reused row does not
			// keep an old picture.
			if(!StringHelper.isBlank(headImgPath)){
				imgLoader.displayImgAsRound(NetHelper.getBaseUrl() + headImgPath, ivHeadImg);
			} else {
				ivHeadImg.setImageDrawable(null);
			}
			int grade = commentItem.getGrade();
			// The stars are passed in order from ivStar01 to ivStar05, so stars[0] is the first
			// one to be filled.
			showGrade(grade, ivStar01, ivStar02, ivStar03, ivStar04, ivStar05);
		}
	};

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			// Only comment pages are passed on. The update request sent in onCreate uses the same
			// callback, and its response is ignored here.
			if (url.contains("sm_getCommentByUser.shtml")) {
				pm.finish(commentData, (List<CommentsAll>)data, commentDataAdapter);
			}
		}
	};

	@Override
	protected void initData() {
		header = new BaseHeader(context).setTitle(getString(R.string.customer_comment)).setBackListener()
				.visibleRightBtn(false);
		imgLoader = getImgLoader();
		// Null if the extra is missing; the value is put into every request as userId.
		userId = getIntent().getStringExtra("userId");
	}

	@Override
	protected void loadViews() {
		lvData = (ListView)findViewById(R.id.lvData);
	}

	@Override
	protected void click(View arg0) {
		if (arg0 == header.btnBack) {
			this.finish();
		}
	}

	@Override
	protected void reMeasure(View root) {
		this.reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
	}

	@InjectPullRefresh
	public void pullRefreshCallBack(int flag) {
		switch (flag) {
			case 1:
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("userId", userId);
				pm.nextPage(NetHelper.getBaseAddress() + "sm_getCommentByUser.shtml", params, netCallBack,
						CommentsAll.class);
				break;
			case 2:
				LinkedHashMap<String, String> params02 = new LinkedHashMap<String, String>();
				params02.put("userId", userId);
				pm.refresh(NetHelper.getBaseAddress() + "sm_getCommentByUser.shtml", params02, netCallBack,
						CommentsAll.class);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_customer_comments;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		// Attached before any data arrives; rows appear once pm.finish fills commentData.
		lvData.setAdapter(commentDataAdapter);
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("userId", userId);
		pm.first(NetHelper.getBaseAddress() + "sm_getCommentByUser.shtml", params, netCallBack, CommentsAll.class);
		LinkedHashMap<String, String> params02 = new LinkedHashMap<String, String>();
		params02.put("userId", userId);
		// Sent with a null result class right after the first page request.
		request(NetHelper.getBaseAddress() + "sm_updateCommentDealStateByUser.shtml", params02, netCallBack,
				null);
	}

	/**
	 * Sets the first grade images to ic_star_down and the rest to ic_star_nor. Grade 0 shows the
	 * same as grade 1, one star. A grade outside 0 to 5 matches no case and leaves all five images
	 * as they were.
	 */
	private void showGrade(int grade, ImageView... stars) {
		switch (grade) {
			case 0:
			case 1:
				stars[0].setImageResource(R.drawable.ic_star_down);
				stars[1].setImageResource(R.drawable.ic_star_nor);
				stars[2].setImageResource(R.drawable.ic_star_nor);
				stars[3].setImageResource(R.drawable.ic_star_nor);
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
			case 4:
				stars[0].setImageResource(R.drawable.ic_star_down);
				stars[1].setImageResource(R.drawable.ic_star_down);
				stars[2].setImageResource(R.drawable.ic_star_down);
				stars[3].setImageResource(R.drawable.ic_star_down);
				stars[4].setImageResource(R.drawable.ic_star_nor);
				break;
			case 5:
				stars[0].setImageResource(R.drawable.ic_star_down);
				stars[1].setImageResource(R.drawable.ic_star_down);
				stars[2].setImageResource(R.drawable.ic_star_down);
				stars[3].setImageResource(R.drawable.ic_star_down);
				stars[4].setImageResource(R.drawable.ic_star_down);
				break;
		}
	}
}
