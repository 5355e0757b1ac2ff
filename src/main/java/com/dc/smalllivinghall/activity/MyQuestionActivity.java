/*
 * Lists the user's questions with their reply counts in a paged list that can be pulled to
 * refresh. onCreate requests the first page, and the pull callback requests the next page or a
 * refresh from the same URL. Every page goes through pm.finish into listissue, which backs
 * issueAdapter. Each row shows the logged-in user's avatar and nickname next to the question's own
 * text, count and time. Tapping a row has no effect.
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
import com.dc.smalllivinghall.model.Users;
import com.dc.smalllivinghall.model.VIssuecountProblemsreply;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.List;

//我的提问
public class MyQuestionActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	private BaseHeader header;
	@InjectView(down = true, pull = true)
	private ListView lvData;
	/**
	 * Pages the myissue list; its finish() merges each response into listissue and notifies the
	 * adapter passed with it.
	 */
	PagerManager pm = new PagerManager(context);
	/**
	 * Backing list, shared by pm.finish and issueAdapter.
	 */
	List<VIssuecountProblemsreply> listissue=new ArrayList<VIssuecountProblemsreply>();
	@Override
	protected void initData()
	{
		header = new BaseHeader(context).setBackListener().setTitle(getString(R.string.my_question)).visibleRightBtn(false);	
	}
	
	@Override
	protected void loadViews()
	{
		lvData = (ListView) findViewById(R.id.lvData);
	}
	
	@Override
	protected void reMeasure(View root)
	{
		reMeasureAll(root);
	}
	
	@Override
	protected void registerEvent()
	{
		lvData.setOnItemClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		this.contentViewId = R.layout.activity_my_question;
		super.onCreate(savedInstanceState);
		this.sysApp.addTempAct(this);
		// The adapter is set before the first request, so the first page can show as soon as it
		// arrives.
		lvData.setAdapter(issueAdapter);
		pm.first(NetHelper.getBaseAddress() + "myissue_myissuelist.shtml", null,
				netCallBack, VIssuecountProblemsreply.class);
	}
	
	@Override
	protected void click(View arg0)
	{
		if (arg0 == header.btnBack)
			finish();
	}
	
	private BaseNetCallBack netCallBack = new BaseNetCallBack()
	{
		@SuppressWarnings("unchecked")
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum)
		{
			// Only the list endpoint is handled; responses from any other URL are dropped.
			if(url.contains("myissue_myissuelist.shtml"))
			{
				pm.finish(listissue, (List<VIssuecountProblemsreply>) data, issueAdapter);
			}
		}
	};
	
	private MyAdapter issueAdapter = new MyAdapter(context, listissue,
			R.layout.item_list_question_solve)
	{
		private MyImageLoader imageLoader;
		
		@Override
		public void obtainView(int position, ViewHolder holder)
		{
			ImageView ivHead = (ImageView) holder.getView(R.id.ivHead);
			TextView tvName = (TextView) holder.getView(R.id.tvName);
			TextView tvContent = (TextView) holder.getView(R.id.tvContent);
			TextView tvReplyCount = (TextView) holder.getView(R.id.tvReplyCount);
			TextView tvTime = (TextView) holder.getView(R.id.tvTime);
			VIssuecountProblemsreply item = (VIssuecountProblemsreply) getItem(position);
			// Every row uses sysApp.loginUser for the avatar and name, not data from the item.
			Users user = sysApp.loginUser;
			if (imageLoader == null)
				imageLoader = getImgLoader();
			// 头像
			String imgUrl = StringHelper.handUrllant(user.getHeadImg());
			if (!StringHelper.isBlank(imgUrl))
			{
				imageLoader.displayImgAsRound(
						NetHelper.getBaseUrl() + imgUrl, ivHead);
			}
			else
			{
				// Clears the image so that a reused row view does not keep an earlier avatar.
				ivHead.setImageDrawable(null);
			}
			tvName.setText(user.getNickname());
			tvContent.setText(item.getIssueContent());
			// A null count shows "0"; otherwise the value's string form, e.g. 3 becomes "3". The
			// Object cast lets both branches feed String.valueOf(Object).
			tvReplyCount.setText(String.valueOf((item.getShu()==null)?"0":(Object)item.getShu()));
			String time = TimeHelper.getStringByFormat(item.getCreatetime(),
					"yyyy/MM/dd HH:mm");
			tvTime.setText(time);
			
		}
	};

	/**
	 * Required by OnItemClickListener; the body is empty, so taps do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
	}
	
	@InjectPullRefresh
	private void pullCallBack(int type)
	{
		// Type 1 loads the next page and type 2 refreshes; any other type is ignored.
		switch (type)
		{
		// 上拉加载下一页
		case 1:
			pm.nextPage(
					NetHelper.getBaseAddress()
							+ "myissue_myissuelist.shtml", null,
					netCallBack, VIssuecountProblemsreply.class);
			break;
		// 下拉刷新
		case 2:
			pm.refresh(
					NetHelper.getBaseAddress()
							+ "myissue_myissuelist.shtml", null,
					netCallBack, VIssuecountProblemsreply.class);
			break;
		}
	}
}
