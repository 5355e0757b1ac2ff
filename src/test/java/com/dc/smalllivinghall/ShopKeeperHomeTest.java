/*
 * Checks the shop keeper home. Each operation icon starts its own activity, and the order icon's
 * intent carries the shop's customers as both id strings and parcelable users. Each started intent
 * is taken from the Robolectric shadow instead of being launched, so home stays the current screen
 * throughout.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dc.smalllivinghall.activity.CardManagerActivity;
import com.dc.smalllivinghall.activity.CustomerAnalyseActivity;
import com.dc.smalllivinghall.activity.FindNewRecordActivity;
import com.dc.smalllivinghall.activity.GoodOrderRecordActivity;
import com.dc.smalllivinghall.activity.GoodRecommendRecordActivity;
import com.dc.smalllivinghall.activity.QuestionRecommendRecordActivity;
import com.dc.smalllivinghall.activity.RecommendSceneRecordActivity;
import com.dc.smalllivinghall.activity.ShopKeeperMainActivity;
import com.dc.smalllivinghall.activity.ShopKeeperSearchGoodByCatgoryActivity;
import com.dc.smalllivinghall.activity.SkillRecommendRecordActivity;
import com.dc.smalllivinghall.model.VSimpleUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The shop keeper's home: each operation opens its screen; orders come with the shop's customers. */
@RunWith(RobolectricTestRunner.class)
public class ShopKeeperHomeTest {

    @Test
    public void operationsOpenTheirScreens() throws Exception {
        ShopKeeperMainActivity home = Program.signIn(Program.login(), "13700000003", "123456");
        // The two arrays are parallel: icons[i] must start screens[i], so they need the same
        // length and order.
        int[] icons = {R.id.ivProductManager, R.id.ivFindNew, R.id.ivRecommendScene, R.id.ivRecommendGood,
                R.id.ivRecommentSkill, R.id.ivQuestion, R.id.ivCardManager, R.id.ivCustomerThink};
        Class<?>[] screens = {ShopKeeperSearchGoodByCatgoryActivity.class, FindNewRecordActivity.class,
                RecommendSceneRecordActivity.class, GoodRecommendRecordActivity.class, SkillRecommendRecordActivity.class,
                QuestionRecommendRecordActivity.class, CardManagerActivity.class, CustomerAnalyseActivity.class};
        for (int i = 0; i < icons.length; i++) {
            Program.click(home, icons[i]);
            // getNextStartedActivity consumes the intent, so each loop step reads only the
            // activity started by its own tap.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        Program.click(home, R.id.ivOrderGood);
        // Unlike the other icons, the order screen starts only after an asynchronous load, which
        // untilOpened waits for.
        Program.untilOpened(home);
        Intent orders = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodOrderRecordActivity.class.getName(), orders.getComponent().getClassName());
        // the customers whose service men work in the shop keeper's shop
        assertArrayEquals(new String[] {"1", "5", "6"}, orders.getStringArrayExtra("allUser"));
        // The same customers also travel as parcelable VSimpleUser objects; only the first one's
        // true name is checked.
        ArrayList<VSimpleUser> users = orders.getParcelableArrayListExtra("allSimpleUser");
        assertEquals("李小梅", users.get(0).getTrueName());
    }
}
