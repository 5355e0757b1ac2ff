package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dc.smalllivinghall.activity.OrderDetailActivity;
import com.dc.smalllivinghall.activity.ServiceManMainActivity;
import com.dc.smalllivinghall.activity.ServiceOrderRecord02Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service man's appointments: opened from the to-do or the icon, seen, replied to, done. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderTest {

    private ServiceManMainActivity home;

    @Before
    public void signIn() throws Exception {
        home = Program.signIn(Program.login(), "13900000002", "123456");
        Program.until(() -> home.findViewById(R.id.activity_service_man_include_1).getVisibility() == View.VISIBLE);
    }

    private static JSONObject log(int id) {
        return Program.running.tables().get("ServiceLog", id);
    }

    private static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void toDoAppointmentIsSeenRepliedAndLeavesTheToDo() throws Exception {
        AdapterView<?> todo = home.findViewById(R.id.activity_service_man_include_1).findViewById(R.id.lvData);
        todo.performItemClick(null, 0, 0);
        ServiceOrderRecord02Activity records = Program.next(home);
        ListView list = records.findViewById(R.id.lvOrderList);
        Program.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("赵明", rowText(list, 0, R.id.tvCustomer));
        assertEquals("上门服务", rowText(list, 0, R.id.tvServiceParentType));

        Program.row(list, 0);
        OrderDetailActivity detail = Program.next(records);
        ListView replies = detail.findViewById(R.id.lvData);
        Program.until(() -> replies.getAdapter().getCount() == 1);
        assertEquals(1, log(1).getIntValue("dealWith"));
        assertEquals("赵明", Program.text(detail, R.id.tvCustomerName));
        assertEquals("请周二上午上门", rowText(replies, 0, R.id.tvCommentContent));

        Program.type(detail, R.id.etSendContent, "好的，周二九点到");
        Program.click(detail, R.id.btnSend);
        Program.until(() -> replies.getAdapter().getCount() == 2);
        assertEquals("王建国", rowText(replies, 1, R.id.tvName));
        assertEquals("好的，周二九点到", Program.running.tables().find("ReplyMsg", "content", "好的，周二九点到").getString("content"));

        detail.onBackPressed();
        records.onBackPressed();
        Program.newIntent(home, org.robolectric.Shadows.shadowOf(records).getNextStartedActivity());
        assertEquals(View.GONE, home.findViewById(R.id.activity_service_man_include_1).getVisibility());
    }
}
