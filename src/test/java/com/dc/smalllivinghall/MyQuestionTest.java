/*
 * Opens the question list and the answer list from user 1's mine screen against the stub server
 * and checks the one row each shows. The paging test first seeds 30 more issues for user 1. A pull
 * up at the bottom fetches the next page, which adds the single row left over after the first 30.
 * A pull down at the top reloads from the first page, so after one issue is deleted on the server
 * the count drops back from 31 to 30.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dc.smalllivinghall.activity.MineMainActivity;
import com.dc.smalllivinghall.activity.MyAnswerQuestionActivity;
import com.dc.smalllivinghall.activity.MyQuestionActivity;
import com.dc.smalllivinghall.model.VIssuecountProblemsreply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My questions and the questions I answered, paged. */
@RunWith(RobolectricTestRunner.class)
public class MyQuestionTest {

    @Test
    public void listsMyQuestionsAndMyAnswers() throws Exception {
        MineMainActivity mine = SelfInfoTest.mine("13800000001");
        Program.click(mine, R.id.ivMyQuestion);
        MyQuestionActivity questions = Program.next(mine);
        Program.until(() -> ((ListView) questions.findViewById(R.id.lvData)).getAdapter().getCount() == 1);
        String screen = Program.screen(questions);
        assertTrue(screen, screen.contains("[小梅] [1.0] [空调制冷效果变差了怎么办？]"));

        // Both lists open from the mine screen, so the second click goes to mine, not to the
        // questions screen.
        Program.click(mine, R.id.ivMyReply);
        MyAnswerQuestionActivity answers = Program.next(mine);
        Program.until(() -> ((ListView) answers.findViewById(R.id.lvData)).getAdapter().getCount() == 1);
        screen = Program.screen(answers);
        assertTrue(screen, screen.contains("[王管家] [3] [洗衣机洗完衣服有异味怎么办？]"));
    }

    @Test
    public void pagesLoadMoreAtTheBottomAndRefreshAtTheTop() throws Exception {
        MineMainActivity mine = SelfInfoTest.mine("13800000001");
        // Thirty issues plus user 1's seeded question make 31; the first page shows 30, which
        // leaves exactly one row for load-more.
        for (int i = 0; i < 30; i++) {
            JSONObject issue = new JSONObject();
            issue.put("userId", 1);
            issue.put("issueContent", "问题" + i);
            issue.put("createtime", 1449360000000L);
            Program.running.tables().insert("Issue", "issueId", issue);
        }
        Program.click(mine, R.id.ivMyQuestion);
        MyQuestionActivity questions = Program.next(mine);
        ListView list = questions.findViewById(R.id.lvData);
        Program.until(() -> list.getAdapter().getCount() == 30);

        // Selects the last row and lets the clock run so the list is laid out at its bottom before
        // the upward drag.
        list.setSelection(29);
        Program.later(100);
        Program.drag(list, -300);
        Program.until(() -> list.getAdapter().getCount() == 31);
        // Position 30 is the 31st row, and it holds the issue inserted last in the loop.
        assertEquals("问题29", ((VIssuecountProblemsreply) list.getAdapter().getItem(30)).getIssueContent());

        // Issue 91 is removed on the server, so a refresh that reloads the first page finds 30
        // issues and the count falls from 31 to 30.
        Program.running.tables().delete("Issue", Program.running.tables().get("Issue", 91));
        list.setSelection(0);
        Program.later(100);
        Program.drag(list, 300);
        Program.until(() -> list.getAdapter().getCount() == 30);
    }
}
