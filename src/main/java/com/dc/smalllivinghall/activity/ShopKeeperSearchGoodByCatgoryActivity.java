/*
 * Lets the shop keeper pick a product category from two lists, or type a search word, and then
 * opens the goods list for that choice. onCreate requests the top categories into the first list.
 * Tapping a level-1 item requests its children: if any come back, they fill the second list and
 * categoryLevel becomes 2; if none do, the goods screen opens for that item. Level-2 items in
 * either list open the goods screen directly. At level 2, both the header back button and the
 * device back key rebuild the first list from parentCategory instead of leaving.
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

public class ShopKeeperSearchGoodByCatgoryActivity extends BaseActivity
		implements AdapterView.OnItemClickListener {
	private BaseHeader header;

	private ListView lvData1;

	private ListView lvData2;

	@Override
	protected void initData() {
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
		lvData1.setOnItemClickListener(this);
		lvData2.setOnItemClickListener(this);
	}

	private List<ProductCategories> categoryData1 = new ArrayList<ProductCategories>();

	private List<ProductCategories> categoryData2 = new ArrayList<ProductCategories>();

	/**
	 * Keeps the top-level response so going back from level 2 can refill categoryData1 without a
	 * new request.
	 */
	private List<ProductCategories> parentCategory = null;

	private List<ProductCategories> childCategory = null;

	/**
	 * Only 1 or 2; it becomes 2 only when a child request returns a non-empty list.
	 */
	private int categoryLevel = 1;

	/**
	 * Remembers the tapped level-1 category so the child-response callback can open its goods when
	 * it has no children.
	 */
	private ProductCategories currentOper = null;

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			if (url.contains("productcategories_productCategoriesByleve.shtml")) {
				parentCategory = (List<ProductCategories>) data;
				// Appends without clearing, so the list holds exactly the response only because
				// this request is made once, from onCreate.
				categoryData1.addAll(parentCategory);
				categoryDataAdapter1.notifyDataSetChanged();
			} else if (url
					.contains("productcategories_findbypathleve.shtml")) {
				childCategory = (List<ProductCategories>) data;
				// A null or empty child list means the category has no subcategories, so its goods
				// open instead and the level stays unchanged.
				if (childCategory != null && childCategory.size() > 0) {
					categoryLevel = 2;
					categoryData2.clear();
					categoryData2.addAll(childCategory);
					categoryDataAdapter2.notifyDataSetChanged();
				} else {
					Intent intent = new Intent(context,
							ShopKeeperGoodsActivity.class);
					intent.putExtra("category", currentOper);
					startActivity(intent);
				}
			}
		}
	};

	private MyAdapter categoryDataAdapter1 = new MyAdapter(context,
			categoryData1, R.layout.item_list_choose_good_type_1) {
		@Override
		public void obtainView(int position, ViewHolder holder) {
			final ProductCategories item = (ProductCategories) getItem(position);

			TextView tvValue = (TextView) holder.getView(R.id.tvValue1);
			tvValue.setText(item.getCategoriesName());
		}
	};

	private MyAdapter categoryDataAdapter2 = new MyAdapter(context,
			categoryData2, R.layout.item_list_choose_good_type_2) {
		@Override
		public void obtainView(int position, ViewHolder holder) {
			final ProductCategories item = (ProductCategories) getItem(position);

			TextView tvValue = (TextView) holder.getView(R.id.tvValue2);
			tvValue.setText(item.getCategoriesName());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.contentViewId = R.layout.activity_search_good_by_catgory;
		super.onCreate(savedInstanceState);

		sysApp.addTempAct(this);

		lvData1.setAdapter(categoryDataAdapter1);
		lvData2.setAdapter(categoryDataAdapter2);

		request(NetHelper.getBaseAddress()
				+ "productcategories_productCategoriesByleve.shtml", null,
				netCallBack, ProductCategories.class);
	}

	@Override
	protected void click(View arg0) {
		if (arg0 == header.btnBack) {
			if (categoryLevel == 2) {
				categoryLevel = 1;
				categoryData2.clear();
				// The second list is emptied and the first is rebuilt from parentCategory. Both
				// adapters are then notified so the two lists redraw.
				categoryData1.clear();
				categoryData1.addAll(parentCategory);
				categoryDataAdapter1.notifyDataSetChanged();
				categoryDataAdapter2.notifyDataSetChanged();
			} else {
				finish();
			}
		} else if (arg0 == header.btnRightBtn) {
			String word = header.etInput.getText().toString();
			if (StringHelper.isBlank(word)) {
				toastMsg(getString(R.string.search_word_no_null));
			} else {
				Intent intent = new Intent(context,
						ShopKeeperGoodsActivity.class);
				// The word goes to the goods screen, which then runs a title search with it.
				intent.putExtra("word", word);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Mirrors the header back button so the device back key also steps from level 2 to level 1
		// before leaving.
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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (arg0 == lvData1) {
			ProductCategories item = categoryData1.get(arg2);
			// The item's own level decides: 2 opens its goods, 1 fetches its children, and any
			// other level does nothing.
			if (item.getLevel() == 2) {
				Intent intent = new Intent(context,
						ShopKeeperGoodsActivity.class);
				intent.putExtra("category", item);
				startActivity(intent);
			} else if (item.getLevel() == 1) {
				currentOper = categoryData1.get(arg2);
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("pcid", currentOper.getPcId() + "");
				request(NetHelper.getBaseAddress()
								+ "productcategories_findbypathleve.shtml",
						params, netCallBack, ProductCategories.class);
			}
		} else if (arg0 == lvData2) {
			// In the second list only level-2 items react; a tap on any other item is ignored.
			ProductCategories item = categoryData2.get(arg2);
			if (item.getLevel() == 2) {
				Intent intent = new Intent(context,
						ShopKeeperGoodsActivity.class);
				intent.putExtra("category", item);
				startActivity(intent);
			}
		}
	}
}
