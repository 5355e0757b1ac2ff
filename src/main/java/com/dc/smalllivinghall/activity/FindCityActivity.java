/*
 * Lists cities in two views: a flat list of hot cities, and an expandable list of every city that
 * has shops. The expandable list is grouped under the upper-cased first character of
 * characterParser.getSelling(name). onCreate sends two requests, each paired with its own
 * callback, which appends the returned ComArea items to its list and then attaches the matching
 * adapter. Tapping a city in either list opens AllianceShopActivity with the city's name as the
 * "coname" extra. The header's back button finishes the screen, while its right button opens
 * FindMainActivity and then calls sysApp.closeAllTempAct.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.BaseSortAdapter;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.adapter.MyBaseExpandableListAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.customview.MyExpandableListView;
import com.dc.smalllivinghall.customview.MyListView;
import com.dc.smalllivinghall.model.ComArea;
import com.dc.smalllivinghall.net.NetHelper;
import com.dc.smalllivinghall.pingyin.CharacterParser;
import com.dc.smalllivinghall.pingyin.ClearEditText;
import com.dc.smalllivinghall.pingyin.PinyinComparator;
import com.dc.smalllivinghall.pingyin.SortModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class FindCityActivity extends BaseActivity {
    private MyExpandableListView lvAllCityData;
    private BaseHeader header;
    private List<ComArea> hotComAreaData = new ArrayList<ComArea>();
    private List<ComArea> allComAreaData = new ArrayList<ComArea>();
    /**
     * Built inside allComAreaCallBack and null until that response is handled; the child-click
     * listener reads cities through it.
     */
    MyBaseExpandableListAdapter allDataAdapter;
    private MyListView lvHotCityData;
    private TextView dialog;
    private ClearEditText mClearEditText;
    private CharacterParser characterParser = CharacterParser.getInstance();
    private List<SortModel> SourceDateList = new ArrayList<SortModel>();

    @Override
    protected void initData() {
        header = new BaseHeader(context).setBackListener().setTitle(getString(R.string.find_city))
                .setRightBgImg(R.drawable.ic_find_nor).setRightBtnListener();
    }

    @Override
    protected void loadViews() {
        lvHotCityData = (MyListView) findViewById(R.id.lvHotCityData);
        lvAllCityData = (MyExpandableListView) findViewById(R.id.lvAllCityData);
    }

    @Override
    protected void reMeasure(View root) {
        reMeasureAll(root);
    }

    @Override
    protected void registerEvent() {
        lvHotCityData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                    long arg3) {
                ListView lv = (ListView) arg0;
                ComArea m = (ComArea) lv.getItemAtPosition(arg2);
                Intent intent = new Intent(context, AllianceShopActivity.class);
                intent.putExtra("coname", m.getName());
                startActivity(intent);
            }
        });
        lvAllCityData.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                    int groupPosition, int childPosition, long id) {
                // Children can only be clicked once lvAllCityData has rows, and its adapter is set
                // in the same step that assigns allDataAdapter, so the lookup here has an adapter
                // to use.
                ComArea m = (ComArea) allDataAdapter.getChild(groupPosition,
                        childPosition);
                Intent intent = new Intent(context, AllianceShopActivity.class);
                intent.putExtra("coname", m.getName());
                startActivity(intent);
                // Returning true marks the child click as handled.
                return true;
            }
        });
    }

    /**
     * 热门城市start
     */
    private MyAdapter hotComAreaDataAdapter = new MyAdapter(context,
            hotComAreaData, R.layout.item_list_hotcity) {
        // Each hot city is shown as its name followed by getShu() in parentheses, e.g. a name "X"
        // with getShu() 12 shows "X(12)".
        public void obtainView(int position, ViewHolder holder) {
            ComArea item = (ComArea) getItem(position);
            TextView tvName = holder.getView(R.id.tvName);
            tvName.setText(item.getName() + "(" + item.getShu() + ")");
        }
    };
    private BaseNetCallBack hotComAreaCallBack = new BaseNetCallBack() {

        @Override
        public void success(Object data, String url, int start, int limit,
                int totalNum) {
            // The path check keeps this callback from using a response for any other request path.
            if (url.contains("storeInformation_comareallist.shtml")) {// 热门城市
                List<ComArea> realData = (List<ComArea>) data;
                // Results are appended rather than replaced, so a second response would add its
                // cities after the first ones; the adapter is set after the data is in place.
                hotComAreaData.addAll(realData);
                lvHotCityData.setAdapter(hotComAreaDataAdapter);
            }
        }
    };

    /**
     * 热门城市end
     */

    /**
     * 所有城市start
     */
    BaseSortAdapter allComAreaDataAdapter;
    /**
     * 所有城市end
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        contentViewId = R.layout.activity_find_city;
        super.onCreate(savedInstanceState);

        // Each request has its own callback, and each callback checks for its own path segment in
        // the URL before touching any data.
        request(NetHelper.getBaseAddress() + "storeInformation_comareallist.shtml",
                null, hotComAreaCallBack, ComArea.class);
        pinyinComparator = new PinyinComparator();
        request(NetHelper.getBaseAddress() + "storeInformation_comareaAllHaveShop.shtml",
                null, allComAreaCallBack, ComArea.class);

    }

    private PinyinComparator pinyinComparator;

    @Override
    protected void click(View arg0) {
        // Header buttons are matched by reference against the views exposed by header;
        // FindMainActivity is started before sysApp.closeAllTempAct is called.
        if (arg0 == header.btnBack) {
            finish();
        } else if (arg0 == header.btnRightBtn) {
            Intent intent = new Intent(context, FindMainActivity.class);
            startActivity(intent);
            sysApp.closeAllTempAct();
        }
    }

    private BaseNetCallBack allComAreaCallBack = new BaseNetCallBack() {

        @Override
        public void success(Object data, String url, int start, int limit,
                int totalNum) {
            if (url.contains("storeInformation_comareaAllHaveShop.shtml")) {// 所有城市
                List<ComArea> realData = (List<ComArea>) data;
                // Every response is merged into allComAreaData, and the grouping below is rebuilt
                // from that full list, not just from the newest items.
                allComAreaData.addAll(realData);
                // A TreeMap keeps the letter keys in ascending String order, so the groups come
                // out sorted: keys added as "S", "B", "Z" are iterated as "B", "S", "Z".
                Map<String, List<ComArea>> map_list = new TreeMap<String, List<ComArea>>();
                for (int j = 0; j < allComAreaData.size(); j++) {
                    // The key is the first character of getSelling's result, upper-cased with the
                    // default locale; getSelling must return at least one character, or
                    // substring(0, 1) throws.
                    String sortString = characterParser.getSelling(
                            allComAreaData.get(j).getName()).substring(0, 1)
                            .toUpperCase(Locale.getDefault());
                    List<ComArea> list = map_list.get(sortString);
                    // The first city for a letter creates that letter's list, and later cities
                    // with the same letter are appended to it, so each group keeps the order of
                    // allComAreaData.
                    if (list == null) {
                        list = new ArrayList<ComArea>();
                    }
                    list.add(allComAreaData.get(j));
                    map_list.put(sortString, list);
                }

                // group and dataAll are filled in the same loop, so group.get(i) is always the
                // heading for the cities in dataAll.get(i).
                List<String> group = new ArrayList<String>();
                List<List<ComArea>> dataAll = new ArrayList<List<ComArea>>();
                Iterator<String> it = map_list.keySet().iterator();
                while (it.hasNext()) {
                    String s = (String) it.next();
                    group.add(s);
                    dataAll.add(map_list.get(s));
                }
                allDataAdapter = new MyBaseExpandableListAdapter(context,
                        group, dataAll, R.layout.item_list_find_city_group,
                        R.layout.item_list_find_city_chird) {

                    @Override
                    public void obtainGroupView(int position,
                            boolean isExpanded, ViewHolder holder) {
                        String stWord = (String) getGroup(position);
                        TextView tvWord = holder.getView(R.id.tvWord);
                        tvWord.setText(stWord);
                    }

                    @Override
                    public void obtainChildView(int position,
                            int childPosition, boolean isLastChild,
                            ViewHolder holder) {
                        // Child rows use the same "name(getShu())" text as the hot-city rows.
                        ComArea child = (ComArea) getChild(position,
                                childPosition);
                        TextView tvName = holder.getView(R.id.tvName);
                        tvName.setText(child.getName() + "(" + child.getShu()
                                + ")");
                    }

                    @Override
                    public boolean isChildSelectable(int arg0, int arg1) {
                        return true;
                    }

                };
                lvAllCityData.setAdapter(allDataAdapter);

            }
        }
    };
}
