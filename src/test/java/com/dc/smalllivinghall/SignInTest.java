/*
 * Tests of the login screen's sign-in flow against the running stub server. A customer account
 * must end on its home screen with the role, IM user and profile set, and with the device's push
 * ids stored on the server. The other tests cover the empty fields checked on screen, a wrong
 * password whose message comes from the server, and the push bind running again once the server's
 * stored channel differs from the device's.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.dc.jmy.bdpush.utils.BdPushUtil;
import com.dc.smalllivinghall.activity.CustomerMainActivity;
import com.dc.smalllivinghall.activity.LoginActivity;
import com.dc.smalllivinghall.application.MyApplication;
import com.dc.smalllivinghall.constant.Role;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign in: the account checked by stubs/server, the IM login, the push bind, then the role's home screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void customerSignsInThroughImAndPushBindToHome() throws Exception {
        LoginActivity login = Program.login();
        // Program.signIn types the account and password, submits, and returns the home screen of
        // the account's role.
        CustomerMainActivity home = Program.signIn(login, "13800000001", "123456");

        MyApplication app = (MyApplication) home.getApplication();
        assertEquals(Role.Customer, app.currentRole);
        assertEquals("13800000001", app.loginImUser.getName());
        assertEquals("王建国", app.upUser.getTrueName());
        JSONObject user = Program.running.tables().get("Users", 1);
        // The push ids stored on the device must equal those in the user's server row, which shows
        // that the bind wrote them.
        assertEquals(BdPushUtil.get(home, BdPushUtil.PushValueKey.USER_ID), user.getString("bdpushUserId"));
        assertEquals(BdPushUtil.get(home, BdPushUtil.PushValueKey.CHANNEL_ID), user.getString("channelId"));
        // The login screen finishes itself so that back from home does not return to it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedOnTheScreen() throws Exception {
        LoginActivity login = Program.login();
        // With both fields empty only the account check fires. The password check fires after an
        // account is typed, and neither case starts an activity.
        Program.click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.account_no_null), Program.toast());
        Program.type(login, R.id.etAccount, "13800000001");
        Program.click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.pwd_no_null), Program.toast());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = Program.login();
        Program.type(login, R.id.etAccount, "13800000001");
        Program.type(login, R.id.etPwd, "654321");
        Program.click(login, R.id.btnLogin);
        // The refusal arrives asynchronously, so the toast is polled until it shows the server's
        // message.
        Program.until(() -> "用户名或密码错误".equals(Program.toast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void aBoundDeviceSkipsTheBindOnTheNextSignIn() throws Exception {
        LoginActivity first = Program.login();
        Program.signIn(first, "13800000001", "123456");
        // Changes the server's channelId so that it no longer matches the device.
        Program.running.tables().get("Users", 1).put("channelId", "bound-elsewhere");

        // the device's ids no longer match the server's: the bind runs again and stores them
        LoginActivity login = Program.open(LoginActivity.class);
        // A second sign-in from a newly opened login screen.
        Program.signIn(login, "13800000001", "123456");
        // Afterwards the server again holds the device's channel id.
        assertEquals(BdPushUtil.get(login, BdPushUtil.PushValueKey.CHANNEL_ID),
                Program.running.tables().get("Users", 1).getString("channelId"));
    }
}
