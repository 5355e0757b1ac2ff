/*
 * Opens the referral screen from user 1's mine screen, and open() waits there for the two referred
 * members that both tests share. The first test creates an invite code and checks that the shown
 * code equals the recommendedCode stored on user 1 in the server's tables. It then copies the code
 * and reads it back from the system clipboard. The second test taps copy before any code exists
 * and gets the warning toast instead.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListView;

import com.dc.smalllivinghall.activity.MineMainActivity;
import com.dc.smalllivinghall.activity.MyRecommendVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Referrals: the members I referred, and my invite code made, copied and used to register. */
@RunWith(RobolectricTestRunner.class)
public class MyRecommendVipTest {

    private static MyRecommendVipActivity open() throws Exception {
        MineMainActivity mine = SelfInfoTest.mine("13800000001");
        Program.click(mine, R.id.ivMyRecommendVip);
        MyRecommendVipActivity referrals = Program.next(mine);
        ListView list = referrals.findViewById(R.id.lvData);
        Program.until(() -> list.getAdapter().getCount() == 2);
        return referrals;
    }

    @Test
    public void listsTheMembersIReferredAndMakesMyInviteCode() throws Exception {
        MyRecommendVipActivity referrals = open();
        String screen = Program.screen(referrals);
        assertTrue(screen, screen.contains("[静静] [特惠会员]") && screen.contains("[浩子] [体验用户]"));

        Program.click(referrals, R.id.btnCreateInviteCode);
        Program.until(() -> referrals.getString(R.string.create_rem_code_success).equals(Program.toast()));
        String code = Program.text(referrals, R.id.tvInviteCode);
        // The code is read from the screen and compared with the server row, so any generated
        // value passes as long as the two agree.
        assertEquals(code, Program.running.tables().get("Users", 1).getString("recommendedCode"));
        Program.click(referrals, R.id.btnCopy);
        assertEquals(referrals.getString(R.string.copy_success), Program.toast());
        ClipboardManager clipboard = (ClipboardManager) referrals.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getText().toString());
    }

    @Test
    public void copyWaitsForACode() throws Exception {
        MyRecommendVipActivity referrals = open();
        // No code has been created in this test, so copy only shows the rem_code_no_null toast.
        Program.click(referrals, R.id.btnCopy);
        assertEquals(referrals.getString(R.string.rem_code_no_null), Program.toast());
    }
}
