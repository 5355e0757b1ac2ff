/*
 * Shows the comments for one product. onCreateView builds the row adapter over commentsData,
 * creates the network callback and then calls request. request clears the list and asks the
 * server, through the activity's request method, for the comments on productId. When success gets
 * a reply from the comments URL, it replaces commentsData and refreshes the adapter. Each row
 * shows an avatar, a nickname, a star grade, the content and a formatted creation time.
 */
package com.dc.smalllivinghall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.android.jmy.util.TimeHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.VShopcommentsallByuserid;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 好评缩略tab页
 * 
 */
public class GoodCommentsFragment extends Fragment {

	private MyAdapter commentsDataAdapter;
	private ListView lvCommentData;
	private BaseActivity context;
	private List<VShopcommentsallByuserid> commentsData = new ArrayList<VShopcommentsallByuserid>();
	/**
	 * Stays -1 until setProductId is called, and is sent as "-1" if a request runs before that.
	 */
	private int productId = -1;
	/**
	 * Created in onCreateView just before its own call to request, so that call has a callback to
	 * pass.
	 */
	private BaseActivity.BaseNetCallBack netCallBack;

	public void setProductId(int productId) {
		this.productId = productId;
	}

	/**
	 * Does nothing until onCreateView has set context. onCreateView calls this itself, so set
	 * productId before the view is created or call request again afterwards. The list is cleared
	 * here and the adapter is notified at once.
	 */
	public void request() {
		if (context != null) {
			// Emptying and notifying first clears the visible list while the reply is pending.
			commentsData.clear();
			commentsDataAdapter.notifyDataSetChanged();

			// productId is sent as text; for example, 42 becomes "42".
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("productid", productId + "");
			context.request(NetHelper.getBaseAddress()
					+ "product_findlistcommentsAllbyproductid.shtml", params,
					netCallBack, VShopcommentsallByuserid.class);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		context = (BaseActivity) getActivity();
		View root = inflater.inflate(R.layout.fragment_good_detail_comment,
				null, false);
		context.reMeasureAll(root);

		lvCommentData = (ListView) root.findViewById(R.id.lvCommentData);
		commentsDataAdapter = new MyAdapter(context, commentsData,
				R.layout.item_list_comment02) {
			private MyImageLoader imgLoader = null;

			@Override
			public void obtainView(int position, ViewHolder viewHolder) {
				VShopcommentsallByuserid item = (VShopcommentsallByuserid) getItem(position);
				TextView tvName;
				ImageView ivStar05;
				TextView tvContent;
				ImageView ivStar04;
				ImageView ivStar03;
				ImageView ivStar02;
				ImageView ivStar01;
				TextView tvTime;
				ImageView ivHead;
				int grade;

				tvName = (TextView) viewHolder.getView(R.id.tvName);
				ivStar05 = (ImageView) viewHolder.getView(R.id.ivStar05);
				tvContent = (TextView) viewHolder.getView(R.id.tvContent);
				ivStar04 = (ImageView) viewHolder.getView(R.id.ivStar04);
				ivStar03 = (ImageView) viewHolder.getView(R.id.ivStar03);
				ivStar02 = (ImageView) viewHolder.getView(R.id.ivStar02);
				ivStar01 = (ImageView) viewHolder.getView(R.id.ivStar01);
				tvTime = (TextView) viewHolder.getView(R.id.tvTime);
				ivHead = (ImageView) viewHolder.getView(R.id.ivHead);

				// The image loader is fetched from the activity once and reused for every row.
				if (imgLoader == null) {
					imgLoader = context.getImgLoader();
				}

				String headImgPath = item.getHeadImg();
				// A blank path clears the avatar, so a reused row does not show someone else's
				// picture.
				if (!StringHelper.isBlank(headImgPath)) {
					imgLoader.displayImgAsRound(
							NetHelper.getBaseUrl() + headImgPath, ivHead);
				} else {
					ivHead.setImageDrawable(null);
				}

				tvName.setText(item.getNickname());
				grade = item.getGrade();
				// The stars are passed in display order, so stars[0] is the first star.
				showGrade(grade, ivStar01, ivStar02, ivStar03, ivStar04,
						ivStar05);
				tvContent.setText(item.getContent());
				// The creation time is shown with the pattern year/month/day hour:minute.
				tvTime.setText(TimeHelper.getStringByFormat(
						item.getCreaterTime(), "yyyy/MM/dd HH:mm"));

			}
		};

		lvCommentData.setAdapter(commentsDataAdapter);

		// context.new binds this callback to the host activity instance.
		netCallBack = context.new BaseNetCallBack() {
			@SuppressWarnings("unchecked")
			@Override
			public void success(Object data, String url, int start, int limit,
					int totalNum) {
				List<VShopcommentsallByuserid> realData;// 返回值实体型

				// Acts only on replies from the comments endpoint. Results replace the
				// contents of commentsData.
				if (url.contains("product_findlistcommentsAllbyproductid.shtml")) {
					// The cast expects the list of VShopcommentsallByuserid that request named as
					// the result class.
					realData = (List<VShopcommentsallByuserid>) data;
					commentsData.clear();
					commentsData.addAll(realData);

					commentsDataAdapter.notifyDataSetChanged();
				}
			}
		};

		// The first fetch fires as soon as the view exists, so it uses whatever productId has been
		// set by then.
		request();
		return root;
	}

	/**
	 * 根据评分显示相应的页面
	 */
	private void showGrade(int grade, ImageView... stars) {
		// Fills one star per grade point. For example, grade 3 sets the first three to
		// ic_star_down and the last two to ic_star_nor. Grades 0 and 1 both show one filled star.
		// Any value outside 0..5 leaves the images as they were, which on a reused row is the
		// previous row's stars. At least five ImageViews must be passed.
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
		default:
			break;
		}
	}
}
