/*
 * Robolectric tests of customer 13800000001's service orders, starting from the record list
 * reached from his home. The before method waits for his two orders. The tests book a new order
 * through the date, time, type and project dialogs. They cancel the open order, comment on the
 * done one, and read and add replies on the order detail. They also check refusals when the
 * server's state has changed meanwhile. Rows in Program's tables are read to check what was saved,
 * and changed to set the server state.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dc.smalllivinghall.activity.CreateServiceOrderActivity;
import com.dc.smalllivinghall.activity.CusServiceOrderRecordActivity;
import com.dc.smalllivinghall.activity.CustomerMainActivity;
import com.dc.smalllivinghall.activity.OrderDetailActivity;
import com.dc.smalllivinghall.model.ReplyMsg;
import com.dc.smalllivinghall.model.ServiceLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;

/** The customer's service orders: booking one, cancelling, commenting, the order with its replies. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderTest {

    private CusServiceOrderRecordActivity records;
    private ListView list;

    @Before
    public void openOrders() throws Exception {
        CustomerMainActivity home = Program.signIn(Program.login(), "13800000001", "123456");
        Program.click(home, R.id.flOrderService);
        records = Program.next(home);
        list = records.findViewById(R.id.lvOrderList);
        // The customer starts with two orders: record 2 open in row 0, and a done order in row 1.
        Program.until(() -> list.getCount() == 2);
    }

    private ServiceLog order(int position) {
        return (ServiceLog) list.getItemAtPosition(position);
    }

    /**
     * Returns the live table row for the record id, so a put on it changes what the server answers
     * next.
     */
    private JSONObject row(int recordId) {
        return Program.running.tables().get("ServiceLog", recordId);
    }

    /** Taps a button of the list's row. */
    private void tap(int position, int buttonId) {
        // A fresh row view is built for the position, and its button's click handler acts on that
        // position's order.
        list.getAdapter().getView(position, null, list).findViewById(buttonId).performClick();
    }

    @Test
    public void bookedOrderComesOnTop() throws Exception {
        Program.click(records, R.id.btnHeaderRightBtn);
        CreateServiceOrderActivity create = Program.next(records);
        // Committing with nothing chosen is refused with the date message first, and after the
        // date and time, with the type message.
        Program.click(create, R.id.btnCommitOrder);
        assertEquals("请选择预约日期", Program.toast());

        Program.click(create, R.id.llOrderDate);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0, so (2016, 0, 9) is 9 January 2016.
        date.updateDate(2016, 0, 9);
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        Program.click(create, R.id.llOrderTime);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 5);
        time.onClick(time, DialogInterface.BUTTON_POSITIVE);
        assertEquals("09:05", Program.text(create, R.id.tvOrderTime));
        Program.click(create, R.id.btnCommitOrder);
        assertEquals("请选择服务类型", Program.toast());
        Program.click(create, R.id.llServiceType);
        // Row 1 of the type dialog and row 3 of the project dialog give 上门服务 and 衣物洗护, as the new
        // row shows below.
        Program.row(ShadowDialog.getLatestDialog().findViewById(R.id.lvData), 1);
        Program.click(create, R.id.llServiceProject);
        Program.row(ShadowDialog.getLatestDialog().findViewById(R.id.lvData), 3);
        Program.type(create, R.id.etServiceDemand, "羽绒服干洗两件");
        Program.click(create, R.id.btnCommitOrder);
        Program.until(create::isFinishing);
        assertEquals("预约成功", Program.toast());
        // Returning create's result to the record list makes it reload with the new order on top,
        // giving three rows.
        Program.returnResult(create, records);

        assertEquals(3, list.getCount());
        String screen = Program.shown(records);
        assertTrue(screen, screen.contains("[上门服务] [衣物洗护] [待处理] [羽绒服干洗两件] [2016/01/09 09:05] [福田旗舰店]"));
        // the confirmed order, drawn in the row view the done one had, can still be cancelled
        assertTrue(screen, screen.substring(screen.indexOf("[已确认]")).contains("[取消预约]"));
        JSONObject booked = row(order(0).getRecordId());
        assertEquals("home", booked.getString("serviceType"));
        // serviceTime is stored as epoch milliseconds of 2016-01-09 09:05 in the default time
        // zone, and serviceType as "home".
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2016-01-09 09:05").getTime(), booked.getLongValue("serviceTime"));
        assertEquals(2, booked.getIntValue("usersByServerUser"));
        // Booking pushes ADD_ORDER_SERVICE to the service man, user 2.
        assertTrue(Program.running.log().contains("push to user 2: ADD_ORDER_SERVICE 1"));
    }

    @Test
    public void openOrderCancelledAndDoneOneCommented() throws Exception {
        tap(0, R.id.btnCancelOrder);
        Program.confirm(R.id.btnConfirm);
        Program.until(() -> "预约取消成功".equals(Program.toast()));
        // Cancelling record 2 sets its dealWith to -1, shown as 已取消.
        assertEquals(-1, row(2).getIntValue("dealWith"));
        assertTrue(Program.shown(records).contains("[家电维修] [已取消]"));

        tap(1, R.id.btnGiveScore);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etContent)).setText("师傅很细心");
        Program.confirm(R.id.btnConfirm);
        Program.until(() -> "评价成功".equals(Program.toast()));
        // The comment raises the done order's comment count to 1 and is saved as a ReplyMsg row
        // from user 1.
        assertEquals(1, order(1).getCommentCount().intValue());
        JSONObject reply = Program.running.tables().find("ReplyMsg", "content", "师傅很细心");
        assertEquals("3", reply.getString("target"));
        assertEquals(1, reply.getIntValue("users"));
    }

    @Test
    public void orderDetailShowsRepliesAndTakesOne() throws Exception {
        Program.row(list, 0);
        OrderDetailActivity detail = Program.next(records);
        ListView replies = detail.findViewById(R.id.lvData);
        // Record 2 starts with one reply, from the service man.
        Program.until(() -> replies.getCount() == 1);
        String screen = Program.shown(detail);
        // The expected time is formatted from the stored serviceTime, so the check holds for
        // whatever time the row keeps.
        String time = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(row(2).getLongValue("serviceTime"));
        assertTrue(screen, screen.contains("[李小梅] [" + time + "] [到店服务] [家电维修]"));
        assertTrue(screen, screen.contains("[王建国] [已安排师傅周六上门]"));

        Program.type(detail, R.id.etSendContent, "周六上午在家");
        Program.click(detail, R.id.btnSend);
        Program.until(() -> replies.getCount() == 2);
        assertEquals("回复成功", Program.toast());
        ReplyMsg added = (ReplyMsg) replies.getItemAtPosition(1);
        assertEquals("李小梅", added.getUsers().getTrueName());
        assertEquals("周六上午在家", added.getContent());

        detail.onBackPressed();
        Program.returnResult(detail, records);
        // Going back returns a result, and the list then shows the new reply in a comment count of
        // 2.
        assertEquals(2, order(0).getCommentCount().intValue());
    }

    @Test
    public void orderDoneMeanwhileCannotBeCancelledAndCancelledOneTakesNoReply() throws Exception {
        // The server marks the order done while the app still shows it open. The cancel is refused
        // with a toast, and the app's copy keeps dealWith 1.
        row(2).put("dealWith", 2);
        tap(0, R.id.btnCancelOrder);
        Program.confirm(R.id.btnConfirm);
        Program.until(() -> "订单已完成或已取消".equals(Program.toast()));
        assertEquals(1, order(0).getDealWith().intValue());

        // Once the order is cancelled on the server, a reply is refused with a toast. Waiting 500
        // ms then shows that no row was added.
        row(2).put("dealWith", -1);
        Program.row(list, 0);
        OrderDetailActivity detail = Program.next(records);
        ListView replies = detail.findViewById(R.id.lvData);
        Program.until(() -> replies.getCount() == 1);
        Program.type(detail, R.id.etSendContent, "还来吗？");
        Program.click(detail, R.id.btnSend);
        assertEquals("该订单已取消，无法回复", Program.toast());
        Program.later(500);
        assertEquals(1, replies.getCount());
    }
}
