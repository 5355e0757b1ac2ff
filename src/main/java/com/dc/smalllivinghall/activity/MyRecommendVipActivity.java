/*
 * Shows the users the current user has recommended as a paged list, and lets the user ask the
 * server for an invite code and copy it to the clipboard. onCreate attaches userAdapter to lvData
 * and asks the PagerManager for the first page of ms_remList.shtml. The pull gestures later call
 * pullCallBack for further pages or a refresh. One shared callback sends each response by its URL:
 * list pages go through pm.finish into the users list that the adapter renders, and a created code
 * is written into tvInviteCode, where the copy button reads it.
 */
package com.dc.smalllivinghall.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.dc.smalllivinghall.model.VipCardDetailed;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendVipActivity extends BaseActivity {
	private BaseHeader header;
	@InjectView(down = true, pull = true)
	private ListView lvData;
	private Button btnCreateInviteCode;
	private Button btnCopy;
	private TextView tvInviteCode;

	/**
	 * userAdapter renders this list and pm.finish fills it, so each page arriving from the server
	 * lands in the rows on screen.
	 */
	List<Users> users = new ArrayList<Users>();

	PagerManager pm = new PagerManager(context);

	/**
	 * One callback serves both the paged list requests and the invite-code request, so it tells
	 * them apart by a substring of the request URL.
	 */
	private BaseActivity.BaseNetCallBack netCallBack = new BaseActivity.BaseNetCallBack() {

		@SuppressWarnings("unchecked")
		@Override
		public void success(Object data, String url, int start,
				int limit, int totalNum) {
			if (url.contains("ms_remList.shtml")) {
				// Passes the existing list, the new page and the adapter to PagerManager, which
				// merges the page and updates the view.
				pm.finish(users, (List<Users>) data, userAdapter);
			} else if (url.contains("to_createRemCode.shtml")) {
				// A null result leaves the previously shown code in place, but the success toast
				// still appears.
				if (data != null)
					tvInviteCode.setText(data.toString());
				toastMsg(getString(R.string.create_rem_code_success));
			}
		}

	};
	private MyAdapter userAdapter = new MyAdapter(context, users,
			R.layout.item_list_my_recommend_vip) {

		// Fetched on the first row bind and reused for every later row.
		private MyImageLoader imageLoader;

		@Override
		public void obtainView(int position, ViewHolder holder) {
			ImageView ivHeaderImg = holder.getView(R.id.ivHeaderImg);
			TextView tvUserName = holder.getView(R.id.tvUserName);
			TextView tvCardType = holder.getView(R.id.tvCardType);
			TextView tvTime = holder.getView(R.id.tvTime);

			Users user = (Users) getItem(position);
			VipCardDetailed vipCard = user.getVipCardDetailed();
			if (imageLoader == null) {
				imageLoader = getImgLoader();
			}
			// The path is passed through StringHelper.handUrllant and, when not blank, joined onto
			// NetHelper.getBaseUrl() to build the image address.
			String imgUrl = StringHelper.handUrllant(user.getHeadImg());
			if (!StringHelper.isBlank(imgUrl)) {
				imageLoader
						.displayImgAsRound(NetHelper.getBaseUrl() + imgUrl, ivHeaderImg);
			} else {
				// ListView rows are recycled, so clearing the drawable stops a row without an
				// avatar from showing the previous user's picture.
				ivHeaderImg.setImageDrawable(null);
			}
			tvUserName.setText(user.getNickname());
			// A null card type name shows the try_user string instead.
			tvCardType.setText(vipCard.getTypeName() == null ? getString(R.string.try_user)
					: vipCard.getTypeName());
			// Creation time is shown as year/month/day hour:minute, for example "yyyy/MM/dd HH:mm"
			// becoming four-digit year, then two-digit month, day, hour and minute.
			String time = TimeHelper.getStringByFormat(vipCard.getCreatetime(),
					"yyyy/MM/dd HH:mm");
			tvTime.setText(time);
		}

	};

	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener().setTitle(
				getString(R.string.my_recommend));
	}

	@Override
	protected void loadViews() {
		lvData = (ListView) findViewById(R.id.lvData);
		btnCreateInviteCode = (Button) findViewById(R.id.btnCreateInviteCode);
		btnCopy = (Button) findViewById(R.id.btnCopy);
		tvInviteCode = (TextView) findViewById(R.id.tvInviteCode);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		btnCreateInviteCode.setOnClickListener(this);
		btnCopy.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout id must be set before super.onCreate, which builds the screen from it.
		contentViewId = R.layout.activity_my_recommend_vip;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);

		// lvData is used right after super.onCreate, so it must already have been found by
		// loadViews by this point.
		lvData.setAdapter(userAdapter);

		pm.first(NetHelper.getBaseAddress() + "ms_remList.shtml", null, netCallBack,
				Users.class);
	}

	@Override
	protected void click(View arg0) {
		if (arg0 == btnCreateInviteCode) {
			// Sent with no parameters and parsed as a String, which the callback shows in
			// tvInviteCode.
			request(NetHelper.getBaseAddress() + "to_createRemCode.shtml", null,
					netCallBack, String.class);
		} else if (arg0 == btnCopy) {
			String remCode = tvInviteCode.getText().toString();
			// Copying an empty code is refused with a toast, so the clipboard only receives a code
			// the server has returned.
			if (StringHelper.isBlank(remCode)) {
				toastMsg(getString(R.string.rem_code_no_null));
			} else {
				// Above API 11 the android.content ClipboardManager is used; otherwise the older
				// android.text one is used. Both take the CharSequence from tvInviteCode.
				if (Build.VERSION.SDK_INT > 11) {
					android.content.ClipboardManager c = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					c.setText(tvInviteCode.getText());
				} else {
					android.text.ClipboardManager c = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					c.setText(tvInviteCode.getText());
				}
				toastMsg(getString(R.string.copy_success));
			}
		} else if (arg0 == header.btnBack) {
			finish();
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@InjectPullRefresh
	private void pullCallBack(int type) {
		switch (type) {
		case 1:
			pm.nextPage(NetHelper.getBaseAddress() + "ms_remList.shtml", null,
					netCallBack, Users.class);
			break;
		case 2:
			pm.refresh(NetHelper.getBaseAddress() + "ms_remList.shtml", null,
					netCallBack, Users.class);
			break;
		default:
			break;
		}
	}
}
