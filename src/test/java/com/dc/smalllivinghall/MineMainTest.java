/*
 * Checks the Mine tab for a customer: the nickname and phone shown, and that the about-me,
 * feedback and my-find-new entries start their screens. SelfInfoTest.mine supplies the Mine screen
 * for the account.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dc.smalllivinghall.activity.AboutMeActivity;
import com.dc.smalllivinghall.activity.FeedBackActivity;
import com.dc.smalllivinghall.activity.MineMainActivity;
import com.dc.smalllivinghall.activity.MyFindNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab shows who is signed in, and its "about me", "feedback" and "my find-new" entries open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MineMainTest {

    @Test
    public void showsTheUserAndOpensAboutMeAndFeedBack() throws Exception {
        MineMainActivity mine = SelfInfoTest.mine("13800000001");
        assertEquals("小梅", Program.text(mine, R.id.tvNickName));
        assertEquals("13800000001", Program.text(mine, R.id.tvTelNo));
        Program.click(mine, R.id.ivAboutMe);
        // Comparing getClass with the expected class means a subclass would also fail the check.
        assertEquals(AboutMeActivity.class, Program.next(mine).getClass());
        Program.click(mine, R.id.ivFeedBack);
        assertEquals(FeedBackActivity.class, Program.next(mine).getClass());
    }

    @Test
    public void opensMyFindNew() throws Exception {
        MineMainActivity mine = SelfInfoTest.mine("13800000001");
        Program.click(mine, R.id.ivMyFindNew);
        MyFindNewActivity found = Program.next(mine);
        // isShown needs the list and all its parents visible, so the new screen must actually
        // display its list.
        assertTrue(found.findViewById(R.id.lvData).isShown());
    }
}
