/*
 * Robolectric tests of customer 13800000001's view of his service man. The customer opens the info
 * screen from his home's head image, and the before method waits until its comments have loaded.
 * One test checks the card, grades the service man through the score dialog, and checks the new
 * comment, the push logged for user 2 and the redrawn stars. The other goes from group choice to
 * the service-man list to a confirmed change. It then checks the customer's table row, the
 * application's cached users, and the home once it has taken the returning intent.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dc.smalllivinghall.activity.ChooseGroupActivity;
import com.dc.smalllivinghall.activity.CustomerMainActivity;
import com.dc.smalllivinghall.activity.ServiceManInfoActivity;
import com.dc.smalllivinghall.activity.ServiceManListActivity;
import com.dc.smalllivinghall.application.MyApplication;
import com.dc.smalllivinghall.model.CommentsAll;
import com.dc.smalllivinghall.model.Users;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The customer's service man: his card and comments, the customer's grade, the change to another one. */
@RunWith(RobolectricTestRunner.class)
public class ServiceManChangeTest {

    private CustomerMainActivity home;
    private ServiceManInfoActivity info;
    private ListView comments;

    @Before
    public void openServiceMan() throws Exception {
        home = Program.signIn(Program.login(), "13800000001", "123456");
        Program.click(home, R.id.ivHead);
        info = Program.next(home);
        comments = info.findViewById(R.id.lvComments);
        // The adapter is set only once the comments load, so it is checked for null before its
        // count is read.
        Program.until(() -> comments.getAdapter() != null && comments.getCount() > 0);
    }

    /**
     * Returns the resource the star image was built from. ic_star_down marks the stars up to the
     * grade and ic_star_nor those after it.
     */
    private static int star(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void serviceManShownAndGraded() throws Exception {
        assertEquals("王建国", Program.text(info, R.id.tvServiceManName));
        assertEquals("深圳市福田区深南大道1001号", Program.text(info, R.id.tvTheShop));
        assertEquals("13900000002", Program.text(info, R.id.tvTheContact));
        // Star 4 on and star 5 off show the starting grade of 4.
        assertEquals(R.drawable.ic_star_down, star(info, R.id.ivStar04));
        assertEquals(R.drawable.ic_star_nor, star(info, R.id.ivStar05));
        assertEquals("服务很周到", ((CommentsAll) comments.getItemAtPosition(0)).getContent());
        assertEquals("赵明", ((CommentsAll) comments.getItemAtPosition(0)).getUsersByUserId().getTrueName());

        int before = comments.getCount();
        Program.click(info, R.id.btnGiveScore);
        // Tapping the dialog's first star sets the grade to 1, which is asserted below.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivStar1).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etContent)).setText("很专业");
        Program.confirm(R.id.btnConfirm);
        Program.until(() -> comments.getCount() == before + 1);
        assertEquals("评价成功", Program.toast());
        // The newest comment is listed first, at position 0, and is credited to the signed-in
        // customer.
        CommentsAll mine = (CommentsAll) comments.getItemAtPosition(0);
        assertEquals("很专业", mine.getContent());
        assertEquals(1, mine.getGrade().intValue());
        assertEquals("李小梅", mine.getUsersByUserId().getTrueName());
        // Grading also sends the service man, user 2, a COMMENT_SERVICE_MAN push, which is checked
        // in the running program's log.
        assertTrue(Program.running.log().contains("push to user 2: COMMENT_SERVICE_MAN 1"));
        // his grades 4 and 4, and now 1: (4 + 4 + 1) / 3 is 3 stars
        assertEquals(R.drawable.ic_star_down, star(info, R.id.ivStar03));
        assertEquals(R.drawable.ic_star_nor, star(info, R.id.ivStar04));
    }

    @Test
    public void chosenServiceManBecomesTheCustomers() throws Exception {
        Program.click(info, R.id.btnHeaderRightBtn);
        ChooseGroupActivity groups = Program.next(info);
        ListView groupList = groups.findViewById(R.id.lvGroupData);
        // shown lists the screen's texts in order: header buttons, title, then the two group rows.
        Program.until(() -> groupList.getCount() == 2);
        assertEquals("ChooseGroupActivity: [返回] [选择团体] [金牌管家] [普通管家]", Program.shown(groups));

        Program.row(groupList, 0);
        ServiceManListActivity men = Program.next(groups);
        ListView menList = men.findViewById(R.id.lvServiceMans);
        Program.until(() -> menList.getCount() == 2);
        // Before the change, the signed-in user's up user is still 2.
        assertEquals(2, ((MyApplication) home.getApplication()).loginUser.getUsersByUpUsers().getUserId().intValue());
        Users first = (Users) menList.getItemAtPosition(0);
        assertEquals("周敏", first.getTrueName());
        assertEquals("罗湖社区店", first.getShop().getStoreName());
        // Head image paths are built from the running server's root.
        assertEquals(Program.running.root() + "/upload/head/61.png", first.getHeadImg());
        assertEquals(5, first.getIntegration().intValue());
        assertEquals(0, ((Users) menList.getItemAtPosition(1)).getIntegration().intValue());

        Program.row(menList, 0);
        // The confirm dialog names the chosen man.
        assertEquals("确定将服务管家更换为周敏吗？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        Program.confirm(R.id.btnConfirm);
        // untilOpened waits until the list screen starts its next activity after the change is
        // saved.
        Program.untilOpened(men);
        assertEquals("更换成功", Program.toast());
        // The change is written to the customer's row (user 1) in the tables and to the
        // application's cached upUser, both as 61.
        assertEquals(61, Program.running.tables().get("Users", 1).getIntValue("usersByUpUsers"));
        assertEquals(61, ((MyApplication) home.getApplication()).upUser.getUserId().intValue());

        Intent back = shadowOf(men).getNextStartedActivity();
        assertEquals(CustomerMainActivity.class.getName(), back.getComponent().getClassName());
        // The returning intent is handed to the existing home. Pausing and resuming the home then
        // makes it redraw the service man's name.
        Program.newIntent(home, back);
        Program.leaveAndReturn(home);
        assertEquals("周敏", Program.text(home, R.id.tvServiceMan));
    }
}
