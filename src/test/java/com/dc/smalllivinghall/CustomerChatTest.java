/*
 * Exercises the customer's online chat screen by checking both the GotyeMessage items in the list
 * and the row views the adapter draws for them. Text goes through the input box and send button,
 * and voice through touch events on the speaker area. Messages from the service man are sent
 * through the app's imOper while he is signed in. The helpers read the last item and a fresh view
 * of its row, so every check concerns the newest message.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.util.TimeHelper;
import com.dc.smalllivinghall.activity.CusTalkOnlineActivity;
import com.dc.smalllivinghall.activity.CustomerMainActivity;
import com.dc.smalllivinghall.application.MyApplication;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageType;
import com.gotye.api.GotyeUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** The customer chats with the service man through the IM stand-in: text, voice, offline, older messages. */
@RunWith(RobolectricTestRunner.class)
public class CustomerChatTest {

    private CustomerMainActivity home;
    private CusTalkOnlineActivity chat;
    private ListView list;

    /**
     * Needs home set first; it stores the chat screen and its message list for the helpers below.
     */
    private void openChat() throws Exception {
        Program.click(home, R.id.flTalkOnline);
        chat = Program.next(home);
        list = chat.findViewById(R.id.lvTalkContendList);
    }

    private GotyeMessage last() {
        return (GotyeMessage) list.getItemAtPosition(list.getCount() - 1);
    }

    private View lastRow() {
        return list.getAdapter().getView(list.getCount() - 1, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Goes on only once the last message carries exactly this text, so each send completes before
     * the next. The count check comes first so an empty list is never read at position -1.
     */
    private void send(String text) throws Exception {
        Program.type(chat, R.id.etTalkContent, text);
        Program.click(chat, R.id.btnSend);
        Program.until(() -> list.getCount() > 0 && text.equals(last().getText()));
    }

    /**
     * Sends one touch at (10, 10), using the current uptime as both down time and event time; the
     * voice area reacts to the down and up actions.
     */
    private void press(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void textAndVoiceSentShownAndPlayed() throws Exception {
        home = Program.signIn(Program.login(), "13800000001", "123456");
        openChat();
        // An empty send is refused with a toast.
        Program.click(chat, R.id.btnSend);
        assertEquals("聊天内容不能为空", Program.toast());
        send("空调什么时候能来修？");
        View row = lastRow();
        assertEquals("我", text(row, R.id.tvName));
        assertEquals("空调什么时候能来修？", text(row, R.id.tvTalkContent));
        // The row's time label is the message date formatted as yyyy/MM/dd HH:mm:ss.
        assertEquals(TimeHelper.getStringByFormat(new Date(last().getDate()), "yyyy/MM/dd HH:mm:ss"), text(row, R.id.tvTime));
        // The receiver's name is the same number the service man signs in with.
        assertEquals("13900000002", last().getReceiver().getName());

        // Switches input to voice, which reveals the hold-to-talk area.
        Program.click(chat, R.id.ivMethodImg);
        View speaker = chat.findViewById(R.id.llSpeaker);
        assertEquals(View.VISIBLE, speaker.getVisibility());
        int before = list.getCount();
        // Holding down starts a recording; about 3000 ms pass before the release, and the sent
        // audio row shows a length of 3.
        press(speaker, MotionEvent.ACTION_DOWN);
        Program.later(10);
        assertEquals("开始录音", Program.toast());
        assertEquals("松开 发送", Program.text(chat, R.id.tvTouchTalkLabel));
        Program.later(3000);
        press(speaker, MotionEvent.ACTION_UP);
        Program.until(() -> list.getCount() == before + 1);
        assertEquals(GotyeMessageType.GotyeMessageTypeAudio, last().getType());
        assertEquals("3", text(lastRow(), R.id.tvTimeLong));
        assertEquals("按住 说话", Program.text(chat, R.id.tvTouchTalkLabel));

        row = lastRow();
        // Clicking an audio row plays it: the speaker icon's AnimationDrawable runs during
        // playback and has stopped 3500 ms later, after the 3-second clip.
        list.performItemClick(row, list.getCount() - 1, 0);
        AnimationDrawable sound = (AnimationDrawable) ((ImageView) row.findViewById(R.id.ivSoundIc)).getDrawable();
        Program.later(10);
        assertTrue(sound.isRunning());
        Program.later(3500);
        assertFalse(sound.isRunning());
    }

    @Test
    public void messageSentWhileSignedOutShowsAfterSignIn() throws Exception {
        // The service man sends to the customer before the customer signs in, so delivery has to
        // happen at the customer's next sign-in.
        MyApplication app = (MyApplication) Program.signIn(Program.login(), "13900000002", "123456").getApplication();
        app.imOper.sendTextMessage(app.loginImUser, new GotyeUser("13800000001"), "李姐，师傅明早九点上门", null);
        Program.later(10);

        home = Program.signIn(Program.login(), "13800000001", "123456");
        // The unread marker on home must show before the chat is opened.
        Program.until(() -> home.findViewById(R.id.tvNoDealTalkOnline).getVisibility() == View.VISIBLE);
        openChat();
        assertEquals("李姐，师傅明早九点上门", last().getText());
        View row = lastRow();
        // Incoming rows show the sender's display name rather than the label used for one's own
        // messages.
        assertEquals("王建国", text(row, R.id.tvName));
        assertEquals("李姐，师傅明早九点上门", text(row, R.id.tvTalkContent));
    }

    @Test
    public void pullDownBringsOlderMessages() throws Exception {
        home = Program.signIn(Program.login(), "13800000001", "123456");
        openChat();
        // After 11 sends the chat holds only 10 messages, numbers 2 to 11, and a pull from the top
        // must fetch the older one.
        for (int i = 1; i <= 11; i++) {
            send("第" + i + "条消息");
        }
        assertEquals(10, list.getCount());
        list.setSelection(0);
        Program.later(50);
        Program.drag(list, 300);
        Program.until(() -> list.getCount() > 10);
        // After the pull, message 1 sits 11 places from the end, just before the ten shown
        // earlier.
        assertEquals("第1条消息", ((GotyeMessage) list.getItemAtPosition(list.getCount() - 11)).getText());
    }
}
