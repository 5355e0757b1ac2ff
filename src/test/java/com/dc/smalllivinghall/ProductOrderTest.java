/*
 * Goes from the shop's first special product to its detail, taps order-now and builds the order
 * form from the intent the detail started for a result. orderForm() first records the highest
 * existing order id, so orders() picks out only the rows this test adds. The first test fills the
 * form for home delivery, checks the stored row and the push to user 2, then hands the form's
 * result back to the detail, whose record count rises from 1 to 2. The second test triggers each
 * validation message in turn and ends with a store-pickup order and its chosen date.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;

import com.alibaba.fastjson.JSONObject;
import com.dc.smalllivinghall.activity.ConfirmOrderGoodActivity;
import com.dc.smalllivinghall.activity.LookForGoodDetailActivity;
import com.dc.smalllivinghall.activity.ShopMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.List;

/** Ordering a product from its detail: the form, its rules, the kept order and the count. */
@RunWith(RobolectricTestRunner.class)
public class ProductOrderTest {

    private LookForGoodDetailActivity detail;
    private ShadowActivity.IntentForResult request;
    /** The highest order id before the form: other areas' rows hold orders of user 1 too. */
    private int known;

    private ConfirmOrderGoodActivity orderForm() throws Exception {
        ShopMainActivity shop = ShopBrowseTest.shop("13800000001");
        // orElse(0) covers an empty table, in which case every order id counts as new.
        known = Program.running.tables().rows("BookDetails").stream().mapToInt(b -> b.getIntValue("detailsId")).max().orElse(0);
        Program.row(shop.findViewById(R.id.lvDataSpecial), 0);
        detail = Program.next(shop);
        // Waits until the detail shows the product's name and a record count of one, so the later
        // rise to two is measured from a loaded screen.
        Program.until(() -> Program.text(detail, R.id.tvOrderRecord).endsWith("(1)")
                && Program.text(detail, R.id.tvName).length() > 0);
        Program.click(detail, R.id.btnOrderNow);
        // The request is kept so the form's result can be handed back to this detail at the end of
        // the first test.
        request = shadowOf(detail).getNextStartedActivityForResult();
        return Program.open(request.intent);
    }

    private List<JSONObject> orders() {
        // Only user 1's rows with an id above known are returned, which are the rows created after
        // orderForm() began.
        return Program.running.tables().where("BookDetails", b -> b.getIntValue("usersId") == 1 && b.getIntValue("detailsId") > known);
    }

    @Test
    public void ordersAProductForHomeDeliveryAndTheOrderIsCounted() throws Exception {
        ConfirmOrderGoodActivity form = orderForm();
        assertEquals("挂机空调 1匹", Program.text(form, R.id.tvName));
        String screen = Program.screen(form);
        assertTrue(screen, screen.contains("[到店自提]") && screen.contains("[送货上门]"));
        Program.type(form, R.id.etOrderNum, "2");
        Program.type(form, R.id.etOrderTel, "13800000001");
        Program.type(form, R.id.etContact, "李小梅");
        Program.type(form, R.id.etAddress, "深圳市福田区莲花路8号");
        // ivSendHome chooses home delivery, which is stored as receivingMode 2; the pickup order
        // in the next test is stored as 1.
        Program.click(form, R.id.ivSendHome);
        Program.type(form, R.id.etOrderRemark, "周末送");
        Program.click(form, R.id.btnConfirmCommit);
        // The form finishes once the server accepts the order, so isFinishing shows that the
        // answer has arrived.
        Program.until(form::isFinishing);
        assertEquals("预订成功", Program.toast());

        JSONObject order = orders().get(0);
        assertEquals(3, order.getIntValue("product"));
        assertEquals(2, order.getIntValue("qty"));
        assertEquals(2, order.getIntValue("receivingMode"));
        assertEquals("李小梅", order.getString("clientName"));
        assertEquals("深圳市福田区莲花路8号", order.getString("address"));
        assertEquals("周末送", order.getString("explanation"));
        assertEquals(0, order.getIntValue("dealWith"));
        assertTrue(Program.running.log().contains("push to user 2: ADD_ORDER_PRODUCT 1"));

        // Delivers the form's result code to the detail, which then shows a record count of two.
        shadowOf(detail).receiveResult(request.intent, shadowOf(form).getResultCode(), null);
        assertEquals("预订记录(2)", Program.text(detail, R.id.tvOrderRecord));
    }

    @Test
    public void eachMissingFieldIsNamedAndPickupNeedsADate() throws Exception {
        ConfirmOrderGoodActivity form = orderForm();
        Program.type(form, R.id.etOrderNum, "0");
        assertAfterCommit(form, "请输入正确的预订数量");
        // Eleven digits is beyond int range, and this overflowing quantity gets the same message
        // as zero.
        Program.type(form, R.id.etOrderNum, "99999999999");
        assertAfterCommit(form, "请输入正确的预订数量");
        Program.type(form, R.id.etOrderNum, "1");
        assertAfterCommit(form, "联系电话不能为空");
        Program.type(form, R.id.etOrderTel, "13800000001");
        assertAfterCommit(form, "联系人不能为空");
        Program.type(form, R.id.etContact, "李小梅");
        assertAfterCommit(form, "收货地址不能为空");
        Program.type(form, R.id.etAddress, "深圳市福田区");
        // With no delivery choice made, the form asks for a pickup date, and no order row has been
        // stored yet.
        assertAfterCommit(form, "请选择到店时间");
        assertTrue(orders().isEmpty());

        Program.click(form, R.id.llTimeChoose);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero, so 0 is January; the shown text and the stored deliveryTime both
        // use the yyyy-MM-dd format.
        picker.updateDate(2026, 0, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs the clock briefly so the picker's callback has filled tvGetTime.
        Program.later(10);
        assertEquals("2026-01-05", Program.text(form, R.id.tvGetTime));
        Program.click(form, R.id.btnConfirmCommit);
        Program.until(form::isFinishing);
        JSONObject order = orders().get(0);
        assertEquals(1, order.getIntValue("receivingMode"));
        assertEquals("2026-01-05", new SimpleDateFormat("yyyy-MM-dd").format(order.getDate("deliveryTime")));
    }

    /**
     * Taps commit and asserts the latest toast immediately, without running the looper, which is
     * enough for these validation messages.
     */
    private static void assertAfterCommit(Activity form, String message) {
        Program.click(form, R.id.btnConfirmCommit);
        assertEquals(message, Program.toast());
    }
}
