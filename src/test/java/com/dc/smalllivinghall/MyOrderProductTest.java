/*
 * Drives the product-order list opened from user 1's mine screen against the stub server's tables.
 * open() waits until the list shows one row for each BookDetails row of user 1, and done() builds
 * a row's action button straight from the adapter. The first test cancels row 0, comments on row 1
 * through the dialog, then opens row 0's detail and posts a reply. The second test sets dealWith
 * to -1 on the orders behind those two buttons and checks that each action is refused. Server
 * effects are read from Program.running's tables once the toast that follows the answer has
 * appeared.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dc.smalllivinghall.activity.MineMainActivity;
import com.dc.smalllivinghall.activity.MyOrderProductActivity;
import com.dc.smalllivinghall.activity.MyOrderProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My product orders: cancel one, comment one, and talk about one on its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderProductTest {

    private MyOrderProductActivity orders;
    private ListView list;

    private void open() throws Exception {
        MineMainActivity mine = SelfInfoTest.mine("13800000001");
        Program.click(mine, R.id.ivMyOrderProduct);
        orders = Program.next(mine);
        list = orders.findViewById(R.id.lvData);
        // Counts user 1's orders directly from the server's tables, so the wait ends only when the
        // list holds every one of them; until() fails after ten seconds otherwise.
        int own = Program.running.tables().where("BookDetails", b -> b.getIntValue("usersId") == 1).size();
        Program.until(() -> list.getAdapter().getCount() == own);
    }

    /**
     * Inflates the row at the position with no recycled view and returns its btnDone button;
     * callers keep that button, so later text checks read the same view they clicked.
     */
    private Button done(int position) {
        return list.getAdapter().getView(position, null, list).findViewById(R.id.btnDone);
    }

    @Test
    public void cancelsOneOrderCommentsAnotherAndRepliesOnItsDetail() throws Exception {
        open();
        String screen = Program.screen(orders);
        assertTrue(screen, screen.contains("[变频空调 1.5匹]") && screen.contains("[到店自提]")
                && screen.contains("[深圳市福田区莲花路8号]"));

        // Row 0 is order 91 in BookDetails: after the success toast, the button shows the
        // cancel_already text and the server row's dealWith is -1.
        Button cancel = done(0);
        assertEquals(orders.getString(R.string.cancel_order_02), cancel.getText().toString());
        cancel.performClick();
        Program.until(() -> orders.getString(R.string.cancel_order_good_success).equals(Program.toast()));
        assertEquals(orders.getString(R.string.cancel_already), cancel.getText().toString());
        assertEquals(-1, Program.running.tables().get("BookDetails", 91).getIntValue("dealWith"));

        Button comment = done(1);
        assertEquals(orders.getString(R.string.comment), comment.getText().toString());
        comment.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etContent)).setText("送货很快，好用");
        dialog.findViewById(R.id.btnConfirm).performClick();
        Program.until(() -> orders.getString(R.string.comment_success).equals(Program.toast()));
        // The last row of CommentsAll is the one the confirm just added; content, user id and
        // product id are joined into one string, so a mismatch shows all three.
        JSONObject last = Program.running.tables().rows("CommentsAll").get(Program.running.tables().rows("CommentsAll").size() - 1);
        assertEquals("送货很快，好用 1 2", last.getString("content") + " " + last.get("usersByUserId") + " " + last.get("product"));

        // Tapping row 0 opens the detail of the order cancelled above; its reply list already
        // holds one reply, so a count of 2 after Send proves the new reply arrived.
        Program.row(list, 0);
        MyOrderProductDetailActivity detail = Program.next(orders);
        ListView replies = detail.findViewById(R.id.lvReplyData);
        Program.until(() -> replies.getAdapter().getCount() == 1);
        assertEquals("变频空调 1.5匹", Program.text(detail, R.id.tvProductName));
        assertEquals("李小梅", Program.text(detail, R.id.tvContact));
        assertEquals("周末到店提货", Program.text(detail, R.id.tvOrderExplain));
        Program.type(detail, R.id.etContent, "好的，周六上午去");
        Program.click(detail, R.id.btnSend);
        Program.until(() -> replies.getAdapter().getCount() == 2);
        assertEquals(detail.getString(R.string.reply_success), Program.toast());
        String thread = Program.screen(detail);
        assertTrue(thread, thread.contains("[王管家] [已为您预留一台，周末到店即可提货]") && thread.contains("[小梅] [好的，周六上午去]"));
    }

    @Test
    public void onlyAnOpenOrderCancelsAndOnlyADeliveredOneTakesAComment() throws Exception {
        open();
        Button cancel = done(0);
        // Marking order 91 as cancelled on the server before the tap makes the cancel fail with a
        // toast, and the button keeps its cancel label.
        Program.running.tables().get("BookDetails", 91).put("dealWith", -1);
        cancel.performClick();
        Program.until(() -> "该订单不能取消".equals(Program.toast()));
        assertEquals(orders.getString(R.string.cancel_order_02), cancel.getText().toString());

        // Setting order 92's dealWith to -1 leaves it unable to take a comment, so a non-empty
        // content now brings the refusal toast.
        Program.running.tables().get("BookDetails", 92).put("dealWith", -1);
        done(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty content is rejected with its toast asserted at once, without running the looper
        // through until().
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals(orders.getString(R.string.comment_content_not_null), Program.toast());
        ((EditText) dialog.findViewById(R.id.etContent)).setText("好");
        dialog.findViewById(R.id.btnConfirm).performClick();
        Program.until(() -> "该订单还不能评论".equals(Program.toast()));
    }
}
