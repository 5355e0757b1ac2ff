/*
 * About-us screen. onCreate sets the layout, then requests ms_addps.shtml with no parameters and
 * asks for the reply to be parsed as a Webconfig. The callback wraps that record's HTML into a
 * full page and loads it into the description WebView. Views are bound in loadViews, before the
 * reply can arrive, and the header's back button closes the screen.
 */
package com.dc.smalllivinghall.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.model.Webconfig;
import com.dc.smalllivinghall.net.NetHelper;

/**
 * 关于我们
 * 
 * 
 */
public class AboutUsActivity extends BaseActivity {
	private BaseHeader header;
	/** 地址、客服电话布局 **/
	private LinearLayout llBaseInfo;
	private TextView tvAddress, tvCustomerServiceTel, tvMail;
	private WebView wvDescription;

	@Override
	protected void initData() {
		// The header hides its right button, wires the back button and shows the about-us title.
		header = new BaseHeader(context)
		.visibleRightBtn(false)
		.setBackListener()
		.setTitle(getString(R.string.about_us));
	}

	@Override
	protected void loadViews() {
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		tvCustomerServiceTel = (TextView) findViewById(R.id.tvCustomerServiceTel);
		llBaseInfo = (LinearLayout) findViewById(R.id.llBaseInfo);
		wvDescription = (WebView) findViewById(R.id.wvDescription);
		tvMail = (TextView)findViewById(R.id.tvMail);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_about_us;
		super.onCreate(savedInstanceState);
		// The request goes out only after super.onCreate has bound the views, because the callback
		// writes into wvDescription.
		request(NetHelper.getBaseAddress() + "ms_addps.shtml", null, netCallBack, Webconfig.class);
		sysApp.addTempAct(this);
	}

	@Override
	protected void registerEvent() {

	}

	private BaseNetCallBack netCallBack = new BaseNetCallBack(){
		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			// Matching on the endpoint name keeps this callback from acting on replies to other
			// requests.
			if(url.contains("ms_addps.shtml")){
				Webconfig webconfig = (Webconfig)data;
				// explain1 becomes the page title and value2 is inserted as the body HTML, inside
				// a document that declares UTF-8.
				String html = "<!doctype html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
						"<title>"+webconfig.getExplain1()+"</title></head><body>"+webconfig.getValue2()+"</body></html>";
				// Passing the server base address as the base URL makes relative links in value2
				// resolve against it, so a path like img/a.png is loaded from the server rather
				// than failing.
				wvDescription.loadDataWithBaseURL(NetHelper.getBaseAddress(), html, "text/html", "UTF-8", null);
			}
		}
	};

	@Override
	protected void click(View view) {
		if(view == header.btnBack){
			finish();
		}
	}

}
