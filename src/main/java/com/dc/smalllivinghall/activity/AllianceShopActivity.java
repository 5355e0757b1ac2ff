/*
 * Alliance-shop list. onCreate reads an optional "coname" extra and requests
 * storeInformation_findShopByCityName.shtml, sending coname only when it is present. The callback
 * appends the returned VLmshopQg records to allianceShopData, the list the adapter is built on,
 * and then attaches the adapter to the ListView. Each row shows the shop's image, name,
 * introduction, score and address. Tapping a row opens AllianceShopInfoActivity with the shop's
 * sid, and the header's right button opens FindCityActivity.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.VLmshopQg;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 联盟商家
 * 
 * 
 */
public class AllianceShopActivity extends BaseActivity implements OnItemClickListener {
	private BaseHeader header;
	/** 联盟商家列表 **/
	private ListView lvData;
	/**
	 * The adapter holds this same list object, so the callback only has to add items to it and no
	 * new adapter is needed.
	 */
	private List<VLmshopQg> allianceShopData = new ArrayList<VLmshopQg>();
	private MyAdapter allianceShopDataAdapter = new MyAdapter(
			context, allianceShopData, R.layout.item_list_alliance_shop) {
		// The loader is fetched from the activity on the first bind, because this adapter is built
		// during field initialization, before onCreate has run.
		private MyImageLoader imgLoader = null;

		@Override
		public void obtainView(int position, ViewHolder holder) {
			VLmshopQg modal = (VLmshopQg) getItem(position);
			ImageView ivImg = (ImageView) holder.getView(R.id.ivImg);
			TextView tvSceneTitle = (TextView) holder
					.getView(R.id.tvSceneTitle);
			TextView tvDescription = (TextView) holder
					.getView(R.id.tvDescription);
			TextView tvScore = (TextView) holder.getView(R.id.tvScore);
			TextView tvAddress = (TextView) holder.getView(R.id.tvAddress);

			if (imgLoader == null) {
				imgLoader = AllianceShopActivity.this.getImgLoader();
			}
			String imgPath = modal.getStoreImg();
			// A blank image path skips loading and clears the ImageView.
			if(!StringHelper.isBlank(imgPath)){
				imgLoader.displayImg(NetHelper.getBaseUrl()+imgPath,
						ivImg, -1);
			} else {
				// ListView reuses row views, so clearing the image stops a shop without an image
				// from showing the previous shop's picture.
				ivImg.setImageDrawable(null);
			}
			tvSceneTitle.setText(modal.getStoreName());
			tvDescription.setText(modal.getStoreIntroduction());
			// intValue drops any fractional part, so a score of 4.7 is shown as "4分".
			tvScore.setText(modal.getAffiliate().intValue()+"分");
			tvAddress.setText(modal.getStoreAddress());
		}
	};

	@Override
	protected void initData() {
		header = new BaseHeader(context)
		.setBackListener()
		.setRightBtnListener()
		.setRightBgImg(R.drawable.ic_search_nor)
		.setTitle(getString(R.string.alliance_shop));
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
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_alliance_shop;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		String coname = getIntent().getStringExtra("coname");
		LinkedHashMap<String, String> prams = new LinkedHashMap<String, String>();
		// With no coname extra, the request is sent without a city filter.
		if(coname!=null){
			prams.put("coname", coname);
		}
		request(NetHelper.getBaseAddress() + "storeInformation_findShopByCityName.shtml",prams, netCallBack, VLmshopQg.class);
	}

	@Override
	protected void registerEvent() {
		lvData.setOnItemClickListener(this);
	}

	private BaseNetCallBack netCallBack = new BaseNetCallBack(){
		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			if(url.contains("storeInformation_findShopByCityName.shtml")){
				List<VLmshopQg> realData = (List<VLmshopQg>)data;
				// Results are appended, not replaced, so a second reply for this URL adds to the
				// list. The adapter is set after filling, so the list renders what is already
				// loaded.
				allianceShopData.addAll(realData);
				lvData.setAdapter(allianceShopDataAdapter);
			}
		}
	};

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {
			finish();
		}else if (view == header.btnRightBtn) {
			// The search button opens FindCityActivity and leaves this screen on the back stack.
			Intent intent = new Intent(context, FindCityActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == lvData) {
			// The position indexes allianceShopData through the adapter, and the shop's sid is
			// passed on as the "shopId" extra.
			VLmshopQg item = (VLmshopQg) allianceShopDataAdapter.getItem(position);
			Intent intent = new Intent(context, AllianceShopInfoActivity.class);
			intent.putExtra("shopId", item.getSid());
			startActivity(intent);
		}
	}

}
