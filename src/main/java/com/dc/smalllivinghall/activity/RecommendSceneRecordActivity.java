/*
 * Lists RecommendedScene records fetched page by page from the
 * managerselect_userfindRecommendedScene.shtml endpoint in a pull-to-refresh ListView. onCreate
 * binds the adapter and asks the PagerManager for the first page, and pull gestures ask it for the
 * next page or a refresh. Each response reaches netCallBack, which passes the new items, the
 * shared recommendedSceneData list and the adapter to pm.finish. Tapping a row opens
 * SceneDetailActivity with that scene's id.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.ioc.inject.InjectPullRefresh;
import com.android.jmy.ioc.inject.InjectView;
import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.common.PagerManager;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.RecommendedScene;
import com.dc.smalllivinghall.net.NetHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecommendSceneRecordActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    @InjectView(pull = true, down = true)
    private ListView lvData;
    private BaseHeader header;
    private PagerManager pm = new PagerManager(context);
    /**
     * Backing list for both the adapter and pm.finish. It is declared before lvDataAdapter, so it
     * is already assigned when the adapter's initializer runs.
     */
    private List<RecommendedScene> recommendedSceneData = new ArrayList<RecommendedScene>();
    private SimpleDateFormat formater = new SimpleDateFormat("yyyy/MM/dd HH:mm",
            Locale.getDefault());

    @Override
    protected void initData() {
        header = new BaseHeader(context).setBackListener()
                .setTitle(getString(R.string.sm_recommend_scene))
                .visibleRightBtn(false);
    }

    @Override
    protected void loadViews() {
        lvData = (ListView) findViewById(R.id.lvData);
    }

    @Override
    protected void reMeasure(View root) {
        reMeasureAll(root);
    }

    @Override
    protected void registerEvent() {
        lvData.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is set before super.onCreate, and lvData is used only after that call
        // returns.
        contentViewId = R.layout.activity_recommend_scene_record;
        super.onCreate(savedInstanceState);
        sysApp.addTempAct(this);
        lvData.setAdapter(lvDataAdapter);
        // The first page is requested without extra parameters, and its result is delivered to
        // netCallBack.
        pm.first(NetHelper.getBaseAddress()
                + "managerselect_userfindRecommendedScene.shtml", null,
                netCallBack, RecommendedScene.class);
    }

    @Override
    protected void click(View view) {
        if (view == header.btnBack) {
            finish();
        }
    }

    private BaseNetCallBack netCallBack = new BaseNetCallBack() {

        @Override
        public void success(Object data, String url, int start, int limit,
                int totalNum) {
            // Only responses for this endpoint are handled, so results from other URLs sharing the
            // callback are ignored.
            if (url.contains("managerselect_userfindRecommendedScene.shtml")) {
                List<RecommendedScene> readData = (List<RecommendedScene>) data;
                pm.finish(recommendedSceneData, readData, lvDataAdapter);
            }
        }
    };

    /**
     * Pull-refresh hook: type 1 loads the next page and type 2 refreshes, while any other type
     * sends nothing.
     */
    @InjectPullRefresh
    private void pullCallBack(int type) {
        switch (type) {
            case 1:
                pm.nextPage(NetHelper.getBaseAddress()
                        + "managerselect_userfindRecommendedScene.shtml",
                        null, netCallBack, RecommendedScene.class);
                break;
            case 2:
                pm.refresh(NetHelper.getBaseAddress()
                        + "managerselect_userfindRecommendedScene.shtml",
                        null, netCallBack, RecommendedScene.class);
                break;

            default:
                break;
        }
    }

    private MyAdapter lvDataAdapter = new MyAdapter(context,
            recommendedSceneData, R.layout.item_list_recommend_scene_record) {

        // Each row is filled from the RecommendedScene at its position in recommendedSceneData.
        @Override
        public void obtainView(int position, ViewHolder holder) {
            RecommendedScene item = (RecommendedScene) getItem(position);
            ImageView ivImg = (ImageView) holder.getView(R.id.ivImg);
            TextView tvSceneTitle = (TextView) holder
                    .getView(R.id.tvSceneTitle);
            TextView tvContent = (TextView) holder.getView(R.id.tvContent);
            TextView tvTime = (TextView) holder.getView(R.id.tvTime);
            TextView tvRecommendNum = (TextView) holder
                    .getView(R.id.tvRecommendNum);
            TextView tvClickNum = (TextView) holder.getView(R.id.tvClickNum);
            TextView tvLoveNum = (TextView) holder.getView(R.id.tvLoveNum);

            // The activity's image loader is looked up on the first row drawn and cached in the
            // adapter for the remaining rows.
            if (imgLoader == null) {
                imgLoader = RecommendSceneRecordActivity.this.getImgLoader();
            }
            String ivImgPath = item.getSceneImg();
            // A blank path starts no load, so the view is cleared instead.
            if (!StringHelper.isBlank(ivImgPath)) {
                imgLoader.displayImgAsRound(NetHelper.getBaseUrl()+ivImgPath, ivImg);
            } else {
                ivImg.setImageDrawable(null);
            }
            
            tvSceneTitle.setText(item.getSceneTitle());
            tvContent.setText(item.getRecommendedContent());
            // The shared formatter gives minute precision with slash-separated dates.
            tvTime.setText(formater.format(item.getCreatetime()));

            // Counts are shown in parentheses by string concatenation, so a share count of 5 reads
            // "(5)". tvRecommendNum is filled from the share count.
            tvRecommendNum.setText("("+item.getShare()+")");
            tvClickNum.setText("("+item.getClick()+")");
            tvLoveNum.setText("("+item.getLove()+")");
        }

        private MyImageLoader imgLoader;
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Only clicks from lvData are handled.
        if (parent == lvData) {
            RecommendedScene item = (RecommendedScene) parent
                    .getItemAtPosition(position);
            Intent intent = new Intent(context, SceneDetailActivity.class);
            // The scene id is unboxed with intValue and sent under the "data" extra, so the detail
            // screen reads a plain int rather than a boxed number.
            intent.putExtra("data", item.getSceneId().intValue());
            startActivity(intent);
        }
    }

}
