/*
 * Tests the service man's appointment screens. The @Before signs in as the service man and waits
 * until the to-do panel on home is visible, and log() reads a ServiceLog row so tests can check
 * its dealWith value. The first test opens an appointment from the to-do, checks that viewing it
 * sets dealWith 1 and sends a reply, then backs out and hands the records screen's started intent
 * to home, after which the to-do panel is gone. The second pages through all of the service man's
 * appointments, refreshes, marks one done, and checks that a cancelled one opens nothing.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dc.smalllivinghall.activity.OrderDetailActivity;
import com.dc.smalllivinghall.activity.ServiceManMainActivity;
import com.dc.smalllivinghall.activity.ServiceOrderRecord02Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service man's appointments: opened from the to-do or the icon, seen, replied to, done. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAppointmentTest {

    private ServiceManMainActivity home;

    @Before
    public void signIn() throws Exception {
        home = Program.signIn(Program.login(), "13900000002", "123456");
        // Both tests need home's to-do panel loaded; the first one taps its row 0.
        Program.until(() -> home.findViewById(R.id.activity_service_man_include_1).getVisibility() == View.VISIBLE);
    }

    private static JSONObject log(int id) {
        return Program.running.tables().get("ServiceLog", id);
    }

    @Test
    public void toDoAppointmentIsSeenRepliedAndLeavesTheToDo() throws Exception {
        AdapterView<?> todo = home.findViewById(R.id.activity_service_man_include_1).findViewById(R.id.lvData);
        // Clicks the row by position with no view; position 0 is the pending appointment.
        todo.performItemClick(null, 0, 0);
        ServiceOrderRecord02Activity records = Program.next(home);
        ListView list = records.findViewById(R.id.lvOrderList);
        Program.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("赵明", Program.rowText(list, 0, R.id.tvCustomer));
        assertEquals("上门服务", Program.rowText(list, 0, R.id.tvServiceParentType));

        Program.row(list, 0);
        OrderDetailActivity detail = Program.next(records);
        ListView replies = detail.findViewById(R.id.lvData);
        Program.until(() -> replies.getAdapter().getCount() == 1);
        // Opening the detail sets record 1's stored dealWith to 1.
        assertEquals(1, log(1).getIntValue("dealWith"));
        assertEquals("赵明", Program.text(detail, R.id.tvCustomerName));
        assertEquals("请周二上午上门", Program.rowText(replies, 0, R.id.tvCommentContent));

        Program.type(detail, R.id.etSendContent, "好的，周二九点到");
        Program.click(detail, R.id.btnSend);
        Program.until(() -> replies.getAdapter().getCount() == 2);
        assertEquals("王建国", Program.rowText(replies, 1, R.id.tvName));
        assertEquals("好的，周二九点到", Program.running.tables().find("ReplyMsg", "content", "好的，周二九点到").getString("content"));

        detail.onBackPressed();
        records.onBackPressed();
        // Backing out of the records screen starts an intent for home; delivering it as a new
        // intent lets home reload and hide the to-do panel.
        Program.newIntent(home, org.robolectric.Shadows.shadowOf(records).getNextStartedActivity());
        assertEquals(View.GONE, home.findViewById(R.id.activity_service_man_include_1).getVisibility());
    }

    @Test
    public void allAppointmentsPageAndAreDoneButCancelledOnesStayShut() throws Exception {
        for (int i = 0; i < 30; i++) {
            Program.running.tables().insert("ServiceLog", "recordId", JSONObject.parseObject("{\"usersByUserId\":1,"
                    + "\"usersByServerUser\":2,\"serviceType\":\"shop\",\"serviceProject\":\"清洗\",\"serviceTime\":1440000000000,"
                    + "\"dealWith\":2,\"createtime\":" + (1440000000000L - i) + "}"));
        }
        // The expected total is counted from the table: every ServiceLog row served by user 2, the
        // 30 new rows plus the seeded ones.
        int his = Program.running.tables().where("ServiceLog", l -> l.getIntValue("usersByServerUser") == 2).size();
        Program.click(home, R.id.ivOrderService);
        ServiceOrderRecord02Activity records = Program.next(home);
        ListView list = records.findViewById(R.id.lvOrderList);
        // The first page holds 30 rows; the new rows' createtime values fall just below
        // 1440000000000 and drop by one with each i.
        Program.until(() -> list.getAdapter().getCount() == 30);
        list.setSelection(29);
        Program.later(100);
        Program.drag(list, -300);
        // After the drag at the bottom, the list holds all of his rows.
        Program.untilLater(() -> list.getAdapter().getCount() == his);
        // Record 2 is marked done directly in the table; the pull-down refresh must then show row
        // 2 as done.
        log(2).put("dealWith", 2);
        list.setSelection(0);
        Program.later(100);
        Program.drag(list, 300);
        Program.untilLater(() -> "已完成".equals(Program.rowText(list, 2, R.id.tvDoneAlready)));

        // newest first: record 1 (to do), record 4 (cancelled), record 2
        View first = list.getAdapter().getView(0, null, list);
        // Takes a fresh row view from the adapter so its done button can be clicked without
        // scrolling the list.
        first.findViewById(R.id.btnDone).performClick();
        // The done button sets record 1's stored dealWith to 2.
        Program.until(() -> log(1).getIntValue("dealWith") == 2);
        assertEquals("客户已取消", Program.rowText(list, 1, R.id.tvDoneAlready));
        Program.row(list, 1);
        // Tapping the cancelled row should start nothing; the pause gives any launch time to
        // happen before the check that none did.
        Program.later(500);
        assertEquals(null, org.robolectric.Shadows.shadowOf(records).getNextStartedActivity());
    }
}
