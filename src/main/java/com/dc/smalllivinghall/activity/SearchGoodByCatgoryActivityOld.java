/*
 * Browses product categories in a single list whose contents swap between parents and children. At
 * start it loads the parents. Clicking a parent at level 1 requests its children by pcId, and the
 * children replace the list. A parent with no children opens ShopGoodResultActivity with that
 * category. Here categoryLevel, not the item's own level, decides what a click does. Back at level
 * 2 puts the saved parents back, and the header search opens results for a typed word.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.model.ProductCategories;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchGoodByCatgoryActivityOld extends BaseActivity implements AdapterView.OnItemClickListener
{
    private BaseHeader header;

    private ListView lvData;

    /**
     * 获得数据列表
     */
    private List<ProductCategories> categoryData = new ArrayList<ProductCategories>();

    /**
     * 父分类
     */
    private List<ProductCategories> parentCategory = null;

    /**
     * 子分类
     */
    private List<ProductCategories> childCategory = null;

    /**
     * 当前分类等级
     */
    private int categoryLevel = 1;

    /**
     * 当前操作的分类类型
     */
    private ProductCategories currentOper = null;

    private BaseNetCallBack netCallBack = new BaseNetCallBack()
    {
        @SuppressWarnings("unchecked")
        @Override
        public void success(Object data, String url, int start, int limit, int totalNum)
        {
            if(url.contains("productcategories_productCategoriesByleve.shtml"))
            {
                // A null reply becomes an empty list, so parentCategory is never null after this
                // reply and back can still call addAll with it.
                parentCategory = data == null ? new ArrayList<ProductCategories>() : (List<ProductCategories>)data;
                categoryData.addAll(parentCategory);
                categoryDataAdapter.notifyDataSetChanged();
            }
            else if(url.contains("productcategories_findbypathleve.shtml"))
            {
                childCategory = (List<ProductCategories>)data;
                // A parent with no children skips level 2 and opens results for currentOper.
                if(childCategory == null || childCategory.size() <= 0)
                {
                    // 直接跳转
                    Intent intent = new Intent(context, ShopGoodResultActivity.class);
                    intent.putExtra("category", currentOper);
                    startActivity(intent);
                }
                else
                {
                    categoryLevel = 2;
                    // The children replace the parents in the same list, so categoryData holds
                    // only one level at a time.
                    categoryData.clear();
                    categoryData.addAll(childCategory);
                    categoryDataAdapter.notifyDataSetChanged();
                }
            }
        }
    };
    private MyAdapter categoryDataAdapter = new MyAdapter(context, categoryData, R.layout.item_list_choose_good_type)
    {
        @Override
        public void obtainView(int position, ViewHolder holder)
        {
            ProductCategories item = (ProductCategories)getItem(position);
            TextView tvValue = (TextView)holder.getView(R.id.tvValue);
            tvValue.setText(item.getCategoriesName());
        }
    };

    @Override
    protected void initData()
    {
        // 设置头
        // 搜索框
        header = new BaseHeader(context).setBackListener().visibleSearchEt(true).setRightBgImg(R.drawable.ic_search_nor)
                .setRightBtnListener();
    }

    @Override
    protected void loadViews()
    {
        lvData = (ListView)findViewById(R.id.lvData);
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
    protected void onCreate(Bundle savedInstanceState)
    {
        contentViewId = R.layout.activity_search_good_by_catgory_old;
        super.onCreate(savedInstanceState);

        // SceneMainActivity clears these registered screens in onNewIntent.
        sysApp.addTempAct(this);

        lvData.setAdapter(categoryDataAdapter);

        // 加载大类目
        request(NetHelper.getBaseAddress() + "productcategories_productCategoriesByleve.shtml", null, netCallBack, ProductCategories.class);
    }

    @Override
    protected void click(View view)
    {
        if(view == header.btnBack)
        {
            // At level 2, back refills the list with the saved parents; at level 1 it closes the
            // screen.
            if(categoryLevel == 2)
            {
                categoryLevel = 1;
                categoryData.clear();
                categoryData.addAll(parentCategory);
                categoryDataAdapter.notifyDataSetChanged();
            }
            else
            {
                finish();
            }
        }
        else if(view == header.btnRightBtn)
        {
            String word = header.etInput.getText().toString();
            // A blank word shows a toast and opens nothing.
            if(StringHelper.isBlank(word))
            {
                toastMsg(getString(R.string.search_word_no_null));
                return;
            }

            Intent intent = new Intent(context, ShopGoodResultActivity.class);
            intent.putExtra("word", word);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Same reset as the header back button; the screen closes only at level 1.
        if(categoryLevel == 2)
        {
            categoryLevel = 1;
            categoryData.clear();
            categoryData.addAll(parentCategory);
            categoryDataAdapter.notifyDataSetChanged();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 如果是二级目录就直接跳转页面，是一级目录就进行加载二级目录
        if(parent == lvData)
        {
            // At level 2 the clicked child opens results; at level 1 the clicked parent becomes
            // currentOper and its children are requested.
            if(categoryLevel == 2)
            {
                // 获得点击的二级目录
                ProductCategories item = categoryData.get(position);

                // 下一跳转
                Intent intent = new Intent(context, ShopGoodResultActivity.class);
                intent.putExtra("category", item);
                startActivity(intent);
            }
            else if(categoryLevel == 1)
            {
                // 获得点击的一级目录
                currentOper = categoryData.get(position);

                // 访问网络获得二级目录
                LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                params.put("pcid", "" + currentOper.getPcId());
                request(NetHelper.getBaseAddress() + "productcategories_findbypathleve.shtml", params, netCallBack, ProductCategories.class);
            }
        }
    }
}
