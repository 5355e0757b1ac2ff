/*
 * Follows one product order through the service man's screens: opened from the home screen's
 * include_3 to-do block, listed, read in detail with its replies, answered, then marked done. The
 * order's state is read from BookDetails row 1 in the running tables. Its dealWith becomes 1 once
 * the detail is opened and 2 once the order is done. Back on home, the to-do block must be hidden.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dc.smalllivinghall.activity.GoodOrderDetailActivity;
import com.dc.smalllivinghall.activity.GoodOrderRecordActivity;
import com.dc.smalllivinghall.activity.ServiceManMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service man's product orders: from the to-do, seen, the order and its replies, done. */
@RunWith(RobolectricTestRunner.class)
public class GoodOrderTest {

    /**
     * Reads dealWith from the running tables, so the checks see the stored state rather than what
     * the screen shows.
     */
    private static int dealWith(int id) {
        return Program.running.tables().get("BookDetails", id).getIntValue("dealWith");
    }

    @Test
    public void toDoOrderIsSeenRepliedDoneAndLeavesTheToDo() throws Exception {
        ServiceManMainActivity home = Program.signIn(Program.login(), "13900000002", "123456");
        View block = home.findViewById(R.id.activity_service_man_include_3);
        Program.until(() -> block.getVisibility() == View.VISIBLE);
        ((AdapterView<?>) block.findViewById(R.id.lvData)).performItemClick(null, 0, 0);
        GoodOrderRecordActivity records = Program.next(home);
        ListView list = records.findViewById(R.id.lvData);
        Program.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("滚筒洗衣机 8公斤", Program.rowText(list, 0, R.id.tvGoodName));
        // receiving mode 1 is picking the goods up at the shop
        assertEquals("到店自提", Program.rowText(list, 0, R.id.tvGetType));

        Program.row(list, 0);
        GoodOrderDetailActivity detail = Program.next(records);
        ListView replies = detail.findViewById(R.id.lvReplyData);
        Program.until(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1);
        // Opening the detail alone moved dealWith to 1.
        assertEquals(1, dealWith(1));
        assertEquals("孙丽", Program.text(detail, R.id.tvContact));
        assertEquals("到店自提", Program.text(detail, R.id.tvServiceType));
        assertEquals("麻烦尽快安排发货", Program.rowText(replies, 0, R.id.tvContent));
        Program.type(detail, R.id.etContent, "明天上午可以来店里取");
        Program.click(detail, R.id.btnSend);
        Program.until(() -> replies.getAdapter().getCount() == 2);
        // The new reply is listed second, after the customer's, under the service man's own name.
        assertEquals("王管家", Program.rowText(replies, 1, R.id.tvName));
        // Finishing the detail returns to the records list, whose rows are used next.
        detail.finish();

        // The row view is built from the adapter, and its done button is clicked directly.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnDone).performClick();
        Program.until(() -> dealWith(1) == 2);
        assertEquals("已完成", Program.rowText(list, 0, R.id.tvDoneAlready));
        Program.click(records, R.id.btnHeaderBack);
        // Delivering the intent that back started makes home reload; with its only order done, the
        // to-do block hides.
        Program.newIntent(home, shadowOf(records).getNextStartedActivity());
        assertEquals(View.GONE, block.getVisibility());
    }
}
