/*
 * Collects an order for one product passed in through the launching intent and posts it to the
 * server. initData reads the product and builds the header, loadViews binds the form,
 * registerEvent routes the taps to click, and onCreate fills in the name and price once the layout
 * is in place. Tapping the in-store or home-delivery circle sets currentType, which decides
 * whether the pickup-time row is shown and whether a time is required. When the post succeeds, the
 * screen returns RESULT_OK to its caller and closes.
 */
package com.dc.smalllivinghall.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.android.jmy.util.TimeHelper;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.model.Product;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * 订购商品
 */
public class ConfirmOrderGoodActivity extends BaseActivity {

    /**
     * These numbers are sent as the receivingmode value, so the server gets 1 for collecting in
     * store and 2 for home delivery.
     */
    public static final int TYPE_TO_SHOP = 1;//到店
    public static final int TYPE_SEND_HOME = 2;//送货上门
    private BaseHeader header;
    private EditText etOrderNum;
    private ImageView ivGoShop;
    private Button btnConfirmCommit;
    private EditText etAddress;
    private TextView tvGetTime;
    private TextView tvPrice;
    private TextView tvName;
    private LinearLayout llTime;
    private EditText etOrderRemark;
    private LinearLayout llTimeChoose;
    private ImageView ivSendHome;
    private EditText etContact;
    private EditText etOrderTel;

    /**
     * Read from the "data" parcelable extra; it stays null if the caller left that extra out, and
     * then onCreate leaves the name and price views as they are.
     */
    private Product currentProduct = null;//当前订购的商品数据
    /**
     * Starts in the in-store mode, so a pickup time is required until the user taps the delivery
     * option.
     */
    private int currentType = TYPE_TO_SHOP;//当前选择的类型

    @Override
    protected void initData() {
        header = new BaseHeader(context).setBackListener().setTitle(getString(R.string.confirm_order))
                .setRightBgImg(R.drawable.ic_shop_nor).setRightBtnListener();
        currentProduct = (Product) getIntent().getParcelableExtra("data");
    }

    @Override
    protected void loadViews() {
        etOrderNum = (EditText) findViewById(R.id.etOrderNum);
        ivGoShop = (ImageView) findViewById(R.id.ivGoShop);
        btnConfirmCommit = (Button) findViewById(R.id.btnConfirmCommit);
        etAddress = (EditText) findViewById(R.id.etAddress);
        tvGetTime = (TextView) findViewById(R.id.tvGetTime);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvName = (TextView) findViewById(R.id.tvName);
        llTime = (LinearLayout) findViewById(R.id.llTime);
        etOrderRemark = (EditText) findViewById(R.id.etOrderRemark);
        llTimeChoose = (LinearLayout) findViewById(R.id.llTimeChoose);
        ivSendHome = (ImageView) findViewById(R.id.ivSendHome);
        etContact =(EditText)findViewById(R.id.etContact);
        etOrderTel =(EditText)findViewById(R.id.etOrderTel);
    }

    @Override
    protected void reMeasure(View rootView) {
        reMeasureAll(rootView);
    }

    @Override
    protected void registerEvent() {
        ivGoShop.setOnClickListener(this);
        ivSendHome.setOnClickListener(this);
        btnConfirmCommit.setOnClickListener(this);
        llTimeChoose.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is set before the base onCreate runs, and tvName and tvPrice are used
        // right after that call, so the views must already be bound when it returns.
        contentViewId = R.layout.activity_confirm_order_good;
        super.onCreate(savedInstanceState);
        sysApp.addTempAct(this);

        if (currentProduct != null) {
            tvName.setText(currentProduct.getProductTitle());
            // The price is turned into a float and appended to the currency sign, so a price of 12
            // shows as the sign followed by "12.0".
            tvPrice.setText(getString(R.string.money_sign) + currentProduct.getProductPrice().floatValue());
        }
    }

    @Override
    protected void click(View view) {
        if (view == header.btnBack) {
            finish();
        } else if (view == header.btnRightBtn) {
            Intent intent = new Intent(context, ShopMainActivity.class);
            startActivity(intent);
        } else if (view == ivGoShop) {
            // Choosing in-store fills its circle, clears the other one and shows the time row
            // again.
            currentType = TYPE_TO_SHOP;
            ivGoShop.setImageResource(R.drawable.shape_circle_solid);
            ivSendHome.setImageResource(R.color.transparent);
            llTime.setVisibility(View.VISIBLE);
        } else if (view == ivSendHome) {
            // Delivery hides the time row, but a date picked earlier stays in tvGetTime and is
            // still sent as deliverytime.
            currentType = TYPE_SEND_HOME;
            ivGoShop.setImageResource(R.color.transparent);
            ivSendHome.setImageResource(R.drawable.shape_circle_solid);
            llTime.setVisibility(View.GONE);
        } else if (view == llTimeChoose) {
            // The picker opens on today's date, and the chosen value comes back through
            // dateCallBack.
            Calendar c = Calendar.getInstance();
            DatePickerDialog dateDialog = new DatePickerDialog(context, dateCallBack, c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            dateDialog.show();
        } else if (view == btnConfirmCommit) {
            String orderCount = etOrderNum.getText().toString();
            String ordeTel = etOrderTel.getText().toString();
            String orderContact = etContact.getText().toString();
            String address = etAddress.getText().toString();
            String orderTime = tvGetTime.getText().toString();
            String orderDes = etOrderRemark.getText().toString();
            // The checks run in the order the fields appear, and only the first one that fails is
            // shown; the remark field is optional.
            if (StringHelper.isBlank(orderCount) || !isPositiveInt(orderCount)) {
                toastMsg(getString(R.string.order_count_no_null));
            } else if (StringHelper.isBlank(ordeTel)) {
                toastMsg(getString(R.string.order_tel_no_null));
            } else if (StringHelper.isBlank(orderContact)) {
                toastMsg(getString(R.string.order_contact_no_null));
            } else if (StringHelper.isBlank(address)) {
                toastMsg(getString(R.string.address_no_null));
            } else if (StringHelper.isBlank(orderTime) && currentType == TYPE_TO_SHOP) {
                toastMsg(getString(R.string.time_no_valid));
            } else {
                LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
                param.put("productid", currentProduct.getProductId().intValue() + "");
                param.put("qty", orderCount);
                param.put("phone", ordeTel);
                param.put("clientname", orderContact);
                param.put("receivingmode", currentType + "");
                if (StringHelper.isBlank(orderTime)) {//未选时间时默认当前时间
                    orderTime = TimeHelper.getStringByDefaultFormat(new Date());
                }
                param.put("deliverytime", orderTime);
                param.put("address", address);
                param.put("explanation", orderDes);

                String url = NetHelper.getBaseAddress() + "product_insertbookdeails.shtml";
                request(url, param, netCallBack, null);
            }
        }
    }

    /**
     * Accepts only text that parses as an int above zero. "3" passes, while "0", "-2", "abc" and
     * "3000000000" are all rejected; the last is beyond int range, so parseInt throws.
     */
    private static boolean isPositiveInt(String text) {
        try {
            return Integer.parseInt(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private DatePickerDialog.OnDateSetListener dateCallBack = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // DatePicker months start at zero, so index 2 becomes 3. A month or day below 10 gets
            // a leading zero, so the text ends in "-03-05" after the year.
            month++;
            tvGetTime.setText(new StringBuilder().append(year).append("-")
                    .append((month < 10) ? "0" + month : month).append("-")
                    .append((day < 10) ? "0" + day : day));
        }
    };

    private BaseNetCallBack netCallBack = new BaseNetCallBack() {
        @Override
        public void success(Object data, String url, int requestCode, int responseCode, int totalSize) {
            // The URL check ties this handler to the order endpoint. On success the caller gets
            // RESULT_OK with no extra data.
            if (url.contains("product_insertbookdeails.shtml")) {
                toastMsg(getString(R.string.order_product_success));
                setResult(RESULT_OK);
                finish();
            }
        }
    };
}
