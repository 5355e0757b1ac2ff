/*
 * Shows a list of products found either by category id or by a title word, both read from the
 * launching intent, and lets the user run a new title search from the header's search box. Every
 * request goes through pm together with netCallBack. The callback matches the request URL's
 * endpoint and passes the returned list to pm.finish along with productData and the adapter, which
 * draws each row. Pull gestures reach pullCallBack, which asks pm for a next page or a refresh
 * using the current word or category. Tapping a row opens the product detail screen with that
 * product's id.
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
import com.dc.smalllivinghall.model.Product;
import com.dc.smalllivinghall.model.ProductCategories;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ShopGoodResultActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Built in initData; its back button, search field and right button are what click reacts to.
	 */
	private BaseHeader header = null;

	// 查询词条
	private String word = null;
	// 查询分类
	private ProductCategories category = null;

	/** 商品数据 */
	@InjectView(pull = true, down = true)
	private ListView lvData = null;
	/**
	 * The one list shared by the adapter and pm.finish; the ListView shows whatever pm.finish
	 * leaves in it.
	 */
	private List<Product> productData = new ArrayList<>();// 商品数据
	private PagerManager pm = new PagerManager(context);
	/**
	 * Binds each Product in productData to one item_list_shop_good_result row.
	 */
	private MyAdapter productDataAdapter = new MyAdapter(context, productData, R.layout.item_list_shop_good_result) {

		// Fetched on the first bound row and reused for every later row.
		private MyImageLoader imgLoader = null;

		@Override
		public void obtainView(int position, ViewHolder holder) {

			Product item = (Product) getItem(position);

			ImageView ivImg = (ImageView) holder.getView(R.id.ivImg);
			TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
			TextView tvDescription = (TextView) holder.getView(R.id.tvDescription);
			ImageView ivCommentIc = (ImageView) holder.getView(R.id.ivCommentIc);
			TextView tvTitle = (TextView) holder.getView(R.id.tvProductTitle);
			ImageView ivFovIc = (ImageView) holder.getView(R.id.ivFovIc);
			TextView tvCommentNum = (TextView) holder.getView(R.id.tvCommentNum);
			TextView tvFovNum = (TextView) holder.getView(R.id.tvFovNum);

			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}

			// The full image URL is the base URL plus this relative path; a blank path clears the
			// drawable so a reused row does not keep the previous product's picture.
			String imgPath = item.getTitleImg();
			if (!StringHelper.isBlank(imgPath)) {
				imgLoader.displayImg(NetHelper.getBaseUrl() + imgPath, ivImg, -1);
			} else {
				ivImg.setImageDrawable(null);
			}
			// Concatenating with "" turns the numbers into text; passing an int to setText would
			// be read as a string resource id instead.
			tvPrice.setText("" + item.getProductPrice());
			tvDescription.setText(item.getSummary());
			tvCommentNum.setText("" + item.getRecommendCount());
			tvFovNum.setText("" + item.getLove());
			tvTitle.setText(item.getProductTitle());

			// 点击评论按钮
			ivCommentIc.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

			// 点击爱心按钮
			ivFovIc.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

		}
	};

	/** 当回调结束时 */
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {

		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {

			// Both endpoints return a list of Product and are told apart only by this substring of
			// the request URL, so renaming an endpoint means changing the match here as well.
			if (url.contains("productcategories_productbytitle.shtml")) {// 根据标题搜索
				ArrayList<Product> realData = (ArrayList<Product>) data;
				pm.finish(productData, realData, productDataAdapter);

			} else if (url.contains("managerselect_productbypcid.shtml")) {// 根据类型搜索

				ArrayList<Product> realData = (ArrayList<Product>) data;
				pm.finish(productData, realData, productDataAdapter);
			}

		}
	};

	@Override
	protected void initData() {

		header = new BaseHeader(context).setBackListener().visibleSearchEt(true).setRightBgImg(R.drawable.ic_search_nor).setRightBtnListener();

		// 获取跳转过来的参数
		Intent intent = getIntent();
		word = intent.getStringExtra("word");
		category = intent.getParcelableExtra("category");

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
		contentViewId = R.layout.activity_shop_good_result;
		super.onCreate(savedInstanceState);

		sysApp.addTempAct(this);

		// 获取跳转过来的参数
		Intent intent = getIntent();
		word = intent.getStringExtra("word");
		category = intent.getParcelableExtra("category");

		// The adapter is attached before the first request so the first results land in the
		// visible list.
		lvData.setAdapter(productDataAdapter);

		// 优先根据分类搜索
		if (category != null) {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("pcid", "" + category.getPcId().intValue());
			pm.first(NetHelper.getBaseAddress() + "managerselect_productbypcid.shtml", params, netCallBack, Product.class);
		} else if (word != null) {// 根据词条查询

			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("title", word);
			pm.first(NetHelper.getBaseAddress() + "productcategories_productbytitle.shtml", params, netCallBack, Product.class);
		}
	}

	@Override
	protected void click(View view) {// 点击事件

		if (view == header.btnBack) {
			finish();
		} else if (view == header.btnRightBtn) {// 点击右按钮

			// 获取用户输入的搜索词条
			String input = header.etInput.getText().toString();
			// word is overwritten with the typed text only when it is not blank, so paging afterwards
			// follows the typed word.
			if (StringHelper.isBlank(input)) {
				toastMsg(getString(R.string.search_word_no_null));
			} else {// 开始搜索
				word = input;
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("title", word);
				// A typed search always uses the title endpoint and starts from the first page,
				// even when the screen was opened for a category.
				pm.first(NetHelper.getBaseAddress() + "productcategories_productbytitle.shtml", params, netCallBack, Product.class);
			}

		}

	}

	@InjectPullRefresh
	private void pullCallBack(int flag) {// 当刷新or加载时回调

		// Flag 1 loads the next page, flag 2 refreshes, and any other flag does nothing. A
		// non-blank word picks the title endpoint, so here word beats category: opened with
		// category 3 and word "tea", the first page is fetched by pcid 3 but later pages by title
		// "tea".
		switch (flag) {
		case 1:// 加载

			if (!StringHelper.isBlank(word)) {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("title", word);
				pm.nextPage(NetHelper.getBaseAddress() + "productcategories_productbytitle.shtml", params, netCallBack, Product.class);

			} else {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("pcid", "" + category.getPcId().intValue());

				pm.nextPage(NetHelper.getBaseAddress() + "managerselect_productbypcid.shtml", params, netCallBack, Product.class);
			}
			break;

		case 2:// 下拉刷新

			if (!StringHelper.isBlank(word)) {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("title", word);
				pm.refresh(NetHelper.getBaseAddress() + "productcategories_productbytitle.shtml", params, netCallBack, Product.class);

			} else {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("pcid", "" + category.getPcId().intValue());
				pm.refresh(NetHelper.getBaseAddress() + "managerselect_productbypcid.shtml", params, netCallBack, Product.class);

			}

			break;
			
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {// 点击了每一个商品
		
		// The row's item comes from the adapter, i.e. productData; only its productId, as an int,
		// is passed on under the "data" key.
		Product item = (Product) parent.getItemAtPosition(position);
		
		// 跳转商品详情
		Intent intent = new Intent(context, LookForGoodDetailActivity.class);
		intent.putExtra("data", item.getProductId().intValue());
		startActivity(intent);
	}

}
