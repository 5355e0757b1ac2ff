/*
 * Tests of the shop info screen, reached from the Shop tab's header back button. They check the
 * shop's details, the call intent, the grade list, and sending a grade with a star and a text.
 * info() returns only after the screen has both its displayed data and its private currentShop
 * field, because a grade refers to that shop. grades() reads the stored comments of user 1, which
 * SignInTest ties to the account used here.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dc.smalllivinghall.activity.ShopInfoActivity;
import com.dc.smalllivinghall.activity.ShopMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** The caller's shop from the Shop tab: its info, its grades, and a grade sent with a text. */
@RunWith(RobolectricTestRunner.class)
public class ShopInfoTest {

    /**
     * Waits in two stages: first for the shop name and the one grade row, then for currentShop,
     * which is loaded apart from them.
     */
    private ShopInfoActivity info() throws Exception {
        ShopMainActivity shop = ShopBrowseTest.shop("13800000001");
        Program.click(shop, R.id.btnHeaderBack);
        ShopInfoActivity info = Program.next(shop);
        Program.until(() -> Program.text(info, R.id.tvShopName).equals("福田旗舰店")
                && ((ListView) info.findViewById(R.id.lvData)).getAdapter().getCount() == 1);
        // the screen asks for the shop apart from its fragment; a grade is sent for that shop once it came
        Field ownShop = ShopInfoActivity.class.getDeclaredField("currentShop");
        // The field is private, so reflection needs setAccessible. Any IllegalAccessException
        // becomes an AssertionError so the test fails at once.
        ownShop.setAccessible(true);
        Program.until(() -> {
            try {
                return ownShop.get(info) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return info;
    }

    /** The form's star (the grade rows in the pager above it hold stars of the same ids). */
    private static View formStar(ShopInfoActivity info, int id) {
        // Takes the view that directly follows the pager in its parent as the form. If the pager
        // sits at index 2, the form is child 3. Searching the whole screen would find a star
        // inside a grade row instead.
        View pager = info.findViewById(R.id.vpDC);
        ViewGroup parent = (ViewGroup) pager.getParent();
        return parent.getChildAt(parent.indexOfChild(pager) + 1).findViewById(id);
    }

    private static List<JSONObject> grades() {
        // Filters the stored CommentsAll rows down to those whose usersByUserId is 1.
        return Program.running.tables().where("CommentsAll", c -> c.getIntValue("usersByUserId") == 1);
    }

    @Test
    public void showsTheShopAndSendsAGrade() throws Exception {
        ShopInfoActivity info = info();
        assertEquals("张伟", Program.text(info, R.id.tvShopKeeper));
        assertEquals("0755-88880001", Program.text(info, R.id.tvTel));
        assertEquals("深圳市福田区深南大道1001号", Program.text(info, R.id.tvAddress));
        // The call icon must start an ACTION_CALL intent whose data is tel: followed by the number
        // shown on the screen.
        Program.click(info, R.id.ivCallPhone);
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0755-88880001", call.getDataString());

        // The comment tab switches the pager to index 1, where the existing grade text is shown.
        Program.click(info, R.id.llShopComment);
        assertEquals(1, ((ViewPager) info.findViewById(R.id.vpDC)).getCurrentItem());
        assertTrue(Program.screen(info).contains("[店员很热情]"));
        // The third star selects grade 3, which the stored row must carry along with the shop id 1
        // and the typed text.
        formStar(info, R.id.ivStar03).performClick();
        Program.type(info, R.id.etCommentContent, "环境不错，就是停车难");
        Program.click(info, R.id.btnCommit);
        Program.until(() -> "评价成功".equals(Program.toast()));
        JSONObject grade = grades().get(0);
        assertEquals(1, grade.getIntValue("shop"));
        assertEquals(3, grade.getIntValue("grade"));
        assertEquals("环境不错，就是停车难", grade.getString("content"));
    }

    @Test
    public void aGradeWithoutTextIsNotSent() throws Exception {
        ShopInfoActivity info = info();
        formStar(info, R.id.ivStar01).performClick();
        Program.click(info, R.id.btnCommit);
        assertEquals("评论内容不能为空", Program.toast());
        // The toast appears synchronously. The 500 ms wait gives any asynchronous send time to
        // land, so the empty table shows that nothing was sent, rather than nothing sent yet.
        Program.later(500);
        assertTrue(grades().isEmpty());
    }
}
