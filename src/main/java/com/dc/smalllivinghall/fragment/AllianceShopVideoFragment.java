/*
 * Shows a shop's videos as a list and opens the player when a row is tapped. onCreateView binds an
 * adapter over videoData, builds the response callback, then requests the videos for the int
 * "shopId" argument. Each response is appended to the list and the adapter is refreshed. A tap
 * turns the row's video id into text and passes it as the "imgurl" extra to WebViewPlayActivity.
 */
package com.dc.smalllivinghall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.android.jmy.util.TimeHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.activity.WebViewPlayActivity;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.Video;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class AllianceShopVideoFragment extends Fragment implements AdapterView.OnItemClickListener {
    private BaseActivity context = null;
    /**
     * Backing list of the adapter; it exists before the adapter is bound and only grows.
     */
    private List<Video> videoData = new ArrayList<Video>();
    private MyAdapter videoDataAdapter = null;
    private ListView lvData = null;

    private int currentGrade = 5;
    private EditText etCommentContent;
    private ImageView ivStar05;
    private ImageView ivStar04;
    private ImageView ivStar03;
    private ImageView ivStar02;
    private ImageView ivStar01;
    private Button btnCommit;

    private BaseActivity.BaseNetCallBack netCallBack = null;

    /**
     * Needs an int "shopId" argument (0 if absent); netCallBack must be built before this runs.
     */
    public void request() {
        Bundle bd = this.getArguments();
        int shopId = bd.getInt("shopId");
        LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
        data.put("shopId", shopId + "");
        context.request(NetHelper.getBaseAddress() + "storeInformation_shopvideo.shtml", data, netCallBack, Video.class, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = (BaseActivity) this.getActivity();

        View root = inflater.inflate(R.layout.fragment_alliance_shop_video, null, false);
        context.reMeasureAll(root);

        lvData = (ListView) root.findViewById(R.id.lvData);
        // Row taps go to this fragment's onItemClick.
        lvData.setOnItemClickListener(this);
        videoDataAdapter = new MyAdapter(context, videoData, R.layout.item_list_shop_video) {
            private MyImageLoader imgLoader = null;

            @Override
            public void obtainView(final int position, ViewHolder holder) {
                Video item = (Video) getItem(position);

                ImageView ivVideoImg = (ImageView) holder.getView(R.id.ivVideoImg);
                TextView tvVideoTitle = (TextView) holder.getView(R.id.tvVideoTitle);
                TextView tvVideoConten = (TextView) holder.getView(R.id.tvContent);
                TextView tvCreateTime = (TextView) holder.getView(R.id.tvCreateTime);
                TextView tvTime = (TextView) holder.getView(R.id.tvTime);
                TextView tvCount = (TextView) holder.getView(R.id.tvCount);
                // The loader is fetched on the first row drawn and reused afterwards.
                if (imgLoader == null) {
                    imgLoader = AllianceShopVideoFragment.this.context.getImgLoader();
                }
                tvVideoTitle.setText(item.getVideo());
                tvTime.setText(item.getVideoWatermark());
                tvVideoConten.setText(item.getVideoConten());
                tvCreateTime.setText(TimeHelper.getStringByFormat(item.getCreatetime(), "yyyy/MM/dd HH:mm"));

                String ivVideoImgPath = item.getVideoImg();
                // A blank path clears the image, so a recycled row does not show another video's
                // picture.
                if (!StringHelper.isBlank(ivVideoImgPath)) {
                    imgLoader.displayImg(NetHelper.getBaseUrl() + ivVideoImgPath, ivVideoImg);
                } else {
                    ivVideoImg.setImageDrawable(null);
                }

                // Appending "" turns the count into text; passing a bare int to setText would be
                // read as a string resource id.
                tvCount.setText(item.getBroadcast() + "");

            }
        };
        lvData.setAdapter(videoDataAdapter);

        netCallBack = Objects.requireNonNull(context).new BaseNetCallBack() {
            @Override
            public void success(Object data, String url, int start, int limit, int totalNum) {
                @SuppressWarnings("unchecked")
                List<Video> realData = (List<Video>) data;
                // Appended, never cleared, so each response adds rows after the existing ones.
                videoData.addAll(realData);
                videoDataAdapter.notifyDataSetChanged();
            }
        };

        // Runs after the adapter and callback exist, because the response writes into both.
        request();

        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter, so it is the same Video object held in videoData at
        // that position.
        Video item = (Video) parent.getItemAtPosition(position);
        String url = "";
        // String concatenation converts the id whatever its type, e.g. 42 becomes "42".
        url += item.getVideoId();

        // The player is started only for a non-blank id.
        if (!StringHelper.isBlank(url)) {
            Intent it = new Intent(getActivity(), WebViewPlayActivity.class);
            it.putExtra("imgurl", url);
            startActivity(it);
        }


    }
}
