/*
 * Robolectric test of the boss's home, signed in with the boss account. It toggles the shop-keeper
 * block's list and checks the arrow drawable. It then opens customer analysis and uses
 * CustomerAnalyseTest.analyse to read the customer rows before and after typing a consumption
 * filter.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.dc.smalllivinghall.activity.BossMainActivity;
import com.dc.smalllivinghall.activity.CustomerAnalyseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The boss opens and closes his home's block, and analyses the customers of all the company's shops. */
@RunWith(RobolectricTestRunner.class)
public class BossAnalyseTest {

    @Test
    public void blockOpensAndClosesAndAnalysisCoversTheCompany() throws Exception {
        BossMainActivity home = Program.signIn(Program.login(), "13600000004", "123456");
        View block = home.findViewById(R.id.activity_boss_include_1);
        View list = block.findViewById(R.id.lvData);
        ImageView arrow = block.findViewById(R.id.ivOpenStatus);
        // The starting visibility is recorded, so each tap can be checked as a flip from whatever
        // state the block starts in.
        int shown = list.getVisibility();
        block.findViewById(R.id.llShopKeeperinclude).performClick();
        assertEquals(shown == View.GONE ? View.VISIBLE : View.GONE, list.getVisibility());
        block.findViewById(R.id.llShopKeeperinclude).performClick();
        assertEquals(shown, list.getVisibility());
        // After a third tap the list has changed state once more. The arrow must then show
        // ic_into_dis_opened if the list is visible and ic_into_dis otherwise.
        block.findViewById(R.id.llShopKeeperinclude).performClick();
        int opened = shadowOf(arrow.getDrawable()).getCreatedFromResId();
        assertEquals(list.getVisibility() == View.VISIBLE ? R.drawable.ic_into_dis_opened : R.drawable.ic_into_dis, opened);

        Program.click(home, R.id.ivCustomerThink);
        CustomerAnalyseActivity analyse = Program.next(home);
        assertEquals(4, CustomerAnalyseTest.analyse(analyse).size());
        Program.type(analyse, R.id.etConsume, "1");
        // With "1" entered, three of the four customers remain. A customer without a card type
        // reads with a trailing space, as in "杰哥 ".
        assertEquals(java.util.List.of("小梅 普通会员", "丽丽 特惠会员", "杰哥 "), CustomerAnalyseTest.analyse(analyse));
    }
}
