/*
 * Shows the form for recommending a merchant, using the same BaseActivity hooks as the other
 * screens: initData builds the header, loadViews binds the form fields and onCreate supplies the
 * layout. In click, only the two header buttons are handled: one closes the screen and the other
 * opens FindMainActivity.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;

/**
 * 创建推荐商家
 */
public class CreateRecommendShopActivity extends BaseActivity {

    private BaseHeader header;
    private EditText etShopName;
    private GridView gvPhotos;
    private EditText etShopAddress;
    private EditText etShopContact;
    private EditText etShopContactPhone;
    private EditText etRecommendBecause;
    private Button btnCommit;

    @Override
    protected void initData() {
        // The header gets back and right-button listeners, and the right button carries the find
        // icon that click turns into a jump to FindMainActivity.
        header = new BaseHeader(context).setBackListener().setRightBtnListener().setTitle(getString(R.string.i_want_recommend))
                .setRightBgImg(R.drawable.ic_find_nor);
    }

    @Override
    protected void loadViews() {
        etShopContactPhone = (EditText) findViewById(R.id.etShopContactPhone);
        etShopName = (EditText) findViewById(R.id.etShopName);
        gvPhotos = (GridView) findViewById(R.id.gvPhotos);
        etRecommendBecause = (EditText) findViewById(R.id.etRecommendBecause);
        etShopAddress = (EditText) findViewById(R.id.etShopAddress);
        btnCommit = (Button) findViewById(R.id.btnCommit);
        etShopContact = (EditText) findViewById(R.id.etShopContact);

    }

    @Override
    protected void reMeasure(View rootView) {
        reMeasureAll(rootView);
    }

    @Override
    protected void registerEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is set before the base onCreate call, in the same order the other screens
        // use.
        contentViewId = R.layout.activity_create_recommend_shop;
        super.onCreate(savedInstanceState);
        sysApp.addTempAct(this);
    }

    @Override
    protected void click(View view) {
        if (view == header.btnBack) {
            finish();
        } else if (view == header.btnRightBtn) {
            // Opens FindMainActivity on top of this screen without closing it, so Back returns to
            // the form.
            Intent intent = new Intent(context, FindMainActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 请求回调
     */
    private BaseNetCallBack netCallBack = new BaseNetCallBack() {
        @Override
        public void success(Object data, String url, int requestCode, int responseCode, int totalSize) {
            if (url.contains("")) {

            }
        }
    };
}
