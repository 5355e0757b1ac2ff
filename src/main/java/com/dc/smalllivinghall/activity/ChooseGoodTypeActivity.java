/*
 * Shows product categories in two lists, where the first holds top-level categories and the second
 * holds the children of the category last chosen. On create it requests all categories, fills the
 * first list, picks the first category as currentOper and requests that category's children. The
 * shared callback tells the two replies apart by URL: when there are children it fills the second
 * list and sets categoryLevel to 2, and when there are none it clears the second list and opens
 * the result screen for currentOper. Tapping a level-2 item opens the goods list titled with
 * currentOper's name. At level 2, Back restores the first list instead of closing.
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

/**
 * 选择商品类型
 */
public class ChooseGoodTypeActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private BaseHeader header;
	private ListView lvData1, lvData2;

	/**
	 * Backing lists for the two adapters; they are changed in place and each change is followed by
	 * notifyDataSetChanged.
	 */
	private List<ProductCategories> categoryData1 = new ArrayList<ProductCategories>();
	private List<ProductCategories> categoryData2 = new ArrayList<ProductCategories>();
	/**
	 * Kept so that Back can rebuild the first list; it stays null until the first reply arrives.
	 */
	private List<ProductCategories> parentCategory = null;
	private List<ProductCategories> childCategory = null;

	private int categoryLevel = 1; // 当前列表内容的等级
	/**
	 * Set before each child request so that the reply's no-children branch and the goods-list
	 * title both refer to the category that was asked about.
	 */
	private ProductCategories currentOper = null; // 当前操作的类别

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {

		@SuppressWarnings("unchecked")
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			// One callback serves both endpoints, so the branch is chosen by a substring of the
			// request URL.
			if (url.contains("productcategories_productCategoriesByleve.shtml")) {
				// 所有分类数据
				parentCategory = (List<ProductCategories>) data;
				// If the reply is empty, the first list stays empty, currentOper stays null and no
				// child request is made.
				if (parentCategory == null || parentCategory.size() == 0) {
					return;
				}
				categoryData1.addAll(parentCategory);
				categoryDataAdapter1.notifyDataSetChanged();
				// 默认查询第一个类别子类
				currentOper = categoryData1.get(0);
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("pcid", currentOper.getPcId() + "");
				request(NetHelper.getBaseAddress()
						+ "productcategories_findbypathleve.shtml", params,
						netCallBack, ProductCategories.class);
			} else if (url.contains("productcategories_findbypathleve.shtml")) {
				// 子类数据
				childCategory = (List<ProductCategories>) data;
				// This branch also runs for the automatic first request, so a first category with
				// no children opens the result screen right after this screen appears.
				if (childCategory == null || childCategory.size() <= 0) {
					// 没有子类，直接进入商品列表
					categoryData2.clear();
					categoryDataAdapter2.notifyDataSetChanged();
					Intent intent = new Intent(context,
							ShopGoodResultActivity.class);
					intent.putExtra("category", currentOper);
					startActivity(intent);
				} else {
					// 有子类，加载商品分类信息
					categoryLevel = 2;
					categoryData2.clear();
					categoryData2.addAll(childCategory);
					categoryDataAdapter2.notifyDataSetChanged();
				}
			}
		}

	};

	/**
	 * Binds each top-level category's name into the first list's row layout.
	 */
	private MyAdapter categoryDataAdapter1 = new MyAdapter(context, categoryData1,
			R.layout.item_list_choose_good_type_1) {

		@Override
		public void obtainView(int position, ViewHolder holder) {
			ProductCategories item = (ProductCategories) getItem(position);
			TextView tvValue = (TextView) holder.getView(R.id.tvValue1);
			tvValue.setText(item.getCategoriesName());
		}
	};

	/**
	 * Same binding as the first adapter, but with the second list's row layout and text view.
	 */
	private MyAdapter categoryDataAdapter2 = new MyAdapter(context, categoryData2,
			R.layout.item_list_choose_good_type_2) {

		@Override
		public void obtainView(int position, ViewHolder holder) {
			ProductCategories item = (ProductCategories) getItem(position);
			TextView tvValue = (TextView) holder.getView(R.id.tvValue2);
			tvValue.setText(item.getCategoriesName());
		}
	};

	@Override
	protected void initData() {
		// The header carries a search field, and its right button starts a keyword search.
		header = new BaseHeader(context).setBackListener().visibleSearchEt(true)
				.setRightBgImg(R.drawable.ic_search_nor).setRightBtnListener();
	}

	@Override
	protected void loadViews() {
		lvData1 = (ListView) findViewById(R.id.lvDataLevel1);
		lvData2 = (ListView) findViewById(R.id.lvDataLevel2);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		// Both lists share this listener, and onItemClick tells them apart by comparing the parent
		// view.
		lvData1.setOnItemClickListener(this);
		lvData2.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// contentViewId is set before super.onCreate so the base class can use it; the list views
		// are assigned in loadViews and are used only after that call.
		contentViewId = R.layout.activity_search_good_by_catgory;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		lvData1.setAdapter(categoryDataAdapter1);
		lvData2.setAdapter(categoryDataAdapter2);
		// 请求第一级数据，即所有的类别
		request(NetHelper.getBaseAddress()
				+ "productcategories_productCategoriesByleve.shtml", null,
				netCallBack, ProductCategories.class);
	}

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {
			// At level 2 the second list is emptied and the first is rebuilt from parentCategory,
			// which returns to level 1; otherwise the screen closes.
			if (categoryLevel == 2) {
				categoryLevel = 1;
				categoryData2.clear();
				categoryData1.clear();
				categoryData1.addAll(parentCategory);
				categoryDataAdapter1.notifyDataSetChanged();
				categoryDataAdapter2.notifyDataSetChanged();
			} else {
				finish();
			}
		} else if (view == header.btnRightBtn) {
			// 进入搜索
			String word = header.etInput.getText().toString();
			// A blank keyword shows a toast and starts no search.
			if (StringHelper.isBlank(word)) {
				toastMsg(getString(R.string.search_word_no_null));
				return;
			}
			Intent intent = new Intent(context, ShopGoodResultActivity.class);
			intent.putExtra("word", word);
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// Same reset as the header back button, so the system Back key also steps from level 2 to
		// level 1 before leaving.
		if (categoryLevel == 2) {
			categoryLevel = 1;
			categoryData2.clear();
			categoryData1.clear();
			categoryData1.addAll(parentCategory);
			categoryDataAdapter1.notifyDataSetChanged();
			categoryDataAdapter2.notifyDataSetChanged();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == lvData1) {
			ProductCategories item = categoryData1.get(position);
			// The title comes from currentOper, the last top-level category whose children were
			// requested, not from the tapped item.
			if (item.getLevel() == 2) { // 二级类别，进入商品列表显示
				Intent intent = new Intent(context, GoodListByTypeActivity.class);
				intent.putExtra("category", item);
				String titleName = currentOper.getCategoriesName();
				intent.putExtra("title", titleName);
				startActivity(intent);
			} else if (item.getLevel() == 1) { // 一级类别，获取它的子类别信息，将其放到二级类别数据上显示
				currentOper = categoryData1.get(position);
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("pcid", currentOper.getPcId() + "");
				request(NetHelper.getBaseAddress()
						+ "productcategories_findbypathleve.shtml", params,
						netCallBack, ProductCategories.class);
			}
		} else if (parent == lvData2) {
			ProductCategories item = categoryData2.get(position);
			// In the second list only level-2 items react to a tap.
			if (item.getLevel() == 2) { // 二级类别，进入商品列表显示
				Intent intent = new Intent(context, GoodListByTypeActivity.class);
				String titleName = currentOper.getCategoriesName();
				intent.putExtra("title", titleName);
				intent.putExtra("category", item);
				startActivity(intent);
			}
		}
	}

}
