/*
 * Shows the shop's profile: its name, address, phone, manager, description, a store image and the
 * first video's thumbnail. Loading happens in two chained steps that share one callback. request()
 * fetches the Shop; when it succeeds, the callback fills the text fields and then requests the
 * video list, and the callback tells the two responses apart by their URL. The loaded Shop is kept
 * so the call button can dial its phone number later.
 */
package com.dc.smalllivinghall.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.Shop;
import com.dc.smalllivinghall.model.Video;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.List;

/**
 * 商户信息
 *
 */
public class ShopInfoFragment extends Fragment {
	
    private ImageView ivPlayImg;
    private ImageView ivCallPhone;

    private TextView tvShopName;
    private ImageView ivThumbImg;
    private ImageView ivThumbImg02;
    private ImageView ivPlayBg;
    private TextView tvPlay;
    private TextView tvAddress;
    private TextView tvTel;
    private TextView tvShopKeeper;
    private TextView tvShopDescription;
    
    private BaseActivity context;
    
    private BaseActivity.BaseNetCallBack netCallBack;
    /**
     * Stays null until the first response arrives; the call button does nothing until then.
     */
    private Shop currentShop=null;
    private String shopImgs=null;
    private List<Video> shopVideos=null;
    private Video currentVideo=null;
    
    /**
     * Only valid after onCreateView, which assigns context and netCallBack.
     */
    public void request(){
    	context.request(NetHelper.getBaseAddress()+"storeInformation_shopjs.shtml", null, netCallBack, Shop.class,false);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context=(BaseActivity) getActivity();
        
        View root = inflater.inflate(R.layout.fragment_shop_info, null, false);
        context.reMeasureAll(root);
        tvShopDescription=(TextView) root.findViewById(R.id.tvShopDescription);
        tvShopKeeper=(TextView) root.findViewById(R.id.tvShopKeeper);
        tvTel=(TextView) root.findViewById(R.id.tvTel);
        tvAddress=(TextView) root.findViewById(R.id.tvAddress);
        ivPlayBg=(ImageView) root.findViewById(R.id.ivPlayBg);
        ivPlayImg=(ImageView) root.findViewById(R.id.ivPlayImg);
        tvPlay=(TextView) root.findViewById(R.id.tvPlay);
        ivThumbImg02=(ImageView) root.findViewById(R.id.ivThumbImg02);
        ivThumbImg=(ImageView) root.findViewById(R.id.ivThumbImg);
        tvShopName=(TextView) root.findViewById(R.id.tvShopName);
        ivCallPhone=(ImageView) root.findViewById(R.id.ivCallPhone);
        
        netCallBack=context.new BaseNetCallBack() {
        	
			@Override
			public void success(Object data, String url,int start, int limit, int totalNum) {
				if(url.contains("storeInformation_shopjs.shtml")){
					currentShop=(Shop) data;
	        		tvShopDescription.setText(currentShop.getStoreIntroduction());
	        		tvShopName.setText(currentShop.getStoreName());
	        		tvAddress.setText(currentShop.getStoreAddress());
	        		// getManager() is dereferenced directly, so the shop response must include a
	        		// manager.
	        		tvShopKeeper.setText(currentShop.getManager().getTrueName());
	        		tvTel.setText(currentShop.getPhone());
	        		
	        		shopImgs=currentShop.getStoreImg();
	            	MyImageLoader imgLoader=context.getImgLoader();
	    			if(!StringHelper.isBlank(shopImgs)){
	    				// The store image path is used as is, with no base URL, and a blank path
	    				// leaves the view untouched.
	    				imgLoader.displayImg(shopImgs, ivThumbImg02, -1);
	    			}
	    			// The video request goes out only after the shop has loaded, so the videos
	    			// always arrive second.
	    			context.request(NetHelper.getBaseAddress()+"storeInformation_shopvideo.shtml", null, netCallBack, Video.class,false);
	        	}else if(url.contains("storeInformation_shopvideo.shtml")){
	        		shopVideos=(List<Video>) data;
	        		// With no videos, the thumbnail is left as it is and currentVideo stays null.
	        		if(shopVideos.isEmpty()){
	        			return;
	        		}
	        		// Only the first video in the list is shown.
	        		currentVideo=shopVideos.get(0);
	        		String videoImgPath=currentVideo.getVideoImg();
	        		MyImageLoader imgLoader=context.getImgLoader();
	        		if(!StringHelper.isBlank(videoImgPath)){
	        			imgLoader.displayImg(videoImgPath, ivThumbImg, -1);
	        		}
	        	}
			}
		};
        ivCallPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(currentShop!=null){
					// ACTION_CALL dials straight away rather than opening the dialer, and Android
					// needs the CALL_PHONE permission for it.
					Intent intent = new Intent(Intent.ACTION_CALL);   
				    Uri data = Uri.parse("tel:" + currentShop.getPhone());     
				    intent.setData(data);   
				    startActivity(intent);
				}
			}
		});
        // Only hides the play button, its background overlay and its word.
        ivPlayImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ivPlayImg.setVisibility(View.INVISIBLE);
				ivPlayBg.setVisibility(View.INVISIBLE);
				tvPlay.setVisibility(View.INVISIBLE);
			}
		});
        request();
        return root;
    }
}
