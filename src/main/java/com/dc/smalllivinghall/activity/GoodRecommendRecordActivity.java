/*
 * Shows a paged list of recommended products fetched from the
 * managerselect_userfindProductsRecommended endpoint. onCreate sets the layout id, lets the base
 * class run, attaches the adapter and asks PagerManager for the first page. Later pages and
 * refreshes come from pullCallBack. Every response goes through netCallBack, which hands the new
 * rows, the shared sceneData list and the adapter to PagerManager.finish, so the adapter reads the
 * same list the pager fills. Tapping a row opens LookForGoodDetailActivity with that product's id.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.dc.smalllivinghall.net.NetHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 好货推荐列表activity
 */
public class GoodRecommendRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private BaseHeader header;
	@InjectView(pull = true, down = true)
	private ListView lvData;
	private PagerManager pm = new PagerManager(context);
	/**
	 * The adapter below is built on this same list instance, and pm.finish receives it too, so
	 * rows the pager adds are the rows the adapter shows.
	 */
	private List<Product> sceneData = new ArrayList<Product>();
	/**
	 * Creation times are shown as year/month/day and 24-hour hours:minutes, formatted in the
	 * device's default locale.
	 */
	private SimpleDateFormat formater = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()); 
	
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@SuppressWarnings("unchecked")
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			// The callback is matched on the endpoint name, so a response from any other URL is
			// ignored.
			if(url.contains("managerselect_userfindProductsRecommended.shtml")){
				// The unchecked cast holds because every request from this screen passes
				// Product.class as the response type.
				List<Product> readData = (List<Product>)data;
				Log.e("", "size:" + readData.size());
				pm.finish(sceneData, readData, lvDataAdapter);
			}
		}
	};
	
	/**
	 * Each row is inflated from item_list_recommend_good_record, and obtainView fills the row's
	 * cached views from the Product at that position.
	 */
	private MyAdapter lvDataAdapter = new MyAdapter(context, sceneData, R.layout.item_list_recommend_good_record){
		
		@Override
		public void obtainView(int position,
				com.android.jmy.util.ViewHolder holder) {
			Product item = (Product)getItem(position);
			ImageView ivImg = (ImageView)holder.getView(R.id.ivImg);
			TextView tvSceneTitle= (TextView)holder.getView(R.id.tvSceneTitle);
			TextView tvContent= (TextView)holder.getView(R.id.tvContent);
			TextView tvPrice= (TextView)holder.getView(R.id.tvPrice);
			TextView tvTime= (TextView)holder.getView(R.id.tvTime);
			TextView tvRecommendNum= (TextView)holder.getView(R.id.tvRecommendNum);
			TextView tvClickNum= (TextView)holder.getView(R.id.tvClickNum);
			TextView tvLoveNum= (TextView)holder.getView(R.id.tvLoveNum);
			
			// The image loader is fetched when the first row is bound and then kept in the
			// adapter's own field for every later row.
			if(imgLoader == null){
				imgLoader = getImgLoader();
			}
			
			String ivImgPath = item.getTitleImg();
			// A blank path clears the image, so a reused row view does not keep the picture of the
			// product it showed before. A non-blank path is relative and is appended to the base
			// URL.
			if(StringHelper.isBlank(ivImgPath) == false){
				imgLoader.displayImg(NetHelper.getBaseUrl() + ivImgPath, ivImg, 20);
			}else{
				ivImg.setImageDrawable(null);
			}
			tvSceneTitle.setText(item.getProductTitle());
			tvContent.setText(item.getProductTitle());
			tvPrice.setText("￥" + item.getZkPrice());
			tvTime.setText(formater.format(item.getCreatetime()));
			tvClickNum.setText("(" + item.getClick() + ")");
			tvLoveNum.setText("(" + item.getLove() + ")");
		};
		
		private MyImageLoader imgLoader;
	};
	


	@Override
	protected void initData() {
		header = new BaseHeader(context)
		.setBackListener()
		.visibleRightBtn(false)
		.setTitle(getString(R.string.sm_recommend_good));
	}

	@Override
	protected void loadViews() {
		lvData = (ListView)findViewById(R.id.lvData);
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
		// The layout id is assigned before super.onCreate, and lvData is used only after that call
		// returns.
		contentViewId = R.layout.activity_good_recommend_record;
		super.onCreate(savedInstanceState);		
		sysApp.addTempAct(this);
		
		lvData.setAdapter(lvDataAdapter);
		// The first page request names Product.class, which lets netCallBack cast the result to
		// List<Product>.
		pm.first(NetHelper.getBaseAddress() + "managerselect_userfindProductsRecommended.shtml", null, netCallBack, Product.class);
	}

	@Override
	protected void click(View view) {
		if(view == header.btnBack){
			finish();
		}		
	}
	
	@InjectPullRefresh
	private void pullCallBack(int type){
		// Type 1 loads the next page and type 2 reloads from the start through the same endpoint
		// and callback. Any other value does nothing.
		switch (type) {
		case 1:
			pm.nextPage(NetHelper.getBaseAddress() + "managerselect_userfindProductsRecommended.shtml", null, netCallBack, Product.class);
			break;
		case 2:
			pm.refresh(NetHelper.getBaseAddress() + "managerselect_userfindProductsRecommended.shtml", null, netCallBack, Product.class);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(parent == lvData){
			// The row's item comes from the adapter, and its id is passed as an int under the
			// "data" extra.
			Product item = (Product)parent.getItemAtPosition(position);
			Intent intent = new Intent(context, LookForGoodDetailActivity.class);
			intent.putExtra("data", item.getProductId().intValue());
			startActivity(intent);			
		}		
	}
}
