package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dc.smalllivinghall.activity.CustomerAnalyseActivity;
import com.dc.smalllivinghall.activity.ServiceManMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The service man analyses his customers by visits, consumption, recency and dates. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAnalyseTest {

    private CustomerAnalyseActivity analyse;

    @Before
    public void open() throws Exception {
        ServiceManMainActivity home = Program.signIn(Program.login(), "13900000002", "123456");
        Program.click(home, R.id.ivCustomerThink);
        analyse = Program.next(home);
    }

    /** Analyses and gives the names of the matching customers. */
    static List<String> analyse(CustomerAnalyseActivity analyse) throws Exception {
        ListView list = analyse.findViewById(R.id.lvData);
        Program.click(analyse, R.id.btnAnalyse);
        // the answer has come when the request's progress dialog goes
        Program.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        List<String> names = new ArrayList<>();
        View row = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // each row is drawn in the view of the one before, as the list recycles them
            row = list.getAdapter().getView(i, row, list);
            names.add(((TextView) row.findViewById(R.id.tvName)).getText() + " " + ((TextView) row.findViewById(R.id.tvCardType)).getText());
        }
        return names;
    }

    private void choose(int id, int item) {
        Program.click(analyse, id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Program.later(100);
    }

    @Test
    public void findsTheCustomersWhoVisitedTheShop() throws Exception {
        // a customer without a card shows no type, in the row view of one with a card too
        assertEquals(List.of("小梅 普通会员", "阿明 ", "丽丽 特惠会员"), analyse(analyse));
        Program.type(analyse, R.id.etGoShopNum, "1");
        assertEquals(List.of("小梅 普通会员"), analyse(analyse));
    }

    @Test
    public void consumptionRecencyAndDatesNarrowTheCustomers() throws Exception {
        choose(R.id.tvConsumeMoney, 4);
        assertEquals("3000元以上", Program.text(analyse, R.id.tvConsumeMoney));
        assertEquals(List.of("丽丽 特惠会员"), analyse(analyse));
        // her only shop visit was cancelled
        choose(R.id.tvRecent, 1);
        assertEquals(List.of(), analyse(analyse));
        choose(R.id.tvConsumeMoney, 3);
        assertEquals(List.of("小梅 普通会员"), analyse(analyse));

        Program.click(analyse, R.id.tvStartTime);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2015, 11, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Program.later(100);
        assertEquals("2015-12-06", Program.text(analyse, R.id.tvStartTime));
        assertEquals(List.of(), analyse(analyse));

        Program.click(analyse, R.id.btnHeaderBack);
        assertTrue(analyse.isFinishing());
    }
}
