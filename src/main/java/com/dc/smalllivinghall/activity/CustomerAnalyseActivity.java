/*
 * Shows a filter form for customer analysis and lists the customers the server returns for it.
 * Taps on the date fields open date pickers. The recent and consume-money rows open single-choice
 * dialogs whose chosen indexes are kept in recentNum and consumeMoneyChooseNum. The analyse button
 * reads every field, puts only the non-blank ones into a parameter map and sends one request.
 * netCallBack replaces listData with the result and attaches lvDataAdapter, which renders each
 * VManagerReople row. The view fields must be filled by loadViews before registerEvent or click
 * dereference them.
 */
package com.dc.smalllivinghall.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.customview.MyListView;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.VManagerReople;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 功能描述:客户分析
 */
public class CustomerAnalyseActivity extends BaseActivity {
	private BaseHeader header;
	private LinearLayout llStartTime;
	private TextView tvStartTime;
	private ImageView ivIntoStartTime;
	private TextView tvStartTimeLabel;

	private LinearLayout llEndTime;
	private TextView tvEndTime;
	private ImageView ivIntoEndTime;
	private TextView tvEndTimeLabel;

	private LinearLayout llRecent;
	private TextView tvRecent;
	private ImageView ivIntoRecent;
	private TextView tvRecentLabel;

	private LinearLayout llConsumeMoney;
	private TextView tvConsumeMoney;
	private ImageView ivIntoConsumeMoney;
	private TextView tvConsumeMoneyLabel;

	private LinearLayout llInputBlock;

	private LinearLayout llTouchNum;
	private EditText etTouchNum;
	private TextView tvTouchNumLabel;
	private TextView tvTouchNumUnit;

	private LinearLayout llGoShopNum;
	private EditText etGoShopNum;
	private TextView tvGoShopLabel;
	private TextView tvGoShopUnit;

	private LinearLayout llConsume;
	private EditText etConsume;
	private TextView tvConsumeLabel;
	private TextView tvConsumeUnit;

	private Button btnAnalyse;

	private MyListView lvData;

	@Override
	protected void click(View arg0) {
		if (arg0 == header.btnBack) {
			finish();
		} else if (arg0 == btnAnalyse) {
			// A LinkedHashMap keeps the parameters in insertion order. A blank field leaves its
			// key out entirely rather than sending an empty value.
			LinkedHashMap<String, String> _params = new LinkedHashMap<String, String>();
			String endTime = tvEndTime.getText().toString();
			String startTime = tvStartTime.getText().toString();
			String touchNum = etTouchNum.getText().toString();
			String goShopNum = etGoShopNum.getText().toString();
			String consume = etConsume.getText().toString();
			String recent = tvRecent.getText().toString();
			if (!StringHelper.isBlank(startTime)) {
				_params.put("stime", startTime);
			}
			if (!StringHelper.isBlank(endTime)) {
				_params.put("etime", endTime);
			}
			if (!StringHelper.isBlank(touchNum)) {
				_params.put("jcshu", touchNum);
			}
			if (!StringHelper.isBlank(goShopNum)) {
				_params.put("ddshu", goShopNum);
			}
			if (!StringHelper.isBlank(consume)) {
				_params.put("xfshu", consume);
			}
			// The chosen index picks the entry at the same position in the value array as the
			// title shown in the dialog, so that array must be at least as long as the title
			// array. Each value is split on '-': "100-200" sends price1=100 and price2=200, and a
			// single number sends only price1. Because split drops trailing empty pieces, "100-"
			// also sends only price1. Three or more pieces send neither.
			if (consumeMoneyChooseNum != -1) {
				String[] items = getResources().getStringArray(R.array.sm_custom_analyse_consume_money_level_value);
				String priceStr = items[consumeMoneyChooseNum];
				String[] priceArr = priceStr.split("-");
				if (priceArr.length != 0) {
					if (priceArr.length == 1) {
						String price1 = priceArr[0];
						_params.put("price1", price1);
					}
					if (priceArr.length == 2) {
						String price1 = priceArr[0];
						String price2 = priceArr[1];
						_params.put("price1", price1);
						_params.put("price2", price2);
					}
				}
			}
			// Sends the raw index into select_title, not the displayed text; choosing the second
			// entry sends sfdd=1.
			if (recentNum != -1) {
				_params.put("sfdd", recentNum + "");
			}
			// The response is parsed as VManagerReople and handled by netCallBack, which only acts
			// on success, so a failed request leaves the current list as it is.
			request(
					NetHelper.getBaseAddress() + "managerselect_findbyservicebymanager.shtml", _params,
					netCallBack, VManagerReople.class);
		} else if (arg0 == ivIntoStartTime || arg0 == tvStartTime) {
			// The picker always opens on today's date, not on the date chosen earlier.
			Calendar c = Calendar.getInstance();
			Dialog dialog = new DatePickerDialog(CustomerAnalyseActivity.this, new OnDateSetListener() {
				public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
					String monthStr = null;
					// DatePicker months are zero-based, so 1 is added and single digits are
					// zero-padded; month 2 and day 5 give year-03-05.
					if ((month + 1) >= 10) {
						monthStr = (month + 1) + "";
					} else {
						monthStr = "0" + (month + 1);
					}
					String s = null;
					if (dayOfMonth >= 10) {
						s = (dayOfMonth) + "";
					} else {
						s = "0" + dayOfMonth;
					}
					tvStartTime.setText(year + "-" + monthStr + "-" + s);
				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			dialog.setTitle(R.string.sm_custom_analyse_start_time_dialog_title);
			dialog.show();
		} else if (arg0 == ivIntoEndTime || arg0 == tvEndTime) {
			// Same formatting as the start-date picker, but the result goes to tvEndTime.
			Calendar c = Calendar.getInstance();
			Dialog dialog = new DatePickerDialog(CustomerAnalyseActivity.this, new OnDateSetListener() {
				public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
					String monthStr = null;
					if ((month + 1) >= 10) {
						monthStr = (month + 1) + "";
					} else {
						monthStr = "0" + (month + 1);
					}
					String s = null;
					if (dayOfMonth >= 10) {
						s = (dayOfMonth) + "";
					} else {
						s = "0" + dayOfMonth;
					}

					tvEndTime.setText(year + "-" + monthStr + "-" + s);
				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			dialog.setTitle(R.string.sm_custom_analyse_end_time_dialog_title);
			dialog.show();
		} else if (arg0 == ivIntoRecent || arg0 == tvRecent) {
			final String[] items = getResources().getStringArray(R.array.select_title);
			Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.sm_custom_analyse_recent_dialog_title);
			final int oldRecentNum = recentNum;
			// The index is stored on every tap, before Confirm. Cancel restores the
			// earlier value, and -1 opens the dialog with nothing checked.
			builder.setSingleChoiceItems(items, recentNum, new OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					recentNum = which;
				}
			});
			builder.setPositiveButton(getString(R.string.confirm), new OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// If Confirm is pressed with nothing ever checked, the index stays -1, only a
					// toast is shown, and tvRecent keeps its old text.
					if (recentNum != -1) {
						tvRecent.setText(items[recentNum]);
					} else {
						toastMsg(getString(R.string.no_select_choosed));
					}
				}
			});
			builder.setNegativeButton(getString(R.string.cancel), new OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					recentNum = oldRecentNum;
				}
			});
			builder.create().show();
		} else if (arg0 == tvConsumeMoney || arg0 == tvConsumeMoneyLabel || arg0 == ivIntoConsumeMoney) {
			final String[] items = getResources().getStringArray(R.array.sm_custom_analyse_consume_money_level_title);
			// Captured before the dialog opens so that Cancel can restore it. Taps update
			// consumeMoneyChooseNum at once, so it already holds the new choice when Confirm runs.
			final int oldConsumeMoneyChooseNum = consumeMoneyChooseNum;
			Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.sm_custom_analyse_consume_money_dialog_title);
			builder.setSingleChoiceItems(items, consumeMoneyChooseNum, new OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					consumeMoneyChooseNum = which;
				}
			});
			builder.setPositiveButton(getString(R.string.confirm), new OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (consumeMoneyChooseNum != -1) {
						consumeMoney = (which + 1) + "";
						// The label comes from the title array, while the analyse branch reads the
						// value array at the same index to build price1 and price2.
						tvConsumeMoney.setText(items[consumeMoneyChooseNum]);
					} else {
						toastMsg(getString(R.string.no_select_choosed));
					}
				}
			});
			builder.setNegativeButton(getString(R.string.cancel), new OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					consumeMoneyChooseNum = oldConsumeMoneyChooseNum;
				}
			});
			builder.create().show();
		}

	}

	/**
	 * -1 means nothing chosen. These indexes are written by the dialogs in click and read when the
	 * analyse button builds its parameters.
	 */
	private int consumeMoneyChooseNum = -1;
	private int recentNum = -1;
	private String consumeMoney;

	/**
	 * Handed to lvDataAdapter; netCallBack clears and refills it on each successful analysis.
	 */
	private List<VManagerReople> listData = new ArrayList<VManagerReople>();

	// 数据适配器
	private MyAdapter lvDataAdapter = new MyAdapter(context, listData, R.layout.item_list_shop_keeper_include) {
		// Fetched from getImgLoader when the first row is bound and reused for every later row.
		private MyImageLoader imgLoader = null;

		@Override
		public void obtainView(int position, ViewHolder holder) {
			VManagerReople item = (VManagerReople)getItem(position);
			ImageView ivHeaderImg = holder.getView(R.id.ivHeaderImg);
			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}
			String imgPath = item.getHeadImg();
			// The path goes through handUrllant before the blank check, and a non-blank result is
			// appended to NetHelper.getBaseUrl() to form the image address.
			imgPath = StringHelper.handUrllant(imgPath);
			if(!StringHelper.isBlank(imgPath)){
				imgLoader.displayImgAsRound(NetHelper.getBaseUrl() + imgPath, ivHeaderImg);
			} else {
				// Clearing the drawable keeps a reused row from showing the previous customer's
				// picture.
				ivHeaderImg.setImageDrawable(null);
			}

			TextView tvName = holder.getView(R.id.tvName);
			TextView tvAddress = holder.getView(R.id.tvAddress);
			TextView tvCardType = holder.getView(R.id.tvCardType);

			tvName.setText(item.getNickname());
			tvAddress.setText(item.getCity());

			// Card types 1 and 2 map to the first and second entries of card_type_name. Any other
			// value sets empty text, so a reused row does not keep an old label.
			int cardType = item.getCardType();
			if (cardType == 1) {
				tvCardType.setText(getResources().getStringArray(R.array.card_type_name)[0]);
			} else if (cardType == 2) {
				tvCardType.setText(getResources().getStringArray(R.array.card_type_name)[1]);
			} else {
				tvCardType.setText("");
			}
		}
	};

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			// Only responses from the analysis endpoint are handled; any other URL is ignored.
			if (url.contains("managerselect_findbyservicebymanager.shtml")) {
				List<VManagerReople> realData = (List<VManagerReople>)data;
				listData.clear();
				listData.addAll(realData);
				// The adapter is attached again on every result, which makes the list rebind from
				// the refilled listData.
				lvData.setAdapter(lvDataAdapter);
			}
		}
	};

	@Override
	protected void initData() {
		// The back button built here is header.btnBack, which click compares against to finish the
		// activity; the right button is hidden.
		header = new BaseHeader(context).setBackListener().setTitle(getString(R.string.sm_custom_analyse))
				.visibleRightBtn(false);
	}

	@Override
	protected void loadViews() {
		// Looks up each view by id, so the layout set in onCreate must contain every one of these
		// ids.
		ivIntoEndTime = (ImageView)findViewById(R.id.ivIntoEndTime);
		tvConsumeLabel = (TextView)findViewById(R.id.tvConsumeLabel);
		tvRecent = (TextView)findViewById(R.id.tvRecent);
		llRecent = (LinearLayout)findViewById(R.id.llRecent);
		llEndTime = (LinearLayout)findViewById(R.id.llEndTime);
		tvTouchNumUnit = (TextView)findViewById(R.id.tvTouchNumUnit);
		tvTouchNumLabel = (TextView)findViewById(R.id.tvTouchNumLabel);
		ivIntoStartTime = (ImageView)findViewById(R.id.ivIntoStartTime);
		llTouchNum = (LinearLayout)findViewById(R.id.llTouchNum);
		etConsume = (EditText)findViewById(R.id.etConsume);
		ivIntoRecent = (ImageView)findViewById(R.id.ivIntoRecent);
		tvEndTimeLabel = (TextView)findViewById(R.id.tvEndTimeLabel);
		ivIntoConsumeMoney = (ImageView)findViewById(R.id.ivIntoConsumeMoney);
		btnAnalyse = (Button)findViewById(R.id.btnAnalyse);
		tvGoShopLabel = (TextView)findViewById(R.id.tvGoShopLabel);
		tvGoShopUnit = (TextView)findViewById(R.id.tvGoShopUnit);
		llStartTime = (LinearLayout)findViewById(R.id.llStartTime);
		llInputBlock = (LinearLayout)findViewById(R.id.llInputBlock);
		tvRecentLabel = (TextView)findViewById(R.id.tvRecentLabel);
		llConsume = (LinearLayout)findViewById(R.id.llConsume);
		tvStartTime = (TextView)findViewById(R.id.tvStartTime);
		tvConsumeMoney = (TextView)findViewById(R.id.tvConsumeMoney);
		tvEndTime = (TextView)findViewById(R.id.tvEndTime);
		lvData = (MyListView)findViewById(R.id.lvData);
		etTouchNum = (EditText)findViewById(R.id.etTouchNum);
		etGoShopNum = (EditText)findViewById(R.id.etGoShopNum);
		tvStartTimeLabel = (TextView)findViewById(R.id.tvStartTimeLabel);
		tvConsumeMoneyLabel = (TextView)findViewById(R.id.tvConsumeMoneyLabel);
		tvConsumeUnit = (TextView)findViewById(R.id.tvConsumeUnit);
		llGoShopNum = (LinearLayout)findViewById(R.id.llGoShopNum);
		llConsumeMoney = (LinearLayout)findViewById(R.id.llConsumeMoney);
	}

	@Override
	protected void reMeasure(View root) {
		this.reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		// Only these views are given this activity as their click listener: both date fields, the
		// recent field, the consume-money row parts and the analyse button.
		tvStartTime.setOnClickListener(this);
		ivIntoStartTime.setOnClickListener(this);
		tvEndTime.setOnClickListener(this);
		ivIntoEndTime.setOnClickListener(this);

		tvRecent.setOnClickListener(this);
		ivIntoRecent.setOnClickListener(this);
		tvConsumeMoney.setOnClickListener(this);
		tvConsumeMoneyLabel.setOnClickListener(this);

		ivIntoConsumeMoney.setOnClickListener(this);
		btnAnalyse.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout id is assigned before super.onCreate, so it is already set during that call.
		contentViewId = R.layout.activity_customer_analyse;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
	}

}
