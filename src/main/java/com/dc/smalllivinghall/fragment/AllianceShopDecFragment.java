/*
 * Shows one shop's details and its first video. It reads the int "shopId" argument and requests
 * the shop record, then fills the name, introduction, address, keeper and phone views. From inside
 * the same callback it chains a second request for the shop's videos. One callback object serves
 * both requests and tells them apart by the request URL. A stored shop image hides the play
 * controls and fills the thumbnail; a first video with a non-empty id shows them again and opens
 * the player on tap. The call icon does nothing until the shop response has set currentShop.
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
import com.dc.smalllivinghall.activity.WebViewPlayActivity;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.Shop;
import com.dc.smalllivinghall.model.Video;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class AllianceShopDecFragment extends Fragment {
    /**
     * Host activity, cast once in onCreateView; every request and the image loader go through it.
     */
    private BaseActivity context = null;

    /**
     * Null until the shop response arrives; the call button checks it before dialing.
     */
    private Shop currentShop = null;
    private ImageView ivThumbImg;
    private ImageView ivPlayBtnBg;
    private ImageView ivPlayBtn;
    private TextView tvPlay;
    private TextView tvShopDescription;
    private TextView tvShopName;
    private TextView tvShopKeeper;
    private TextView tvTel;
    private TextView tvAddress;

    /**
     * 店铺照片
     */
    private String shopImgs = null;
    /**
     * 店铺视频
     */
    private List<Video> shopVideos = null;
    private Video currentVideo = null;
    /**
     * 呼叫电话
     */
    private ImageView ivCallPhone;

    /**
     * Built in onCreateView before request() runs, so the first request is always handed this
     * callback.
     */
    private BaseActivity.BaseNetCallBack netCallBack = null;

    /**
     * Needs arguments holding an int "shopId"; getInt gives 0 when the key is absent. The shop
     * response starts the video request itself, so this one call drives both loads.
     */
    public void request() {
        Bundle bd = this.getArguments();
        int shopId = bd.getInt("shopId");

        LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
        data.put("shopId", shopId + "");
        context.request(NetHelper.getBaseAddress() + "storeInformation_shopjs.shtml", data, netCallBack, Shop.class, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = (BaseActivity) this.getActivity();

        View root = inflater.inflate(R.layout.fragment_alliance_shop_dec, null, false);
        context.reMeasureAll(root);

        tvShopDescription = (TextView) root.findViewById(R.id.tvShopDescription);
        tvShopKeeper = (TextView) root.findViewById(R.id.tvShopKeeper);
        tvTel = (TextView) root.findViewById(R.id.tvTel);
        tvAddress = (TextView) root.findViewById(R.id.tvAddress);
        ivThumbImg = (ImageView) root.findViewById(R.id.ivThumbImg);
        ivPlayBtnBg = (ImageView) root.findViewById(R.id.ivPlayBtnBg);
        ivPlayBtn = (ImageView) root.findViewById(R.id.ivPlayBtn);
        tvPlay = (TextView) root.findViewById(R.id.tvPlay);
        tvShopName = (TextView) root.findViewById(R.id.tvShopName);
        ivCallPhone = (ImageView) root.findViewById(R.id.ivCallPhone);

        // Created through the activity instance because BaseNetCallBack is an inner class of
        // BaseActivity; requireNonNull throws at once if there is no activity.
        netCallBack = Objects.requireNonNull(context).new BaseNetCallBack() {
            @Override
            public void success(Object data, String url, int start, int limit, int totalNum) {
                // Matching on the URL suffix lets the shared callback send the shop response and
                // the video response to different branches.
                if (url.contains("storeInformation_shopjs.shtml")) {
                    currentShop = (Shop) data;

                    tvShopDescription.setText(currentShop.getStoreIntroduction());
                    tvShopName.setText(currentShop.getStoreName());
                    tvAddress.setText(currentShop.getStoreAddress());
                    // Reads the keeper's name through getManager(), so the shop must carry a
                    // manager object or this line throws.
                    tvShopKeeper.setText(currentShop.getManager().getTrueName());
                    tvTel.setText(currentShop.getPhone());

                    // 获取 店铺照片
                    shopImgs = currentShop.getStoreImg();
                    MyImageLoader imgLoader = context.getImgLoader();

                    // With a stored image, the play button, its background and its label are
                    // hidden and the image becomes the thumbnail; the video response may make them
                    // visible again.
                    if (!StringHelper.isBlank(shopImgs)) {
                        ivPlayBtn.setVisibility(View.GONE);
                        ivPlayBtnBg.setVisibility(View.GONE);
                        tvPlay.setVisibility(View.GONE);
                        imgLoader.displayImg(NetHelper.getBaseUrl() + shopImgs, ivThumbImg, -1);
                    }
                    LinkedHashMap<String, String> videoParams = new LinkedHashMap<String, String>();
                    videoParams.put("shopId", getArguments().getInt("shopId") + "");
                    // Sent only after the shop fields are shown, so video handling always runs
                    // after the shop branch has set the thumbnail and controls.
                    context.request(NetHelper.getBaseAddress() + "storeInformation_shopvideo.shtml", videoParams, netCallBack, Video.class, false);
                } else if (url.contains("storeInformation_shopvideo.shtml")) {
                    // 获取 店铺视频
                    List<Video> tmpVideos = (List<Video>) data;
                    shopVideos = tmpVideos;

                    // 店铺没有视频时不显示播放按钮
                    if (shopVideos == null || shopVideos.isEmpty()) {
                        return;
                    }

                    // Only the first video in the list is used.
                    currentVideo = shopVideos.get(0);

                    // A null id becomes "", which sends control to the else branch; any other id
                    // is turned into text, e.g. 42 becomes "42".
                    String vedioUrl = currentVideo.getVideoId() == null ? "" : currentVideo.getVideoId() + "";

                    if (!StringHelper.isBlank(vedioUrl)) {
                        ivPlayBtn.setVisibility(View.VISIBLE);
                        ivPlayBtnBg.setVisibility(View.VISIBLE);
                        tvPlay.setVisibility(View.VISIBLE);
                        // vedioUrl is effectively final, so the listener can capture it and pass
                        // it as the "imgurl" extra to WebViewPlayActivity.
                        ivPlayBtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent itIntent = new Intent(AllianceShopDecFragment.this.getActivity(), WebViewPlayActivity.class);
                                itIntent.putExtra("imgurl", vedioUrl);
                                AllianceShopDecFragment.this.startActivity(itIntent);
                            }
                        });
                    } else {
                        String videoImgPath = currentVideo.getVideoId() + "";
                        MyImageLoader imgLoader = context.getImgLoader();
                        if (StringHelper.isBlank(videoImgPath)) {
                            imgLoader.displayImg(videoImgPath, ivThumbImg, -1);
                        }
                    }
                }
            }
        };

        ivCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* 跳转系统打电话界面 */
                if (currentShop != null) {
                    // ACTION_CALL dials straight away instead of opening the dialer, and needs the
                    // call-phone permission.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + currentShop.getPhone()));
                    startActivity(intent);
                }
            }
        });

        // Runs last because the response writes into netCallBack's views, which must all be looked
        // up first.
        request();

        return root;
    }
}
