/*
 * Checks the Find tab's recommendation entries. Recommended shops opens with its title, its right
 * header button opens the recommend form, and its back button finishes it; the new-products and
 * focus entries are checked the same way. Sign-in and opening Find come from FindTabTest.openFind,
 * and the page checks from SchoolTest.headerFindsAndGoesBack.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dc.smalllivinghall.activity.FindMainActivity;
import com.dc.smalllivinghall.activity.ShopRecommendRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Find tab → recommended shops and the recommend form; new products; the focus list (static pages). */
@RunWith(RobolectricTestRunner.class)
public class RecommendShopTest {

    @Test
    public void recommendPagesOpenAndLeadBack() throws Exception {
        FindMainActivity find = FindTabTest.openFind("13800000001");
        Program.click(find, R.id.llRecommendFine);
        ShopRecommendRecordActivity shops = Program.next(find);
        assertEquals("推荐商家", Program.text(shops, R.id.tvHeaderTitle));
        Program.click(shops, R.id.btnHeaderRightBtn);
        // The form is checked and closed before the shops screen's own back button is tapped.
        SchoolTest.headerFindsAndGoesBack(Program.next(shops), "我要推荐");
        Program.click(shops, R.id.btnHeaderBack);
        assertTrue(shops.isFinishing());

        Program.click(find, R.id.llNewRecommend);
        SchoolTest.headerFindsAndGoesBack(Program.next(find), "新品推荐");
        Program.click(find, R.id.llAwait);
        SchoolTest.headerFindsAndGoesBack(Program.next(find), "三最");
    }
}
