/*
 * Tests the service man's multi-send screen, opened from his home screen's customer icon to send a
 * text. With a product_id, skill_id or issue_id extra, it instead recommends that item. Customers
 * are ticked by clicking a row's check box, and with none ticked, sending is refused with a toast.
 * A sent text is looked for in each customer's IM chat through the application's imOper. A
 * recommendation is looked for in the running tables and the push log.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.dc.smalllivinghall.activity.MultiSendActivity;
import com.dc.smalllivinghall.activity.ServiceManMainActivity;
import com.dc.smalllivinghall.application.MyApplication;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The service man sends a text to the customers he ticks, or recommends an item to them. */
@RunWith(RobolectricTestRunner.class)
public class MultiSendTest {

    private ServiceManMainActivity home;

    @Before
    public void signIn() throws Exception {
        home = Program.signIn(Program.login(), "13900000002", "123456");
    }

    /** The customers by name (李小梅, 孙丽, 赵明), once loaded. */
    static ListView customers(MultiSendActivity send) throws Exception {
        ViewPager pager = send.findViewById(R.id.vpSortBlock);
        // The customer list lives in the pager's first fragment and is taken from that fragment's
        // view; the wait needs all three customers loaded.
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.lvData);
        Program.until(() -> list.getAdapter().getCount() == 3);
        return list;
    }

    static void tick(ListView list, int position) {
        // The click goes to a freshly built row view, so the tick must be recorded by the click
        // handler, not read back from a view on screen.
        list.getAdapter().getView(position, null, list).findViewById(R.id.cbCheckItem).performClick();
    }

    /** Whether the service man's chat with the customer holds the text. */
    private static boolean said(MultiSendActivity send, String customer, String text) {
        List<GotyeMessage> chat = ((MyApplication) send.getApplication()).imOper.getMessageList(new GotyeUser(customer), false);
        // Matching any message with the text means neither order nor count of messages matters.
        return chat.stream().anyMatch(message -> text.equals(message.getText()));
    }

    @Test
    public void textGoesToEachTickedCustomer() throws Exception {
        Program.click(home, R.id.ivCustomerIc);
        MultiSendActivity send = Program.next(home);
        ListView list = customers(send);
        Program.type(send, R.id.etContent, "周末店庆，全场九折");
        Program.click(send, R.id.btnSend);
        assertEquals("请先选择客户", Program.toast());

        tick(list, 0);
        tick(list, 1);
        Program.click(send, R.id.btnSend);
        // Only the two ticked customers must get the text; the unticked third must not.
        Program.until(() -> said(send, "13800000006", "周末店庆，全场九折"));
        assertTrue(said(send, "13800000001", "周末店庆，全场九折"));
        assertFalse(said(send, "13800000005", "周末店庆，全场九折"));
    }

    @Test
    public void itemsAreRecommendedToTheTickedCustomers() throws Exception {
        // Each row holds the extra name, the item id, the table written, the column holding the
        // item, and the success toast.
        String[][] kinds = {
                {"product_id", "1", "ProductsClient", "prId", "商品推荐成功"},
                {"skill_id", "1", "TipsClient", "classifiedInformation", "技巧推荐成功"},
                {"issue_id", "1", "IssueClient", "issue", "问题推荐成功"}};
        for (String[] kind : kinds) {
            // as the detail screen's recommend button opens it (the scene's: SceneBrowseTest)
            MultiSendActivity send = Program.open(new Intent(home, MultiSendActivity.class)
                    .putExtra(kind[0], Integer.parseInt(kind[1])));
            ListView list = customers(send);
            Program.click(send, R.id.btnSend);
            Program.until(() -> "请选择要推荐的客户".equals(Program.toast()));

            // Row 2 is the customer looked up below as user 5 in the tables and the push log.
            tick(list, 2);
            Program.type(send, R.id.etContent, "推荐给您");
            Program.click(send, R.id.btnSend);
            Program.until(() -> kind[4].equals(Program.toast()));
            List<com.alibaba.fastjson.JSONObject> rows = Program.running.tables().where(kind[2],
                    r -> r.getIntValue("users") == 5 || r.getIntValue("usersByUserId") == 5);
            // Exactly one row per kind shows the recommendation was stored once for the one ticked
            // customer.
            assertEquals(1, rows.size());
            assertEquals(kind[1], rows.get(0).getString(kind[3]));
        }
        // The log must show a push of the text to user 5 tagged RECOMMEND_ISSUE; only the issue
        // kind's tag is checked.
        assertTrue(Program.running.log().stream().anyMatch(line -> line.startsWith("push to user 5: 推荐给您")
                && line.contains("RECOMMEND_ISSUE")));
    }
}
