/*
 * Shows hot cities in one list and all cities in a flat list sorted by pinyinComparator, with a
 * SideBar of letters that jumps the list to the first row of the touched letter. onCreate wires
 * the SideBar, then sends two requests that share one callback, netCallBack, which picks a branch
 * by the path in the URL. The all-cities branch converts the data with filledData and sorts it. It
 * then builds a BaseSortAdapter that draws a letter heading at the first row of each section, and
 * styles the search box icons. Tapping a hot city opens AllianceShopActivity with its name as
 * "coname".
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.BaseSortAdapter;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.customview.MyListView;
import com.dc.smalllivinghall.model.ComArea;
import com.dc.smalllivinghall.net.NetHelper;
import com.dc.smalllivinghall.pingyin.CharacterParser;
import com.dc.smalllivinghall.pingyin.ClearEditText;
import com.dc.smalllivinghall.pingyin.PinyinComparator;
import com.dc.smalllivinghall.pingyin.SideBar;
import com.dc.smalllivinghall.pingyin.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FindCityActivityOld extends BaseActivity {
    private MyListView lvAllCityData;
    private MyListView lvHotCityData;
    private BaseHeader header;
    private List<ComArea> hotComAreaData = new ArrayList<ComArea>();
    private List<ComArea> allComAreaData = new ArrayList<ComArea>();

    @Override
    protected void initData() {
        header = new BaseHeader(context).setBackListener().setTitle(getString(R.string.find_city))
                .setRightBgImg(R.drawable.ic_find_nor).setRightBtnListener();
    }

    @Override
    protected void loadViews() {
        lvAllCityData = (MyListView) findViewById(R.id.lvAllCityData);
        lvHotCityData = (MyListView) findViewById(R.id.lvHotCityData);
    }

    @Override
    protected void reMeasure(View root) {
        reMeasureAll(root);
    }

    @Override
    protected void registerEvent() {
        lvHotCityData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ListView lv = (ListView) arg0;
                ComArea m = (ComArea) lv.getItemAtPosition(arg2);
                Intent intent = new Intent(context, AllianceShopActivity.class);
                intent.putExtra("coname", m.getName());
                startActivity(intent);
            }
        });

        lvAllCityData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            }
        });
    }

    /**
     * Hot rows show the bare city name, without the getShu() count.
     */
    private MyAdapter hotComAreaDataAdapter = new MyAdapter(context, hotComAreaData, R.layout.item_list_hotcity) {

        public void obtainView(int position, ViewHolder holder) {
            ComArea item = (ComArea) getItem(position);
            TextView tvName = holder.getView(R.id.tvName);
            tvName.setText(item.getName());
        }
    };

    /**
     * 城市排序
     */
    private BaseSortAdapter allComAreaDataAdapter;
    private SideBar sideBar;
    private TextView dialog;
    private ClearEditText mClearEditText;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser = CharacterParser.getInstance();

    /**
     * Replaced wholesale by filledData's result in the all-cities branch; the sort and the adapter
     * both work on that same list.
     */
    private List<SortModel> SourceDateList = new ArrayList<SortModel>();

    private List<SortModel> filledData(List<ComArea> data) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        return mSortList;

    }

    private PinyinComparator pinyinComparator;

    private BaseNetCallBack netCallBack = new BaseNetCallBack() {

        @Override
        public void success(Object data, String url, int start, int limit, int totalNum) {
            // One callback serves both requests, so the URL's path decides which list the data
            // belongs to; a URL matching neither path is ignored.
            if (url.contains("storeInformation_comareaall.shtml")) {// 所有城市
                List<ComArea> realData = (List<ComArea>) data;
                // allComAreaData accumulates across responses, and filledData is given the whole
                // accumulated list each time.
                allComAreaData.addAll(realData);

                SourceDateList = filledData(allComAreaData);

                // 根据a-z进行排序源数据
                Collections.sort(SourceDateList, pinyinComparator);
                allComAreaDataAdapter = new BaseSortAdapter(context, SourceDateList, R.layout.item_list_sort_city) {

                    public void obtainView(int position, ViewHolder holder) {
                        SortModel item = (SortModel) getItem(position);
                        TextView tvContent = holder.getView(R.id.tvContent);
                        TextView tvWord = holder.getView(R.id.tvWord);
                        // 根据position获取分类的首字母的Char ascii值
                        int section = getSectionForPosition(position);

                        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
                        if (position == getPositionForSection(section)) {
                            // With rows 0 and 1 in one section and row 2 starting the next, the
                            // letter shows on rows 0 and 2 and is hidden on row 1. Both branches
                            // set visibility, so a row view reused for another position never
                            // keeps a stale heading.
                            tvWord.setVisibility(View.VISIBLE);
                            tvWord.setText(item.getSortLetters());
                        } else {
                            tvWord.setVisibility(View.GONE);
                        }
                        // The row text is itemData's toString(), so what it shows depends on the
                        // object stored in each SortModel.
                        tvContent.setText(item.getItemData().toString());
                    }
                };
                lvAllCityData.setAdapter(allComAreaDataAdapter);

                // The search box is looked up and styled inside this branch, so this runs each
                // time an all-cities response is handled, and another TextWatcher is added each
                // time.
                mClearEditText = (ClearEditText) findViewById(R.id.etSearchCity);
                // Icon size follows the box's layout height, scaled through mm.getMeasureWidth;
                // each icon is bounded to a square of 80% of it, e.g. a size of 50 gives bounds 0
                // to 40 on both axes.
                final int size = (int) mm.getMeasureWidth(mClearEditText.getLayoutParams().height);
                Drawable[] drawables = mClearEditText.getCompoundDrawables();
                Drawable img = res.getDrawable(R.drawable.ic_search_small_down);
                img.setBounds(0, 0, (int) (size*0.8), (int) (size*0.8));
                Drawable img2 = res.getDrawable(R.drawable.ic_del);
                img2.setBounds(0, 0, (int) (size*0.8), (int) (size*0.8));
                // setCompoundDrawables uses the bounds already set on each drawable, which is why
                // setBounds comes first. The existing top and bottom drawables (indexes 1 and 3)
                // are kept, while left becomes the search icon and right the delete icon.
                mClearEditText.setCompoundDrawables(img, drawables[1],
                        img2, drawables[3]);
                mClearEditText.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

            } else if (url.contains("storeInformation_comareallist.shtml")) {// 热门城市
                List<ComArea> realData = (List<ComArea>) data;
                hotComAreaData.addAll(realData);
                // Hot results are appended, and the adapter is set after the data is in place.
                lvHotCityData.setAdapter(hotComAreaDataAdapter);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        contentViewId = R.layout.activity_find_city_old;
        super.onCreate(savedInstanceState);

        sideBar = (SideBar) findViewById(R.id.sbSider);
        dialog = (TextView) findViewById(R.id.tvWordToastDialog);
        sideBar.setTextView(dialog);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters can be touched before the all-cities response arrives, when there is no
                // adapter to search yet.
                if (allComAreaDataAdapter == null) {
                    return;
                }
                // 该字母首次出现的位置
                int position = allComAreaDataAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvAllCityData.setSelection(position);
                }
            }
        });

        request(NetHelper.getBaseAddress() + "storeInformation_comareallist.shtml", null, netCallBack,
                ComArea.class);

        // Assigned after the hot-city request but before the all-cities one; only the all-cities
        // branch sorts, so the comparator must be non-null by then.
        pinyinComparator = new PinyinComparator();
        request(NetHelper.getBaseAddress() + "storeInformation_comareaall.shtml", null, netCallBack, ComArea.class);

    }

    @Override
    protected void click(View arg0) {
        if (arg0 == header.btnBack) {
            finish();
        } else if (arg0 == header.btnRightBtn) {
            Intent intent = new Intent(context, FindMainActivity.class);
            startActivity(intent);
            sysApp.closeAllTempAct();
        }
    }
}
