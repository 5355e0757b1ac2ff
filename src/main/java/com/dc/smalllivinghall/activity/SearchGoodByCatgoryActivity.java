/*
 * Lets the user browse product categories in two lists: parents in lvData1 and the children of one
 * parent in lvData2. At start it loads the parents and then requests the children of the first
 * parent by its pcId. A parent with level 1 loads its children when clicked, and an item with
 * level 2 opens ShopGoodResultActivity with that category. A parent whose child reply is empty
 * opens results directly. categoryLevel and parentCategory let the header back button and the
 * system back button restore the lists before the screen closes. The header search field opens
 * results for a typed word.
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

public class SearchGoodByCatgoryActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    private BaseHeader header;

    /**
     * 一级目录
     */
    private ListView lvData1;

    /**
     * 二级目录
     */
    private ListView lvData2;

    /**
     * 一级分类
     */
    private List<ProductCategories> categoryData1 = new ArrayList<ProductCategories>();

    /**
     * 二级分类
     */
    private List<ProductCategories> categoryData2 = new ArrayList<ProductCategories>();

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
                parentCategory = (List<ProductCategories>)data;
                // A null or empty reply leaves both lists empty and requests no children.
                if(parentCategory != null && parentCategory.size() != 0)
                {
                    // Added rather than replaced, so the parents are appended to whatever
                    // categoryData1 already holds.
                    categoryData1.addAll(parentCategory);
                    categoryDataAdapter1.notifyDataSetChanged();

                    // 初始化完成，加载子的分类
                    currentOper = categoryData1.get(0);
                    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                    params.put("pcid", "" + currentOper.getPcId());
                    request(NetHelper.getBaseAddress() + "productcategories_findbypathleve.shtml", params, netCallBack,
                            ProductCategories.class);
                }
            }
            else if(url.contains("productcategories_findbypathleve.shtml"))
            {
                childCategory = (List<ProductCategories>)data;
                // Empty children open results for currentOper; this also applies to the first
                // parent chosen at start.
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
                    categoryData2.clear();
                    categoryData2.addAll(childCategory);
                    categoryDataAdapter2.notifyDataSetChanged();
                }
            }
        }
    };
    private MyAdapter categoryDataAdapter1 = new MyAdapter(context, categoryData1, R.layout.item_list_choose_good_type_1)
    {
        @Override
        public void obtainView(int position, ViewHolder holder)
        {
            ProductCategories item = (ProductCategories)getItem(position);
            TextView tvValue = (TextView)holder.getView(R.id.tvValue1);
            tvValue.setText(item.getCategoriesName());
        }
    };

    private MyAdapter categoryDataAdapter2 = new MyAdapter(context, categoryData2, R.layout.item_list_choose_good_type_2)
    {
        @Override
        public void obtainView(int position, ViewHolder holder)
        {
            ProductCategories item = (ProductCategories)getItem(position);
            TextView tvValue = (TextView)holder.getView(R.id.tvValue2);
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
        lvData1 = (ListView)findViewById(R.id.lvDataLevel1);
        lvData2 = (ListView)findViewById(R.id.lvDataLevel2);
    }

    @Override
    protected void reMeasure(View root)
    {
        reMeasureAll(root);
    }

    @Override
    protected void registerEvent()
    {
        lvData1.setOnItemClickListener(this);
        lvData2.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        contentViewId = R.layout.activity_search_good_by_catgory;
        super.onCreate(savedInstanceState);

        // SceneMainActivity clears these registered screens in onNewIntent.
        sysApp.addTempAct(this);

        lvData1.setAdapter(categoryDataAdapter1);
        lvData2.setAdapter(categoryDataAdapter2);

        // 请求一级目录
        request(NetHelper.getBaseAddress() + "productcategories_productCategoriesByleve.shtml", null, netCallBack, ProductCategories.class);
    }

    @Override
    protected void click(View view)
    {
        if(view == header.btnBack)
        {
            // Rebuilds the parents from parentCategory and empties the child list, matching
            // onBackPressed.
            if(categoryLevel == 2)
            {
                categoryLevel = 1;
                categoryData2.clear();
                categoryData1.clear();
                categoryData1.addAll(parentCategory);
                categoryDataAdapter1.notifyDataSetChanged();
                categoryDataAdapter2.notifyDataSetChanged();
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
            categoryData2.clear();
            categoryData1.clear();
            categoryData1.addAll(parentCategory);
            categoryDataAdapter1.notifyDataSetChanged();
            categoryDataAdapter2.notifyDataSetChanged();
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
        if(parent == lvData1)
        {
            ProductCategories item = categoryData1.get(position);
            // Level 2 opens results directly and level 1 loads children; items with any other
            // level do nothing.
            if(item.getLevel() == 2)
            {
                Intent intent = new Intent(context, ShopGoodResultActivity.class);
                intent.putExtra("category", item);
                startActivity(intent);
            }
            else if(item.getLevel() == 1)
            {
                // 获得点击的一级目录
                currentOper = categoryData1.get(position);

                // 访问网络获得二级目录
                LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                params.put("pcid", "" + currentOper.getPcId());
                request(NetHelper.getBaseAddress() + "productcategories_findbypathleve.shtml", params, netCallBack, ProductCategories.class);
            }
        }
        else if(parent == lvData2)
        {
            ProductCategories item = categoryData2.get(position);
            // Only level 2 children open results; clicks on other levels are ignored.
            if(item.getLevel() == 2)
            {
                Intent intent = new Intent(context, ShopGoodResultActivity.class);
                intent.putExtra("category", item);
                startActivity(intent);
            }
        }
    }
}
