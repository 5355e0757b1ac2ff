/*
 * Exercises registration from the login screen under Robolectric. openRegister() keeps the login
 * screen and the intent it started, so a test can later feed the register screen's result back.
 * smsCode() requests a code and reads it from the running program's log. enterVipNo() types a card
 * or invite number and moves focus off the field to get it checked, and status() reads which
 * drawable the check icon shows. The tests cover a card registration followed by sign-in, an
 * unknown number, and a wrong SMS code.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.dc.smalllivinghall.activity.CustomerMainActivity;
import com.dc.smalllivinghall.activity.LoginActivity;
import com.dc.smalllivinghall.activity.RegisterVipActivity;
import com.dc.smalllivinghall.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Register from the login screen with an SMS code and a VIP card or invite code, then sign in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private LoginActivity login;
    /**
     * Kept so that receiveResult can pair the register screen's result with the request that
     * opened it.
     */
    private Intent request;

    private RegisterVipActivity openRegister() throws Exception {
        login = Program.login();
        Program.click(login, R.id.btnRegister);
        // peekNextStartedActivity reads the intent without removing it from the queue.
        request = shadowOf(login).peekNextStartedActivity();
        return Program.next(login);
    }

    /** Sends the code to the phone and reads it where stubs/server wrote it. */
    private static String smsCode(RegisterVipActivity register, String phone) throws Exception {
        List<String> log = Program.running.log();
        // Counting the log lines first means the wait below reacts only to a line that this send
        // adds.
        int before = log.size();
        Program.type(register, R.id.etTelNum, phone);
        Program.click(register, R.id.btnGetValidNo);
        Program.until(() -> log.size() > before);
        // the app has its answer too, so a later toast is not overtaken by this one
        Program.until(() -> register.getString(R.string.send_valid_code_success).equals(Program.toast()));
        String line = log.get(log.size() - 1);
        assertTrue(line.startsWith("SMS to " + phone));
        // The code is the last six characters of the newest log line; a line ending in 482913
        // gives 482913.
        return line.substring(line.length() - 6);
    }

    /** Types the card or invite number and leaves the field, which has it checked. */
    private static void enterVipNo(RegisterVipActivity register, String vipNo) {
        Program.type(register, R.id.etInviteCode, vipNo);
        // Focusing the invite field and then the password field makes the invite field lose focus,
        // which is what starts the check.
        register.findViewById(R.id.etInviteCode).requestFocus();
        register.findViewById(R.id.etPwd).requestFocus();
    }

    private static int status(Activity register) {
        ImageView ivStatus = register.findViewById(R.id.ivStatus);
        // Gives 0 when no drawable is set, otherwise the resource id the drawable came from, so
        // tests can compare it with R.drawable.ic_success or ic_fail.
        return ivStatus.getDrawable() == null ? 0 : shadowOf(ivStatus.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void registerWithVipCardThenSignIn() throws Exception {
        RegisterVipActivity register = openRegister();
        String code = smsCode(register, "13500000009");
        enterVipNo(register, "VIP0003");
        Program.until(() -> status(register) == R.drawable.ic_success);
        Program.type(register, R.id.etPwd, "abc123");
        Program.type(register, R.id.etValidCode, code);
        Program.click(register, R.id.btnConfirmCommit);
        // Registration ends by finishing the register screen, so its result is read only after
        // that.
        Program.until(register::isFinishing);

        // The register screen's result code and intent are handed to the login screen by hand; the
        // login screen then toasts and fills in the account and password.
        shadowOf(login).receiveResult(request, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals(login.getString(R.string.register_success), Program.toast());
        assertEquals("13500000009", Program.text(login, R.id.etAccount));
        assertEquals("abc123", Program.text(login, R.id.etPwd));

        Program.click(login, R.id.btnLogin);
        Program.untilOpened(login);
        CustomerMainActivity home = Program.next(login);
        // the card's shop's service man serves the new customer
        assertEquals("王建国", ((MyApplication) home.getApplication()).upUser.getTrueName());
        // Registering with the card records an activation user on its VipCardDetailed row.
        assertNotNull(Program.running.tables().find("VipCardDetailed", "cardNo", "VIP0003").get("activationUser"));
    }

    @Test
    public void unknownCardOrInviteNumberIsMarkedAndBlocksRegistering() throws Exception {
        RegisterVipActivity register = openRegister();
        enterVipNo(register, "NOSUCH");
        Program.until(() -> status(register) == R.drawable.ic_fail);
        assertEquals("卡号或邀请码无效", Program.toast());
        Program.type(register, R.id.etTelNum, "13500000010");
        Program.type(register, R.id.etPwd, "abc123");
        Program.type(register, R.id.etValidCode, "000000");
        Program.click(register, R.id.btnConfirmCommit);
        // The refusal toast is there right after the click, with no wait, because the number has
        // already been marked as failed.
        assertEquals(register.getString(R.string.input_vip_no_fail), Program.toast());
    }

    @Test
    public void inviteCodeWithWrongSmsCodeIsRefused() throws Exception {
        RegisterVipActivity register = openRegister();
        String code = smsCode(register, "13500000011");
        enterVipNo(register, "880002");
        Program.until(() -> status(register) == R.drawable.ic_success);
        Program.type(register, R.id.etPwd, "abc123");
        // Picks a code that always differs from the real one: 000000, unless the real code is
        // 000000, in which case 111111.
        Program.type(register, R.id.etValidCode, code.equals("000000") ? "111111" : "000000");
        Program.click(register, R.id.btnConfirmCommit);
        Program.until(() -> "验证码错误".equals(Program.toast()));
        // A refused commit leaves the register screen open.
        assertTrue(!register.isFinishing());
    }
}
