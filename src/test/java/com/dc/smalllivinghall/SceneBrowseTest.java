/*
 * Exercises the Scene tab. scenes() signs in and opens the tab from the footer. count() reads a
 * list's rows as 0 before it has an adapter, and scene() reads a RecommendedScene row from the
 * running program's tables so tests can check what was stored. The tests walk the categories and a
 * scene's detail (related scenes, comments, product link, love, collect, share, comment), refuse a
 * blank comment, let the service man send a scene to a customer, and page the list at its bottom
 * and refresh it at its top.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dc.smalllivinghall.activity.LookForGoodDetailActivity;
import com.dc.smalllivinghall.activity.MultiSendActivity;
import com.dc.smalllivinghall.activity.SceneDetailActivity;
import com.dc.smalllivinghall.activity.SceneMainActivity;
import com.dc.smalllivinghall.model.RecommendedScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Scene tab: categories, the paged scene list, and a scene's detail with what a user does there. */
@RunWith(RobolectricTestRunner.class)
public class SceneBrowseTest {

    private SceneMainActivity scenes(String account) throws Exception {
        Activity home = Program.signIn(Program.login(), account, "123456");
        Program.click(home, R.id.llFooterScene);
        return Program.next(home);
    }

    private static int count(ListView list) {
        // Treating a missing adapter as 0 lets the until() polls start before the first load, with
        // no null check at each call.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static JSONObject scene(int id) {
        return Program.running.tables().get("RecommendedScene", id);
    }

    @Test
    public void browsesScenesAndLovesCommentsCollectsShares() throws Exception {
        SceneMainActivity scenes = scenes("13800000001");
        ListView list = scenes.findViewById(R.id.lvData);
        LinearLayout tabs = scenes.findViewById(R.id.llHeaderContainer);
        Program.until(() -> count(list) == 2);
        // There are three header tabs: tab 1 filters the list down to one scene, and tab 0 brings
        // back both.
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        Program.until(() -> count(list) == 1);
        assertTrue(Program.screen(scenes).contains("[开放式厨房]"));
        tabs.getChildAt(0).performClick();
        Program.until(() -> count(list) == 2);

        Program.row(list, 0);
        SceneDetailActivity detail = Program.next(scenes);
        ListView related = detail.findViewById(R.id.lvAboutScene);
        ListView comments = detail.findViewById(R.id.lvComment);
        // Waits for all three parts of the detail, since the checks below read each of them.
        Program.until(() -> count(related) == 1 && count(comments) == 1
                && detail.findViewById(R.id.flChildScene).getVisibility() == View.VISIBLE);
        assertEquals("北欧风客厅", Program.text(detail, R.id.tvSceneTitle));
        assertEquals("客厅", Program.text(detail, R.id.tvSignName));
        // Opening the detail of the first row's scene, id 3, leaves its stored click count at 31.
        assertEquals(31, scene(3).getIntValue("click"));
        WebView page = detail.findViewById(R.id.wvChildScene);
        // Calls the web view's client directly with a product page URL; instead of loading the
        // page, the client starts the product detail with data 3, taken from productid=3.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, Program.running.root() + "/slh/LookForProduct.shtml?productid=3");
        Intent product = shadowOf(detail).getNextStartedActivity();
        assertEquals(LookForGoodDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(3, product.getIntExtra("data", -1));

        Program.click(detail, R.id.ivLoveCount);
        // Each tap is checked on screen here and in the stored row below: love 5, collect 3, share
        // 2, and resay 2 after the new comment.
        Program.until(() -> Program.text(detail, R.id.tvFovNum).equals("5"));
        Program.click(detail, R.id.ivCollectCount);
        Program.until(() -> Program.text(detail, R.id.tvCollectNum).equals("3"));
        Program.click(detail, R.id.ivShareCount);
        Program.until(() -> Program.text(detail, R.id.tvShareNum).equals("2"));
        Program.type(detail, R.id.etTalkContent, "很实用的搭配");
        Program.click(detail, R.id.btnSend);
        // The sent comment appears as a second row in the comment list.
        Program.until(() -> count(comments) == 2);
        assertEquals("2", Program.text(detail, R.id.tvCommentNum));
        assertEquals(5, scene(3).getIntValue("love"));
        assertEquals(3, scene(3).getIntValue("collect"));
        assertEquals(2, scene(3).getIntValue("share"));
        assertEquals(2, scene(3).getIntValue("resay"));
        assertEquals("很实用的搭配", Program.running.tables().find("CommentsAll", "content", "很实用的搭配").getString("content"));
    }

    @Test
    public void aBlankCommentIsNotSent() throws Exception {
        SceneMainActivity scenes = scenes("13800000001");
        ListView list = scenes.findViewById(R.id.lvData);
        Program.until(() -> count(list) == 2);
        Program.row(list, 0);
        SceneDetailActivity detail = Program.next(scenes);
        Program.until(() -> count(detail.findViewById(R.id.lvComment)) == 1);
        Program.type(detail, R.id.etTalkContent, "  ");
        Program.click(detail, R.id.btnSend);
        // Whitespace alone counts as blank; the toast is shown at once.
        assertEquals("评论内容不能为空", Program.toast());
        // Gives any request time to land before checking that the stored comment count stays at 1.
        Program.later(500);
        assertEquals(1, scene(3).getIntValue("resay"));
    }

    @Test
    public void serviceManRecommendsTheScene() throws Exception {
        SceneMainActivity scenes = scenes("13900000002");
        ListView list = scenes.findViewById(R.id.lvData);
        Program.until(() -> count(list) == 2);
        Program.row(list, 1);
        SceneDetailActivity detail = Program.next(scenes);
        Program.until(() -> Program.text(detail, R.id.tvSceneTitle).equals("影音客厅"));
        // For the service man the right header button is visible; it opens the multi-send screen
        // with the second row's scene id, 4.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnHeaderRightBtn).getVisibility());
        Program.click(detail, R.id.btnHeaderRightBtn);
        Intent recommend = shadowOf(detail).getNextStartedActivity();
        assertEquals(MultiSendActivity.class.getName(), recommend.getComponent().getClassName());
        assertEquals(4, recommend.getIntExtra("scene_id", -1));

        MultiSendActivity send = Program.open(recommend);
        // Ticks the customer at position 2 using MultiSendTest's helpers; the RecommendedClient
        // row found for users 5 is the record this send made.
        MultiSendTest.tick(MultiSendTest.customers(send), 2);
        Program.click(send, R.id.btnSend);
        Program.until(() -> "场景推荐成功".equals(Program.toast()));
        JSONObject sent = Program.running.tables().find("RecommendedClient", "users", 5);
        assertEquals(4, sent.getIntValue("recommendedScene"));
    }

    @Test
    public void sceneListLoadsMoreAtItsBottomAndRefreshesAtItsTop() throws Exception {
        Activity home = Program.signIn(Program.login(), "13800000001", "123456");
        // With the two seeded scenes these 29 rows make 31 in all, one more than the first page of
        // 30.
        for (int i = 0; i < 29; i++) {
            JSONObject row = new JSONObject();
            row.put("sceneTitle", "客厅方案" + i);
            row.put("sceneType", "客厅");
            Program.running.tables().insert("RecommendedScene", "sceneId", row);
        }
        Program.click(home, R.id.llFooterScene);
        SceneMainActivity scenes = Program.next(home);
        ListView list = scenes.findViewById(R.id.lvData);
        Program.until(() -> count(list) == 30);

        list.setSelection(29);
        Program.later(100);
        Program.drag(list, -200);
        Program.until(() -> count(list) == 31);
        // The 31st row, loaded by the bottom drag, is the last row inserted.
        assertEquals("客厅方案28", ((RecommendedScene) list.getItemAtPosition(30)).getSceneTitle());

        // Editing scene 3's stored title directly lets the refresh be seen by the new title
        // showing; the count going back to 30 shows the refresh reloads the first page only.
        scene(3).put("sceneTitle", "北欧风客厅（新）");
        list.setSelection(0);
        Program.later(100);
        // A positive drag with the list at its top pulls it down to refresh.
        Program.drag(list, 200);
        Program.until(() -> count(list) == 30 && Program.screen(scenes).contains("[北欧风客厅（新）]"));
    }
}
