/*
 * Robolectric tests of the service man's home after sign-in. They cover his customer counts, the
 * by-name and by-spending customer pages, the five to-do blocks, a product-order push, and the
 * screens that icons and to-do rows open. signedIn first marks his earlier IM messages read, then
 * signs in and waits for the comment block. ServiceManAlertTest calls it too, so the state
 * asserted here is its starting point. Views are read through adapters: to-do blocks as lists of
 * customer ids and pages as lists of names.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.dc.smalllivinghall.activity.CustomerCommentsActivity;
import com.dc.smalllivinghall.activity.LoginActivity;
import com.dc.smalllivinghall.activity.ServiceManMainActivity;
import com.dc.smalllivinghall.activity.ServiceOrderRecord02Activity;
import com.dc.smalllivinghall.customview.MyViewPager;
import com.dc.smalllivinghall.model.VSimpleUser;
import com.dc.smalllivinghall.pingyin.SortModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The service man's home: his customers by name and by spending, their counts, the to-do blocks. */
@RunWith(RobolectricTestRunner.class)
public class ServiceManHomeTest {

    private ServiceManMainActivity home;

    @Before
    public void signIn() throws Exception {
        home = signedIn();
    }

    /** The service man's home, loaded, with his earlier IM messages read. */
    static ServiceManMainActivity signedIn() throws Exception {
        LoginActivity login = Program.login();
        // Reading the messages before sign-in keeps the online-talk block hidden at load.
        ServiceManChatTest.serviceManReads();
        ServiceManMainActivity home = Program.signIn(login, "13900000002", "123456");
        // The comment block becoming visible is used as the sign that the to-do data has loaded.
        Program.until(() -> home.findViewById(R.id.activity_service_man_include_5).getVisibility() == View.VISIBLE);
        return home;
    }

    private View todo(int include) {
        return home.findViewById(include);
    }

    /** The customer ids a to-do block lists. */
    private List<Object> todoIds(int include) {
        AdapterView<?> list = todo(include).findViewById(R.id.lvData);
        List<Object> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(list.getAdapter().getItem(i));
        }
        return ids;
    }

    /** The names a customer page lists, in order. */
    private List<String> page(int position) {
        MyViewPager pager = home.findViewById(R.id.vpCustomers);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        AdapterView<?> list = page.getView().findViewById(R.id.lvData);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // A page's rows may be wrapped in SortModel. getItemData unwraps them to the
            // VSimpleUser that carries the name.
            if (item instanceof SortModel) {
                item = ((SortModel) item).getItemData();
            }
            names.add(((VSimpleUser) item).getTrueName());
        }
        return names;
    }

    @Test
    public void showsCustomersCountsAndToDos() throws Exception {
        // The three customers split into 2 VIP and 1 normal.
        assertEquals("2", Program.text(home, R.id.tvVipCount));
        assertEquals("1", Program.text(home, R.id.tvNormalCount));
        assertEquals(Arrays.asList("李小梅", "孙丽", "赵明"), page(0));
        Program.click(home, R.id.llSortByMoney);
        // the page by spending asks for the customers itself
        Program.until(() -> !page(1).isEmpty());
        assertEquals(Arrays.asList("孙丽", "李小梅", "赵明"), page(1));

        // The blocks by include id: service orders [5], online talk hidden, product orders [6],
        // block 4 [1], comments [5].
        assertEquals(Arrays.asList(5), todoIds(R.id.activity_service_man_include_1));
        assertEquals(View.GONE, todo(R.id.activity_service_man_include_2).getVisibility());
        assertEquals(Arrays.asList(6), todoIds(R.id.activity_service_man_include_3));
        assertEquals(Arrays.asList(1), todoIds(R.id.activity_service_man_include_4));
        assertEquals(Arrays.asList(5), todoIds(R.id.activity_service_man_include_5));
    }

    @Test
    public void orderPushAddsAToDo() throws Exception {
        // This builds the same broadcast that ServiceManAlertTest.push sends.
        Intent push = new Intent(FrontiaPushMessageReceiver.ACTION_MESSAGE)
                .setPackage(home.getPackageName())
                .putExtra(FrontiaPushMessageReceiver.EXTRA_MESSAGE, "赵明下了商品订单")
                .putExtra(FrontiaPushMessageReceiver.EXTRA_CUSTOM_CONTENT, "{\"type\":\"ADD_ORDER_PRODUCT\",\"data\":5}");
        home.sendBroadcast(push);
        // The product-order block starts as [6], and the push for customer 5 is appended to give
        // [6, 5].
        Program.until(() -> todoIds(R.id.activity_service_man_include_3).size() == 2);
        assertEquals(Arrays.asList(6, 5), todoIds(R.id.activity_service_man_include_3));
        assertEquals("赵明下了商品订单", Program.toast());
    }

    @Test
    public void iconsAndToDoRowsOpenTheirScreens() throws Exception {
        Program.click(home, R.id.ivOrderService);
        Intent orders = shadowOf(home).getNextStartedActivity();
        assertEquals(ServiceOrderRecord02Activity.class.getName(), orders.getComponent().getClassName());
        // The order screen gets every customer id as a string in allUser.
        assertArrayEquals(new String[] {"1", "5", "6"}, orders.getStringArrayExtra("allUser"));

        AdapterView<?> comments = todo(R.id.activity_service_man_include_5).findViewById(R.id.lvData);
        comments.performItemClick(null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomerCommentsActivity.class.getName(), open.getComponent().getClassName());
        // The comment screen is opened with the customer id as a string.
        assertEquals("5", open.getStringExtra("userId"));
        // the to-do is handled: its block goes
        assertEquals(View.GONE, todo(R.id.activity_service_man_include_5).getVisibility());
        assertTrue(todoIds(R.id.activity_service_man_include_5).isEmpty());
    }
}
