/*
 * Shows the order records for one product in a list. onCreateView builds the row adapter and the
 * network callback, then calls request(), which clears the shared list and posts the product id to
 * the booking-details endpoint. The callback appends the returned records to that same list and
 * refreshes the adapter. setProductId must be called before the view is created, because the first
 * request goes out from onCreateView.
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
import com.dc.smalllivinghall.model.VBookdetailsbyProductid;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GoodOrderRecordFragment extends Fragment {
	
    /**
     * Holds the product id sent as "productid"; until setProductId is called it stays -1 and is
     * sent as the string "-1".
     */
    private ListView lvOrderData;
    
    private BaseActivity context;
    
    private MyAdapter orderRecordDataAdapter;
    private List<VBookdetailsbyProductid> orderRecordData=new ArrayList<VBookdetailsbyProductid>();
    
    private BaseActivity.BaseNetCallBack netCallBack;
    private int productId=-1;
    
    public void setProductId(int productId){
    	this.productId=productId;
    }
    
    /**
     * Does nothing while context is null, that is, before onCreateView has run. The list is
     * cleared without notifying the adapter, so the old rows stay on screen until the callback's
     * notifyDataSetChanged.
     */
    public void request(){
    	if(context!=null){
    		orderRecordData.clear();
	    	LinkedHashMap<String,String> params=new LinkedHashMap<String,String>();
	    	params.put("productid",productId+"");
	    	context.request(NetHelper.getBaseAddress()+"product_bookdetailsbyproductid.shtml", params, netCallBack, VBookdetailsbyProductid.class);
    	}
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context=(BaseActivity) getActivity();
        // Inflating with a null parent means the root's own layout params from the XML are not
        // applied.
        View root = inflater.inflate(R.layout.fragment_good_detail_order, null, false);
        lvOrderData=(ListView) root.findViewById(R.id.lvOrderData);
        
        orderRecordDataAdapter=new MyAdapter(context,orderRecordData,R.layout.item_list_good_detail_order) {
        	
        	// Fetched from the activity on the first row bound, then reused for every later row of
        	// this adapter.
        	private MyImageLoader imgLoader=null;

			@Override
			public void obtainView(int position, ViewHolder holder) {
				VBookdetailsbyProductid item=(VBookdetailsbyProductid) getItem(position);
				TextView tvName=holder.getView(R.id.tvName);
				TextView tvOrderNum=holder.getView(R.id.tvOrderNum);
				TextView tvTime=holder.getView(R.id.tvTime);
				ImageView ivHead=holder.getView(R.id.ivHead);
				
				if(imgLoader==null){
					imgLoader=context.getImgLoader();
				}
				String headImgPath=item.getHeadImg();
				// A blank path clears the image, so a recycled row does not keep the previous
				// record's avatar.
				if(!StringHelper.isBlank(headImgPath)){
					imgLoader.displayImgAsRound(NetHelper.getBaseUrl()+headImgPath, ivHead);
				}else{
					ivHead.setImageDrawable(null);
				}
				tvName.setText(item.getNickname());
				tvOrderNum.setText(""+item.getQty());
				tvTime.setText(TimeHelper.getStringByFormat(item.getCreatetime(),"yyyy/MM/dd HH:mm"));
			}
		};
		
		// The callback must exist before request() runs below, since request passes it to the
		// activity.
		netCallBack=context.new BaseNetCallBack() {
			
			@Override
			public void success(Object data, String url,int start, int limit, int totalNum) {
				// Responses from other URLs are ignored.
				if(url.contains("product_bookdetailsbyproductid.shtml")){
					List<VBookdetailsbyProductid>realData=(List<VBookdetailsbyProductid>) data;
					orderRecordData.addAll(realData);
					orderRecordDataAdapter.notifyDataSetChanged();
				}
			}
		};
        lvOrderData.setAdapter(orderRecordDataAdapter);
        request();
        return root;
    }
}
