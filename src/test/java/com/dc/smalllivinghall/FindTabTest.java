/*
 * Checks the Find tab's tiles: the screen text must show each tile's word, and a click on each
 * tile must start its own activity. openFind signs in, clicks the footer's Find entry and returns
 * the screen started; being static and package-visible, other test classes can reach it.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dc.smalllivinghall.activity.AllianceShopActivity;
import com.dc.smalllivinghall.activity.FindMainActivity;
import com.dc.smalllivinghall.activity.QuestionSolveActivity;
import com.dc.smalllivinghall.activity.RecommendNewProductActivity;
import com.dc.smalllivinghall.activity.ShopRecommendRecordActivity;
import com.dc.smalllivinghall.activity.TheSchoolActivity;
import com.dc.smalllivinghall.activity.ThinkNewListActivity;
import com.dc.smalllivinghall.activity.UseSkillActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The footer's Find tab: each tile shows its word and opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest {

    /** Signs in and opens the Find tab from the footer of the home screen. */
    static FindMainActivity openFind(String account) throws Exception {
        Activity home = Program.signIn(Program.login(), account, "123456");
        Program.click(home, R.id.llFooterFind);
        // Program.next returns the activity that the footer click started on top of home.
        return Program.next(home);
    }

    @Test
    public void tilesShowTheirWordsAndOpenTheirScreens() throws Exception {
        FindMainActivity find = openFind("13600000004");
        String screen = Program.screen(find);
        for (String word : new String[] {"问题求助", "使用技巧", "新品推荐", "焦点信息", "学苑", "联盟商家", "推荐商家"}) {
            // Each word is looked for wrapped in brackets, so it must appear as one whole entry of
            // the screen text rather than inside a longer one.
            assertTrue(screen, screen.contains("[" + word + "]"));
        }
        // tiles and screens are parallel arrays: the tile at index i must start the class at index
        // i, so both need the same order and length.
        int[] tiles = {R.id.llQuestion, R.id.llSkill, R.id.llNewRecommend, R.id.llAwait, R.id.llSchool, R.id.llAlliance, R.id.llRecommendFine};
        Class<?>[] screens = {QuestionSolveActivity.class, UseSkillActivity.class, RecommendNewProductActivity.class,
                ThinkNewListActivity.class, TheSchoolActivity.class, AllianceShopActivity.class, ShopRecommendRecordActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Program.click(find, tiles[i]);
            // getNextStartedActivity consumes each recorded intent, so each check sees the one
            // started by the click just before it.
            assertEquals(screens[i].getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
