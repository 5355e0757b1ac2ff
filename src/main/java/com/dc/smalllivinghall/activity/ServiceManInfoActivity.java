/*
 * Shows a service person's profile, star grade and list of comments, all fetched in one request to
 * the comment-info endpoint when the screen is created. The response refills the shared comments
 * list that backs commentDataAdapter. It also fills the profile views through showGrade and the
 * image loader obtained in initData. The score button opens a CommentDialog whose Handler message
 * carries a grade and text, and commentCallBack posts them to the add-comment endpoint. When that
 * post succeeds, netCallBack fetches the comment info again, so the new comment and grade appear.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.dialog.CommentDialog;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.CommentsAll;
import com.dc.smalllivinghall.model.Users;
import com.dc.smalllivinghall.net.NetHelper;
import com.dc.smalllivinghall.returnmodel.ComInfoModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 服务个人详情
 * 
 */
public class ServiceManInfoActivity extends BaseActivity {
	private BaseHeader header;// 导航条；

	private ListView lvComments;
	private ImageView ivStar05;
	private ImageView ivStar04;
	private ImageView ivStar03;
	private ImageView ivStar02;
	private ImageView ivStar01;
	private TextView tvTheContact;
	private Button btnGiveScore;
	private TextView tvServiceManName;
	private TextView tvTheShop;
	private ImageView ivHead;

	// 用户实例；
	private Users smUsers;
	// 头像加载器；
	private MyImageLoader imgLoader;

	/**
	 * 收集代表性的评论数据；
	 */
	private List<CommentsAll> comments = new ArrayList<CommentsAll>();
	// 评论回调；
	private Handler commentCallBack = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// What 1 is the submission from CommentDialog: obj carries the comment text and arg1
			// the grade, so a 4-star comment is sent as pf="4" with the text as nr. Returning true
			// marks every message handled, including ones with other what values.
			if (msg.what == 1) {
				String content = msg.obj.toString();
				int grade = msg.arg1;
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("pf", grade + "");
				params.put("nr", content);
				request(NetHelper.getBaseAddress() + "cus_addcl.shtml", params, netCallBack, String.class);
			}
			return true;
		}
	});

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {

		// The response URL selects the branch: comment info fills the screen, and a posted comment
		// triggers a reload.
		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			// (服务个人)评论信息；
			if (url.contains("cus_comInfo.shtml")) {
				// The cast holds because both requests to this endpoint pass ComInfoModel.class.
				ComInfoModel comInfo = (ComInfoModel) data;
				/**
				 * 评论信息；
				 */
				List<CommentsAll> commentsData = comInfo.getCommentsAll();
				// A null list leaves the rows already shown untouched.
				if (commentsData != null) {
					// The list is refilled in place rather than replaced, because the adapter was
					// built over this same instance and only sees changes made to it.
					comments.clear();
					comments.addAll(commentsData);
					commentDataAdapter.notifyDataSetChanged();
				}
				// 该服务个人服务星级
				int grade = comInfo.getPf();
				/**
				 * 个人信息（见Users）；
				 */
				smUsers = comInfo.getComInfo();
				// With no user in the response, the head image, name, shop, grade and phone keep
				// their old values and the adapter is not attached here.
				if (smUsers != null) {
					String headImgPath = smUsers.getHeadImg();
					if (!StringHelper.isBlank(headImgPath)) {
						imgLoader.displayImgAsRound(NetHelper.getBaseUrl() + headImgPath, ivHead);
					}
					tvServiceManName.setText(smUsers.getTrueName());
					tvTheShop.setText(smUsers.getShop().getStoreAddress());
					// The stars are passed first to fifth, so stars[0] in showGrade is ivStar01.
					showGrade(grade, ivStar01, ivStar02, ivStar03, ivStar04, ivStar05);
					tvTheContact.setText(smUsers.getPhone());
					// The adapter is attached only once profile data exists, and again on each
					// reload that has a user.
					lvComments.setAdapter(commentDataAdapter);
				}
			} else if (url.contains("cus_addcl.shtml")) {
				// After a comment is posted, the same comment-info request as in onCreate runs
				// again with no parameters, so the list and grade refresh through the branch
				// above.
				toastMsg(getString(R.string.comment_success));
				// 重新加载评论信息；
				request(NetHelper.getBaseAddress() + "cus_comInfo.shtml", null, netCallBack, ComInfoModel.class);
			}
		}

	};

	@Override
	protected void initData() {
		// The right header button leads to ChooseGroupActivity in click.
		header = new BaseHeader(context).setTitle(getString(R.string.service_man_info)).setBackListener().setRightBgImg(R.drawable.ic_person)
				.setRightBtnListener();
		// The loader is kept in a field because both the profile head image and each comment row's
		// image use it.
		imgLoader = getImgLoader();
	}

	@Override
	protected void loadViews() {
		lvComments = (ListView) findViewById(R.id.lvComments);
		ivStar05 = (ImageView) findViewById(R.id.ivStar05);
		ivStar04 = (ImageView) findViewById(R.id.ivStar04);
		ivStar03 = (ImageView) findViewById(R.id.ivStar03);
		btnGiveScore = (Button) findViewById(R.id.btnGiveScore);
		tvTheContact = (TextView) findViewById(R.id.tvTheContact);
		ivStar02 = (ImageView) findViewById(R.id.ivStar02);
		tvServiceManName = (TextView) findViewById(R.id.tvServiceManName);
		ivStar01 = (ImageView) findViewById(R.id.ivStar01);
		tvTheShop = (TextView) findViewById(R.id.tvTheShop);
		ivHead = (ImageView) findViewById(R.id.ivHead);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		btnGiveScore.setOnClickListener(this);
	}

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {
			finish();
		} else if (view == header.btnRightBtn) {// 转至小组相关界面；
			Intent intent = new Intent(context, ChooseGroupActivity.class);
			startActivity(intent);
		} else if (view == btnGiveScore) {// 给服务个人评分
			// The dialog reports back through commentCallBack, which sends the score request;
			// nothing is posted from here directly.
			CommentDialog dialog = new CommentDialog(context, CommentDialog.CommentCategory.SERVICE_MAN);
			dialog.setCallBack(commentCallBack);
			dialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_service_man_info;
		super.onCreate(savedInstanceState);
		// 添加到临时的activity堆栈中；
		sysApp.addTempAct(this);
		// Each opening of the screen fetches the profile and comments once; later fetches happen
		// only after a comment is posted.
		request(NetHelper.getBaseAddress() + "cus_comInfo.shtml", null, netCallBack, ComInfoModel.class);
	}

	/**
	 * 修改评分；
	 * 
	 * @param grade
	 *            服务个人点评的星级(0~5)
	 * @param stars
	 *            {5颗星的图标view}
	 */
	private void showGrade(int grade, ImageView... stars) {
		// Grade n fills the first n stars with ic_star_down and sets the rest to ic_star_nor, so 3
		// gives three filled and two empty; 0 and 1 both fill only the first star. A grade outside
		// 0 to 5 matches no case and leaves the icons as they were.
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

	/**
	 * 描述：评论的数据(显示在Listview)；
	 */
	private MyAdapter commentDataAdapter = new MyAdapter(context, comments, R.layout.item_list_comment01) {
		// Created on the first row and reused for every later row, it formats times to the minute
		// as year/month/day hours:minutes.
		private SimpleDateFormat formater = null;

		@Override
		public void obtainView(int position, ViewHolder holder) {
			// 获取当前的评论实例；
			CommentsAll commentItem = (CommentsAll) getItem(position);
			// 评论内容
			TextView tvCommentContent = (TextView) holder.getView(R.id.tvCommentContent);
			// 评论人
			TextView tvName = (TextView) holder.getView(R.id.tvName);
			// 5颗星
			ImageView ivStar05 = (ImageView) holder.getView(R.id.ivStar05);
			ImageView ivStar04 = (ImageView) holder.getView(R.id.ivStar04);
			ImageView ivStar03 = (ImageView) holder.getView(R.id.ivStar03);
			ImageView ivStar02 = (ImageView) holder.getView(R.id.ivStar02);
			ImageView ivStar01 = (ImageView) holder.getView(R.id.ivStar01);
			// 评论时间
			TextView tvCommentTime = (TextView) holder.getView(R.id.tvCommentTime);
			// 头像
			ImageView ivHeadImg = (ImageView) holder.getView(R.id.ivHead);
			tvCommentContent.setText(commentItem.getContent());
			// The author's name and head image both come from getUsersByUserId().
			tvName.setText(commentItem.getUsersByUserId().getTrueName());
			if (formater == null) {
				formater = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
			}
			tvCommentTime.setText(formater.format(commentItem.getCreaterTime()));
			String headImgPath = commentItem.getUsersByUserId().getHeadImg();
			// Only a non-blank path starts a load. Otherwise the view is cleared so a recycled
			// row does not show another author's image.
			if (!StringHelper.isBlank(headImgPath)) {
				imgLoader.displayImgAsRound(NetHelper.getBaseUrl() + headImgPath, ivHeadImg);
			} else {
				ivHeadImg.setImageDrawable(null);
			}
			// Each row's grade goes through the same showGrade mapping as the profile header,
			// using that row's own star views.
			int grade = commentItem.getGrade();
			showGrade(grade, ivStar01, ivStar02, ivStar03, ivStar04, ivStar05);
		}
	};

}
