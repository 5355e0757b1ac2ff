/*
 * Builds a service appointment from a picked date, a picked time, a service type and a service
 * project, then posts it to the server. initData fills three in-memory lists: display labels for
 * the type, the matching server values at the same indexes, and the project labels. Each form row
 * opens a picker or choice dialog whose callback writes the chosen text into a TextView. The
 * submit button reads those TextViews back, checks them and sends them. The server's reply goes
 * back to the caller as a ServiceLog in the result intent.
 */
package com.dc.smalllivinghall.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.dialog.SelectChooseDialog;
import com.dc.smalllivinghall.model.ServiceLog;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 创建服务订单
 */
public class CreateServiceOrderActivity extends BaseActivity {

    private BaseHeader header;
    private LinearLayout llOrderDate;
    private LinearLayout llOrderTime;
    private LinearLayout llServiceType;
    private TextView tvOrderDate;
    private TextView tvOrderTime;
    private TextView tvServiceType;
    private LinearLayout llServiceProject;
    private TextView tvServiceProject;
    private EditText etServiceDemand;
    private Button btnCommitOrder;

    /**
     * Index i here pairs with index i in serviceTypeValueData, and the submit step relies on that
     * pairing to pick the value it sends.
     */
    private List<String> serviceTypeData = new ArrayList<String>();//假数据，为了显示汉字(选择类型)
    private List<String> serviceTypeValueData = new ArrayList<String>();//真数据，为了往后台传的英文(选择类型)
    /**
     * Project labels are shown and sent as they are, with no separate value list.
     */
    private List<String> serviceProjectData = new ArrayList<String>();//服务项目

    @Override
    protected void initData() {
        // The order of these adds fixes which label pairs with which server value.
        serviceTypeData.add(getString(R.string.service_type01));
        serviceTypeData.add(getString(R.string.service_type02));
        serviceTypeValueData.add(getString(R.string.service_type_value01));
        serviceTypeValueData.add(getString(R.string.service_type_value02));

        serviceProjectData.add(getString(R.string.service_project_value01));
        serviceProjectData.add(getString(R.string.service_project_value02));
        serviceProjectData.add(getString(R.string.service_project_value03));
        serviceProjectData.add(getString(R.string.service_project_value04));
        serviceProjectData.add(getString(R.string.service_project_value05));
        serviceProjectData.add(getString(R.string.service_project_value06));

        // The right header button carries the service icon, and click turns it into a jump to
        // CustomerMainActivity.
        header = new BaseHeader(context).setBackListener().setTitle(getString(R.string.service_order))
                .setRightBgImg(R.drawable.ic_service_nor).setRightBtnListener();
    }

    @Override
    protected void loadViews() {
        llOrderDate = (LinearLayout) findViewById(R.id.llOrderDate);
        llOrderTime = (LinearLayout) findViewById(R.id.llOrderTime);
        llServiceType = (LinearLayout) findViewById(R.id.llServiceType);
        llServiceProject = (LinearLayout) findViewById(R.id.llServiceProject);
        tvServiceType = (TextView) findViewById(R.id.tvServiceType);
        btnCommitOrder = (Button) findViewById(R.id.btnCommitOrder);
        tvOrderDate = (TextView) findViewById(R.id.tvOrderDate);
        etServiceDemand = (EditText) findViewById(R.id.etServiceDemand);
        tvServiceProject = (TextView) findViewById(R.id.tvServiceProject);
        tvOrderTime = (TextView) findViewById(R.id.tvOrderTime);

    }

    @Override
    protected void reMeasure(View rootView) {
        reMeasureAll(rootView);
    }

    @Override
    protected void registerEvent() {
        llOrderDate.setOnClickListener(this);
        llOrderTime.setOnClickListener(this);
        llServiceType.setOnClickListener(this);
        llServiceProject.setOnClickListener(this);
        btnCommitOrder.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        contentViewId = R.layout.activity_order_service;
        super.onCreate(savedInstanceState);
        sysApp.addTempAct(this);
    }

    @Override
    protected void click(View view) {
        if (view == header.btnBack) {
            finish();
        } else if (view == header.btnRightBtn) {
            Intent intent = new Intent(context, CustomerMainActivity.class);
            startActivity(intent);
        } else if (view == llOrderDate) {//选择日期
            // The date picker opens on today's date, and dateCallBack writes the result into
            // tvOrderDate.
            Calendar c = Calendar.getInstance();
            DatePickerDialog dateDialog = new DatePickerDialog(context, dateCallBack, c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            dateDialog.show();
        } else if (view == llOrderTime) {//选择时间
            Calendar c = Calendar.getInstance();
            // The last argument turns on 24-hour mode, so hours come back as 0 to 23 and
            // timeCallBack needs no AM/PM handling.
            TimePickerDialog timeDialog = new TimePickerDialog(context, timeCallBack, c.get(Calendar.HOUR_OF_DAY),
                    c.get(Calendar.MINUTE), true);
            timeDialog.show();
        } else if (view == llServiceType) {
            // A new dialog is built on every tap. onViewCreate fills each row from the list, and
            // clickItem copies the tapped label into tvServiceType, which the submit step reads
            // back.
            SelectChooseDialog dialog = new SelectChooseDialog(context, serviceTypeData, R.layout.item_list_choose_category) {
                @Override
                public void onViewCreate(int position, ViewHolder holder) {
                    String data = serviceTypeData.get(position);
                    TextView tv = (TextView) holder.getView(R.id.tvValue);
                    tv.setText(data);
                }

                @Override
                public void clickItem(AdapterView<?> parent, View view, int position, long id) {
                    String data = serviceTypeData.get(position);
                    tvServiceType.setText(data);
                }
            };
            dialog.setTitle(getString(R.string.choose_service_type));
            dialog.show();

        } else if (view == llServiceProject) {
            // Works like the type dialog, but the chosen project label goes into tvServiceProject
            // and is later sent unchanged.
            SelectChooseDialog dialog = new SelectChooseDialog(context, serviceProjectData, R.layout.item_list_choose_category) {
                @Override
                public void onViewCreate(int position, ViewHolder holder) {
                    String data = serviceProjectData.get(position);
                    TextView tv = (TextView) holder.getView(R.id.tvValue);
                    tv.setText(data);
                }

                @Override
                public void clickItem(AdapterView<?> parent, View view, int position, long id) {
                    String data = serviceProjectData.get(position);
                    tvServiceProject.setText(data);
                }
            };
            dialog.setTitle(getString(R.string.choose_service_project));
            dialog.show();
        } else if (view == btnCommitOrder) {
            String date = tvOrderDate.getText().toString();
            String time = tvOrderTime.getText().toString();
            String serviceType = tvServiceType.getText().toString();
            String serviceProject = tvServiceProject.getText().toString();
            String demand = etServiceDemand.getText().toString();
            // The fields are checked in order and only the first missing one is shown; the demand
            // text is optional and may be sent empty.
            if (StringHelper.isBlank(date)) {
                toastMsg(getString(R.string.date_no_null));
            } else if (StringHelper.isBlank(time)) {
                toastMsg(getString(R.string.time_no_null));
            } else if (StringHelper.isBlank(serviceType)) {
                toastMsg(getString(R.string.service_type_no_null));
            } else if (StringHelper.isBlank(serviceProject)) {
                toastMsg(getString(R.string.service_project_no_null));
            } else {
                LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
                // Joins the two picker texts into one timestamp: a date ending "-03-05" and the
                // time "09:07" give that date, a space and "09:07:00".
                param.put("yy_time", date + " " + time + ":00");
                // Only the first label maps to the first value. Any other text in tvServiceType,
                // the second label included, maps to the second value.
                param.put("yy_type", serviceType.equals(serviceTypeData.get(0)) ? serviceTypeValueData.get(0) : serviceTypeValueData.get(1));
                param.put("yy_project", serviceProject);
                param.put("yy_ask", demand);
                String url = NetHelper.getBaseAddress() + "cus_amtAdd.shtml";
                // ServiceLog.class is passed with the request, and the success callback casts its
                // data to ServiceLog.
                request(url, param, netCallBack, ServiceLog.class);
            }
        }
    }

    private DatePickerDialog.OnDateSetListener dateCallBack = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // Months from the picker start at zero, so index 2 becomes 3. A month or day below 10
            // gets a leading zero, giving text such as "-03-05" after the year.
            month++;
            tvOrderDate.setText(new StringBuilder().append(year).append("-")
                    .append((month < 10) ? "0" + month : month).append("-")
                    .append((day < 10) ? "0" + day : day));
        }
    };

    private TimePickerDialog.OnTimeSetListener timeCallBack = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            // Hour and minute are padded to two digits, so 9 and 7 become "09:07", which the
            // submit step extends with ":00".
            tvOrderTime.setText(new StringBuilder().append((hour < 10) ? "0" + hour : hour).append(":")
                    .append((minute < 10) ? "0" + minute : minute));
        }
    };

    /**
     * 请求回调
     */
    private BaseNetCallBack netCallBack = new BaseNetCallBack() {
        @Override
        public void success(Object data, String url, int requestCode, int responseCode, int totalSize) {
            // This callback does not check the URL, so any successful request made with it closes
            // the screen. The reply goes back under the "data" extra with RESULT_OK.
            toastMsg(getString(R.string.service_order_success));
            ServiceLog realData = (ServiceLog) data;
            Intent intent = new Intent();
            intent.putExtra("data", realData);
            setResult(RESULT_OK, intent);
            finish();
        }
    };
}
