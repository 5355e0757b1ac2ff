/*
 * Drives the customer's complaint screens under Robolectric and checks them against
 * Program.running.tables(). Each test signs in as the customer, opens the complaint record list
 * from home and starts once the list holds two rows. Assertions look both at what the list shows
 * and at the table rows behind it, so a change in either the screens or the table data shows up
 * here. The helpers read list items, table rows by complaintsId, and the per-row action button,
 * which is rebuilt from the adapter on every call.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dc.smalllivinghall.activity.ComplainDetailActivity;
import com.dc.smalllivinghall.activity.CusComplainRecordActivity;
import com.dc.smalllivinghall.activity.CustomerMainActivity;
import com.dc.smalllivinghall.activity.ServiceComplainActivity;
import com.dc.smalllivinghall.model.ReplyMsg;
import com.dc.smalllivinghall.model.ServiceComplaints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The customer's complaints: filing one, cancelling, rating the handling, the replies, the paged list. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    /**
     * Set in openComplaints before each test; every later screen is reached from it through
     * Program.next.
     */
    private CusComplainRecordActivity records;
    private ListView list;

    @Before
    public void openComplaints() throws Exception {
        CustomerMainActivity home = Program.signIn(Program.login(), "13800000001", "123456");
        Program.click(home, R.id.flServiceComplaint);
        records = Program.next(home);
        list = records.findViewById(R.id.lvData);
        // Every test assumes exactly two complaints at the start, with position 0 being
        // complaintsId 3 and position 1 being complaintsId 4, as the assertions on row(3) and
        // row(4) show.
        Program.until(() -> list.getCount() == 2);
    }

    /**
     * Positions follow the list's current order, which puts a newly filed complaint at 0 after the
     * return from the form.
     */
    private ServiceComplaints complaint(int position) {
        return (ServiceComplaints) list.getItemAtPosition(position);
    }

    /**
     * Looks up the ServiceComplaints row by its complaintsId in the tables the screens read and
     * write.
     */
    private JSONObject row(int complaintsId) {
        return Program.running.tables().get("ServiceComplaints", complaintsId);
    }

    /**
     * Builds a fresh row view with no convertView, so its text reflects the item's current state;
     * for example, position 0 reads 已取消 once it has been cancelled.
     */
    private Button button(int position) {
        return list.getAdapter().getView(position, null, list).findViewById(R.id.btnCancelComplain);
    }

    @Test
    public void filedComplaintComesOnTop() throws Exception {
        // The header's right button opens the filing form.
        Program.click(records, R.id.btnHeaderRightBtn);
        ServiceComplainActivity complain = Program.next(records);
        // Committing before any content is typed must be refused with a toast while the form stays
        // open.
        Program.click(complain, R.id.btnCommit);
        assertEquals("投诉内容不能为空", Program.toast());
        // Choosing ivComplainToBoss is what makes the stored complaintsType 2, as asserted below.
        Program.click(complain, R.id.ivComplainToBoss);
        Program.type(complain, R.id.etContent, "门店电话一直打不通");
        Program.click(complain, R.id.btnCommit);
        // The form finishes itself after a successful commit, and the toast is read only after
        // that.
        Program.until(complain::isFinishing);
        assertEquals("投诉提交成功", Program.toast());
        // Hands the form's result back to the record list, which then shows three rows.
        Program.returnResult(complain, records);

        assertEquals(3, list.getCount());
        String screen = Program.shown(records);
        assertEquals(screen, true, screen.contains("[投诉老板] ") && screen.contains(" [门店电话一直打不通] [取消投诉] [福田旗舰店]"));
        // Position 0 is the complaint just filed; its stored row has userId 1 and dealWith 0.
        JSONObject filed = row(complaint(0).getComplaintsId());
        assertEquals(2, filed.getIntValue("complaintsType"));
        assertEquals(1, filed.getIntValue("userId"));
        assertEquals(0, filed.getIntValue("dealWith"));
    }

    @Test
    public void openComplaintCancelledAndHandledOneRated() throws Exception {
        // Position 0 is complaintsId 3, still open, so its button offers cancelling.
        assertEquals("取消投诉", button(0).getText().toString());
        button(0).performClick();
        // Cancelling asks for confirmation in a dialog first.
        Program.confirm(R.id.btnConfirm);
        Program.until(() -> "投诉已取消".equals(Program.toast()));
        // A cancel writes dealWith -1 to the table row, and the rebuilt button then shows the
        // cancelled label.
        assertEquals(-1, row(3).getIntValue("dealWith"));
        assertEquals("已取消", button(0).getText().toString());

        // Position 1 (complaintsId 4) is already handled, so the same button offers a rating
        // instead.
        assertEquals("我要评论", button(1).getText().toString());
        // drawn in the view of a row without replies, it shows its reply count
        View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvReplyCount).getVisibility());
        button(1).performClick();
        // The third star gives grade 3, the value asserted on the stored rating below.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivStar3).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etContent)).setText("处理得还算及时");
        Program.confirm(R.id.btnConfirm);
        Program.until(() -> "评价成功".equals(Program.toast()));
        // The rating is stored as a CommentsAll row tied to complaintsId 4, with usersByUserId 1
        // as its author.
        JSONObject rating = Program.running.tables().find("CommentsAll", "complaintsId", 4);
        assertEquals(3, rating.getIntValue("grade"));
        assertEquals("处理得还算及时", rating.getString("content"));
        assertEquals(1, rating.getIntValue("usersByUserId"));
    }

    @Test
    public void complaintDetailShowsRepliesAndTakesOne() throws Exception {
        // Opens the detail of position 1, complaintsId 4, whose content and single reply are then
        // expected on screen.
        Program.row(list, 1);
        ComplainDetailActivity detail = Program.next(records);
        ListView replies = detail.findViewById(R.id.lvData);
        // the complaint and its replies come in two answers
        Program.until(() -> replies.getCount() == 1 && Program.screen(detail).contains("[管家回复太慢]"));
        String screen = Program.shown(detail);
        assertEquals(screen, true, screen.contains("[李小梅] ") && screen.contains(" [投诉平台] [管家回复太慢] [张店长] [已联系管家尽快回复您]"));

        // Sending a reply appends it to the detail list; afterwards the table's replyCount for
        // complaintsId 4 reads 2.
        Program.type(detail, R.id.etSendContent, "请尽快给我回电");
        Program.click(detail, R.id.btnSend);
        Program.until(() -> replies.getCount() == 2);
        assertEquals("回复成功", Program.toast());
        // The new reply carries the signed-in customer's user, whose nickname is 小梅.
        ReplyMsg added = (ReplyMsg) replies.getItemAtPosition(1);
        assertEquals("小梅", added.getUsers().getNickname());
        assertEquals("请尽快给我回电", added.getContent());
        assertEquals(2, row(4).getIntValue("replyCount"));
    }

    @Test
    public void listRefreshesOnDragDownAndPagesOnDragUp() throws Exception {
        // Adds 32 rows for userId 1: one with the newest createtime and 31 older ones, 1000 ms
        // apart, so their order is known. Together with the two starting rows, 34 exist.
        addComplaint("最新的投诉", 1449999999999L);
        for (int i = 1; i <= 31; i++) {
            addComplaint("第" + i + "条投诉", 1449000000000L - i * 1000L);
        }
        // A downward drag refreshes from the first page of 30 rows, and the newest insert must
        // come first.
        Program.drag(list, 300);
        Program.until(() -> list.getCount() == 30);
        assertEquals("最新的投诉", complaint(0).getComplaintsContents());

        // The list is scrolled to its last loaded row and given time before the upward drag that
        // loads the next page.
        list.setSelection(29);
        Program.later(50);
        Program.drag(list, -300);
        // The second page adds the remaining 4 of 34 rows; the oldest insert, at 1449000000000
        // minus 31000, ends up last at position 33.
        Program.until(() -> list.getCount() == 34);
        assertEquals("第31条投诉", complaint(33).getComplaintsContents());
        list.setSelection(33);
        Program.later(50);
        // With all 34 rows loaded, a further upward drag brings no rows, only a toast.
        Program.drag(list, -300);
        assertEquals("没有更多数据了", Program.toast());
    }

    /**
     * Builds a complaint row with the fields the list reads and inserts it under the key column
     * complaintsId.
     */
    private void addComplaint(String content, long time) {
        JSONObject row = new JSONObject();
        row.put("complaintsType", 1);
        row.put("complaintsContents", content);
        row.put("userId", 1);
        row.put("shopId", 1);
        row.put("replyCount", 0);
        row.put("dealWith", 0);
        row.put("createtime", time);
        Program.running.tables().insert("ServiceComplaints", "complaintsId", row);
    }

    @Test
    public void complaintTakenUpMeanwhileCannotBeCancelled() throws Exception {
        // The table row changes without the screen knowing, so the list item still shows dealWith
        // 0 when the cancel is tried.
        row(3).put("dealWith", 1);
        button(0).performClick();
        Program.confirm(R.id.btnConfirm);
        Program.until(() -> "投诉已在处理，不能取消".equals(Program.toast()));
        // A refused cancel leaves the list item at dealWith 0 and the table row at dealWith 1.
        assertEquals(0, complaint(0).getDealWith());
        assertEquals(1, row(3).getIntValue("dealWith"));
    }
}
