/*
 * Checks the school page reached from the Find tab, and its three static pages.
 * headerFindsAndGoesBack is shared with RecommendShopTest: given an opened page, it checks the
 * header title, that the right header button starts the Find screen, and that the back button
 * finishes the page.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dc.smalllivinghall.activity.FindMainActivity;
import com.dc.smalllivinghall.activity.TheSchoolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Find tab → the school and its three static pages. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTest {

    /** The page opens with its title; its header's find button opens the Find tab and back closes it. */
    static void headerFindsAndGoesBack(Activity page, String title) {
        assertEquals(title, Program.text(page, R.id.tvHeaderTitle));
        Program.click(page, R.id.btnHeaderRightBtn);
        // The Find intent is only read from the queue, never launched.
        assertEquals(FindMainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        Program.click(page, R.id.btnHeaderBack);
        assertTrue(page.isFinishing());
    }

    @Test
    public void schoolOpensItsThreePages() throws Exception {
        FindMainActivity find = FindTabTest.openFind("13800000001");
        Program.click(find, R.id.llSchool);
        TheSchoolActivity school = Program.next(find);
        assertEquals("学苑", Program.text(school, R.id.tvHeaderTitle));
        Program.click(school, R.id.llFourWeek);
        // Each page is checked and closed before the next tap, so Program.next(school) picks up
        // the page just opened.
        headerFindsAndGoesBack(Program.next(school), "iPhone四周入门");
        Program.click(school, R.id.llThreeMost);
        headerFindsAndGoesBack(Program.next(school), "三最");
        Program.click(school, R.id.llSelfComment);
        headerFindsAndGoesBack(Program.next(school), "用机自评");
        Program.click(school, R.id.btnHeaderBack);
        assertTrue(school.isFinishing());
    }
}
