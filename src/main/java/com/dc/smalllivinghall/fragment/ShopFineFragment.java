/*
 * Shows the shop's featured products in a grid. onCreateView wires a click handler, a cell adapter
 * and a network callback, then calls request(), which clears the shared product list and asks the
 * featured-products endpoint for data with no parameters. The callback appends every returned
 * product to that list and refreshes the grid. Tapping a cell opens the product detail screen with
 * that product's id.
 */
package com.dc.smalllivinghall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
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

/**
 * 商家精品
 *
 */
public class ShopFineFragment extends Fragment {
	
    private GridView gvDataFine;
    
    private MyAdapter fineSaleDataAdapter;
    private List<Product> fineSaleData=new ArrayList<Product>();
    private BaseActivity.BaseNetCallBack fineCallBack;
    
    /**
     * The caller supplies the activity because this fragment keeps no context field; fineCallBack
     * is null until onCreateView has run.
     */
    public void request(BaseActivity context){
		fineSaleData.clear();
		context.request(NetHelper.getBaseAddress()+"shopindex_selectproductjp.shtml", null, fineCallBack, Product.class);
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        
        final BaseActivity context=(BaseActivity) getActivity();
        
        View root = inflater.inflate(R.layout.fragment_shop_fine, null, false);
        gvDataFine=(GridView) root.findViewById(R.id.gvDataFine);
        
        gvDataFine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				Product item=(Product) arg0.getItemAtPosition(arg2);
				Intent intent=new Intent(context,LookForGoodDetailActivity.class);
				intent.putExtra("data",item.getProductId().intValue());
				startActivity(intent);
			}
		});
        // Each cell shows the title image with the base URL prepended, or no image when the path
        // is blank, so recycled cells are cleared.
        fineSaleDataAdapter=new MyAdapter(context,fineSaleData,R.layout.item_grid_shop_fine) {
			
			private MyImageLoader imgLoader=null;

			@Override
			public void obtainView(int position, ViewHolder holder) {
				Product item=(Product) getItem(position);
				ImageView ivImg=holder.getView(R.id.ivImg);
				TextView tvPrice=holder.getView(R.id.tvPrice);
				ImageView ivCommentIc=holder.getView(R.id.ivCommentIc);
				TextView tvTitle=holder.getView(R.id.tvSceneTitle);
				ImageView ivFovIc=holder.getView(R.id.ivFovIc);
				TextView tvCommentNum=holder.getView(R.id.tvCommentNum);
				TextView tvFovNum=holder.getView(R.id.tvFovNum);
				
				if(imgLoader==null){
					imgLoader=context.getImgLoader();
				}
				
				String imgPath=item.getTitleImg();
				if(!StringHelper.isBlank(imgPath)){
					imgLoader.displayImg(NetHelper.getBaseUrl()+imgPath, ivImg, -1);
				}else{
					ivImg.setImageDrawable(null);
				}
				ivCommentIc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				});
				ivFovIc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				});
				tvTitle.setText(item.getProductTitle());
				// The price is printed with the money-sign string in front of its float form, so a
				// price of 12 shows as the sign followed by "12.0".
				tvPrice.setText(""+getString(R.string.money_sign)+item.getProductPrice().floatValue());
				tvCommentNum.setText(""+item.getRecommendCount().intValue());
				tvFovNum.setText(""+item.getLove().intValue());
			}
		};
		// Unlike the other fragments, this callback does not check the URL, so any response it
		// receives is cast to a List of Product and appended.
		fineCallBack=context.new BaseNetCallBack() {
			@Override
			public void success(Object data, String url,int start, int limit, int totalNum) {
				List<Product>realData=(List<Product>) data;
				fineSaleData.addAll(realData);
				fineSaleDataAdapter.notifyDataSetChanged();
			}
		};
        gvDataFine.setAdapter(fineSaleDataAdapter);
        request(context);
        return root;
    }
}
