/*
 * Shows a scene list screen. On creation it requests the scene types from "sc_scene.shtml". When
 * they arrive, it builds one tab per type in llHeaderContainer and requests the first type's
 * scenes from "sc_sceneList.shtml". One netCallBack handles both replies, choosing its branch by
 * the endpoint name in the URL, so the type reply is what starts the list request. currentType is
 * shared by the tabs, pullCallBack and every list request, and pulling does nothing until a type
 * reply has set it. Coming back with a "scene" extra replaces the matching row in place, and
 * onRestart reloads types and list when sysApp.isReloadSceneMain is set.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.ioc.inject.InjectPullRefresh;
import com.android.jmy.ioc.inject.InjectView;
import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseFooter;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.common.PagerManager;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.RecommendedScene;
import com.dc.smalllivinghall.model.Webconfig;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SceneMainActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    @InjectView(down = true, pull = true)
    private ListView lvData;

    /**
     * Shared by the initial type load, tab clicks and pull paging; every list page comes back
     * through netCallBack and is handed to pm.finish.
     */
    PagerManager pm = new PagerManager(context);

    /**
     * Holds one FrameLayout per scene type and is rebuilt on each type reply. The tab click
     * handler expects each child to be a FrameLayout whose first child is a LinearLayout whose
     * second child is the underline TextView.
     */
    private LinearLayout llHeaderContainer;

    /**
     * Null until a type reply with at least one entry arrives; pullCallBack returns early while it
     * is null.
     */
    private Webconfig currentType = null;
    /**
     * Set only by tab clicks and compared with child positions to place the underline; a reload
     * does not reset it.
     */
    private int currentTypeIndex = 0;

    /**
     * 获得数据列表
     */
    private List<RecommendedScene> sceneData = new ArrayList<RecommendedScene>();

    private MyAdapter sceneDataAdapter = new MyAdapter(context, sceneData, R.layout.item_list_scene_02)
    {
        // Fetched on the first bound row and reused for every later row.
        private MyImageLoader imgLoader = null;

        @Override
        public void obtainView(int position, ViewHolder holder)
        {
            RecommendedScene item = (RecommendedScene)getItem(position);

            ImageView ivImg = (ImageView)holder.getView(R.id.ivImg);
            TextView tvCollectNum = (TextView)holder.getView(R.id.tvCollectNum);
            TextView tvContent = (TextView)holder.getView(R.id.tvContent);
            TextView tvTitle = (TextView)holder.getView(R.id.tvSceneTitle);
            TextView tvCommentNum = (TextView)holder.getView(R.id.tvCommentNum);
            TextView tvFovNum = (TextView)holder.getView(R.id.tvFovNum);
            TextView tvShareNum = (TextView)holder.getView(R.id.tvShareNum);

            if(imgLoader == null)
                imgLoader = getImgLoader();

            // 加载图片
            String sceneImgPath = item.getSceneImg();
            // A blank path clears the image so a recycled row does not keep the picture of the
            // scene it showed before.
            if(!StringHelper.isBlank(sceneImgPath))
                imgLoader.displayImg(NetHelper.getBaseUrl() + sceneImgPath, ivImg, -1);
            else
                ivImg.setImageDrawable(null);

            // 显示信息
            tvTitle.setText(item.getSceneTitle());
            tvContent.setText(item.getRecommendedContent());
            // The empty-string prefix passes a String; a bare int given to setText would be read
            // as a string resource id.
            tvFovNum.setText("" + item.getLove());
            tvCommentNum.setText("" + item.getResay());
            tvCollectNum.setText("" + item.getCollect());
            tvShareNum.setText("" + item.getShare());
        }
    };

    /**
     * Branches on the endpoint name the URL contains; "sc_sceneList.shtml" does not contain
     * "sc_scene.shtml", so the two checks never both match.
     */
    private BaseNetCallBack netCallBack = new BaseNetCallBack()
    {
        @SuppressWarnings("unchecked")
        @Override
        public void success(Object data, String url, int start, int limit, int totalNum)
        {
            if(url.contains("sc_sceneList.shtml"))
            {
                List<RecommendedScene> realData = (List<RecommendedScene>)data;
                // pm.finish receives the page together with sceneData and the adapter that
                // displays it.
                pm.finish(sceneData, realData, sceneDataAdapter);
            }
            else if(url.contains("sc_scene.shtml"))
            {
                // Final because each tab's click listener captures it and looks up its type by
                // index.
                final List<Webconfig> realData = (List<Webconfig>)data;

                // 默认显示第一个分类下的场景list
                if(realData != null && realData.size() > 0)
                {
                    // The first type becomes current, and its getExplain1 value is sent as cj_type
                    // to choose which scenes the list holds.
                    currentType = realData.get(0);
                    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                    params.put("cj_type", "" + currentType.getExplain1());
                    // start and limit that came with the type reply are reused for this first list
                    // request.
                    params.put("start", "" + start);
                    params.put("limit", "" + limit);

                    // Reattaching the adapter and clearing sceneData drops the previous type's
                    // scenes before the new list arrives.
                    lvData.setAdapter(sceneDataAdapter);
                    sceneData.clear();
                    request(NetHelper.getBaseAddress() + "sc_sceneList.shtml", params, netCallBack, RecommendedScene.class);
                }

                // 清除
                int viewCount = llHeaderContainer.getChildCount();
                // Removes children from the end so the remaining indices do not shift under the
                // loop; the container is emptied even when realData is null or empty.
                for(int i = viewCount - 1; i >= 0; i--)
                    llHeaderContainer.removeViewAt(i);

                // 填充
                for(int i = 0; realData != null && i < realData.size(); i++)
                {
                    // 加载view
                    FrameLayout realRoot = new FrameLayout(context);
                    // -1 is MATCH_PARENT, so the wrapper fills both directions.
                    ViewGroup.LayoutParams realRootLp = new ViewGroup.LayoutParams(-1, -1);
                    realRoot.setLayoutParams(realRootLp);
                    // With a non-null parent, inflate attaches the layout and returns that parent,
                    // so root is realRoot itself; this is the FrameLayout that the click handler
                    // later casts back.
                    View root = inflater.inflate(R.layout.item_grid_scene_type, realRoot);
                    reMeasureAll(root);

                    // 初始化view的值
                    final Webconfig item = realData.get(i);
                    TextView tvTypeName = (TextView)root.findViewById(R.id.tvTypeName);
                    TextView tvTypeLine = (TextView)root.findViewById(R.id.tvTypeLine);
                    tvTypeName.setText(item.getExplain1());
                    // On a fresh load currentType is realData.get(0), so the first tab shows the
                    // underline.
                    if(item.equals(currentType))
                        tvTypeLine.setVisibility(View.VISIBLE);
                    else
                        tvTypeLine.setVisibility(View.INVISIBLE);

                    // 填充到容器
                    llHeaderContainer.addView(root);

                    // 注册事件
                    final int index = i;
                    // index is copied into a final local so each listener keeps its own position;
                    // clicking tab 2 sets currentTypeIndex to 2 and underlines only child 2.
                    root.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            currentTypeIndex = index;
                            currentType = realData.get(index);

                            // 显示／隐藏反馈
                            int viewCount = llHeaderContainer.getChildCount();
                            for(int j = 0; j < viewCount; j++)
                            {
                                FrameLayout realRoot = (FrameLayout)llHeaderContainer.getChildAt(j);
                                LinearLayout ll = (LinearLayout)realRoot.getChildAt(0);
                                TextView tvTypeLine = (TextView)ll.getChildAt(1);
                                if(currentTypeIndex == j)
                                    tvTypeLine.setVisibility(View.VISIBLE);
                                else
                                    tvTypeLine.setVisibility(View.INVISIBLE);
                            }

                            // 加载数据
                            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                            // The new type's getExplain1 value becomes cj_type; pm.first fetches
                            // its first page, and the reply comes back through the list branch
                            // above.
                            params.put("cj_type", "" + currentType.getExplain1());
                            pm.first(NetHelper.getBaseAddress() + "sc_sceneList.shtml", params, netCallBack, RecommendedScene.class);
                        }
                    });
                }
            }
        }
    };

    @Override
    protected void initData()
    {
        // The header has neither a back nor a right button, and the footer marks the Scene entry.
        new BaseHeader(context).visibleBacker(false).visibleRightBtn(false).setTitle(getString(R.string.scene_method));

        new BaseFooter(context, BaseFooter.FooterItem.Scene);
    }

    @Override
    protected void loadViews()
    {
        lvData = (ListView)findViewById(R.id.lvData);
        llHeaderContainer = (LinearLayout)findViewById(R.id.llHeaderContainer);
    }

    @Override
    protected void reMeasure(View root)
    {
        reMeasureAll(root);
    }

    @Override
    protected void registerEvent()
    {
        lvData.setOnItemClickListener(this);
    }

    @Override
    protected void click(View view)
    {
    }

    /**
     * type 1 requests the next page and type 2 refreshes, both for the current type's cj_type; any
     * other value is ignored.
     */
    @InjectPullRefresh
    private void pullCallBack(int type)
    {
        if(currentType == null)
            return;
        switch(type)
        {
            case 1:// 加载下一页
                LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                params.put("cj_type", "" + currentType.getExplain1());
                pm.nextPage(NetHelper.getBaseAddress() + "sc_sceneList.shtml", params, netCallBack, RecommendedScene.class);
                break;
            case 2:// 刷新
                LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
                params2.put("cj_type", "" + currentType.getExplain1());
                pm.refresh(NetHelper.getBaseAddress() + "sc_sceneList.shtml", params2, netCallBack, RecommendedScene.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate so the value is in place for the base class's setup.
        contentViewId = R.layout.activity_scene_main;
        super.onCreate(savedInstanceState);

        lvData.setAdapter(sceneDataAdapter);

        // 加载
        pm.first(NetHelper.getBaseAddress() + "sc_scene.shtml", null, netCallBack, Webconfig.class);
    }

    public void refresh()
    {
        // The flag is cleared first, so a later restart reloads again only if something sets it
        // anew.
        sysApp.isReloadSceneMain = false;
        pm.first(NetHelper.getBaseAddress() + "sc_scene.shtml", null, netCallBack, Webconfig.class);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        if(sysApp.isReloadSceneMain)
            refresh();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Pairs with the sysApp.addTempAct calls made by the category search screens.
        sysApp.clearTempAct();

        RecommendedScene scene = (RecommendedScene)intent.getParcelableExtra("scene");
        // Every row with the same id is replaced by the returned scene, and the list redraws only
        // when a scene was passed.
        if(scene != null)
        {
            for(int i = 0; i < sceneData.size(); i++)
            {
                int sceneId = sceneData.get(i).getSceneId();
                // intValue makes this a numeric comparison against the row's int id.
                if(scene.getSceneId().intValue() == sceneId)
                    sceneData.set(i, scene);
            }
            sceneDataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 点击场景的时候做事件（启动详情页面）
        if(parent == lvData)
        {
            RecommendedScene item = (RecommendedScene)parent.getItemAtPosition(position);

            Intent intent = new Intent(context, SceneDetailActivity.class);
            // The detail screen receives only the scene id, as an int under "data".
            intent.putExtra("data", item.getSceneId().intValue());
            startActivity(intent);
        }
    }
}
