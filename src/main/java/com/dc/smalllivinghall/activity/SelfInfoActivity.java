/*
 * Shows and edits the logged-in user's profile. For the Customer role, onCreate fetches profile
 * and card data from the server, and setValueToValue fills the fields from that response and from
 * sysApp.loginUser. For other roles the fields are filled straight from sysApp.loginUser. Every
 * server reply goes through one callback that branches on the request URL. That callback handles
 * the profile fetch, saving edits, which replaces sysApp.loginUser, and head image upload, which
 * updates its headImg. Tapping the head image opens a file chooser whose Handler shows and uploads
 * the picked file. The become-VIP button starts BindVipCardActivity for a result, and
 * onActivityResult copies the returned card details into the VIP fields.
 */
package com.dc.smalllivinghall.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.jmy.ioc.app.Ioc;
import com.android.jmy.util.StringHelper;
import com.android.jmy.util.TimeHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.constant.Role;
import com.dc.smalllivinghall.dialog.CustomFileExplorer;
import com.dc.smalllivinghall.dialog.SelectChooseDialog;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.ComArea;
import com.dc.smalllivinghall.model.Users;
import com.dc.smalllivinghall.model.VSimpleUser;
import com.dc.smalllivinghall.model.VipCardDetailed;
import com.dc.smalllivinghall.net.NetHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 个人信息
 */
public class SelfInfoActivity extends BaseActivity
{
    private BaseHeader header;
    //vip办卡后显示的信息
    private LinearLayout llVipNo;
    private TextView tvVipCode;
    // 性别不可输入
    private LinearLayout llSex;
    private LinearLayout llEndTime;
    private LinearLayout llRecommendName;
    private TextView tvSex;
    private ImageView ivHeader;
    private TextView tvRecommendName, tvVipType, tvVipEndTime;
    private EditText etNickName, etJob, etNativePlace, etRealName, etSchool;
    //开通VIP
    public static final int CODE_BIND_VIP_CARD = 0x520;
    private Button btnBecomeVip, btnUpdatePwd, btnSave;
    /**
     * Starts true. The first pick in the province/city dialog clears it and fetches the cities of
     * the picked province, so later picks only set the text.
     */
    private boolean isSelPro = true;
    private String headImgFilePath = null;
    private Handler fileChooseCallBack = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            SelfInfoActivity.this.headImgFilePath = msg.obj.toString();
            SelfInfoActivity.this.getImgLoader().displayImgAsRound("file://" + headImgFilePath,
                    ivHeader);

            HashMap<String, File> files = new HashMap<String, File>();
            File headImgFile = new File(headImgFilePath);
            if (headImgFile.exists())
            {
                files.put("headImg", headImgFile);
                requestForm(NetHelper.getBaseAddress() + "ms_uploadHead.shtml", null,
                        files, netCallBack, String.class);
            }

            return true;
        }
    });

    private BaseNetCallBack netCallBack = new BaseNetCallBack()
    {

        @Override
        public void success(Object data, String url, int start, int limit, int totalNum)
        {
            // Responses are told apart by a substring of their URL. A reply from any other URL,
            // such as the area list, falls through without effect.
            if (url.contains("ms_toMySet.shtml"))
            {
                VSimpleUser result = (VSimpleUser) data;
                setValueToValue(result);
            }
            else if (url.contains("ms_editMyselfData.shtml"))
            {
                // 保存信息成功
                Users user = (Users) data;
                // A null user leaves sysApp.loginUser unchanged and shows no toast. A non-null
                // user replaces it and raises isReloadMineMain.
                if (user != null)
                {
                    sysApp.loginUser = user;
                    sysApp.isReloadMineMain = true;
                    toastMsg(getString(R.string.save_success));
                }
            }
            else if (url.contains("ms_uploadHead.shtml"))
            {
                // 上传头像成功
                if (data != null)
                {
                    // The upload reply is parsed as JSON, and its "fold" value becomes the user's
                    // new headImg. The success toast is shown even when data is null.
                    String result = data.toString();
                    JSONObject jsonobject = JSON.parseObject(result);
                    String fold = jsonobject.getString("fold");
                    sysApp.loginUser.setHeadImg(fold);
                    sysApp.isReloadMineMain = true;
                }
                toastMsg(getString(R.string.upload_head_img_success));
            }
        }
    };

    @Override
    protected void initData()
    {
        header = new BaseHeader(context).setBackListener()
                .setTitle(getString(R.string.customer_self_info))
                .visibleRightBtn(false);
    }

    @Override
    protected void loadViews()
    {
        llVipNo = (LinearLayout) findViewById(R.id.llVipNo);
        tvVipCode = (TextView) findViewById(R.id.tvVipCode);
        btnSave = (Button) findViewById(R.id.btnSave);
        etSchool = (EditText) findViewById(R.id.etSchool);
        llSex = (LinearLayout) findViewById(R.id.llSex);
        llEndTime = (LinearLayout) findViewById(R.id.llEndTime);
        tvSex = (TextView) findViewById(R.id.tvSex);
        etRealName = (EditText) findViewById(R.id.etRealName);
        llRecommendName = (LinearLayout) findViewById(R.id.llRecommendName);
        etJob = (EditText) findViewById(R.id.etJob);
        tvRecommendName = (TextView) findViewById(R.id.tvRecommendName);
        tvVipType = (TextView) findViewById(R.id.tvVipType);
        etNativePlace = (EditText) findViewById(R.id.etNativePlace);
        btnUpdatePwd = (Button) findViewById(R.id.btnUpdatePwd);
        ivHeader = (ImageView) findViewById(R.id.ivHeader);
        etNickName = (EditText) findViewById(R.id.etNickName);
        tvVipEndTime = (TextView) findViewById(R.id.tvVipEndTime);
        btnBecomeVip = (Button) findViewById(R.id.btnBecomeVip);

        // Only ServiceMan, ShopKeeper and Boss get a role title and have the VIP button and the
        // card number, end time and recommender rows hidden. Customer, or any other role, keeps
        // these views.
        if (sysApp.currentRole.equals(Role.ServiceMan))
        {
            tvVipType.setText(getString(R.string.sm_title));
            btnBecomeVip.setVisibility(View.INVISIBLE);
            llVipNo.setVisibility(View.GONE);
            llEndTime.setVisibility(View.GONE);
            llRecommendName.setVisibility(View.GONE);
        }
        else
        if (sysApp.currentRole.equals(Role.ShopKeeper))
        {

            tvVipType.setText(getString(R.string.shop_keeper));
            btnBecomeVip.setVisibility(View.INVISIBLE);
            llVipNo.setVisibility(View.GONE);
            llEndTime.setVisibility(View.GONE);
            llRecommendName.setVisibility(View.GONE);
        }
        else
        if (sysApp.currentRole.equals(Role.Boss))
        {
            tvVipType.setText(getString(R.string.boss));
            btnBecomeVip.setVisibility(View.INVISIBLE);
            llVipNo.setVisibility(View.GONE);
            llEndTime.setVisibility(View.GONE);
            llRecommendName.setVisibility(View.GONE);
        }

    }

    @Override
    protected void reMeasure(View root)
    {
        reMeasureAll(root);
    }

    @Override
    protected void registerEvent()
    {
        ivHeader.setOnClickListener(this);
        btnUpdatePwd.setOnClickListener(this);
        btnBecomeVip.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        llSex.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        contentViewId = R.layout.activity_self_info;
        super.onCreate(savedInstanceState);
        sysApp.addTempAct(this);

        // A Customer loads its data from the server, and the fields are filled later in
        // setValueToValue. Any other role fills them at once from sysApp.loginUser.
        if (sysApp.currentRole.equals(Role.Customer))
        {
            // 获取个人信息
            request(NetHelper.getBaseAddress() + "ms_toMySet.shtml", null, netCallBack,
                    VSimpleUser.class);
        }
        else
        {
            //卖家好像登录直接有值
            Users u = sysApp.loginUser;
            //头像
            MyImageLoader imageLoader = getImgLoader();
            // The head image path is adjusted by handUrllant and then prefixed with
            // NetHelper.getBaseUrl(). A blank result leaves the image view as it is.
            String ivHeaderUrl = StringHelper.handUrllant(u.getHeadImg());
            if (!StringHelper.isBlank(ivHeaderUrl))
            {
                imageLoader.displayImgAsRound(
                        NetHelper.getBaseUrl() + ivHeaderUrl, ivHeader);
            }

            etRealName.setText(u.getTrueName());
            // Sex 1 shows as male and any other value as female. The raw int is kept as the tag,
            // so save sends it back unchanged.
            tvSex.setText(u.getSex() == 1 ? getString(R.string.sex_male) : getString(R.string
                    .sex_female));
            tvSex.setTag(u.getSex());
            etJob.setText(u.getIndustry());
            etNickName.setText(u.getNickname());
            etNativePlace.setText(u.getNativePlace());
            etSchool.setText(u.getSchool());
        }

    }

    @Override
    protected void click(View view)
    {
        if (view == header.btnBack)
        {
            finish();
        }
        else if (view == ivHeader)
        {
            CustomFileExplorer dialog = new CustomFileExplorer(context, fileChooseCallBack,
                    CustomFileExplorer.FileType.Image);
            dialog.show();
        }
        else if (view == btnUpdatePwd)
        {
            Intent itIntent = new Intent(this, UpdatePwdActivity.class);
            startActivity(itIntent);

        }
        else
        if (view == btnBecomeVip)
        {
            Intent intent = new Intent(this, BindVipCardActivity.class);
            startActivityForResult(intent, CODE_BIND_VIP_CARD);
        }
        else
        if (view == llSex)
        {
            List<String> list = new ArrayList<String>();
            list.add(getString(R.string.sex_male));
            list.add(getString(R.string.sex_female));
            showSexdialog(tvSex, list);
        }
        else
        if (view == btnSave)
        {
            save();
        }

    }

    /**
     * 保存修改的信息
     */
    private void save()
    {
        String name = etRealName.getText().toString();
        // The tag is an Integer when set from loaded data, and "1" or "0" when set by the sex
        // dialog. toString gives the same text either way. For example, a loaded sex of 0 is sent
        // as "0". A missing tag defaults to "1".
        String s = (tvSex.getTag() == null ? "1" : tvSex.getTag().toString());
        String job = etJob.getText().toString();
        String nickName = etNickName.getText().toString();
        String nativePlace = etNativePlace.getText().toString();
        String school = etSchool.getText().toString();

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("name", name);
        params.put("sex", s);
        params.put("industry", job);
        params.put("nickname", nickName);
        params.put("nativePlace", nativePlace);
        params.put("school", school);
        request(NetHelper.getBaseAddress() + "ms_editMyselfData.shtml", params, netCallBack,
                Users.class);
    }

    /**
     * 获取 省份/城市
     */
    private void getProOrCity(String id, String proName)
    {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // A non-blank id is sent as "id". A blank id sends an empty "id" only when proName is also
        // blank. A blank id with a non-blank proName sends no parameters at all.
        if (!StringHelper.isBlank(id))
        {
            params.put("id", id);
        }
        else if ((!StringHelper.isBlank(id)) || StringHelper
                .isBlank(proName))
        { // 可省略时
            params.put("id", "");
        }

        request(NetHelper.getBaseAddress() + "to_are_list.shtml", params,
                netCallBack, ComArea.class);
    }

    /**
     * 从列表中选择省份/城市
     */
    private void showProOrCitydialog(final TextView tView, final List<ComArea> list)
    {
        // Each row shows the area name. A pick stores the area id as a string tag on tView and its
        // name as the text.
        SelectChooseDialog dia = new SelectChooseDialog(this, list,
                R.layout.item_list_choose_category)
        {
            @Override
            public void onViewCreate(int position, ViewHolder holder)
            {
                try
                {
                    TextView tv = (TextView) holder.getView(R.id.tvValue);
                    tv.setText(list.get(position).getName());

                }
                catch (Exception e)
                {
                    Ioc.getIoc().getLogger().e(e);
                }
            }

            @Override
            public void clickItem(AdapterView<?> parent, View view, int position, long id)
            {
                try
                {
                    ComArea c = (ComArea) parent.getItemAtPosition(position);
                    tView.setTag(c.getId() + "");
                    tView.setText(c.getName());
                    if (isSelPro == true)
                    {
                        isSelPro = false;
                        // 通过省份获取对应城市
                        getProOrCity(c.getId(), "");
                    }

                }
                catch (Exception e)
                {
                    Ioc.getIoc().getLogger().e(e);
                }
            }

        };
        dia.show();
    }

    /**
     * Lists the given strings. The pick is compared with the male string to set tvSex's tag to
     * "1", or to "0" for anything else, and the chosen text is shown. It always writes to tvSex,
     * not to the tView argument.
     */
    private void showSexdialog(final TextView tView, final List<String> list)
    {
        SelectChooseDialog dia = new SelectChooseDialog(this, list,
                R.layout.item_list_choose_category)
        {
            @Override
            public void onViewCreate(int position, ViewHolder holder)
            {
                try
                {
                    TextView tv = (TextView) holder.getView(R.id.tvValue);
                    tv.setText(list.get(position).toString());
                }
                catch (Exception e)
                {
                    Ioc.getIoc().getLogger().e(e);
                }
            }

            @Override
            public void clickItem(AdapterView<?> parent, View view, int position, long id)
            {
                try
                {
                    String sex = parent.getItemAtPosition(position).toString();
                    if (sex.equals(getString(R.string.sex_male)))
                    {
                        tvSex.setTag("1");
                    }
                    else
                    {
                        tvSex.setTag("0");
                    }
                    tvSex.setText(sex);
                }
                catch (Exception e)
                {
                    Ioc.getIoc().getLogger().e(e);
                }
            }

        };
        dia.show();
    }

    private void setValueToValue(VSimpleUser result)
    {
        if (result != null)
        {
            //头像
            MyImageLoader imageLoader = getImgLoader();
            // The recommender, head image and personal fields come from sysApp.loginUser. Only the
            // card type, card number and expiration date come from the fetched result.
            Users recommendUser = sysApp.loginUser.getUsersByRecommended();

            String ivHeaderUrl = StringHelper.handUrllant(sysApp.loginUser.getHeadImg());
            if (!StringHelper.isBlank(ivHeaderUrl))
            {
                imageLoader.displayImgAsRound(
                        NetHelper.getBaseUrl() + ivHeaderUrl, ivHeader);
            }

            // A card hides the become-VIP button. Card type mapping as in onActivityResult.
            Integer cardType = result.getCardType();
            if (cardType != null)
            {
                btnBecomeVip.setVisibility(View.INVISIBLE);
            }
            // A null card type shows the trial-user text, 2 shows the special VIP text, 1 shows
            // the normal VIP text, and any other value, such as 3, shows the unknown type text.
            tvVipType.setText(cardType == null ? getString(R.string.try_user) : (
                    (cardType == 2) ? getString(R.string.vip_type_special) : ((cardType == 1) ? getString(R.string.vip_type_normal) : getString(R
                            .string.vip_type_unknow))));

            // A missing card number shows the no-card text instead.
            tvVipCode.setText(result.getCardNo() == null ? getString(R.string.no_card_no) :
                    result.getCardNo().toString());

            String endtime = null;
            Date expirationDate = result.getExpirationDatetime();
            // A null expiration date shows the not-active text. Otherwise the date is formatted by
            // TimeHelper's default format.
            if (expirationDate == null)
                endtime = getString(R.string.no_active);
            else
                endtime = TimeHelper.getStringByDefaultFormat(expirationDate);
            tvVipEndTime.setText(endtime);
            // With no recommender, the recommender name view keeps whatever text the layout gives
            // it.
            if (recommendUser != null)
                tvRecommendName.setText(recommendUser.getTrueName());

            etRealName.setText(sysApp.loginUser.getTrueName());
            etNickName.setText(sysApp.loginUser.getNickname());
            tvSex.setText(sysApp.loginUser.getSex() == 1 ? getString(R.string.sex_male) :
                    getString(R
                            .string.sex_female));
            tvSex.setTag(sysApp.loginUser.getSex());
            etNativePlace.setText(sysApp.loginUser.getNativePlace());
            etSchool.setText(sysApp.loginUser.getSchool());
            etJob.setText(sysApp.loginUser.getIndustry());
        }

    }

    /**
     * 显示日期对话框
     */
    private void showDateDialog(final TextView tView)
    {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's year, month and day, taken from Calendar.
        DatePickerDialog dialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth)
                    {
                        // monthOfYear counts from zero, hence the +1. Parts are not zero-padded,
                        // so month index 2 and day 5 become "-3-5" after the year.
                        String ttemp = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        tView.setText(ttemp);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DATE));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {

        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful return from the VIP card screen is handled. The card comes back as the
        // Parcelable extra "data", and the same type and expiration mapping as setValueToValue is
        // applied.
        if (requestCode == CODE_BIND_VIP_CARD && resultCode == RESULT_OK)
        {
            VipCardDetailed data = intent.getParcelableExtra("data");
            tvVipCode.setText(data.getCardNo());
            Integer cardType = data.getCardType();
            tvVipType.setText(cardType == null ? getString(R.string.try_user) : (
                    (cardType == 2) ? getString(R.string.vip_type_special) : ((cardType == 1) ? getString(R.string.vip_type_normal) : getString(R
                            .string.vip_type_unknow))));

            String endtime = null;
            if (data.getExpirationDatetime() == null)
                endtime = getString(R.string.no_active);
            else
                endtime = TimeHelper.getStringByDefaultFormat(data.getExpirationDatetime());
            tvVipEndTime.setText(endtime);


        }

    }
}
