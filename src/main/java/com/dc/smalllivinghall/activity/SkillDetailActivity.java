/*
 * Shows the detail screen for one video item whose id arrives as a string extra, filling the
 * header block, the counters and the related-video and related-product lists, plus a paged reply
 * list below them. onCreate attaches the three adapters and reads the id, which starts the detail
 * request. When the detail succeeds, the item is stored, its views are filled and the first reply
 * page is requested. Reply paging, posting a reply and the detail itself all share one callback
 * that tells responses apart by URL. Love, collect and share taps post a collect request whose
 * success bumps a local counter on the stored item; leaving the screen hands that item back as the
 * result once anything changed.
 */
package com.dc.smalllivinghall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jmy.ioc.inject.InjectPullRefresh;
import com.android.jmy.util.StringHelper;
import com.android.jmy.util.TimeHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.common.PagerManager;
import com.dc.smalllivinghall.common.ShareUtil;
import com.dc.smalllivinghall.constant.Role;
import com.dc.smalllivinghall.customview.MyListView;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.ClassifiedInformation;
import com.dc.smalllivinghall.model.ClassifiedRelated;
import com.dc.smalllivinghall.model.Collect;
import com.dc.smalllivinghall.model.CommentsAll;
import com.dc.smalllivinghall.model.Product;
import com.dc.smalllivinghall.model.ReplyMsg;
import com.dc.smalllivinghall.model.Users;
import com.dc.smalllivinghall.model.Video;
import com.dc.smalllivinghall.net.NetHelper;
import com.dc.smalllivinghall.returnmodel.SchoolModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SkillDetailActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Backs mSkillListAdapter (the related-video list); only replaced when a detail response
	 * carries a non-empty list.
	 */
	List<ClassifiedRelated> mClassifieds = new ArrayList<ClassifiedRelated>();
	/**
	 * Backs mProductAdapter; each entry is read through getProduct(), so the same related type
	 * carries both kinds of row.
	 */
	List<ClassifiedRelated> mProducts = new ArrayList<ClassifiedRelated>();
	/**
	 * Backs mRelayListAdapter and is filled by the pager on first, next and refresh pages, and by
	 * single appends after a reply is posted.
	 */
	List<ReplyMsg> mReplyList = new ArrayList<ReplyMsg>();

	/**
	 * Extra key for the item id, read in initIntent and also written when a related video opens
	 * another instance of this screen.
	 */
	public static final String INTENT_ID_STR = "SKILL_ID";

	private TextView tvTimeM;

	private TextView tvCollectNum;

	private ImageView ivShareIc;

	private Button btnSend;

	private ImageView ivCommentIc;

	private ImageView ivCollectIc;

	private MyListView lvProductData;

	private TextView tvCommentNum;

	private TextView tvShareNum;

	private ImageView ivPlayBtn;

	private TextView tvDesTitle;

	private ImageView ivThumbImg;

	private TextView tvCreateTime;

	private TextView tvDesContent;

	private MyListView lvCommentData;

	private EditText etTalkContent;

	private LinearLayout llComment;

	private TextView tvPlayNo;

	private MyListView lvVideoData;

	private ImageView ivFovIc;

	private TextView tvFovNum;

	private BaseHeader header;
	private String skillId;
	/**
	 * Null until the detail response arrives; share and updateCollect check for that, and it is
	 * the object returned to the caller in onFinishCall.
	 */
	private ClassifiedInformation skillItem;

	/**
	 * Pages the reply list; every reply request, including the post of a new reply, goes through
	 * it with netCallBack.
	 */
	private PagerManager pm = new PagerManager(context);
	/**
	 * Last action code sent to collect; the share handler reads it later, so a successful share
	 * posts code 3.
	 */
	private String typeSco = "";
	/**
	 * Set once any counter is bumped locally; onFinishCall only sets a result when it is true.
	 */
	private boolean haveDataChange = false;

	private BaseActivity.BaseNetCallBack netCallBack = new BaseActivity.BaseNetCallBack() {

		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			// Responses for detail, replies and new reply all arrive through this one callback.
			// Locking on the callback object means only one of them updates the shared lists and
			// counters at a time.
			synchronized (this) {
				//视频详情
				if (url.contains("sl_schoolDetail.shtml")) {
					SchoolModel s = (SchoolModel) data;
					if (s != null) {
						skillItem = s.getClassifiedInformation();
						setValueToView(s);
						// Replies are requested only after the detail arrives, so a failed detail
						// request leaves the reply list empty.
						getReplyList(skillId);
					}
				}// 评论列表
				else if (url.contains("sl_schoolReplyList.shtml")) {
					List<ReplyMsg> replayData = (List<ReplyMsg>) data;
					// The page is handed to the pager together with the list and adapter it fills.
					pm.finish(mReplyList, replayData, mRelayListAdapter);
				}// 回复
				else if (url.contains("sl_addRely.shtml")) {
					ReplyMsg replayData = (ReplyMsg) data;
					haveDataChange = true;
					// Null is treated as zero, so a null count becomes 1 and a count of 4 becomes
					// 5.
					skillItem
							.setCommentsCount(skillItem.getCommentsCount() != null ? (skillItem
									.getCommentsCount() + 1) : 1);
					if (replayData != null) {
						pm.add(mReplyList, replayData, mRelayListAdapter);
						// Scrolls to the last row so the reply just appended is in view.
						SkillDetailActivity.this.lvCommentData
								.setSelection(SkillDetailActivity.this.lvCommentData
										.getCount() - 1);
					}
				}
			}

		}
	};

	/**
	 * Related-video rows; each entry is read through getClassifiedInformation_1() and its video.
	 */
	private MyAdapter mSkillListAdapter = new MyAdapter(context, mClassifieds,
			R.layout.item_list_skill_01) {
		private MyImageLoader imageLoader;

		@Override
		public void obtainView(int position, ViewHolder holder) {

			ImageView ivVideoImg = (ImageView) holder.getView(R.id.ivVideoImg);
			TextView tvCount = (TextView) holder.getView(R.id.tvCount);
			TextView tvContent = (TextView) holder.getView(R.id.tvContent);
			TextView tvCreateTime = (TextView) holder.getView(R.id.tvCreateTime);
			TextView tvSkillTitle = (TextView) holder.getView(R.id.tvSkillTitle);
			TextView tvTime = (TextView) holder.getView(R.id.tvTime);
			ClassifiedRelated cfRelated = (ClassifiedRelated) getItem(position);
			ClassifiedInformation cla = cfRelated.getClassifiedInformation_1();
			Video video = cla.getVideo();
			tvSkillTitle.setText(cla.getCiTitle());
			tvContent.setText(cla.getCiContent());
			String imgPath = video.getVideoImg();
			// The loader is fetched on first use and then reused for every row this adapter draws.
			if (imageLoader == null) {
				imageLoader = getImgLoader();
			}
			// Image paths are relative and get the base URL prepended; a blank path clears the
			// drawable so a recycled row does not keep the previous row's image.
			if (!StringHelper.isBlank(imgPath)) {
				imageLoader.displayImg(
						NetHelper.getBaseUrl() + imgPath, ivVideoImg,
						-1);
			} else {
				ivVideoImg.setImageDrawable(null);
			}

			String createTime = TimeHelper.getStringByFormat(
					cla.getCreatetime(), "yyyy-MM-dd HH:mm:ss");
			tvCreateTime.setText(createTime);
			tvTime.setText(cla.getVideo().getVideoWatermark());
			tvCount.setText("" + cla.getReadNumber());

		}
	};
	/**
	 * Related-product rows, showing love count, price, rating, title, summary and title image.
	 */
	private MyAdapter mProductAdapter = new MyAdapter(context, mProducts,
			R.layout.item_list_about_good) {
		private MyImageLoader imageLoader;

		@Override
		public void obtainView(int position, ViewHolder holder) {
			ImageView ivVideoImg = (ImageView) holder.getView(R.id.ivImg);
			TextView tvCommentNum = (TextView) holder.getView(R.id.tvCommentNum);
			TextView tvDescription = (TextView) holder.getView(R.id.tvDescription);
			TextView tvFovNum = (TextView) holder.getView(R.id.tvFovNum);
			TextView tvProductTitle = (TextView) holder.getView(R.id.tvProductTitle);
			TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
			ImageView ivCommentIc = (ImageView) holder.getView(R.id.ivCommentIc);
			// The comment icon in the shared row layout is hidden for product rows.
			ivCommentIc.setVisibility(View.INVISIBLE);
			ClassifiedRelated cfRelated = (ClassifiedRelated) getItem(position);
			Product cla = cfRelated.getProduct();
			if (cla != null) {
				tvFovNum.setText("" + cla.getLove());
				tvPrice.setText(String.valueOf(cla.getProductPrice()));
				// The rating is shown with a unit suffix appended to the number.
				tvCommentNum.setText(cla.getPingjia() + "分");
				tvProductTitle.setText(cla.getProductTitle());
				tvDescription.setText(cla.getSummary());
				String productTitleImgPath = cla.getTitleImg();
				if (imageLoader == null) {
					imageLoader = getImgLoader();
				}
				if (!StringHelper.isBlank(productTitleImgPath)) {
					imageLoader.displayImg(
							NetHelper.getBaseUrl() + productTitleImgPath,
							ivVideoImg, -1);
				} else {
					ivVideoImg.setImageDrawable(null);
				}

			}

		}
	};

	/**
	 * Reply rows showing the author's round head image, nickname, time and content.
	 */
	private MyAdapter mRelayListAdapter = new MyAdapter(context, mReplyList,
			R.layout.item_list_comment03) {
		private MyImageLoader imgLoader = null;

		@Override
		public void obtainView(int position, ViewHolder holder) {
			ReplyMsg item = (ReplyMsg) getItem(position);
			TextView tvCommentContent = (TextView) holder.getView(R.id.tvCommentContent);
			TextView tvName = (TextView) holder.getView(R.id.tvName);
			TextView tvCommentTime = (TextView) holder.getView(R.id.tvCommentTime);
			ImageView ivHead = (ImageView) holder.getView(R.id.ivHead);
			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}
			Users user = item.getUsers();
			String imgPath = user.getHeadImg();
			if (!StringHelper.isBlank(imgPath)) {
				// Unlike the other lists, the head image path is passed as is, without the base
				// URL.
				imgLoader.displayImgAsRound(imgPath, ivHead);
			} else {
				ivHead.setImageDrawable(null);
			}
			tvName.setText(user.getNickname());
			tvCommentTime.setText(TimeHelper.getStringByDefaultFormat(item
					.getCreateTime()));
			tvCommentContent.setText(item.getContent());
		}
	};

	@Override
	protected void initData() {
		// The right header button depends on role: customers get an icon, other roles get a text
		// label; click() picks the matching action.
		header = new BaseHeader(context).setBackListener()
				.setTitle(getString(R.string.video_detail_title))
				.setRightBtnListener();
		if (sysApp.currentRole.equals(Role.Customer)) {
			header.setRightBgImg(R.drawable.ic_find_nor);
		} else {
			header.visibleLine(true).setRightText(
					getString(R.string.recomment_label));
		}
	}

	@Override
	protected void loadViews() {
		tvTimeM = (TextView) findViewById(R.id.tvTimeM);
		tvCollectNum = (TextView) findViewById(R.id.tvCollectNum);
		ivShareIc = (ImageView) findViewById(R.id.ivShareIc);
		btnSend = (Button) findViewById(R.id.btnSend);
		ivCommentIc = (ImageView) findViewById(R.id.ivCommentIc);
		ivCollectIc = (ImageView) findViewById(R.id.ivCollectIc);
		lvProductData = (MyListView) findViewById(R.id.lvProductData);
		tvCommentNum = (TextView) findViewById(R.id.tvCommentNum);
		tvShareNum = (TextView) findViewById(R.id.tvShareNum);
		ivPlayBtn = (ImageView) findViewById(R.id.ivPlayBtn);
		tvDesTitle = (TextView) findViewById(R.id.tvDesTitle);
		ivThumbImg = (ImageView) findViewById(R.id.ivThumbImg);
		tvCreateTime = (TextView) findViewById(R.id.tvCreateTime);
		tvDesContent = (TextView) findViewById(R.id.tvDesContent);
		lvCommentData = (MyListView) findViewById(R.id.lvCommentData);
		etTalkContent = (EditText) findViewById(R.id.etTalkContent);
		llComment = (LinearLayout) findViewById(R.id.llComment);
		tvPlayNo = (TextView) findViewById(R.id.tvPlayNo);
		lvVideoData = (MyListView) findViewById(R.id.lvVideoData);
		ivFovIc = (ImageView) findViewById(R.id.ivFovIc);
		tvFovNum = (TextView) findViewById(R.id.tvFovNum);

	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		// Each view registers this activity as its click listener; click() tells the views apart
		// by identity.
		ivFovIc.setOnClickListener(this);
		ivCollectIc.setOnClickListener(this);
		ivShareIc.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		lvProductData.setOnItemClickListener(this);
		lvVideoData.setOnItemClickListener(this);
		ivCommentIc.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_video_detail;
		super.onCreate(savedInstanceState);
		// The adapters are attached after super.onCreate because the list fields are only assigned
		// in loadViews, which must have run by then.
		lvProductData.setAdapter(mProductAdapter);
		lvCommentData.setAdapter(mRelayListAdapter);
		lvVideoData.setAdapter(mSkillListAdapter);
		initIntent();

	}

	/**
	 * A null intent sends no request, leaving the screen empty.
	 */
	public void initIntent() {
		Intent itIntent = this.getIntent();
		if (itIntent != null) {
			skillId = itIntent.getStringExtra(INTENT_ID_STR);
			getSkillDetailById(skillId);
		}
	}

	/**
	 * Type 1 loads the next page and type 2 refreshes. Any other value does nothing. The skill id
	 * is passed as ci_id.
	 */
	@InjectPullRefresh
	private void pullCallBack(int type) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("ci_id", skillId);
		switch (type) {
		case 1:// 下一页
			// Pages arrive through netCallBack's reply-list branch, the same path as the first
			// page.
			pm.nextPage(NetHelper.getBaseAddress()
					+ "sl_schoolReplyList.shtml",
					params, netCallBack,
					ReplyMsg.class);
			break;
		case 2:// 刷新
			pm.refresh(NetHelper.getBaseAddress()
					+ "sl_schoolReplyList.shtml",
					params, netCallBack,
					ReplyMsg.class);
			break;
		default:
			break;
		}
	}

	/**
	 * A blank id sends nothing; the response is handled by the detail branch of netCallBack.
	 */
	public void getSkillDetailById(String id) {
		if (!StringHelper.isBlank(id)) {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("ci_id", id);
			request(NetHelper.getBaseAddress()
							+ "sl_schoolDetail.shtml", params, netCallBack,
					SchoolModel.class);
		}

	}

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {
			// Goes through onFinishCall so a changed item is returned even without the system back
			// key.
			onFinishCall();
		} else if (view == header.btnRightBtn) {
			// Customers are sent to the find screen and the temporary activities are closed; other
			// roles open multi-send with the id parsed to an int under "skill_id".
			if (sysApp.currentRole.equals(Role.Customer)) {
				Intent intent = new Intent(context, FindMainActivity.class);
				startActivity(intent);
				sysApp.closeAllTempAct();
			} else {
				Intent intent = new Intent(context, MultiSendActivity.class);
				intent.putExtra("skill_id",
						Integer.parseInt(skillId));
				startActivity(intent);
			}
		} else if (view == ivCollectIc) {
			// Codes match updateCollect: 1 collect, 0 love, 3 share.
			typeSco = "1";
			collect(skillId, typeSco);
		} else if (view == ivFovIc) {
			typeSco = "0";
			collect(skillId, typeSco);
		} else if (view == ivShareIc) {
			// The code is set before sharing so the handler's success branch posts a share count.
			typeSco = "3";
			if (skillItem != null) {
				// The share link is built from the loaded item's ci id, which is why sharing waits
				// for skillItem.
				ShareUtil.share(this, skillItem.getCiTitle(),
						skillItem.getCiContent(),
						"http://www.share-host.example:8091/images/share_logo.png",
						NetHelper.getBaseUrl()
								+ "/share_jqVideo.shtml?"
								+ "ci_id=" + skillItem.getCiId().toString(),
						new Handler(new Handler.Callback() {
							@Override
							public boolean handleMessage(Message msg) {
								// What 1 means the share went through and posts code 3; 0 and -1
								// only show a toast. Returning true marks the message handled.
								if (msg.what == 1) {
									collect(skillId, typeSco);
								} else if (msg.what == 0) {
									toastMsg(getString(R.string.share_failed));
								} else if (msg.what == -1) {
									toastMsg(getString(R.string.share_canceled));
								}
								return true;
							}
						}));
			}
		} else if (view == btnSend) {
			// Blank text is dropped inside addReply, so no request is sent.
			addReply(skillId, etTalkContent.getText().toString());
		} else if (view == ivCommentIc) {
			// The tag stores the panel state; a missing tag counts as "false", so the first tap
			// shows the comment panel and the next hides it.
			String tag = ivCommentIc.getTag() == null ? "false" : ivCommentIc
					.getTag().toString();
			if ("true".equals(tag)) {
				ivCommentIc.setTag("false");
				llComment.setVisibility(View.GONE);
			} else {
				ivCommentIc.setTag("true");
				llComment.setVisibility(View.VISIBLE);
			}
		}

	}

	private void getReplyList(String skillId) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("ci_id", skillId);
		// first starts the reply list from its first page.
		pm.first(
				NetHelper.getBaseAddress()
						+ "sl_schoolReplyList.shtml", params, netCallBack,
				ReplyMsg.class);
	}

	@SuppressLint("NewApi")
	private void setValueToView(SchoolModel s) {
		ClassifiedInformation c = s.getClassifiedInformation();
		Video video = c != null ? c.getVideo() : null;
		if (c != null && video != null) {
			// The thumbnail path is passed through StringHelper.handUrllant and prefixed with the
			// base URL; a blank result leaves the thumbnail as it was.
			String imgUrl = StringHelper.handUrllant(video.getVideoImg());
			MyImageLoader imageLoader = getImgLoader();
			if (!StringHelper.isBlank(imgUrl)) {
				imageLoader.displayImg(NetHelper.getBaseUrl() + imgUrl,
						ivThumbImg, -1);
			}
			// The video id is turned into text, e.g. 42 becomes "42", and passed to the web player
			// under the "imgurl" key.
			final String vedioUrl = new StringBuilder().append(
					c.getVideo().getVideoId().intValue()).toString();
			if (!StringHelper.isBlank(vedioUrl)) {
				ivPlayBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						Intent itIntent = new Intent(SkillDetailActivity.this, WebViewPlayActivity.class);
						itIntent.putExtra("imgurl", vedioUrl);
						SkillDetailActivity.this.startActivity(itIntent);
					}
				});
			}
			tvDesTitle.setText(c.getCiTitle());
			tvDesContent.setText(c.getCiContent());
			String creatime = TimeHelper.getStringByFormat(c.getCreatetime(),
					"yyyy-MM-dd HH:mm:ss");
			tvCreateTime.setText(creatime);

			String vediotime = c.getVideo().getVideoWatermark();
			tvTimeM.setText(vediotime);
			tvPlayNo.setText(""+c.getReadNumber());
			// These four counters are read from the SchoolModel wrapper, not from the
			// ClassifiedInformation.
			tvFovNum.setText(s.getLove() + "");
			tvShareNum.setText(s.getShare() + "");
			tvCollectNum.setText(s.getCollect() + "");
			tvCommentNum.setText(s.getReply() + "");

			List<ClassifiedRelated> tempClafiled = s.getClassifieds();
			// A null or empty list keeps whatever the list showed before.
			if (tempClafiled != null && tempClafiled.size() > 0) {
				mClassifieds.clear();
				mClassifieds.addAll(tempClafiled);
				mSkillListAdapter.notifyDataSetChanged();
			}
			List<ClassifiedRelated> tempproduct = s.getProducts();
			if (tempproduct != null && tempproduct.size() > 0) {
				mProducts.clear();
				mProducts.addAll(tempproduct);
				mProductAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Guesses the MIME type from the URL's file extension (for example ".mp4" gives a video type,
	 * an unknown extension gives null) and asks the system to open it.
	 */
	public void playVedio(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				MimeTypeMap.getFileExtensionFromUrl(url));
		Uri uri = Uri.parse(url);
		intent.setDataAndType(uri, type);
		startActivity(intent);
	}

	/**
	 * Blank content sends nothing. The id goes under "cid" here, while the other requests use
	 * "ci_id". The response is appended by the add-reply branch of netCallBack.
	 */
	private void addReply(String skillId, String content) {
		if (!StringHelper.isBlank(content)) {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("cid", skillId);
			params.put("content", content);
			pm.first(
					NetHelper.getBaseAddress()
							+ "sl_addRely.shtml", params,
					netCallBack, ReplyMsg.class);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Both related lists hold ClassifiedRelated, so the item is read once and the parent
		// decides which part is used.
		ClassifiedRelated item = (ClassifiedRelated) parent
				.getItemAtPosition(position);
		if (parent == lvVideoData) {
			// A related video opens a fresh instance of this screen, with its id turned into text
			// under the same extra key.
			Intent intent = new Intent(this, SkillDetailActivity.class);
			intent.putExtra(INTENT_ID_STR, item.getClassifiedInformation_1()
					.getCiId().intValue() + "");
			startActivity(intent);
		} else if (parent == lvProductData) {
			// A related product opens the goods detail with the product id as an int under "data".
			Intent itIntent = new Intent(this, LookForGoodDetailActivity.class);
			itIntent.putExtra("data", item.getProduct().getProductId().intValue());
			startActivity(itIntent);
		}
	}

	/**
	 * The response body is ignored; any success bumps the counter for the given code.
	 */
	private void collect(String skillId, final String type) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("ci_id", skillId);
		params.put("cl_type", type);
		request(
				NetHelper.getBaseAddress() + "sl_addCollect.shtml",
				params, new BaseActivity.BaseNetCallBack() {

					@Override
					public void success(Object data, String url, int start,
							int limit, int totalNum) {
						// Locks on the same object as the main callback so counter updates do not
						// overlap with reply or detail updates.
						synchronized (netCallBack) {
							updateCollect(type);
						}
					}
				}, Collect.class);
	}

	private void updateCollect(String type) {
		// Returns before the detail has loaded, leaving haveDataChange untouched.
		if (skillItem == null) {
			return;
		}
		haveDataChange = true;
		// Code 0 adds a love, 1 adds a collect and 3 adds a share, each treating null as zero. Any
		// other code changes no counter but still marks the data as changed.
		switch (Integer.valueOf(type)) {
		case 0:
			// 点赞
			skillItem.setLove(skillItem.getLove() != null ? (skillItem
					.getLove() + 1) : 1);
			tvFovNum.setText(skillItem.getLove() + "");
			break;
		case 1:
			// 收藏
			skillItem.setCollect(skillItem.getCollect() != null ? (skillItem
					.getCollect() + 1) : 1);
			tvCollectNum.setText(skillItem.getCollect() + "");
			break;
		case 3:
			// 分享
			skillItem.setShare(skillItem.getShare() != null ? (skillItem
					.getShare() + 1) : 1);
			tvShareNum.setText(skillItem.getShare() + "");
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// onFinishCall already finishes the activity and sets any result before the default back
		// handling runs.
		onFinishCall();
		super.onBackPressed();
	}

	private void onFinishCall()
	{
		// -1 is RESULT_OK and the "skill" extra carries the updated item; with no change no result
		// is set, so the caller sees the default cancelled result.
		if(haveDataChange){
			Intent intent = new Intent();
			intent.putExtra("skill", skillItem);
			setResult(-1,intent);
		}
		finish();
	}
}
