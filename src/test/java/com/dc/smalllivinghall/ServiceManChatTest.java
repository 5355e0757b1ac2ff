/*
 * Robolectric tests of the chat between service man 13900000002 and customer 13800000001. The file
 * also holds static helpers that the alert and home tests use to produce or consume IM messages.
 * Both accounts share the one application's imOper, so each helper logs in as the side it acts
 * for. A customer's message is sent first and fetched later by the service man as an offline
 * message. The single test opens the chat from the customer list and covers text, a 3-second voice
 * note, a reply, a call, and the orders and complaints screens of the header menu.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.jmy.util.TimeHelper;
import com.dc.smalllivinghall.activity.CustomerComplainRecordActivity;
import com.dc.smalllivinghall.activity.LoginActivity;
import com.dc.smalllivinghall.activity.ServiceManMainActivity;
import com.dc.smalllivinghall.activity.ServiceOrderRecord02Activity;
import com.dc.smalllivinghall.activity.TalkOnline02Activity;
import com.dc.smalllivinghall.application.MyApplication;
import com.dc.smalllivinghall.customview.MyViewPager;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

/** The service man chats with a customer: history, text, voice, a message of the customer's, a call, the record menu (orders, complaints). */
@RunWith(RobolectricTestRunner.class)
public class ServiceManChatTest {

    private static final String CUSTOMER = "13800000001";
    private static final String SERVICE_MAN = "13900000002";

    /** The customer, on a phone of his own, sends the service man a text; the service man's phone then fetches it. */
    static void customerSays(String text, boolean serviceManSignedIn) throws Exception {
        // One application instance serves both phones, so the login call before each step decides
        // whose side the send or fetch acts for.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.imOper.login(CUSTOMER, null);
        Program.until(() -> true);
        app.imOper.sendTextMessage(new GotyeUser(CUSTOMER), new GotyeUser(SERVICE_MAN), text, null);
        Program.until(() -> true);
        // With serviceManSignedIn false, the message waits for the service man's next login.
        // chatsWithACustomerFromTheCustomerList relies on this before it signs in.
        if (serviceManSignedIn) {
            app.imOper.login(SERVICE_MAN, null);
            app.imOper.getOfflineMessage(null);
            Program.until(() -> true);
        }
    }

    /** The service man's phone reads what the customer sent him before (the IM stand-in keeps it for the process). */
    static void serviceManReads() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.imOper.login(SERVICE_MAN, null);
        app.imOper.getOfflineMessage(null);
        Program.until(() -> true);
        // Marking the customer's messages read keeps the online-talk to-do hidden at the next home
        // load, which ServiceManHomeTest asserts.
        app.imOper.markMessageAsRead(new GotyeUser(CUSTOMER));
    }

    static int last(ListView list) {
        // Gives -1 for an empty adapter, so callers that read a row assume at least one message.
        return list.getAdapter().getCount() - 1;
    }

    /** The text of the list's last message. */
    static String lastText(ListView talk) {
        return Program.rowText(talk, last(talk), R.id.tvTalkContent);
    }

    private static void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        // Sends one event at (10, 10) stamped now. A DOWN, then an UP after Program.later, makes a
        // press whose length is the delay between them.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
    }

    @Test
    public void chatsWithACustomerFromTheCustomerList() throws Exception {
        LoginActivity login = Program.login();
        // Sent before sign-in, the message is unread when the home loads.
        customerSays("空调不制冷了", false);
        ServiceManMainActivity home = Program.signIn(login, SERVICE_MAN, "123456");
        MyViewPager pager = home.findViewById(R.id.vpCustomers);
        Fragment byName = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        ListView customers = byName.getView().findViewById(R.id.lvData);
        // The service man has three customers, and the by-name list sorts 李小梅 first.
        Program.until(() -> customers.getAdapter() != null && customers.getAdapter().getCount() == 3);
        // her unread message, found at load, shows in the online-talk to-do
        assertEquals(View.VISIBLE, home.findViewById(R.id.activity_service_man_include_2).getVisibility());
        Program.row(customers, 0);
        TalkOnline02Activity chat = Program.next(home);
        assertEquals("李小梅", Program.text(chat, R.id.tvCustomerName));
        ListView talk = chat.findViewById(R.id.lvTalkData);
        // the IM server keeps what earlier chats said: the newest rows are this chat's
        assertEquals("空调不制冷了", lastText(talk));

        Program.type(chat, R.id.etTalkContent, "请问是哪个型号？");
        Program.click(chat, R.id.btnSend);
        Program.until(() -> "请问是哪个型号？".equals(lastText(talk)));
        GotyeMessage sent = (GotyeMessage) talk.getAdapter().getItem(last(talk));
        // The time column shows the message's own date in yyyy/MM/dd HH:mm:ss.
        assertEquals(TimeHelper.getStringByFormat(new Date(sent.getDate()), "yyyy/MM/dd HH:mm:ss"),
                Program.rowText(talk, last(talk), R.id.tvTime));

        // The method icon switches input to voice and shows the speaker area.
        Program.click(chat, R.id.ivMethodImg);
        View speaker = chat.findViewById(R.id.llSpeaker);
        assertEquals(View.VISIBLE, speaker.getVisibility());
        touch(speaker, MotionEvent.ACTION_DOWN);
        // Holding for 3000 ms gives a recording whose length row reads "3".
        Program.later(3000);
        touch(speaker, MotionEvent.ACTION_UP);
        Program.until(() -> "3".equals(Program.rowText(talk, last(talk), R.id.tvTimeLong)));
        int position = last(talk);
        // A row view is built fresh for the last position so that its sound icon's drawable can be
        // read after the click starts playback.
        View voice = talk.getAdapter().getView(position, null, talk);
        talk.performItemClick(voice, position, position);
        AnimationDrawable playing = (AnimationDrawable) ((ImageView) voice.findViewById(R.id.ivSoundIc)).getDrawable();
        Program.until(playing::isRunning);

        // With true, the service man's side fetches the reply while the chat is still open, and it
        // is appended as the last row.
        customerSays("KFR-35GW", true);
        Program.until(() -> "KFR-35GW".equals(lastText(talk)));

        Program.click(chat, R.id.ivMakeCall);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the call dialog starts an ACTION_CALL intent for the customer's number.
        dialog.findViewById(R.id.btnConfirm).performClick();
        Program.until(() -> true);
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());

        Program.click(chat, R.id.btnHeaderRightBtn);
        ListView menu = chat.findViewById(R.id.lvMenu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        Program.row(menu, 0);
        ServiceOrderRecord02Activity orders = Program.next(chat);
        ListView list = orders.findViewById(R.id.lvOrderList);
        // The expected order count is taken from the ServiceLog rows of user 1, so the check
        // follows whatever the tables hold.
        int hers = Program.running.tables().where("ServiceLog", l -> l.getIntValue("usersByUserId") == 1).size();
        Program.until(() -> list.getAdapter().getCount() == hers);
        assertTrue(Program.rowText(list, 0, R.id.tvServiceSubType).equals("家电维修"));
        // Setting complaint 4's dealWith to -1 before opening the list gives one cancelled row and
        // one active row.
        Program.running.tables().get("ServiceComplaints", 4).put("dealWith", -1);
        Program.row(menu, 3);
        CustomerComplainRecordActivity complaints = Program.next(chat);
        ListView filed = complaints.findViewById(R.id.lvData);
        Program.until(() -> filed.getAdapter().getCount() == 2);
        assertTrue(Program.shown(complaints), Program.shown(complaints).contains("店内等候时间太长") && Program.shown(complaints).contains("管家回复太慢"));
        // the cancelled complaint's row, recycled for the active one, gets its cancel button back
        View cancelled = filed.getAdapter().getView(1, null, filed);
        // The cancelled row's view is passed as convertView for position 0, so any state it kept
        // from the cancelled row would show here.
        Button button = filed.getAdapter().getView(0, cancelled, filed).findViewById(R.id.btnCancelComplain);
        assertTrue(button.isClickable() && complaints.getString(R.string.cancel_complain).equals(button.getText().toString()));
    }
}
