/*
 * Shows a paged list of recommended tips loaded from the server, supports pull-to-refresh and
 * loading the next page, and opens a detail screen for a tapped tip. onCreate attaches the adapter
 * and asks the PagerManager for the first page, and pullCallBack asks it for a refresh or the next
 * page of the same endpoint. Every response reaches netCallBack.success, which passes the shared
 * returnData list, the new page and the adapter to pm.finish. The adapter draws each row from
 * returnData.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.dc.smalllivinghall.model.RecommendedTips;
import com.dc.smalllivinghall.net.NetHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 内容摘要：推荐技巧
 */
public class SkillRecommendRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Shared by onCreate and pullCallBack, so the first, refresh and next-page requests all go
	 * through one pager object for this screen.
	 */
	private PagerManager pm = new PagerManager(context, 10);
	/**
	 * Gives minute precision in the device's default locale and is used for every row's creation
	 * time.
	 */
	private SimpleDateFormat formater = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());

	private BaseHeader header;

	@InjectView(pull = true, down = true)
	private ListView lvData;

	/**
	 * This is the list the adapter was built with, and the same instance is handed to pm.finish,
	 * so rows shown and pages received stay in one list.
	 */
	private List<RecommendedTips> returnData = new ArrayList<RecommendedTips>();
	private MyAdapter lvDataAdapter = new MyAdapter(context, returnData, R.layout.item_list_skill_02) {
		// Filled on the first obtainView call from the activity's loader and then reused for every
		// later row.
		private MyImageLoader imgLoader;

		@Override
		public void obtainView(int position, ViewHolder holder) {
			RecommendedTips item = (RecommendedTips) getItem(position);

			ImageView ivVideoImg = (ImageView) holder.getView(R.id.ivVideoImg);
			TextView tvTime = (TextView) holder.getView(R.id.tvTime);
			TextView tvSceneTitle = (TextView) holder.getView(R.id.tvSceneTitle);
			TextView tvContent = (TextView) holder.getView(R.id.tvContent);
			TextView tvCreateTime = (TextView) holder.getView(R.id.tvCreateTime);
			TextView tvCount = (TextView) holder.getView(R.id.tvCount);

			if (imgLoader == null) {
				imgLoader = SkillRecommendRecordActivity.this.getImgLoader();
			}

			String ivVideoImgPath = item.getTipsImg();
			// A blank image path starts no load, and the ImageView is cleared.
			if (!StringHelper.isBlank(ivVideoImgPath)) {
				imgLoader.displayImg(NetHelper.getBaseUrl() + ivVideoImgPath, ivVideoImg);
			} else {
				ivVideoImg.setImageDrawable(null);
			}

			// The time label comes from the linked video's watermark. It stays null when there is
			// no video or no watermark, and the label is then cleared.
			String tvTimeStr = null;
			if (item.getVideoId() != null) {
				tvTimeStr = item.getVideoId().getVideoWatermark();
			}
			if (tvTimeStr != null) {
				tvTime.setText(tvTimeStr);
			} else {
				tvTime.setText("");
			}

			tvSceneTitle.setText(item.getTipsTitle());
			tvContent.setText(item.getTipsContent());
			tvCreateTime.setText(formater.format(item.getCreatetime()));
			// Appending "" turns the count into text, so setText gets a string; an int passed
			// directly would pick the overload that reads it as a string resource id.
			tvCount.setText(item.getReadNumber() + "");
		}
	};

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {

		@SuppressWarnings("unchecked")
		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {

			// Only responses from the recommended-tips endpoint are used; any other url is
			// ignored.
			if (url.contains("managerselect_userfindRecommendedTips.shtml")) {
				List<RecommendedTips> readData = (List<RecommendedTips>) data;
				pm.finish(returnData, readData, lvDataAdapter);
			}

		}
	};

	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener().setTitle(getString(R.string.sm_recommend_skill)).visibleRightBtn(false);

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
		// Set before super.onCreate so that the base class call already sees which layout to
		// inflate.
		contentViewId = R.layout.activity_skill_recommend_record;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		// The adapter is attached before the first request, so the rows from pm.first have a list
		// to appear in.
		lvData.setAdapter(lvDataAdapter);

		pm.first(NetHelper.getBaseAddress() + "managerselect_userfindRecommendedTips.shtml", null, netCallBack, RecommendedTips.class);
	}

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {
			this.finish();
		}

	}

	@InjectPullRefresh
	private void pullCallBack(int type) {
		// Pull type 2 reloads from the start and 1 appends the next page; any other value does
		// nothing.
		switch (type) {
		case 2:
			pm.refresh(NetHelper.getBaseAddress() + "managerselect_userfindRecommendedTips.shtml", null, netCallBack, RecommendedTips.class);
			break;
		case 1:
			pm.nextPage(NetHelper.getBaseAddress() + "managerselect_userfindRecommendedTips.shtml", null, netCallBack, RecommendedTips.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
		// Reacts only to taps on lvData; the tip's id goes to SkillDetailActivity as a string
		// under its INTENT_ID_STR key.
		if (parent == lvData) {
			RecommendedTips item = (RecommendedTips) parent.getItemAtPosition(position);

			Intent intent = new Intent(context, SkillDetailActivity.class);
			intent.putExtra(SkillDetailActivity.INTENT_ID_STR, item.getTipsId().toString());
			this.startActivity(intent);
		}
	}

}
