/*
 * Lists groups fetched from cus_comTtype.shtml and opens the service-person list for the group
 * that is tapped. On create it asks for one page with start 0 and limit 100, so at most that many
 * entries are requested. The callback appends each reply to groupData and refreshes the adapter.
 * Each row shows an entry's explain1 text, and that same text is passed as the "type" extra on
 * tap.
 */
package com.dc.smalllivinghall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.model.Webconfig;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 选择社管团体
 */
@SuppressLint("NewApi")
public class ChooseGroupActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private BaseHeader header;
	private ListView lvGroupData;
	private List<Webconfig> groupData = new ArrayList<Webconfig>();
	/**
	 * Each row shows only the entry's explain1 text.
	 */
	private MyAdapter groupDataAdapter = new MyAdapter(context, groupData,
			R.layout.item_list_choose_group01) {
		@Override
		public void obtainView(int position, ViewHolder holder) {
			Webconfig item = (Webconfig) getItem(position);
			TextView tvValue = (TextView) holder.getView(R.id.tvValue);
			String value = item.getExplain1();
			tvValue.setText(value);
		}
	};

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {

		@SuppressWarnings("unchecked")
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			List<Webconfig> realData = (List<Webconfig>) data;
			// A null reply leaves the list unchanged, and results are appended without clearing.
			if (realData != null) {
				groupData.addAll(realData);
				groupDataAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener().visibleRightBtn(
				false).setTitle(getString(R.string.choose_sm_group));
	}

	@Override
	protected void loadViews() {
		lvGroupData = (ListView) findViewById(R.id.lvGroupData);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		lvGroupData.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_choose_group;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		// The adapter is attached after super.onCreate, once loadViews has assigned lvGroupData.
		lvGroupData.setAdapter(groupDataAdapter);
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		// Only one page is requested: 100 items starting from offset 0.
		params.put("start", "0");
		params.put("limit", "100");
		request(NetHelper.getBaseAddress() + "cus_comTtype.shtml", params,
				netCallBack, Webconfig.class);
	}

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 点击一个分组，进入显示
		Webconfig item = (Webconfig) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, ServiceManListActivity.class);
		// The group is identified to the next screen by its display text (explain1), not by an id.
		intent.putExtra("type", item.getExplain1());
		startActivity(intent);
	}

}
