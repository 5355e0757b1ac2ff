/*
 * Tests of the shop keeper's order handling and record screens, each signed in fresh as the keeper
 * in @Before. Orders are found in the list by their details id, not their position, and their
 * progress is read from the stored dealWith field: 1 after opening, 2 after marking done. The list
 * helper opens a record screen and waits for an exact row count. The customer analysis is
 * delegated to CustomerAnalyseTest.analyse.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.dc.smalllivinghall.activity.CustomerAnalyseActivity;
import com.dc.smalllivinghall.activity.GoodOrderDetailActivity;
import com.dc.smalllivinghall.activity.GoodOrderRecordActivity;
import com.dc.smalllivinghall.activity.ShopKeeperMainActivity;
import com.dc.smalllivinghall.model.VSimpleProductBook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The shop keeper handles his shop's product orders, and works with its posts, records, cards and customers. */
@RunWith(RobolectricTestRunner.class)
public class ShopKeeperOrdersTest {

    /**
     * Keeper home screen, recreated before each test.
     */
    private ShopKeeperMainActivity home;

    @Before
    public void signIn() throws Exception {
        home = Program.signIn(Program.login(), "13700000003", "123456");
    }

    /**
     * Reads dealWith of the BookDetails row with this id straight from the running server's
     * tables.
     */
    private static int dealWith(int id) {
        return Program.running.tables().get("BookDetails", id).getIntValue("dealWith");
    }

    @Test
    public void shopsOrdersAreSeenOpenedAndDone() throws Exception {
        Program.click(home, R.id.ivOrderGood);
        Program.untilOpened(home);
        GoodOrderRecordActivity records = Program.next(home);
        ListView list = records.findViewById(R.id.lvData);
        // Waits for two orders by id because the row order is not fixed. The assertion below then
        // expects order 2 to be absent, that is -1.
        Program.until(() -> position(list, 1) >= 0 && position(list, 3) >= 0);
        assertEquals("13800000006", Program.rowText(list, position(list, 1), R.id.tvCustomer));
        assertEquals(-1, position(list, 2)); // 杰哥 is a customer of shop 2's service man
        assertEquals("送货上门", Program.rowText(list, position(list, 3), R.id.tvGetType));

        Program.row(list, position(list, 1));
        GoodOrderDetailActivity detail = Program.next(records);
        // Opening order 1's detail is what moves its dealWith to 1, before the contact is even
        // shown.
        Program.until(() -> dealWith(1) == 1);
        Program.until(() -> "孙丽".equals(Program.text(detail, R.id.tvContact)));
        detail.finish();

        // Uses a fresh row view built by getView, as in the goods test. Its done button must move
        // the stored state of order 1 to 2.
        list.getAdapter().getView(position(list, 1), null, list).findViewById(R.id.btnDone).performClick();
        Program.until(() -> dealWith(1) == 2);
    }

    /** The row of an order in the list (other areas' rows hold orders of the shop's customers too), or -1. */
    private static int position(ListView list, int id) {
        // The adapter is null-checked on every step, so the method returns -1 before the first
        // load instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (((VSimpleProductBook) list.getAdapter().getItem(i)).getDetailsId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Taps an operation icon and waits until its list shows exactly the given number of rows. A
     * screen with more or fewer rows than expected makes the wait fail.
     */
    private ListView list(int icon, int rows) throws Exception {
        Program.click(home, icon);
        Activity screen = Program.next(home);
        ListView list = screen.findViewById(R.id.lvData);
        Program.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    @Test
    public void otherOperationsShowTheShopsWork() throws Exception {
        assertEquals("想了解一款扫地机器人", Program.rowText(list(R.id.ivFindNew, 2), 0, R.id.tvProductContent));
        assertEquals("智能厨房", Program.rowText(list(R.id.ivRecommendScene, 2), 0, R.id.tvSceneTitle));
        list(R.id.ivRecommendGood, 1);
        list(R.id.ivRecommentSkill, 1);
        list(R.id.ivQuestion, 1);
        // The expected card count is the number of stored VipCardDetailed rows for shop 1, so the
        // check follows the seed data. The card number is read from the second row.
        assertEquals("VIP0002", Program.rowText(list(R.id.ivCardManager,
                Program.running.tables().where("VipCardDetailed", c -> c.getIntValue("shop") == 1).size()), 1, R.id.tvCardNo));

        Program.click(home, R.id.ivCustomerThink);
        List<String> customers = CustomerAnalyseTest.analyse(Program.next(home));
        // The 3 customers match the three ids that ShopKeeperHomeTest finds in the order intent.
        assertEquals(3, customers.size());
    }
}
