/*
 * Searches issues by keyword and lists them as VSimpleIssue rows in a pull-to-refresh ListView,
 * all through the sm_getIssueByPageAndWord.shtml endpoint. onCreate and the search button call
 * searchQuestionByValue, which starts a first page. Pull gestures ask the PagerManager for the
 * next page or a refresh, always sending the current input text as the word parameter. Each
 * response goes through netCallBack into the shared mVSimpleIssueList and the adapter. A tapped
 * row opens the issue's detail for a result, the header's right button opens
 * CommitQuestionActivity for a result, and onActivityResult merges what either returns back into
 * the list.
 */
package com.dc.smalllivinghall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.dc.smalllivinghall.model.VSimpleIssue;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

// 问辅助界面
public class QuestionSolveActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Request codes that onActivityResult uses to tell a returning detail screen (520) from a
	 * returning issue-creation screen (521).
	 */
	public static final int CODE_QUESTION_DETAIL = 520;
	public static final int CODE_CREATE_ISSUE = 521;
	@InjectView(pull = true,down=true)
	private ListView lvData;
	private BaseHeader header;
	private Button btnSearch;
	private EditText etInput;
	private PagerManager pm = new PagerManager(context);
	private List<VSimpleIssue> mVSimpleIssueList = new ArrayList<VSimpleIssue>();
	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener()
		.setRightBtnListener()
		.setTitle(getString(R.string.question_helper))
		.setRightBgImg(R.drawable.ic_edit_nor);
	}
	
	@Override
	protected void loadViews() {
		lvData = (ListView) findViewById(R.id.lvData);
		btnSearch = (Button) findViewById(R.id.btnSearch);
		etInput = (EditText) findViewById(R.id.etInput);
	}
	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}
	@Override
	protected void registerEvent() {
		btnSearch.setOnClickListener(this);
		lvData.setOnItemClickListener(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_question_solve;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		lvData.setAdapter(mQuestSolveDataAdapter);
		// The initial search uses whatever the input holds at creation, so an empty box queries
		// with an empty word.
		searchQuestionByValue(etInput.getText().toString());
	}
	@Override
	protected void click(View view) {
		if (view == header.btnBack) {//返回
			finish();
		}else if (view == header.btnRightBtn) {//编辑
			Intent intent = new Intent(context, CommitQuestionActivity.class);
			startActivityForResult(intent, CODE_CREATE_ISSUE);
		}else if(btnSearch == view){
			searchQuestionByValue(etInput.getText().toString());
		}
		
	}
	@InjectPullRefresh
	private void pullCallBack(int type) {
		// The word is read from the input at pull time. If the text was edited after the last
		// search, the next page or refresh uses the new text, not the searched one.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("word", etInput.getText().toString());
		switch (type) {
		case 1:
			pm.nextPage(NetHelper.getBaseAddress()
					+ "sm_getIssueByPageAndWord.shtml", params, netCallBack,
					VSimpleIssue.class);
			break;
		case 2:
			pm.refresh(NetHelper.getBaseAddress()
					+ "sm_getIssueByPageAndWord.shtml", params, netCallBack,
					VSimpleIssue.class);
			break;

		default:
			break;
		}
	}

	/**
	 * A null value starts no request; otherwise the pager is told to load the first page for this
	 * word.
	 */
	private void searchQuestionByValue(String value){
		if (value != null) {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("word", value);
			pm.first(NetHelper.getBaseAddress()
					+ "sm_getIssueByPageAndWord.shtml", params, netCallBack,
					VSimpleIssue.class);
		}
	}
	
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {

		@SuppressWarnings("unchecked")
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			// Responses for other URLs are ignored.
			if (url.contains("sm_getIssueByPageAndWord.shtml")) {
				List<VSimpleIssue> recomentSkillData = (List<VSimpleIssue>) data;
				pm.finish(mVSimpleIssueList, recomentSkillData, mQuestSolveDataAdapter);
			}
		}
	};

	private MyAdapter mQuestSolveDataAdapter = new MyAdapter(context,
			mVSimpleIssueList, R.layout.item_list_question_solve) {

		@Override
		public void obtainView(int position, ViewHolder holder) {

			VSimpleIssue item = (VSimpleIssue) getItem(position);
			ImageView m_ivHead = (ImageView) holder.getView(R.id.ivHead);
			if (imageLoader == null) {
				imageLoader = QuestionSolveActivity.this.getImgLoader();
			}
			// The head image path is passed through StringHelper.handUrllant before the base URL
			// is prepended.
			String imgURL = StringHelper.handUrllant(item.getHeadImg());
			imageLoader.displayImgAsRound(
					NetHelper.getBaseUrl() + imgURL, m_ivHead);
			// 用户名
			TextView tvName = (TextView) holder.getView(R.id.tvName);
			tvName.setText(item.getNickname());
			
			// 问题共多少条回复
			TextView tvReplyCount = (TextView) holder
					.getView(R.id.tvReplyCount);
			tvReplyCount.setText(""+item.getReplyCount());
			
			// 问题内容
			TextView tvContent = (TextView) holder.getView(R.id.tvContent);
			tvContent.setText(item.getIssueContent());
			
			// 发表时间
			TextView tvTime = (TextView) holder.getView(R.id.tvTime);
			tvTime.setText(TimeHelper.getStringByFormat(item.getCreatetime(),
					"yyyy-MM-dd HH:mm:ss"));
			
			// The item is stored as the content view's tag so onItemClick can recover it from the
			// clicked row's ViewHolder instead of from the position.
			tvContent.setTag(item);

		}

		private MyImageLoader imageLoader;
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(parent == lvData){
			// The row view's tag holds its ViewHolder. From it the content TextView is read, and
			// then the VSimpleIssue tagged on that view in obtainView.
			TextView tView = (TextView)((ViewHolder)view.getTag()).getView(R.id.tvContent);
			VSimpleIssue vSimpleIssue = (VSimpleIssue) tView.getTag();
			if (vSimpleIssue !=null) {
				Intent intent = new Intent(context,LookForQuestionActivity.class);
				Bundle bundle = new Bundle();
				bundle.putParcelable("vsimpleissue", vSimpleIssue);
				intent.putExtras(bundle);
				startActivityForResult(intent, CODE_QUESTION_DETAIL);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CODE_QUESTION_DETAIL) {
			if (resultCode == Activity.RESULT_OK) {
				// Every list entry whose issueId matches the returned issue by int value is
				// replaced. If none matches, the list is unchanged but the adapter is still
				// notified.
				VSimpleIssue mIssue = data.getParcelableExtra("issue");
				if (mIssue != null) {
					// 更新列表对应的项
					for (int i = 0; i < mVSimpleIssueList.size(); i++) {
						if (mIssue.getIssueId().intValue() == mVSimpleIssueList.get(i).getIssueId().intValue()) {
							mVSimpleIssueList.set(i, mIssue);
						}
					}
					mQuestSolveDataAdapter.notifyDataSetChanged();
				}
			}
		}else if(requestCode == CODE_CREATE_ISSUE){
			if (resultCode == Activity.RESULT_OK) {
				// The newly created issue comes back under the "data" extra and is handed to
				// pm.addFirst together with the list and the adapter.
				VSimpleIssue mSimpleIssue = data.getParcelableExtra("data");
				pm.addFirst(mVSimpleIssueList, mSimpleIssue, mQuestSolveDataAdapter);
			}
		}
	}
}
