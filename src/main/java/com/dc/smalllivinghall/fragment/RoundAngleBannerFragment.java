/*
 * Shows one banner image that is loaded from a path. The first path comes from the fragment's
 * arguments when the view is created, and refresh can load another path into the same ImageView
 * later.
 */
package com.dc.smalllivinghall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.jmy.util.StringHelper;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseFragment;

public class RoundAngleBannerFragment extends BaseFragment{
	
    private ImageView ivBanner;
    
    @Override
    protected void initData() {
    }

    @Override
    protected void loadViews(View root) {
        ivBanner=(ImageView) root.findViewById(R.id.ivBanner);
    }

    @Override
    protected void registerEvent() {
    	ivBanner.setOnClickListener(this);
    }

    @Override
    protected void click(View arg0) {
    }
	
	/**
	 * data[0] must be a String path; a blank path leaves the current image as it is. The path is
	 * used as given, with no base URL added.
	 */
	@Override
	protected Object refresh(Object... data) { 
		String imgPath=(String) data[0];
		if(!StringHelper.isBlank(imgPath)){
			context.getImgLoader().displayImg(imgPath, ivBanner);
		}
		return null;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        contentViewId=R.layout.fragment_round_angle_banner;
        View root=super.onCreateView(inflater, container, savedInstanceState);
        // Needs an arguments Bundle holding the path under "data"; the base onCreateView has
        // already bound ivBanner by this point.
        String imgPath=getArguments().getString("data");
		if(!StringHelper.isBlank(imgPath)){
			context.getImgLoader().displayImg(imgPath, ivBanner);
		}
        return root;
    }
}
