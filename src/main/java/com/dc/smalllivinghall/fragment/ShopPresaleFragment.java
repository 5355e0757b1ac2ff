/*
 * Shows a list of presale products fetched from the server and opens a product detail screen when
 * a row is tapped. onCreateView inflates the layout, wires the row click, builds an adapter over
 * the presaleData list and creates the network callback, then calls request. request empties the
 * list and asks the host activity to fetch from the presale endpoint. The callback appends the
 * returned products to that same list and tells the adapter to redraw. request passes
 * presaleCallBack, which is assigned only in onCreateView, so results reach the list only after
 * the view has been created.
 */
package com.dc.smalllivinghall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.activity.LookForGoodDetailActivity;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.Product;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopPresaleFragment extends Fragment {
	/**
	 * Rows are read straight from this list by the adapter, so every change must be followed by
	 * notifyDataSetChanged, as the success callback does.
	 */
	private List<Product> presaleData=new ArrayList<Product>();
	private MyAdapter presaleDataAdapter;
	private ListView lvDataPresale;
	private BaseActivity.BaseNetCallBack presaleCallBack;
	
	public void request(BaseActivity context)
	{
		// Clearing first makes a repeated call replace the shown rows rather than add a second
		// copy of them.
		presaleData.clear();
		context.request(NetHelper.getBaseAddress()+"shopindex_selectproductys.shtml",null,
				presaleCallBack, Product.class);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		BaseActivity context=(BaseActivity) getActivity();
		// Inflated with no parent and without attaching, so the fragment manager adds the view
		// itself; the activity's reMeasureAll gets the tree before any child is looked up.
		View root = inflater.inflate(R.layout.fragment_shop_presale, null, false);
		context.reMeasureAll(root);
		
		lvDataPresale=(ListView) root.findViewById(R.id.lvDataPresale);
		lvDataPresale.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// The clicked row's Product comes back from the adapter, and its id goes to the
				// detail screen as an int extra under the key "data".
				Product item=(Product) parent.getItemAtPosition(position);
				Intent intent = new Intent(context, LookForGoodDetailActivity.class);
				intent.putExtra("data",item.getProductId().intValue());
				startActivity(intent);
			}
		});
		
		// Each row of item_list_shop_presale is bound in obtainView from the product at its
		// position, with child views found through the ViewHolder.
		presaleDataAdapter=new MyAdapter(context, presaleData, R.layout.item_list_shop_presale){
			// Cached per adapter and fetched from the activity on the first bind only.
			private MyImageLoader imgLoader=null;
			@Override
			public void obtainView(int position, ViewHolder vh)
			{
				Product item=(Product) getItem(position);
				ImageView ivImg=(ImageView) vh.getView(R.id.ivImg);
				TextView tvPrice=(TextView) vh.getView(R.id.tvPrice);
				TextView tvDescription=(TextView) vh.getView(R.id.tvDescription);
				ImageView ivCommentIc=(ImageView) vh.getView(R.id.ivCommentIc);
				TextView 	tvTitle=(TextView) vh.getView(R.id.tvSceneTitle);
				ImageView ivFovIc=(ImageView) vh.getView(R.id.ivFovIc);
				TextView 	tvCommentNum=(TextView) vh.getView(R.id.tvCommentNum);
				TextView 	tvFovNum=(TextView) vh.getView(R.id.tvFovNum);
				//首次使用时从Activity获取图片加载器
				if(imgLoader==null)
				{
					imgLoader=context.getImgLoader();
				}
				
				
				String imgPath=item.getTitleImg();
				// Rows are recycled, so a blank path clears the drawable; otherwise the row would
				// keep the previous product's picture.
				if(!StringHelper.isBlank(imgPath))
				{
					imgLoader.displayImg(NetHelper.getBaseUrl()+imgPath, ivImg, -1);
				}
				else
				{
					ivImg.setImageDrawable(null);
				}
				
				
				// Listeners are set again on every bind, so a recycled row never keeps the handler
				// of the item it showed before.
				ivCommentIc.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View v)
					{
						//点评处理事件
						
					}
				});
				ivFovIc.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View v)
					{
						//喜好处理事件
						
					}
				});
				
				tvTitle.setText(item.getProductTitle());
				// Shows the money sign followed by the float form of the price, so a price of 12
				// shows as sign plus "12.0" and 12.5 as sign plus "12.5".
				tvPrice.setText(getString(R.string.money_sign)+item.getProductPrice().floatValue());
				// Appending "" turns the count into text; passing the bare int to setText would be
				// taken as a string resource id.
				tvCommentNum.setText(item.getRecommendCount().intValue()+"");
				tvFovNum.setText(item.getLove().intValue()+"");
				tvDescription.setText(item.getSummary());
			
			}};
			// Created through the activity instance with context.new, so the callback is tied to
			// that activity.
			presaleCallBack=context.new BaseNetCallBack(){

				@Override
				public void success(Object data, String url, int start, int limit,
						int totalNum)
				{
					// The unchecked cast matches the Product.class passed in request; rows are
					// added to the list the adapter reads, then the adapter redraws.
					List<Product> realData=(List<Product>) data;
					presaleData.addAll(realData);
					presaleDataAdapter.notifyDataSetChanged();
				}
				
			};
			lvDataPresale.setAdapter(presaleDataAdapter);
			
			// Sent only after the adapter and callback exist, so the response has a list and a
			// callback to land in.
			request(context);
			return root;
	}
}
