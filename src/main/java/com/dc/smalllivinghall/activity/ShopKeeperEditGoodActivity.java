/*
 * Lets a shop owner edit the price, the preferential value and the stock count of a Product
 * received in the intent under "product". onCreate fills the three fields from that product after
 * the layout is loaded. Confirm checks that each field is non-blank and sends all three with the
 * product id to the update endpoint, and netCallBack shows a toast when that call succeeds. Back
 * and cancel both close the screen without sending anything.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.jmy.util.StringHelper;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.model.Product;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.LinkedHashMap;

/** 店家编辑商品 */
public class ShopKeeperEditGoodActivity extends BaseActivity implements View.OnFocusChangeListener {

	private BaseHeader header = null;

	private EditText etPrice = null;
	private EditText etPreferential = null;
	private EditText etInStock = null;
	private Button btnConfirm = null;
	private Button btnCancel = null;

	/**
	 * Set from the intent in onCreate; confirm checks it for null before building a request.
	 */
	private Product product = null;

	/** 当回调结束时 */
	private BaseNetCallBack callBack = new BaseNetCallBack() {

		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {

			if (url.contains("managerselect_updateproduct.shtml")) {// 编辑成功
				toastMsg(res.getString(R.string.product_edit_success));
			}

		}
	};

	@Override
	protected void initData() {
		header = new BaseHeader(context);
		header.setTitle(res.getString(R.string.shopkeeper_goodedit_title)).setBackListener().visibleRightBtn(false);

	}

	@Override
	protected void loadViews() {

		etPrice = (EditText) findViewById(R.id.etPrice);
		etPreferential = (EditText) findViewById(R.id.etPreferential);
		etInStock = (EditText) findViewById(R.id.etInStock);
		btnConfirm = (Button) findViewById(R.id.btnConfirm);
		btnCancel = (Button) findViewById(R.id.btnCancel);

	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);

	}

	@Override
	protected void registerEvent() {
		btnConfirm.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	@Override
	protected void click(View view) {

		if (view == header.btnBack) {// 点击返回按钮

			finish();
		} else if (view == btnCancel) {

			finish();
		} else if (view == btnConfirm) {

			if (product != null) {

				String price = etPrice.getText().toString();
				String preferential = etPreferential.getText().toString();
				String inStock = etInStock.getText().toString();

				// The fields are checked in the order price, preferential, stock, and only the
				// first blank one is reported.
				if (StringHelper.isBlank(price)) {
					toastMsg(res.getString(R.string.good_price_no_null));
				} else if (StringHelper.isBlank(preferential)) {
					toastMsg(res.getString(R.string.preferential_no_null));
				} else if (StringHelper.isBlank(inStock)) {
					toastMsg(res.getString(R.string.inStock_no_null));
				} else {

					// The values are sent exactly as typed, with no numeric parsing; pid is the
					// product id turned into text.
					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					params.put("pid", product.getProductId() + "");
					params.put("price", price);
					params.put("preferential", preferential);
					params.put("instock", inStock);

					request(NetHelper.getBaseAddress() + "managerselect_updateproduct.shtml", params, callBack, Product.class);

				}
			} else {
				// Reached only when no product was found in the intent.
				toastMsg(getString(R.string.code_info_27));
			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout id is set before super.onCreate, and the fields are filled only after that
		// call.
		contentViewId = R.layout.activity_shopkeepr_goog_edit;
		super.onCreate(savedInstanceState);

		Intent i = getIntent();
		product = i.getParcelableExtra("product");

		etPrice.setText(product.getProductPrice() + "");
		etPreferential.setText(product.getProductPreferential() + "");
		etInStock.setText(product.getInStock() + "");

	}

	@Override
	public void onFocusChange(View arg0, boolean arg1) {

	}

}
