/*
 * Lists every comment on the shop, each with the user's name, avatar, text, time and a five-star
 * grade. onCreateView builds the adapter and the callback, then calls request(), which clears the
 * shared list and asks the shop-comments endpoint for data. The callback appends the results and
 * refreshes the list. Each row's stars are set by showGrade from the item's grade.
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
import java.util.List;

/**
 * 商家评分
 *
 */
public class ShopGradeFragment extends Fragment {

	private ListView lvData;
	private MyAdapter gradeDataAdapter;
	private BaseActivity.BaseNetCallBack netCallBack;
	private BaseActivity context;
	private List<VShopcommentsallByuserid> gradeData =new ArrayList<VShopcommentsallByuserid>();

	/**
	 * Only valid after onCreateView, because both context and netCallBack are assigned there.
	 */
	public void request(){
		gradeData.clear();
		context.request(NetHelper.getBaseAddress()+"storeInformation_shopCommentsAll.shtml", null, netCallBack, VShopcommentsallByuserid.class,false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		context=(BaseActivity) getActivity();

		View root = inflater.inflate(R.layout.fragment_shop_grade, null, false);
		context.reMeasureAll(root);

		lvData=(ListView) root.findViewById(R.id.lvData);
		gradeDataAdapter=new MyAdapter(context, gradeData,R.layout.item_list_comment02) {

			private MyImageLoader imgLoader=null;

			@Override
			public void obtainView(int position, ViewHolder holder) {
				VShopcommentsallByuserid item=(VShopcommentsallByuserid) getItem(position);
				TextView tvName=holder.getView(R.id.tvName);
				ImageView ivStar05=holder.getView(R.id.ivStar05);
				TextView tvContent=holder.getView(R.id.tvContent);
				ImageView ivStar04=holder.getView(R.id.ivStar04);
				ImageView ivStar03=holder.getView(R.id.ivStar03);
				ImageView ivStar02=holder.getView(R.id.ivStar02);
				ImageView ivStar01=holder.getView(R.id.ivStar01);
				TextView tvTime=holder.getView(R.id.tvTime);
				ImageView ivHead=holder.getView(R.id.ivHead);

				// The loader is fetched once per adapter on the first row bound and then reused.
				if(imgLoader==null){
					imgLoader=context.getImgLoader();
				}
				tvName.setText(item.getNickname());
				tvContent.setText(item.getContent());
				tvTime.setText(TimeHelper.getStringByFormat(item.getCreaterTime(),"yyyy/MM/dd HH:mm"));
				String headImgPath=item.getHeadImg();
				// The avatar path is passed as is, with no base URL; a blank path clears the view
				// so a recycled row shows no stale avatar.
				if(!StringHelper.isBlank(headImgPath)){
					imgLoader.displayImgAsRound(headImgPath, ivHead);
				}else{
					ivHead.setImageDrawable(null);
				}
				// The stars are passed in order 01 to 05, so stars[0] is the leftmost one.
				showGrade(item.getGrade(),ivStar01, ivStar02, ivStar03, ivStar04, ivStar05);
			}
		};
		lvData.setAdapter(gradeDataAdapter);
		netCallBack=context.new BaseNetCallBack() {

			@Override
			public void success(Object data, String url,int start, int limit, int totalNum) {
				List<VShopcommentsallByuserid> realData=(List<VShopcommentsallByuserid>) data;
				gradeData.addAll(realData);
				gradeDataAdapter.notifyDataSetChanged();
			}
		};
		request();
		return root;
	}

	/**
	 * Lights the first N stars and dims the rest; for example, grade 3 sets stars[0..2] to
	 * ic_star_down and stars[3..4] to ic_star_nor. Grades 0 and 1 both light one star. Any other
	 * value matches no case and leaves the five images as they already were.
	 */
	private void showGrade(int grade,ImageView... stars) {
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
