/*
 * Checks the customer's home screen after the customer signs in: the service man's details, the
 * four recommendation lists, and where each entry leads. Navigation is checked without opening the
 * targets; each started Intent is taken from the Robolectric shadow, and its component class and
 * extras are compared. Two tests move the second RecommendedClient row to another user and then
 * make the screen reload, once by a push broadcast and once by leaving and returning. Both expect
 * the scene list to drop from two rows to one.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.dc.smalllivinghall.activity.CusComplainRecordActivity;
import com.dc.smalllivinghall.activity.CusServiceOrderRecordActivity;
import com.dc.smalllivinghall.activity.CusTalkOnlineActivity;
import com.dc.smalllivinghall.activity.CustomerMainActivity;
import com.dc.smalllivinghall.activity.LookForGoodDetailActivity;
import com.dc.smalllivinghall.activity.LookForQuestionActivity;
import com.dc.smalllivinghall.activity.MineMainActivity;
import com.dc.smalllivinghall.activity.SceneMainActivity;
import com.dc.smalllivinghall.activity.SceneDetailActivity;
import com.dc.smalllivinghall.activity.ServiceManInfoActivity;
import com.dc.smalllivinghall.activity.SkillDetailActivity;
import com.dc.smalllivinghall.application.MyApplication;
import com.dc.smalllivinghall.model.RecommendedScene;
import com.dc.smalllivinghall.model.VSimpleIssue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The customer's home: the service man's card, the four services and what the service man recommended. */
@RunWith(RobolectricTestRunner.class)
public class CustomerHomeTest {

    private CustomerMainActivity home;

    @Before
    public void signIn() throws Exception {
        home = Program.signIn(Program.login(), "13800000001", "123456");
        // Tests start only after the question list has at least one item.
        Program.until(() -> count(R.id.lvQuestion) > 0);
    }

    private int count(int listId) {
        return ((AdapterView<?>) home.findViewById(listId)).getAdapter().getCount();
    }

    /**
     * Clicks the first item with no view and returns the Intent it started. getNextStartedActivity
     * also removes that Intent from the shadow's queue, so later checks see only newer starts.
     */
    private Intent clickItem(int listId) {
        AdapterView<?> list = home.findViewById(listId);
        list.performItemClick(null, 0, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    private Intent click(int id) {
        Program.click(home, id);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * If the click started nothing, the intent is null and this throws, which turns a missing
     * navigation into a test error.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void showsServiceManAndRecommendations() throws Exception {
        assertEquals("王建国", Program.text(home, R.id.tvServiceMan));
        assertEquals("深圳市福田区深南大道1001号", Program.text(home, R.id.tvServiceAddress));
        assertEquals(2, count(R.id.lvScene));
        assertEquals(1, count(R.id.gvGood));
        assertEquals(1, count(R.id.lvSkill));
        assertEquals(1, count(R.id.lvQuestion));
        String screen = Program.screen(home);
        assertTrue(screen, screen.contains("[温馨客厅]") && screen.contains("[变频空调 1.5匹]")
                && screen.contains("[空调滤网清洗]") && screen.contains("[洗衣机洗完衣服有异味怎么办？]"));
        // The application flag isAtCustomerMainAct is true while home is in front; the reload test
        // checks it again after returning.
        assertTrue(((MyApplication) home.getApplication()).isAtCustomerMainAct);
    }

    @Test
    public void eachEntryOpensItsScreenWithWhatItReads() throws Exception {
        // Each click's Intent is taken before the next click, so the six entries are checked one
        // at a time.
        assertEquals(ServiceManInfoActivity.class.getName(), target(click(R.id.ivHead)));
        assertEquals(CusServiceOrderRecordActivity.class.getName(), target(click(R.id.flOrderService)));
        assertEquals(CusTalkOnlineActivity.class.getName(), target(click(R.id.flTalkOnline)));
        assertEquals(CusComplainRecordActivity.class.getName(), target(click(R.id.flServiceComplaint)));
        assertEquals(SceneMainActivity.class.getName(), target(click(R.id.llFooterScene)));
        assertEquals(MineMainActivity.class.getName(), target(click(R.id.llFooterMine)));

        Intent scene = clickItem(R.id.lvScene);
        assertEquals(SceneDetailActivity.class.getName(), target(scene));
        // The scene and good items pass the first row's id as the int extra data, together with
        // their own home-origin constant as comeFrom.
        assertEquals(1, scene.getIntExtra("data", -1));
        assertEquals(SceneDetailActivity.COME_CUS_MAIN, scene.getStringExtra("comeFrom"));
        Intent good = clickItem(R.id.gvGood);
        assertEquals(LookForGoodDetailActivity.class.getName(), target(good));
        assertEquals(1, good.getIntExtra("data", -1));
        assertEquals(LookForGoodDetailActivity.COME_FLAG_CUS_MAIN, good.getStringExtra("comeFrom"));
        Intent skill = clickItem(R.id.lvSkill);
        assertEquals(SkillDetailActivity.class.getName(), target(skill));
        // The skill id travels as a String under INTENT_ID_STR, unlike the int ids of scene and
        // good.
        assertEquals("1", skill.getStringExtra(SkillDetailActivity.INTENT_ID_STR));
        Intent question = clickItem(R.id.lvQuestion);
        assertEquals(LookForQuestionActivity.class.getName(), target(question));
        // The question is passed whole as a Parcelable VSimpleIssue, not just as its id.
        VSimpleIssue issue = question.getParcelableExtra(LookForQuestionActivity.INTETN_VSIMPLEISSUE_STR);
        assertEquals(1, issue.getIssueId().intValue());
        assertEquals("王管家", issue.getNickname());
    }

    @Test
    public void phoneAsksThenCallsTheServiceMan() throws Exception {
        // The phone entry first shows a dialog naming the service man's number; only the confirm
        // starts the call.
        Program.click(home, R.id.flMakePhoneCall);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tvContent)).getText().toString().contains("13900000002"));
        dialog.findViewById(R.id.btnConfirm).performClick();
        // The call Intent comes after the confirm, so the test peeks until it exists before taking
        // it.
        Program.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is sent as a tel: URI with ACTION_CALL, which dials without a further prompt.
        assertEquals("tel:13900000002", call.getDataString());
    }

    @Test
    public void sceneBackFromDetailReplacesItsRow() throws Exception {
        RecommendedScene scene = (RecommendedScene) ((AdapterView<?>) home.findViewById(R.id.lvScene)).getItemAtPosition(0);
        scene.setSceneTitle("温馨客厅（已更新）");
        // Delivers the edited scene to the running home as a new Intent, and the matching row must
        // then show the new title.
        Program.newIntent(home, new Intent(home, CustomerMainActivity.class).putExtra("scene", scene));
        Program.until(() -> Program.screen(home).contains("[温馨客厅（已更新）]"));
    }

    @Test
    public void recommendationPushWhileInFrontReloads() throws Exception {
        // Moves the second RecommendedClient row to users 5, so any reload for this customer finds
        // one scene instead of two.
        Program.running.tables().rows("RecommendedClient").get(1).put("users", 5);
        // The push carries a message text, which is shown as a toast, and custom JSON with type
        // RECOMMEND_SCENE.
        Intent push = new Intent(FrontiaPushMessageReceiver.ACTION_MESSAGE)
                .setPackage(home.getPackageName())
                .putExtra(FrontiaPushMessageReceiver.EXTRA_MESSAGE, "为您推荐了新场景")
                .putExtra(FrontiaPushMessageReceiver.EXTRA_CUSTOM_CONTENT, "{\"type\":\"RECOMMEND_SCENE\",\"data\":1}");
        home.sendBroadcast(push);
        Program.until(() -> count(R.id.lvScene) == 1);
        assertEquals("为您推荐了新场景", Program.toast());
        // the push service leaves it to the home screen while it is in front
        assertFalse(((MyApplication) home.getApplication()).isReloadServiceMain);
    }

    @Test
    public void returningReloadsOnlyWhenAskedTo() throws Exception {
        MyApplication app = (MyApplication) home.getApplication();
        Program.running.tables().rows("RecommendedClient").get(1).put("users", 5);
        // Without isReloadServiceMain, a return must not reload: after 500 ms the scene list still
        // has two rows even though the table changed.
        Program.leaveAndReturn(home);
        Program.later(500);
        assertEquals(2, count(R.id.lvScene));
        assertTrue(app.isAtCustomerMainAct);

        // With the flag raised, the next return reloads and clears the flag, so a raised flag
        // triggers a reload only once.
        app.isReloadServiceMain = true;
        Program.leaveAndReturn(home);
        Program.until(() -> count(R.id.lvScene) == 1);
        assertFalse(app.isReloadServiceMain);
    }
}
