/*
 * Shows one banner image in an ImageView, loaded from the "data" argument when the view is created
 * and again whenever refresh is called with a new path. Taps on the banner are registered but do
 * nothing.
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

public class BannerFragment extends BaseFragment {

    private ImageView ivBanner;

    @Override
    protected void initData() {

    }

    @Override
    protected void loadViews(View root) {
        ivBanner = (ImageView) root.findViewById(R.id.ivBanner);
    }

    @Override
    protected void registerEvent() {
        ivBanner.setOnClickListener(this);
    }

    @Override
    protected void click(View view) {

    }

    @Override
    protected Object refresh(Object... params) {
        // params[0] must be a String; the path is given to the loader as is, with no base URL
        // added, and the method always returns null.
        String imgPath = (String) params[0];
        if (!StringHelper.isBlank(imgPath)) {
            context.getImgLoader().displayImg(imgPath, ivBanner);
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the super call that builds the root view.
        contentViewId = R.layout.fragment_banner;
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // A blank or missing "data" path leaves the banner empty.
        String imgPath = this.getArguments().getString("data");
        if (!StringHelper.isBlank(imgPath)) {
            context.getImgLoader().displayImg(imgPath, ivBanner);
        }
        return root;
    }

}
