/*
 * "My" screen. onCreate sets the activity_about_me layout before the base onCreate and then passes
 * the activity to sysApp.addTempAct. loadViews looks up a ViewPager and eight TextViews, one label
 * and one line view for each of think, praise, collect and comment. The header is created without
 * a title or listeners, and the event hooks are left empty.
 */
package com.dc.smalllivinghall.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;

//我的
public class AboutMeActivity extends BaseActivity {
	private BaseHeader header;
	private ViewPager vpData;
	private TextView tvMyThink,
	tvThinkLine,
	tvMyPraise,
	tvPraiseLine,
	tvMyCollect,
	tvCollectLine,
	tvMyComments,
	tvCommentLine;

	@Override
	protected void initData() {
		// Unlike the other screens, this header gets no title, back listener or right-button
		// setup.
		header = new BaseHeader(context);
	}

	@Override
	protected void loadViews() {
		vpData = (ViewPager) findViewById(R.id.vpData);
		tvThinkLine = (TextView)findViewById(R.id.tvThinkLine);
		tvMyPraise = (TextView)findViewById(R.id.tvMyPraise);
		tvMyComments = (TextView)findViewById(R.id.tvMyComments);
		tvMyThink = (TextView)findViewById(R.id.tvMyThink);
		tvPraiseLine = (TextView)findViewById(R.id.tvPraiseLine);
		tvCollectLine = (TextView)findViewById(R.id.tvCollectLine);
		tvMyCollect = (TextView)findViewById(R.id.tvMyCollect);
		tvCommentLine = (TextView)findViewById(R.id.tvCommentLine);
	}

	@Override
	protected void reMeasure(View root) {
		// Delegates sizing of the whole view tree to the base class's reMeasureAll.
		reMeasureAll(root);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout id must be assigned before super.onCreate, which runs the base lifecycle with
		// it.
		contentViewId = R.layout.activity_about_me;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
	}

	@Override
	protected void registerEvent() {

	}

	private BaseNetCallBack netCallBack = new BaseNetCallBack(){
		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			if(url.contains("")){

			} 
		}
	};

	@Override
	protected void click(View view) {
	}

}
