/*
 * Tests the Mine tab's profile screen. mine() signs in and opens Mine; it is package-visible for
 * other tests. selfInfo() opens the profile and waits until the VIP end time is filled, and
 * fetch() downloads the bytes at a URL. The tests edit and save the form, upload a head image
 * through the file picker, change the password and hit each of its checks, bind a VIP card or have
 * one refused, and check that a service man's form hides the VIP parts.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.android.jmy.util.TimeHelper;
import com.dc.smalllivinghall.activity.BindVipCardActivity;
import com.dc.smalllivinghall.activity.LoginActivity;
import com.dc.smalllivinghall.activity.MineMainActivity;
import com.dc.smalllivinghall.activity.SelfInfoActivity;
import com.dc.smalllivinghall.activity.UpdatePwdActivity;
import com.dc.smalllivinghall.application.MyApplication;
import com.dc.smalllivinghall.net.NetHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;

/** The Mine tab's profile: the form, the head image, the password and the VIP card. */
@RunWith(RobolectricTestRunner.class)
public class SelfInfoTest {

    /** Signs in and opens the Mine tab from the home screen's footer. */
    static MineMainActivity mine(String account) throws Exception {
        Activity home = Program.signIn(Program.login(), account, "123456");
        Program.click(home, R.id.llFooterMine);
        return Program.next(home);
    }

    private static SelfInfoActivity selfInfo(MineMainActivity mine) throws Exception {
        Program.click(mine, R.id.ivHeadImg);
        SelfInfoActivity info = Program.next(mine);
        // The end-time text stays empty until the profile data arrives, so fields are read only
        // after it is non-empty.
        Program.until(() -> !Program.text(info, R.id.tvVipEndTime).isEmpty());
        return info;
    }

    @Test
    public void editsTheProfileAndChangesTheHeadImage() throws Exception {
        MineMainActivity mine = mine("13800000001");
        SelfInfoActivity info = selfInfo(mine);
        assertEquals("李小梅", Program.text(info, R.id.etRealName));
        assertEquals("女", Program.text(info, R.id.tvSex));
        assertEquals("VIP0001", Program.text(info, R.id.tvVipCode));
        assertEquals(info.getString(R.string.vip_type_normal), Program.text(info, R.id.tvVipType));
        assertEquals(View.INVISIBLE, info.findViewById(R.id.btnBecomeVip).getVisibility());

        Program.type(info, R.id.etRealName, "李梅");
        Program.type(info, R.id.etNickName, "梅子");
        Program.type(info, R.id.etJob, "教师");
        Program.type(info, R.id.etNativePlace, "湖北");
        Program.type(info, R.id.etSchool, "华中师大");
        Program.click(info, R.id.llSex);
        // The sex field opens a dialog list; picking row 0 sets the value asserted next, which the
        // saved user row stores as sex 1.
        Program.row((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvData), 0);
        assertEquals("男", Program.text(info, R.id.tvSex));
        Program.click(info, R.id.btnSave);
        Program.until(() -> info.getString(R.string.save_success).equals(Program.toast()));
        JSONObject user = Program.running.tables().get("Users", 1);
        // One joined string compares six saved fields at once.
        assertEquals("李梅 梅子 1 教师 湖北 华中师大", user.getString("trueName") + " " + user.getString("nickname") + " " + user.get("sex") + " "
                + user.getString("industry") + " " + user.getString("nativePlace") + " " + user.getString("school"));

        // the head image: a picture file picked on the phone, uploaded, then shown
        byte[] png = Files.readAllBytes(new File("stubs/server/files/upload/head/5.png").toPath());
        // Copies a picture from the stubs/server upload folder into the app's DCIM folder, the
        // folder the file picker below shows.
        Files.write(new File(info.getExternalFilesDir(Environment.DIRECTORY_DCIM), "me.png").toPath(), png);
        Program.click(info, R.id.ivHeader);
        Dialog explorer = ShadowDialog.getLatestDialog();
        // Row 2 of the picker's file list is the file this test picks.
        Program.row((ListView) explorer.findViewById(R.id.lvFiles), 2);
        Program.until(() -> info.getString(R.string.upload_head_img_success).equals(Program.toast()));
        String headImg = ((MyApplication) info.getApplication()).loginUser.getHeadImg();
        assertEquals(Program.running.tables().get("Users", 1).getString("headImg"), headImg);
        // The stored path, joined to the base URL, must serve back exactly the bytes that were
        // written.
        assertArrayEquals(png, fetch(NetHelper.getBaseUrl() + headImg));

        Program.click(info, R.id.btnHeaderBack);
        // Leaving Mine and coming back refreshes it, so the new nickname shows.
        Program.leaveAndReturn(mine);
        assertEquals("梅子", Program.text(mine, R.id.tvNickName));
    }

    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies until read returns -1 at the end of the stream; with a 4096-byte buffer read
            // never returns 0, so the > 0 test stops only there.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void changesThePasswordThenSignsInWithTheNewOne() throws Exception {
        SelfInfoActivity info = selfInfo(mine("13800000001"));
        Program.click(info, R.id.btnUpdatePwd);
        UpdatePwdActivity pwd = Program.next(info);
        Program.type(pwd, R.id.etOldPWd, "123456");
        Program.type(pwd, R.id.etNewPwd, "654321");
        Program.type(pwd, R.id.etRePwd, "654321");
        Program.click(pwd, R.id.btnConfirmUpdate);
        Program.until(() -> pwd.getString(R.string.pwd_update_success).equals(Program.toast()));
        // A successful change clears the old-password field.
        assertEquals("", Program.text(pwd, R.id.etOldPWd));

        LoginActivity login = Program.open(LoginActivity.class);
        // Signing in on a fresh login screen with the new password shows that the change was
        // stored.
        Program.signIn(login, "13800000001", "654321");
    }

    @Test
    public void passwordChecksShowTheirMessages() throws Exception {
        SelfInfoActivity info = selfInfo(mine("13800000001"));
        Program.click(info, R.id.btnUpdatePwd);
        UpdatePwdActivity pwd = Program.next(info);
        // Each click hits one check in order (old, new, repeat, then new and repeat must match);
        // the toasts are read without waiting because these checks happen before any request.
        Program.click(pwd, R.id.btnConfirmUpdate);
        assertEquals(pwd.getString(R.string.old_pwd_not_null), Program.toast());
        Program.type(pwd, R.id.etOldPWd, "123456");
        Program.click(pwd, R.id.btnConfirmUpdate);
        assertEquals(pwd.getString(R.string.new_pwd_not_null), Program.toast());
        Program.type(pwd, R.id.etNewPwd, "654321");
        Program.click(pwd, R.id.btnConfirmUpdate);
        assertEquals(pwd.getString(R.string.re_pwd_not_null), Program.toast());
        Program.type(pwd, R.id.etRePwd, "654320");
        Program.click(pwd, R.id.btnConfirmUpdate);
        assertEquals(pwd.getString(R.string.pwd_not_equals), Program.toast());

        // a wrong old password is refused by the server and changes nothing
        Program.type(pwd, R.id.etOldPWd, "111111");
        // The repeat is made to match, so the change reaches the server, which checks the old
        // password.
        Program.type(pwd, R.id.etRePwd, "654321");
        Program.click(pwd, R.id.btnConfirmUpdate);
        Program.until(() -> "原密码错误".equals(Program.toast()));
        // The stored password field still holds this value after the refusal, so nothing was
        // written.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", Program.running.tables().get("Users", 1).getString("passWord"));
    }

    @Test
    public void bindsAVipCardThatThenShowsOnTheProfile() throws Exception {
        SelfInfoActivity info = selfInfo(mine("13800000005"));
        // An account with no card shows the no_card_no text and the try_user type.
        assertEquals(info.getString(R.string.no_card_no), Program.text(info, R.id.tvVipCode));
        assertEquals(info.getString(R.string.try_user), Program.text(info, R.id.tvVipType));
        Program.click(info, R.id.btnBecomeVip);
        BindVipCardActivity bind = Program.next(info);
        Program.type(bind, R.id.etVipCardNo, "VIP0003");
        Program.click(bind, R.id.btnBind);
        Program.until(() -> bind.getString(R.string.bind_vip_card_success).equals(Program.toast()));
        // Going back finishes the bind screen; returnResult then delivers its result to the
        // profile, which shows the new card.
        bind.onBackPressed();
        Program.returnResult(bind, info);
        assertEquals("VIP0003", Program.text(info, R.id.tvVipCode));
        assertEquals(info.getString(R.string.vip_type_normal), Program.text(info, R.id.tvVipType));
        JSONObject card = Program.running.tables().find("VipCardDetailed", "cardNo", "VIP0003");
        assertEquals(5, card.getIntValue("activationUser"));
        Calendar expiry = Calendar.getInstance();
        expiry.setTimeInMillis(card.getLongValue("activationTime"));
        expiry.add(Calendar.YEAR, 1);
        // The expected end time is the stored activation time plus one year, in TimeHelper's
        // default format, so the check holds whenever the test runs.
        assertEquals(TimeHelper.getStringByDefaultFormat(expiry.getTime()), Program.text(info, R.id.tvVipEndTime));
    }

    @Test
    public void aUsedOrUnknownCardIsRefused() throws Exception {
        SelfInfoActivity info = selfInfo(mine("13800000005"));
        Program.click(info, R.id.btnBecomeVip);
        BindVipCardActivity bind = Program.next(info);
        Program.type(bind, R.id.etVipCardNo, "VIP0002");
        Program.click(bind, R.id.btnBind);
        Program.until(() -> "卡号无效或已被绑定".equals(Program.toast()));
        Program.click(bind, R.id.btnHeaderBack);
        // A refused bind leaves no result intent for the profile.
        assertNull(shadowOf(bind).getResultIntent());
        // The used card keeps an activation user other than this account.
        assertNotEquals(5, Program.running.tables().find("VipCardDetailed", "cardNo", "VIP0002").getIntValue("activationUser"));
    }

    @Test
    public void aServiceMansFormComesFromHisSignInWithoutTheVipParts() throws Exception {
        MineMainActivity mine = mine("13900000002");
        Program.click(mine, R.id.ivHeadImg);
        // The fields are read at once, without selfInfo's wait, because this form is filled from
        // the service man's sign-in data.
        SelfInfoActivity info = Program.next(mine);
        assertEquals("王建国", Program.text(info, R.id.etRealName));
        assertEquals("男", Program.text(info, R.id.tvSex));
        assertEquals(info.getString(R.string.sm_title), Program.text(info, R.id.tvVipType));
        assertEquals(View.INVISIBLE, info.findViewById(R.id.btnBecomeVip).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.llVipNo).getVisibility());
    }
}
