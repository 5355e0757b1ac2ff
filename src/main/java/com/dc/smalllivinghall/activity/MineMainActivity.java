/*
 * Shows the logged-in user's avatar, nickname and phone number and turns each tile image into a
 * link to its own screen, with the header's right button opening system settings. The same profile
 * drawing runs in onCreate and in refresh, reading sysApp.loginUser each time. On onRestart the
 * profile is redrawn only when sysApp.isReloadMineMain is set, and refresh clears that flag, so
 * one reload request causes one redraw. A new Intent delivered to this existing instance calls
 * sysApp.clearTempAct.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseFooter;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.Users;
import com.dc.smalllivinghall.net.NetHelper;

public class MineMainActivity extends BaseActivity {

    private BaseHeader header;

    private ImageView ivMyOrderProduct;
    private ImageView ivMyFindNew;
    private ImageView ivMyRecommendVip;
    private ImageView ivMyQuestion;
    private ImageView ivMyReply;
    private ImageView ivAboutMe;
    private ImageView ivVipPermission;
    private ImageView ivFeedBack;
    private ImageView ivHeadImg;
    private TextView tvNickName;
    private TextView tvTelNo;


    @Override
    protected void initData() {
        // The back button is hidden; the right button is wired here and handled in click as the
        // settings entry.
        header = new BaseHeader(context)
                .visibleBacker(false)
                .setTitle(getString(R.string.my_block))
                .setRightBtnListener();

        // Builds the footer for the Mine item; no reference to it is kept.
        new BaseFooter(context, BaseFooter.FooterItem.Mine);
    }

    @Override
    protected void loadViews() {
        ivFeedBack = (ImageView) findViewById(R.id.ivFeedBack);
        tvTelNo = (TextView) findViewById(R.id.tvTelNo);
        ivMyFindNew = (ImageView) findViewById(R.id.ivMyFindNew);
        ivMyOrderProduct = (ImageView) findViewById(R.id.ivMyOrderProduct);
        ivVipPermission = (ImageView) findViewById(R.id.ivVipPermission);
        tvNickName = (TextView) findViewById(R.id.tvNickName);
        ivAboutMe = (ImageView) findViewById(R.id.ivAboutMe);
        ivMyReply = (ImageView) findViewById(R.id.ivMyReply);
        ivMyQuestion = (ImageView) findViewById(R.id.ivMyQuestion);
        ivHeadImg = (ImageView) findViewById(R.id.ivHeadImg);
        ivMyRecommendVip = (ImageView) findViewById(R.id.ivMyRecommendVip);
    }

    @Override
    protected void reMeasure(View root) {
        reMeasureAll(root);
    }

    @Override
    protected void registerEvent() {
        // The avatar and every tile use this activity as listener, so all taps go through click.
        ivHeadImg.setOnClickListener(this);
        ivMyOrderProduct.setOnClickListener(this);
        ivMyFindNew.setOnClickListener(this);
        ivMyRecommendVip.setOnClickListener(this);
        ivMyQuestion.setOnClickListener(this);
        ivMyReply.setOnClickListener(this);
        ivAboutMe.setOnClickListener(this);
        ivVipPermission.setOnClickListener(this);
        ivFeedBack.setOnClickListener(this);
    }

    @Override
    protected void click(View view) {
        // Branches compare view identity; a view matched by no branch is ignored.
        if (view == ivHeadImg) {
            Intent itIntent = new Intent(context, SelfInfoActivity.class);
            startActivity(itIntent);
        } else if (view == ivMyOrderProduct) {
            Intent intent = new Intent(context, MyOrderProductActivity.class);
            startActivity(intent);
        } else if (view == ivMyFindNew) {
            startActivity(new Intent(context, MyFindNewActivity.class));
        } else if (view == ivMyRecommendVip) {
            // 我的推荐VIP
            Intent intent = new Intent(context, MyRecommendVipActivity.class);
            startActivity(intent);
        } else if (view == ivMyQuestion) {
            // 我的问题
            Intent intent = new Intent(context, MyQuestionActivity.class);
            startActivity(intent);
        } else if (view == ivMyReply) {
            // 我的回答
            Intent intent = new Intent(context, MyAnswerQuestionActivity.class);
            startActivity(intent);
        } else if (view == ivAboutMe) {
            // 关于我
            startActivity(new Intent(context, AboutMeActivity.class));
        } else if (view == ivVipPermission) {
            // vip权益
            Intent intent = new Intent(context, VipPermissionActivity.class);
            startActivity(intent);
        } else if (view == ivFeedBack) {
            // 意见反馈
            startActivity(new Intent(context, FeedBackActivity.class));
        } else if (view == header.btnRightBtn) {
            Intent intent = new Intent(context, SystemSettingActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        contentViewId = R.layout.activity_mine_main;
        super.onCreate(savedInstanceState);

        // loginUser is dereferenced without a null check, so a logged-in user must exist before
        // this screen opens.
        Users user = sysApp.loginUser;
        // A blank head image leaves ivHeadImg as laid out; otherwise the stored path is appended
        // to the base URL and drawn round.
        if (!StringHelper.isBlank(user.getHeadImg())) {
            MyImageLoader imgLoader = getImgLoader();
            imgLoader.displayImgAsRound(
                    NetHelper.getBaseUrl() + user.getHeadImg(), ivHeadImg);
        }

        tvNickName.setText(user.getNickname());
        tvTelNo.setText(user.getPhone());
    }

    // 刷新
    private void refresh() {
        // The flag is cleared first, so a later onRestart skips the redraw until something sets it
        // again.
        sysApp.isReloadMineMain = false;
        Users user = sysApp.loginUser;
        if (!StringHelper.isBlank(user.getHeadImg())) {
            MyImageLoader imgLoader = getImgLoader();
            imgLoader.displayImgAsRound(
                    NetHelper.getBaseUrl() + user.getHeadImg(), ivHeadImg);
        }

        tvNickName.setText(user.getNickname());
        tvTelNo.setText(user.getPhone());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When false, the fields keep what onCreate or the last refresh drew.
        if (sysApp.isReloadMineMain) {
            // 刷新
            refresh();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when this activity is brought back with a new Intent rather than created again.
        sysApp.clearTempAct();
    }
}
