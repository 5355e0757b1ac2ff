/*
 * Shows one question passed in through the launching Intent, lists its replies page by page, and
 * lets the user post a reply or praise a reply. onCreate reads the parcelled VSimpleIssue into the
 * top views, which sets questionId and loads the first reply page through PagerManager. Pull
 * gestures then fetch further pages or refresh. One shared netCallBack handles both list pages and
 * new replies by matching the request URL, while each praise click gets its own callback. The
 * list, its adapter and pm share one backing list, and leaving returns the possibly updated issue
 * to the caller.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.dc.smalllivinghall.constant.Role;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.Collect;
import com.dc.smalllivinghall.model.VSimpleIssue;
import com.dc.smalllivinghall.model.VSimpleIssueReply;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LookForQuestionActivity extends BaseActivity {

	private BaseHeader header;
	private TextView tvName;
	private TextView tvContent;
	private Button btnReply;
	private EditText etReplyContent;
	/**
	 * Holds the issue id as text; it stays as initialised until initQuesValue finds an issue, and
	 * the reply list and reply requests are skipped while it is blank.
	 */
	private String questionId = "";
	private TextView tvTime;
	private ImageView ivHead;
	public static final String INTETN_VSIMPLEISSUE_STR = "vsimpleissue";

	/**
	 * The question being viewed; its reply count is raised locally after each posted reply, and it
	 * is handed back to the caller in onFinishCall.
	 */
	private VSimpleIssue mVSimpleIssue;
	@InjectView(pull = true, down = true)
	private ListView mReplyListview;
	/**
	 * Pages the reply list: first, nextPage and refresh issue the requests, and finish and add
	 * receive the backing list and the adapter along with the results.
	 */
	private PagerManager pm = new PagerManager(context);

	/**
	 * Backing list shared by mReplyDataAdapter and every pm call, so both work on the same rows.
	 */
	List<VSimpleIssueReply> mVSimpleIssueRepliy = new ArrayList<VSimpleIssueReply>();

	/**
	 * One callback serves several requests, told apart by URL substring; a response whose URL
	 * matches neither branch, such as the view-count call from onCreate, is ignored.
	 */
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {

		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			if (url.contains("sm_getIssueReply.shtml")) {
				List<VSimpleIssueReply> replayData = (List<VSimpleIssueReply>) data;
				pm.finish(mVSimpleIssueRepliy, replayData, mReplyDataAdapter);
			} else if (url.contains("sm_addIssueReply.shtml")) {
				etReplyContent.setText("");
				// The count rises before the returned reply is checked, so it goes up by one for
				// each add response even when no row is appended.
				mVSimpleIssue.setReplyCount(mVSimpleIssue.getReplyCount() + 1L);
				VSimpleIssueReply vSimpleIssue = (VSimpleIssueReply) data;
				if (vSimpleIssue != null && vSimpleIssue.getId() != null) {
					pm.add(mVSimpleIssueRepliy, vSimpleIssue,
							mReplyDataAdapter);
					// Jumps to the last row; with 8 rows getCount() is 8 and the selection is
					// index 7.
					mReplyListview.setSelection(mReplyListview.getCount() - 1);
				}

			}
		}
	};

	private MyAdapter mReplyDataAdapter = new MyAdapter(context,
			mVSimpleIssueRepliy, R.layout.list_item_question_answer) {

		// Fetched on first use in obtainView and reused for every later row.
		private MyImageLoader imageLoader;

		@Override
		public void obtainView(int position, ViewHolder holder) {
			final VSimpleIssueReply item = (VSimpleIssueReply) getItem(position);
			final ImageView ivItemHead = (ImageView) holder
					.getView(R.id.ivHead);

			if (imageLoader == null) {
				imageLoader = getImgLoader();
			}

			// The converted head image path is appended to the base URL, then drawn as a round
			// image.
			String imgURL = StringHelper.handUrllant(item.getHeadImg());
			imageLoader.displayImgAsRound(NetHelper.getBaseUrl() + imgURL,
					ivItemHead);

			TextView tvName = (TextView) holder.getView(R.id.tvName);
			tvName.setText(item.getNickname());
			TextView tvContent = (TextView) holder.getView(R.id.tvContent);
			tvContent.setText(item.getContent());

			TextView tvPraiseCount = (TextView) holder
					.getView(R.id.tvPraiseCount);
			String praiseText = "";
			// A missing praise count shows as 0.
			if (item.getPraiseCount() == null) {
				praiseText = "0";
			} else {
				praiseText = item.getPraiseCount().intValue() + "";
			}
			tvPraiseCount.setText(praiseText);

			TextView tvTime = (TextView) holder.getView(R.id.tvTime);
			tvTime.setText(TimeHelper.getStringByFormat(item.getCreateTime(),
					"yyyy-MM-dd HH:mm:ss"));
			// Captured per row so the click listener posts the id of the reply this row was bound
			// to.
			final String issueId = item.getId() + "";
			ImageView ivPraise = (ImageView) holder.getView(R.id.ivPraise);
			ivPraise.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					params.put("issueReplyId", issueId);
					request(
							NetHelper.getBaseAddress()
									+ "sm_praiseIssueReply.shtml", params,
							new BaseNetCallBack() {
								@Override
								public void success(Object data, String url,
										int start, int limit, int totalNum) {
									Collect collect = (Collect) data;
									// Only a response whose table type is reply_msg counts as a
									// praise; the row's item is updated in place and the adapter
									// redraws, so a count of 4 shows 5 and a null count becomes 1.
									if (collect != null && collect.getTableType().equals("reply_msg")) {
										// 点赞成功：this reply's count goes up by one
										item.setPraiseCount(item.getPraiseCount() == null ? 1L
												: item.getPraiseCount() + 1);
										mReplyDataAdapter.notifyDataSetChanged();
									}
								}
							}, Collect.class);
				}
			});
		}
	};

	@Override
	protected void initData() {
		header = new BaseHeader(context)
				.setBackListener()
				.setTitle(getString(R.string.question_detail_title));

		// Customers get an image button that leads to the find screen; any other role gets a
		// recommend text button, both handled in click.
		if (sysApp.currentRole.equals(Role.Customer)) {
			// 用户
			header.setRightBgImg(R.drawable.ic_find_nor).setRightBtnListener();
		} else {
			// VIP
			header.visibleLine(true)
					.setRightText(getString(R.string.recommend))
					.setRightBtnListener();
		}
		// 设置VIP与用户右上角的不同
	}

	@Override
	protected void loadViews() {
		tvName = (TextView) findViewById(R.id.tvName);
		tvContent = (TextView) findViewById(R.id.tvContent);
		btnReply = (Button) findViewById(R.id.btnReply);
		etReplyContent = (EditText) findViewById(R.id.etReplyContent);
		tvTime = (TextView) findViewById(R.id.tvTime);
		ivHead = (ImageView) findViewById(R.id.ivHead);
		mReplyListview = (ListView) findViewById(R.id.lvReply);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		btnReply.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_look_for_question;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		// mReplyListview is used right after super.onCreate, so the list view must already be
		// looked up by then; initIntent comes after so the first reply page reaches an attached
		// adapter.
		mReplyListview.setAdapter(mReplyDataAdapter);
		initIntent();
		// 添加点击次数

		LinkedHashMap<String, String> clickParams = new LinkedHashMap<String, String>();
		// Reports a view of this question; initIntent has set questionId by now, and netCallBack
		// ignores the response because its URL matches neither branch.
		clickParams.put("issueid", questionId);
		request(NetHelper.getBaseAddress() + "shopindex_insertWT.shtml",
				clickParams, netCallBack, null, false);
	}

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {
			onFinishCall();
		} else if (view == header.btnRightBtn) {
			if (sysApp.currentRole.equals(Role.Customer)) {
				// 用户
				Intent intent = new Intent(context, FindMainActivity.class);
				startActivity(intent);
				// Pairs with the addTempAct registration made in onCreate.
				sysApp.closeAllTempAct();
			} else {
				// VIP
				Intent intent = new Intent(context, MultiSendActivity.class);
				// questionId must hold a decimal integer here, as initQuesValue sets it from the
				// issue id.
				intent.putExtra("issue_id", Integer.parseInt(questionId));
				startActivity(intent);
			}
		} else if (btnReply == view) {
			// The typed text is trimmed before addReply checks it, so surrounding spaces are not
			// sent.
			addReply(etReplyContent.getText().toString().trim(), questionId);
		}
	}

	@InjectPullRefresh
	private void pullCallBack(int type) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("issueId", questionId);
		// Any type other than 1 or 2 sends nothing.
		switch (type) {
		// 加载下一页
		case 1:
			pm.nextPage(NetHelper.getBaseAddress()
					+ "sm_getIssueReply.shtml", params, netCallBack,
					VSimpleIssueReply.class);
			break;
		// 刷新
		case 2:
			pm.refresh(NetHelper.getBaseAddress()
					+ "sm_getIssueReply.shtml", params, netCallBack,
					VSimpleIssueReply.class);
			break;

		default:
			break;
		}
	}

	private void initIntent() {
		Intent itIntent = getIntent();
		if (itIntent != null) {
			mVSimpleIssue = itIntent
					.getParcelableExtra(INTETN_VSIMPLEISSUE_STR);
			// Runs even when the extra is missing; initQuesValue then leaves the views and
			// questionId untouched.
			initQuesValue(mVSimpleIssue);
		}
	}

	private void initQuesValue(VSimpleIssue issue) {
		if (issue != null) {
			if (!StringHelper.isBlank(issue.getHeadImg())) {
				getImgLoader().displayImgAsRound(
						NetHelper.getBaseUrl() + issue.getHeadImg(), ivHead);
			}
			tvName.setText(issue.getNickname());
			tvContent.setText(issue.getIssueContent());
			tvTime.setText(TimeHelper.getStringByFormat(issue.getCreatetime(),
					"yyyy-MM-dd HH:mm:ss"));
			// Must be set before showReplay and before any pull or reply request, since all of
			// them send it as issueId.
			questionId = issue.getIssueId() + "";
			showReplay(questionId);
		}
	}

	public void showReplay(String issuId) {
		/**
		 * 显示回复列表
		 */

		if (!StringHelper.isBlank(issuId)) {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("issueId", issuId);
			// Loads the first page; later pages come from pullCallBack.
			pm.first(NetHelper.getBaseAddress()
					+ "sm_getIssueReply.shtml", params, netCallBack,
					VSimpleIssueReply.class);

		}

	}

	public void addReply(String content, String issueId) {
		// With a blank id or blank content no request is made; a successful post comes back
		// through netCallBack's add branch.
		if (!StringHelper.isBlank(issueId) && !StringHelper.isBlank(content)) {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("issueId", issueId);
			params.put("issueContent", content);
			request(NetHelper.getBaseAddress()
					+ "sm_addIssueReply.shtml", params, netCallBack,
					VSimpleIssueReply.class);
		}
	}

	private void onFinishCall() {
		Intent intent = new Intent();
		intent.putExtra("issue", mVSimpleIssue);
		// The caller receives the issue including any reply count changes made in netCallBack.
		setResult(RESULT_OK, intent);
		this.finish();
	}

	@Override
	public void onBackPressed() {
		// Sets the result before the default back handling runs.
		onFinishCall();
		super.onBackPressed();
	}

}
