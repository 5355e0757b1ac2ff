/*
 * Lets the user browse service items by category in two linked lists. onCreate asks the server for
 * the top-level categories. The shared callback fills the first list and then asks for the
 * second-level categories of the first entry. Tapping a first-level row reloads the second list
 * for that category. Tapping a second-level row, or searching by keyword from the header, opens
 * SkillCateDetail with a title, id and keyword. Both levels come from the same URL, so the boolean
 * isLevel1 is the only thing that decides which list a response fills.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.dc.smalllivinghall.model.SkilType;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 按分类搜索服务项目
 */
public class SearchSkillCategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    private BaseHeader header;
    private ListView lvDataLevel1;
    private ListView lvDataLevel2;
    /**
     * Backing lists for the two adapters. They are cleared and refilled in place, because each
     * adapter keeps a reference to its list object rather than a copy.
     */
    List<SkilType> mSkilTypeListLevel1 = new ArrayList<SkilType>();
    List<SkilType> mSkilTypeListLevel2 = new ArrayList<SkilType>();
    /**
     * True only until the first response arrives. Nothing in this class sets it back to true, so
     * every later response from the skill list URL goes into the second-level list.
     */
    private boolean isLevel1 = true;

    private BaseNetCallBack netCallBack = new BaseNetCallBack()
    {
        @SuppressWarnings("unchecked")
        @Override
        public void success(Object data, String url, int start, int limit, int totalNum)
        {
            if (url.contains("sl_skillList.shtml"))
            {
                // The first response holds the top-level categories. The flag is cleared before
                // the follow-up request, so that request's response takes the else branch.
                if (isLevel1 == true)
                {
                    List<SkilType> tempList = (List<SkilType>) data;
                    mSkilTypeListLevel1.clear();
                    mSkilTypeListLevel1.addAll(tempList);
                    mSkiltypeAdapterLevel1.notifyDataSetChanged();
                    isLevel1 = false;
                    //初始化二级
                    if (!mSkilTypeListLevel1.isEmpty())
                    {
                        // When the first-level list is non-empty, the second list starts out with
                        // the children of the first entry. An empty first-level list leaves the
                        // second list empty.
                        SkilType s = mSkilTypeListLevel1.get(0);
                        String id = "" + s.getId();
                        //根据一级分类，获取二级分类
                        getSkillCateList(id, "2");
                    }
                }
                else
                {
                    List<SkilType> tempList = (List<SkilType>) data;
                    mSkilTypeListLevel2.clear();
                    mSkilTypeListLevel2.addAll(tempList);
                    Log.e("", "size:" + mSkilTypeListLevel2.size());
                    mSkiltypeAdapterLevel2.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Each row shows the category's typeName and stores the SkilType itself as the TextView's tag.
     * onItemClick reads that object back from the tag instead of looking it up by position.
     */
    private MyAdapter mSkiltypeAdapterLevel1 = new MyAdapter(context, mSkilTypeListLevel1,
            R.layout.item_list_choose_category)
    {
        @Override
        public void obtainView(int position, ViewHolder holder)
        {
            TextView tvValue = (TextView) holder.getView(R.id.tvValue);
            SkilType s = (SkilType) getItem(position);
            tvValue.setText(s.getTypeName());
            tvValue.setTag(s);
        }
    };
    private MyAdapter mSkiltypeAdapterLevel2 = new MyAdapter(context, mSkilTypeListLevel2,
            R.layout.item_list_choose_category)
    {
        @Override
        public void obtainView(int position, ViewHolder holder)
        {
            TextView tvValue = (TextView) holder.getView(R.id.tvValue);
            SkilType s = (SkilType) getItem(position);
            tvValue.setText(s.getTypeName());
            tvValue.setTag(s);
        }
    };

    @Override
    protected void initData()
    {
        // The header shows a search text field and a right button with a search icon. The right
        // button triggers searchSkillCateByWord in click.
        header = new BaseHeader(context).setBackListener()
                .visibleSearchEt(true)
                .setRightBgImg(R.drawable.ic_search_nor)
                .setRightBtnListener();
    }

    @Override
    protected void loadViews()
    {
        lvDataLevel1 = (ListView) findViewById(R.id.lvDataLevel1);
        lvDataLevel2 = (ListView) findViewById(R.id.lvDataLevel2);
    }

    @Override
    protected void reMeasure(View root)
    {
        reMeasureAll(root);
    }

    @Override
    protected void registerEvent()
    {
        lvDataLevel1.setOnItemClickListener(this);
        lvDataLevel2.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        contentViewId = R.layout.activity_search_skill_category;
        super.onCreate(savedInstanceState);
        sysApp.addTempAct(this);

        // The views are used here after the base onCreate returns, so by this point the lookups in
        // loadViews have already filled them in.
        lvDataLevel1.setAdapter(mSkiltypeAdapterLevel1);
        lvDataLevel2.setAdapter(mSkiltypeAdapterLevel2);
        //获取服务项目一级分类
        getSkillCateList("", "1");
    }

    @Override
    protected void click(View view)
    {
        if (view == header.btnBack)
        {
            finish();
        }
        else if (view == header.btnRightBtn)
        {
            String keyWord = header.etInput.getText().toString();
            searchSkillCateByWord(keyWord);
        }
    }

    /**
     * 获取技能分类
     */
    public void getSkillCateList(String p_id, String Level)
    {
        // An empty p_id together with level "1" asks for the top-level categories. A category id
        // with level "2" asks for that category's children. The level is sent under the key
        // "leve", spelled as the server receives it.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("p_id", p_id);
        params.put("leve", Level);

        request(NetHelper.getBaseAddress() + "sl_skillList.shtml", params,
                netCallBack, SkilType.class);
    }

    /**
     * 通过关键字搜索服务项目
     */
    private void searchSkillCateByWord(String keyWord)
    {
        // Blank keywords are ignored. Otherwise the detail screen is opened with empty TITLE and
        // ID and only KEYWORD filled, so it lists results by keyword rather than by category.
        if (!StringHelper.isBlank(keyWord))
        {
            // 跳到服务项目列表，按关键字显示数据
            Intent itIntent = new Intent(this, SkillCateDetail.class);
            itIntent.putExtra("TITLE", "");
            itIntent.putExtra("ID", "");
            itIntent.putExtra("KEYWORD", keyWord);
            startActivity(itIntent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
    {
        // The row view's tag holds the ViewHolder created for it by MyAdapter. This is how the
        // tagged TextView, and through it the SkilType, is reached.
        ViewHolder holder = (ViewHolder) view.getTag();
        TextView tView = (TextView) holder.getView(R.id.tvValue);
        SkilType s = (SkilType) tView.getTag();
        if (s != null)
        {
            String id = "" + s.getId();
            // The parent view decides the action. A first-level row reloads the second list with
            // that category's children. A second-level row opens the detail screen with the
            // category name as TITLE, its id as ID and an empty KEYWORD.
            if (parent == lvDataLevel1)
            {
                isLevel1 = false;
                // 点击，根据选择出的一级分类，获取二级分类
                getSkillCateList(id, "2");
            }
            else if (lvDataLevel2 == parent)
            {
                isLevel1 = false;
                String title = s.getTypeName();
                // 点击后跳到列表，显示该二级分类下对应的数据
                Intent itIntent = new Intent(this, SkillCateDetail.class);
                itIntent.putExtra("TITLE", title);
                itIntent.putExtra("ID", id);
                itIntent.putExtra("KEYWORD", "");
                startActivity(itIntent);
            }
        }
    }

}
