/*
 * Shows a paged product list for the shop keeper, loaded by category id or by title search, with
 * an edit button on each row that opens the product editor. onCreate reads the "word" and
 * "category" extras, attaches the adapter and asks the PagerManager for the first page. The search
 * button restarts paging with a new title, and the pull callback reuses whichever query is
 * current. Both request URLs arrive in one callback, which passes the returned list to pm.finish
 * along with the shared product list and adapter.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.dc.smalllivinghall.model.Product;
import com.dc.smalllivinghall.model.ProductCategories;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ShopKeeperGoodsActivity extends BaseActivity {

	private BaseHeader header;

	@InjectView(pull = true, down = true)
	private ListView lvData;

	@Override
	protected void initData() {
		// The back and right buttons built here are the views that click compares against to
		// choose between finishing and searching.
		header = new BaseHeader(context).setBackListener()
				.visibleSearchEt(true).setRightBgImg(R.drawable.ic_search_nor)
				.setRightBtnListener();

		Intent intent = getIntent();
		word = intent.getStringExtra("word");
		category = (ProductCategories) intent.getParcelableExtra("category");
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

	}

	private String word = null;

	private ProductCategories category = null;

	/**
	 * Backs productDataAdapter, and is passed with it to pm.finish, so both must stay the same
	 * instances for paged results to show.
	 */
	private List<Product> productData = new ArrayList<Product>();

	private PagerManager pm = new PagerManager(context);

	private MyAdapter productDataAdapter = new MyAdapter(context, productData,
			R.layout.item_list_good_list_by_type) {

		private MyImageLoader imgLoader = null;

		@Override
		public void obtainView(int position, ViewHolder holder) {

			// Declared final so the click listener below captures this row's product and sends it
			// as the "product" extra.
			final Product item = (Product) getItem(position);

			TextView tvName = (TextView) holder.getView(R.id.tvName);
			tvName.setText(item.getProductTitle());

			Button btnEdit = (Button) holder.getView(R.id.btnEdit);
			btnEdit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(ShopKeeperGoodsActivity.this.context,
							ShopKeeperEditGoodActivity.class);
					intent.putExtra("product", item);
					startActivity(intent);
				}
			});
		}
	};

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			// Both branches do the same work; the URL substring only tells which of the two
			// queries answered.
			if (url.contains("productcategories_productbytitle.shtml")) {
				ArrayList<Product> realData = (ArrayList<Product>) data;
				pm.finish(productData, realData, productDataAdapter);
			} else if (url
					.contains("managerselect_productbypcid.shtml")) {
				ArrayList<Product> realData = (ArrayList<Product>) data;
				pm.finish(productData, realData, productDataAdapter);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.contentViewId = R.layout.activity_shop_keeper_goods;
		super.onCreate(savedInstanceState);

		sysApp.addTempAct(this);

		Intent intent = getIntent();
		word = intent.getStringExtra("word");
		category = (ProductCategories) intent.getParcelableExtra("category");

		lvData.setAdapter(productDataAdapter);

		// Category is checked before word here, but pullCallBack prefers a non-blank word. For
		// example, with word "tea" and a category both supplied, the first page comes by pcid
		// while later pages and refreshes come by title "tea".
		if (category != null) {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			// The category id is sent as the plain decimal string of its int value.
			params.put("pcid", category.getPcId().intValue() + "");
			pm.first(NetHelper.getBaseAddress()
							+ "managerselect_productbypcid.shtml", params,
					netCallBack, Product.class);
		} else if (word != null) {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("title", word);
			pm.first(NetHelper.getBaseAddress()
							+ "productcategories_productbytitle.shtml", params,
					netCallBack, Product.class);
		}
	}

	@Override
	protected void click(View arg0) {
		if (arg0 == header.btnBack) {
			finish();
		} else if (arg0 == header.btnRightBtn) {
			// The typed text replaces word only when it is not blank. Later paging then follows
			// this title search.
			String input = header.etInput.getText().toString();
			// A blank entry only shows a toast, and the current query and list stay as they were.
			if (StringHelper.isBlank(input)) {
				toastMsg(getString(R.string.search_word_no_null));
			} else {
				word = input;
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("title", word);
				pm.first(NetHelper.getBaseAddress()
								+ "productcategories_productbytitle.shtml",
						params, netCallBack, Product.class);
			}
		}
	}

	// flag 1 loads the next page, flag 2 refreshes the list
	@InjectPullRefresh
	private void pullCallBack(int flag) {
		switch (flag) {
		case 1:
			// A non-blank word selects the title query; otherwise the category's pcid is used, so
			// category must be set whenever word is blank.
			if (!StringHelper.isBlank(word)) {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("title", word);
				pm.nextPage(
						NetHelper.getBaseAddress()
								+ "productcategories_productbytitle.shtml",
						params, netCallBack, Product.class);
			} else {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("pcid", category.getPcId().intValue() + "");
				pm.nextPage(
						NetHelper.getBaseAddress()
								+ "managerselect_productbypcid.shtml", params,
						netCallBack, Product.class);
			}
			break;
		case 2:
			// Refresh uses the same rule as paging: the title when word is non-blank, otherwise
			// the category id.
			if (!StringHelper.isBlank(word)) {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("title", word);
				pm.refresh(
						NetHelper.getBaseAddress()
								+ "productcategories_productbytitle.shtml",
						params, netCallBack, Product.class);
			} else {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("pcid", category.getPcId().intValue() + "");
				pm.refresh(NetHelper.getBaseAddress()
						+ "managerselect_productbypcid.shtml", params,
						netCallBack, Product.class);
			}
			break;
		}
	}
}
