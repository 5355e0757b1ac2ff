/*
 * Drives the service man's find-new screens from his home screen: the posts list, one post's
 * detail with chat, phone call and side menu, and the to-do block on home that leads to one
 * customer's posts. Each test starts signed in as the service man and waits until the to-do block
 * is visible. Screens are reached by clicks and taken with Program.next, and Program.until waits
 * for asynchronous loads before each assertion. The to-do test also signs in afresh and checks the
 * block stays hidden, so the cleared state must be stored, not only shown.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dc.smalllivinghall.activity.CustomerComplainRecordActivity;
import com.dc.smalllivinghall.activity.FindNewDetailActivity;
import com.dc.smalllivinghall.activity.FindNewRecordActivity;
import com.dc.smalllivinghall.activity.LoginActivity;
import com.dc.smalllivinghall.activity.ServiceManMainActivity;
import com.dc.smalllivinghall.activity.ServiceOrderRecord02Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The service man's find-new posts: his customers' posts, one post with its customer's chat, call and record menu; a customer's to-do. */
@RunWith(RobolectricTestRunner.class)
public class FindNewTest {

    private ServiceManMainActivity home;

    @Before
    public void signIn() throws Exception {
        home = Program.signIn(Program.login(), "13900000002", "123456");
        // include_4 is the to-do block; once it shows, home's data has loaded, which the second
        // test's click on its first row needs.
        Program.until(() -> home.findViewById(R.id.activity_service_man_include_4).getVisibility() == View.VISIBLE);
    }

    @Test
    public void postsOpenWithTheirCustomersChatCallAndMenu() throws Exception {
        Program.click(home, R.id.ivFindNew);
        FindNewRecordActivity records = Program.next(home);
        ListView list = records.findViewById(R.id.lvData);
        // The tab lists two posts; the rows checked belong to two different customers.
        Program.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("想了解一款扫地机器人", Program.rowText(list, 0, R.id.tvProductContent));
        assertEquals("13800000006", Program.rowText(list, 1, R.id.tvCustomer));

        Program.row(list, 0);
        FindNewDetailActivity detail = Program.next(records);
        assertEquals("李小梅", Program.text(detail, R.id.tvCustomerName));
        ListView talk = detail.findViewById(R.id.lvTalkData);
        Program.type(detail, R.id.etTalkContent, "这款扫地机器人店里有样机");
        Program.click(detail, R.id.btnSend);
        // Sending is asynchronous, so the wait checks both that the talk list has rows and that
        // its last row is the text just sent.
        Program.until(() -> talk.getAdapter().getCount() > 0
                && "这款扫地机器人店里有样机".equals(ServiceManChatTest.lastText(talk)));

        Program.click(detail, R.id.ivMakeCall);
        // The call button first opens a confirm dialog; the call intent is started only after its
        // confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        Program.until(() -> true);
        Intent call = shadowOf(detail).getNextStartedActivity();
        // The number dialed is the post's customer's phone, taken from the detail, not the service
        // man's own.
        assertEquals("tel:13800000001", call.getDataString());

        Program.click(detail, R.id.btnHeaderRightBtn);
        // Menu row 0 opens this customer's service orders; row 3 later opens her complaints, both
        // from the same detail screen.
        Program.row(detail.findViewById(R.id.lvMenu), 0);
        ServiceOrderRecord02Activity orders = Program.next(detail);
        ListView appointments = orders.findViewById(R.id.lvOrderList);
        // The expected count is read from the running tables: every ServiceLog whose usersByUserId
        // is 1. The check therefore follows the data rather than a fixed number.
        int hers = Program.running.tables().where("ServiceLog", l -> l.getIntValue("usersByUserId") == 1).size();
        Program.until(() -> appointments.getAdapter().getCount() == hers);
        assertEquals("家电维修", Program.rowText(appointments, 0, R.id.tvServiceSubType));
        Program.row(detail.findViewById(R.id.lvMenu), 3);
        CustomerComplainRecordActivity complaints = Program.next(detail);
        ListView filed = complaints.findViewById(R.id.lvData);
        Program.until(() -> filed.getAdapter().getCount() == 2);
    }

    @Test
    public void theToDoShowsOnlyThatCustomersPosts() throws Exception {
        ((AdapterView<?>) home.findViewById(R.id.activity_service_man_include_4).findViewById(R.id.lvData))
                .performItemClick(null, 0, 0);
        FindNewRecordActivity records = Program.next(home);
        ListView list = records.findViewById(R.id.lvData);
        Program.until(() -> list.getAdapter() != null);
        // Opened from the to-do, the list is filtered to that one customer, so it shows one row
        // instead of the tab's two.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("13800000001", Program.rowText(list, 0, R.id.tvCustomer));
        // back home, the customer's to-do clears, and stays cleared on the next load
        Program.click(records, R.id.btnHeaderBack);
        // Back starts an intent for home; delivering it with newIntent makes home refresh, after
        // which the to-do block is gone.
        Program.newIntent(home, shadowOf(records).getNextStartedActivity());
        assertEquals(View.GONE, home.findViewById(R.id.activity_service_man_include_4).getVisibility());
        // A fresh login screen and sign-in reload home from the server side. The wait on include_5
        // marks a finished load, and the to-do block must still be hidden there.
        ServiceManMainActivity again = Program.signIn(Program.open(LoginActivity.class), "13900000002", "123456");
        Program.until(() -> again.findViewById(R.id.activity_service_man_include_5).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.activity_service_man_include_4).getVisibility());
    }
}
