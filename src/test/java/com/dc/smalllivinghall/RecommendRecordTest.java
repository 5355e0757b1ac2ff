/*
 * Drives the service man's recommendation records under Robolectric. The @Before sign-in lands on
 * the service man's main screen. records() taps one of its icons and waits until the opened list
 * holds an exact row count. tap() clicks a row and returns the Intent that click started. The
 * first test walks scenes, products, skills and questions, checking row text and which detail
 * screen each row opens with which id; the second seeds ten more skill records and checks that
 * dragging past the tenth row loads an eleventh.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dc.smalllivinghall.activity.LookForGoodDetailActivity;
import com.dc.smalllivinghall.activity.LookForQuestionActivity;
import com.dc.smalllivinghall.activity.SceneDetailActivity;
import com.dc.smalllivinghall.activity.ServiceManMainActivity;
import com.dc.smalllivinghall.activity.SkillDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service man's records of what he recommended: scenes, products, skills, questions. */
@RunWith(RobolectricTestRunner.class)
public class RecommendRecordTest {

    private ServiceManMainActivity home;

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so home is set before records() clicks on it.
        home = Program.signIn(Program.login(), "13900000002", "123456");
    }

    private ListView records(int icon, int rows) throws Exception {
        Program.click(home, icon);
        Activity screen = Program.next(home);
        ListView list = screen.findViewById(R.id.lvData);
        // Waits for the exact count, not just a non-null adapter, so the assertions on row 0 never
        // read a list that is still filling.
        Program.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    /** The screen a tap on the row opens. */
    private static Intent tap(ListView list, int position) {
        Program.row(list, position);
        // The row click starts the next screen from the list's own activity.
        // getNextStartedActivity removes that intent from Robolectric's queue, so each tap's
        // intent is read once.
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    @Test
    public void eachRecordListsItsItemsAndOpensThem() throws Exception {
        ListView scenes = records(R.id.ivRecommendScene, 2);
        assertEquals("智能厨房", Program.rowText(scenes, 0, R.id.tvSceneTitle));
        assertEquals("省时省力的厨房好帮手", Program.rowText(scenes, 0, R.id.tvContent));
        Intent scene = tap(scenes, 0);
        assertEquals(SceneDetailActivity.class.getName(), scene.getComponent().getClassName());
        // Scenes and products pass their id as an int extra named data, while skills use a string
        // under INTENT_ID_STR; the -1 default makes a missing extra fail the check.
        assertEquals(2, scene.getIntExtra("data", -1));

        ListView products = records(R.id.ivRecommendGood, 1);
        assertEquals("变频空调 1.5匹", Program.rowText(products, 0, R.id.tvSceneTitle));
        Intent product = tap(products, 0);
        assertEquals(LookForGoodDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(1, product.getIntExtra("data", -1));

        ListView skills = records(R.id.ivRecommentSkill, 1);
        assertEquals("空调滤网清洗", Program.rowText(skills, 0, R.id.tvSceneTitle));
        Intent skill = tap(skills, 0);
        assertEquals(SkillDetailActivity.class.getName(), skill.getComponent().getClassName());
        assertEquals("1", skill.getStringExtra(SkillDetailActivity.INTENT_ID_STR));

        ListView questions = records(R.id.ivQuestion, 1);
        assertEquals("洗衣机洗完衣服有异味怎么办？", Program.rowText(questions, 0, R.id.tvContent));
        // Joins four row fields with spaces so one assertion covers all four counts at once; the
        // last three show their numbers in parentheses.
        assertEquals("1 (25) (1) (3)", Program.rowText(questions, 0, R.id.tvRecommendNum) + " " + Program.rowText(questions, 0, R.id.tvClickNum)
                + " " + Program.rowText(questions, 0, R.id.tvPrice) + " " + Program.rowText(questions, 0, R.id.tvLoveNum));
        // The question intent is launched here, and the wait for replies ensures its data has
        // loaded before the title is read.
        LookForQuestionActivity question = Program.open(tap(questions, 0));
        ListView replies = question.findViewById(R.id.lvReply);
        Program.until(() -> replies.getCount() > 0);
        assertEquals("洗衣机洗完衣服有异味怎么办？", Program.text(question, R.id.tvContent));
    }

    @Test
    public void skillRecordsPageByTen() throws Exception {
        for (int i = 0; i < 10; i++) {
            JSONObject skill = Program.running.tables().insert("ClassifiedInformation", "ciId",
                    JSONObject.parseObject("{\"ciTitle\":\"技巧" + i + "\",\"readNumber\":0,\"isvalid\":1}"));
            // Each new skill also gets a TipsClient row linking users 1 and fromUserId 2 to it;
            // recommendedTime grows with i, so the ten new rows carry distinct times.
            Program.running.tables().insert("TipsClient", "tcId", JSONObject.parseObject("{\"users\":1,\"fromUserId\":2,"
                    + "\"classifiedInformation\":" + skill.get("ciId") + ",\"recommendedTime\":" + (1449300000000L + i) + "}"));
        }
        // The first page shows exactly ten rows although eleven records exist, which is the page
        // size this test checks.
        ListView skills = records(R.id.ivRecommentSkill, 10);
        skills.setSelection(9);
        Program.later(100);
        // Scrolls to the last row, lets the list settle, then drags upward (negative distance) to
        // make the list load its next page.
        Program.drag(skills, -300);
        Program.untilLater(() -> skills.getAdapter().getCount() == 11);
        // The seeded skill sorts after the ten new ones, so it arrives as row 10 on the second
        // page.
        assertEquals("空调滤网清洗", Program.rowText(skills, 10, R.id.tvSceneTitle));
    }
}
