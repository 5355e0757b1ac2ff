/*
 * Tests the forgotten-password screen reached from login: asking for a code, resetting the
 * password with it, and the refusals for an unknown phone or a wrong code. The code is never typed
 * as a fixed value; sendCode waits for a new line in the running server's log and takes its last
 * six characters. After a reset, the old password must fail and the new one must sign in.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dc.smalllivinghall.activity.ForgetPwdActivity;
import com.dc.smalllivinghall.activity.LoginActivity;
import com.dc.smalllivinghall.activity.ServiceManMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Reset a forgotten password with the code stubs/server logs, then sign in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    private ForgetPwdActivity open(LoginActivity login) throws Exception {
        Program.click(login, R.id.tvForgetPwd);
        return Program.next(login);
    }

    private static String sendCode(ForgetPwdActivity forget, String phone) throws Exception {
        List<String> log = Program.running.log();
        // The log's size before the click marks where the new line will appear.
        int before = log.size();
        Program.type(forget, R.id.etTelNum, phone);
        Program.click(forget, R.id.btnGetValidNo);
        Program.until(() -> log.size() > before);
        // the app has its answer too, so a later toast is not overtaken by this one
        Program.until(() -> forget.getString(R.string.send_valid_code_success).equals(Program.toast()));
        String line = log.get(log.size() - 1);
        // The code is the line's last six characters, so the log line must end with the code.
        return line.substring(line.length() - 6);
    }

    @Test
    public void resetPasswordThenSignInWithIt() throws Exception {
        LoginActivity login = Program.login();
        ForgetPwdActivity forget = open(login);
        String code = sendCode(forget, "13900000002");
        // Button text ending in the seconds unit shows the countdown has started after a
        // successful send.
        Program.until(() -> Program.text(forget, R.id.btnGetValidNo).endsWith(forget.getString(R.string.time_unit_second)));
        assertEquals(forget.getString(R.string.send_valid_code_success), Program.toast());

        Program.type(forget, R.id.etPwd, "newpass");
        Program.type(forget, R.id.etValidCode, code);
        Program.click(forget, R.id.btnConfirmCommit);
        // Checked right after the click, before waiting for the answer: committing at once returns
        // the button to its get-code text.
        assertEquals(forget.getString(R.string.get_valid_code), Program.text(forget, R.id.btnGetValidNo));
        Program.until(() -> forget.getString(R.string.pwd_update_success).equals(Program.toast()));

        // The old password is tried first and must be refused, proving the reset replaced it.
        Program.type(login, R.id.etPwd, "123456");
        Program.type(login, R.id.etAccount, "13900000002");
        Program.click(login, R.id.btnLogin);
        Program.until(() -> "用户名或密码错误".equals(Program.toast()));
        assertTrue(Program.signIn(login, "13900000002", "newpass") instanceof ServiceManMainActivity);
    }

    @Test
    public void wrongCodeOrUnknownPhoneIsRefused() throws Exception {
        LoginActivity login = Program.login();
        ForgetPwdActivity forget = open(login);
        Program.type(forget, R.id.etTelNum, "13000000000");
        Program.click(forget, R.id.btnGetValidNo);
        Program.until(() -> "该手机号未注册".equals(Program.toast()));

        String code = sendCode(forget, "13900000002");
        Program.type(forget, R.id.etPwd, "newpass");
        // Any value other than the sent code will do; choosing between two fixed ones guarantees
        // it differs.
        Program.type(forget, R.id.etValidCode, code.equals("000000") ? "111111" : "000000");
        Program.click(forget, R.id.btnConfirmCommit);
        Program.until(() -> "验证码错误".equals(Program.toast()));
        // A refused code leaves the user on the reset screen with no activity started.
        assertNull(shadowOf(forget).peekNextStartedActivity());
    }
}
