/*
 * Robolectric tests that check how alerts reach the signed-in service man's home. Pushes arrive as
 * broadcast intents, and customer messages come through the IM helpers in ServiceManChatTest. Each
 * test starts from the home that ServiceManHomeTest.signedIn loads, so the to-do lists asserted
 * there are the starting state here. The Program helper changes table rows directly to set server
 * state before a push arrives, waits with until, and moves between screens. Results are read
 * through the adapters of the to-do blocks and the first customer page.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.dc.smalllivinghall.activity.ServiceManMainActivity;
import com.dc.smalllivinghall.activity.TalkOnline02Activity;
import com.dc.smalllivinghall.application.MyApplication;
import com.dc.smalllivinghall.customview.MyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Alerts reach the service man: pushes and IM messages update his home in front, and mark it for reload when away. */
@RunWith(RobolectricTestRunner.class)
public class ServiceManAlertTest {

    private ServiceManMainActivity home;

    @Before
    public void signIn() throws Exception {
        // The home returned here has already shown its comment to-do block, which signedIn uses as
        // its sign that loading is done.
        home = ServiceManHomeTest.signedIn();
    }

    /** Delivers a push to the app's push receiver, as the push service does. */
    private void push(String message, String customContent) throws Exception {
        // setPackage makes the broadcast explicit to this app. The message extra is the text that
        // is toasted, and the custom content is JSON carrying a type and its ids.
        home.sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION_MESSAGE)
                .setPackage(home.getPackageName())
                .putExtra(FrontiaPushMessageReceiver.EXTRA_MESSAGE, message)
                .putExtra(FrontiaPushMessageReceiver.EXTRA_CUSTOM_CONTENT, customContent));
        // Waiting for the toast with this message text means the receiver has handled the push
        // before the caller asserts anything.
        Program.until(() -> message.equals(Program.toast()));
    }

    /**
     * Gathers the adapter items of the lvData list inside the given include block, for comparison
     * with lists of customer ids such as [5, 1].
     */
    private List<Object> todoIds(int include) {
        AdapterView<?> list = home.findViewById(include).findViewById(R.id.lvData);
        List<Object> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(list.getAdapter().getItem(i));
        }
        return ids;
    }

    private int customerCount() {
        MyViewPager pager = home.findViewById(R.id.vpCustomers);
        // Page 0 of the pager is the by-name customer fragment. Its view must already be created,
        // or getView returns null.
        AdapterView<?> list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.lvData);
        return list.getAdapter().getCount();
    }

    @Test
    public void pushesUpdateTheToDosAndCustomersWhileHomeIsInFront() throws Exception {
        push("李小梅预约了服务", "{\"type\":\"ADD_ORDER_SERVICE\",\"data\":1}");
        // The service order block starts as [5], as ServiceManHomeTest asserts, and the push for
        // customer 1 is appended to give [5, 1].
        assertEquals(Arrays.asList(5, 1), todoIds(R.id.activity_service_man_include_1));
        // the comment to-do handled, its block goes; a new comment shows it again
        View comments = home.findViewById(R.id.activity_service_man_include_5);
        ((AdapterView<?>) comments.findViewById(R.id.lvData)).performItemClick(null, 0, 0);
        // The row click above has emptied the comment block. The push for customer 6 therefore
        // leaves exactly [6] and must show the block again.
        push("孙丽评价了您", "{\"type\":\"COMMENT_SERVICE_MAN\",\"data\":6}");
        assertEquals(Arrays.asList(6), todoIds(R.id.activity_service_man_include_5));
        assertEquals(View.VISIBLE, comments.getVisibility());

        // Moving user 8 under up-user 2 before the push means the reload that CHANGE_SERVICE_MAN
        // triggers finds a fourth customer beside the three already loaded.
        Program.running.tables().get("Users", 8).put("usersByUpUsers", 2);
        push("周杰转到了您名下", "{\"type\":\"CHANGE_SERVICE_MAN\",\"user\":8,\"oldUpUser\":7,\"newUpUser\":2}");
        Program.until(() -> customerCount() == 4);
    }

    @Test
    public void aCustomersMessageRaisesTheOnlineTalkToDo() throws Exception {
        View block = home.findViewById(R.id.activity_service_man_include_2);
        // Passing true signs the service man back in and fetches his offline messages, which is
        // how the text reaches the home.
        ServiceManChatTest.customerSays("在吗？", true);
        Program.until(() -> block.getVisibility() == View.VISIBLE);
        // Customer 1 is the sender, the CUSTOMER account of ServiceManChatTest.
        assertEquals(Arrays.asList(1), todoIds(R.id.activity_service_man_include_2));

        ((AdapterView<?>) block.findViewById(R.id.lvData)).performItemClick(null, 0, 0);
        TalkOnline02Activity chat = Program.next(home);
        assertEquals("李小梅", Program.text(chat, R.id.tvCustomerName));
        assertEquals(View.GONE, block.getVisibility());
    }

    @Test
    public void awayFromHomeAPushToastsAndHomeReloadsOnReturn() throws Exception {
        MyApplication app = (MyApplication) home.getApplication();
        // Leaving clears isAtServiceManMainAct. With that flag false, a push only toasts and sets
        // isReloadServiceMain instead of updating the lists.
        Program.leave(home);
        assertFalse(app.isAtServiceManMainAct);
        // The new open order (dealWith 0) for customer 6 under server user 2 is what the reload on
        // return should find.
        Program.running.tables().insert("ServiceLog", "recordId", JSONObject.parseObject("{\"usersByUserId\":6,"
                + "\"usersByServerUser\":2,\"serviceType\":\"home\",\"serviceProject\":\"空调清洗\",\"serviceTime\":1450000000000,"
                + "\"dealWith\":0,\"createtime\":1449900000000}"));
        push("孙丽预约了服务", "{\"type\":\"ADD_ORDER_SERVICE\",\"data\":6}");
        assertTrue(app.isReloadServiceMain);

        // Returning consumes the reload flag. The reload then reads the tables, which now hold
        // open orders for customers 5 and 6.
        Program.returnTo(home);
        assertFalse(app.isReloadServiceMain);
        Program.until(() -> Arrays.asList(5, 6).equals(todoIds(R.id.activity_service_man_include_1)));
    }
}
