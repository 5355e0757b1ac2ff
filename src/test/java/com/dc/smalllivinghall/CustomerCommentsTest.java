/*
 * Follows the service man from the comment entry in his home to-do list into the comments screen.
 * Opening the screen is expected to set the first CommentsAll row to dealWith 1. A comment
 * inserted afterwards appears only after a pull-down refresh, and then at the top.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;

import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dc.smalllivinghall.activity.CustomerCommentsActivity;
import com.dc.smalllivinghall.activity.ServiceManMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A customer's comments on the service man: opened from the to-do, marked handled, refreshed by a pull. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCommentsTest {

    @Test
    public void toDoCommentsAreShownHandledAndRefreshed() throws Exception {
        ServiceManMainActivity home = Program.signIn(Program.login(), "13900000002", "123456");
        // The to-do list sits inside the included layout activity_service_man_include_5, so it is
        // looked up through that view.
        AdapterView<?> todo = home.findViewById(R.id.activity_service_man_include_5).findViewById(R.id.lvData);
        Program.until(() -> todo.getAdapter().getCount() == 1);
        // A null view is enough for performItemClick to reach the item listener.
        todo.performItemClick(null, 0, 0);
        CustomerCommentsActivity comments = Program.next(home);
        ListView list = comments.findViewById(R.id.lvData);
        Program.until(() -> list.getAdapter().getCount() == 2);
        assertEquals("服务很周到", Program.rowText(list, 0, R.id.tvCommentContent));
        assertEquals("赵明", Program.rowText(list, 1, R.id.tvName));
        Program.until(() -> Program.running.tables().get("CommentsAll", 1).getIntValue("dealWith") == 1);

        // The new row is for the same commented user 2, so the refreshed list grows from 2 to 3.
        Program.running.tables().insert("CommentsAll", "id", JSONObject.parseObject("{\"usersByUserId\":5,"
                + "\"usersByIsCommentUser\":2,\"content\":\"安装师傅很专业\",\"grade\":5,\"dealWith\":0,\"createrTime\":1449900000000}"));
        Program.drag(list, 300);
        Program.untilLater(() -> list.getAdapter().getCount() == 3);
        assertEquals("安装师傅很专业", Program.rowText(list, 0, R.id.tvCommentContent));
    }
}
