/*
 * Lists products that belong to a category or match a title word, both taken from the launching
 * intent, and pages them through the pager manager. onCreate attaches the adapter first. It then
 * asks for the first page by category id when a category was passed, otherwise by title when a
 * word was passed, and requests nothing when neither is present. The header's right button starts
 * a new title search from its input. Pull gestures page or refresh by title whenever word is not
 * blank, otherwise by category id. A single callback handles both URLs, handing each page to the
 * pager manager with the shared list and adapter.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.dc.smalllivinghall.model.Product;
import com.dc.smalllivinghall.model.ProductCategories;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GoodListByTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	//header
	private BaseHeader header;
	//主要数据模块
	@InjectView(down=true,pull=true)
	private ListView lvData;
	/**
	 * Search word; once the header search sets it, paging uses the title query instead of the
	 * category.
	 */
	private String word = null;
	/**
	 * Category from the intent; its pcId is sent as text, so 12 becomes "12".
	 */
	private ProductCategories category = null;
	//次要数据模块 
	private List<Product> productData = new ArrayList<Product>();
	/**
	 * Pages are fetched and merged for productData and productDataAdapter through this manager,
	 * inside the callback.
	 */
	private PagerManager pm = new PagerManager(context);
	private MyAdapter productDataAdapter = new MyAdapter(context, productData, R.layout.item_list_good_list_by_type) {
		
		@Override
		public void obtainView(int position, ViewHolder holder) {
			// Each row shows only the product title.
			Product item = (Product) getItem(position);
			TextView tvName = (TextView) holder.getView(R.id.tvName);
			Button btnEdit = (Button) holder.getView(R.id.btnEdit);
			tvName.setText(item.getProductTitle());
			btnEdit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
		}
	};
	//请求回调
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@SuppressWarnings("unchecked")
		@Override
		public void success(Object data, String url, int start, int limit,int totalNum) {
			// The category and title queries both return Product lists and are handled the same
			// way.
			if(url.contains("managerselect_productbypcid.shtml")||url.contains("productcategories_productbytitle.shtml")){
				ArrayList<Product> realData = (ArrayList<Product>)data;
				pm.finish(productData, realData, productDataAdapter);
			}
		}
	};
	
	@Override
	protected void initData() {
		// The screen title comes from the title extra; the header's right button is hidden here.
		Intent intent = getIntent();
		word = intent.getStringExtra("word");
		category = intent.getParcelableExtra("category");
		String titleName = intent.getStringExtra("title");
		header = new BaseHeader(context).setBackListener().visibleRightBtn(false).setTitle(titleName);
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
		// word and category are read from the intent again, giving the same values initData set.
		Intent intent = getIntent();
		word = intent.getStringExtra("word");
		category = intent.getParcelableExtra("category");
		// The adapter is set before any request, so the list is bound even while it is still
		// empty.
		lvData.setAdapter(productDataAdapter);
		// The category takes priority over word when both extras are present.
		if(category!=null){
			LinkedHashMap<String, String> params = new LinkedHashMap<>();
			params.put("pcid", category.getPcId().intValue()+"");
			pm.first(NetHelper.getBaseAddress()+"managerselect_productbypcid.shtml", params, netCallBack, Product.class);
		}else if(word!=null){
			LinkedHashMap<String, String> params = new LinkedHashMap<>();
			params.put("title", word);
			pm.first(NetHelper.getBaseAddress()+"productcategories_productbytitle.shtml", params, netCallBack, Product.class);
		}
	}
	
	@Override
	protected void click(View view) {
		if(view==header.btnBack){
			finish();
		}else if(view==header.btnRightBtn){
			// A new search replaces word, so later pulls use the title query.
			word = header.etInput.getText().toString();
			if(StringHelper.isBlank(word)){
				toastMsg(getString(R.string.search_word_no_null));
			}else{
				LinkedHashMap<String, String> params = new LinkedHashMap<>();
				params.put("title", word);
				pm.first(NetHelper.getBaseAddress()+"productcategories_productbytitle.shtml", params, netCallBack, Product.class);
			}
		}
	}
	
	@InjectPullRefresh
	private void pullCallBack(int flag) {
		// Flag 1 asks for the next page and flag 2 refreshes; each picks title or category by
		// whether word is blank.
		switch (flag) {
		case 1:
			// A blank or null word falls back to the category id query.
			if(!StringHelper.isBlank(word)){
				LinkedHashMap<String, String> params = new LinkedHashMap<>();
				params.put("title", word);
				pm.nextPage(NetHelper.getBaseAddress()+"productcategories_productbytitle.shtml", params, netCallBack, Product.class);
			}else{
				LinkedHashMap<String, String> params = new LinkedHashMap<>();
				params.put("pcid", category.getPcId().intValue()+"");
				pm.nextPage(NetHelper.getBaseAddress()+"managerselect_productbypcid.shtml", params, netCallBack, Product.class);
			}
			break;
		case 2:
			if(!StringHelper.isBlank(word)){
				LinkedHashMap<String, String> params = new LinkedHashMap<>();
				params.put("title", word);
				pm.refresh(NetHelper.getBaseAddress()+"productcategories_productbytitle.shtml", params, netCallBack, Product.class);
			}else{
				LinkedHashMap<String, String> params = new LinkedHashMap<>();
				params.put("pcid", category.getPcId().intValue()+"");
				pm.refresh(NetHelper.getBaseAddress()+"managerselect_productbypcid.shtml", params, netCallBack, Product.class);
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
}
