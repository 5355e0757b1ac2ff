/*
 * Robolectric tests of the Find tab's question list as a signed-in customer. @Before signs in,
 * opens the list, waits for rows and records the count. The tests then ask a question, search by a
 * word and page through the results, and try to send an empty question, checking both the list and
 * the Issue rows in Program.running's tables. The static position helper is also used by
 * AnswerQuestionTest.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dc.smalllivinghall.activity.CommitQuestionActivity;
import com.dc.smalllivinghall.activity.FindMainActivity;
import com.dc.smalllivinghall.activity.QuestionSolveActivity;
import com.dc.smalllivinghall.model.VSimpleIssue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Find tab → questions: the list, the search by word, its pages, and asking a new question. */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    private QuestionSolveActivity questions;
    private ListView list;
    private int shown;

    @Before
    public void openQuestions() throws Exception {
        Activity home = Program.signIn(Program.login(), "13800000001", "123456");
        Program.click(home, R.id.llFooterFind);
        FindMainActivity find = Program.next(home);
        Program.click(find, R.id.llQuestion);
        questions = Program.next(find);
        list = questions.findViewById(R.id.lvData);
        Program.until(() -> list.getCount() > 0);
        shown = list.getCount();
    }

    private VSimpleIssue row(int position) {
        return (VSimpleIssue) list.getItemAtPosition(position);
    }

    /** The position of the question with that content in the list, or -1. */
    static int position(ListView list, String content) {
        for (int i = 0; i < list.getCount(); i++) {
            if (content.equals(((VSimpleIssue) list.getItemAtPosition(i)).getIssueContent())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void askedQuestionComesOnTopOfTheList() throws Exception {
        int washer = position(list, "洗衣机洗完衣服有异味怎么办？");
        // The fridge question is listed just above the washing-machine one, which has 3 replies.
        assertEquals("冰箱不制冷怎么办？", row(washer - 1).getIssueContent());
        assertEquals(3L, row(washer).getReplyCount().longValue());
        Program.click(questions, R.id.btnHeaderRightBtn);
        CommitQuestionActivity ask = Program.next(questions);
        Program.type(ask, R.id.etInput, "空调外机噪音大正常吗？");
        Program.click(ask, R.id.btnCommitQuestion);
        Program.until(ask::isFinishing);
        assertEquals("问题提交成功", Program.toast());
        // Passing the result back to the list makes it put the new question at position 0, by the
        // signed-in user "小梅", without a full reload.
        Program.returnResult(ask, questions);

        assertEquals(shown + 1, list.getCount());
        assertEquals("空调外机噪音大正常吗？", row(0).getIssueContent());
        assertEquals("小梅", row(0).getNickname());
        Program.until(() -> Program.screen(questions).contains("[空调外机噪音大正常吗？]"));
        JSONObject saved = Program.running.tables().get("Issue", row(0).getIssueId());
        assertEquals(1, saved.getIntValue("userId"));
    }

    @Test
    public void searchPagesAndRefreshesByTheWord() throws Exception {
        // Forty matching questions get createtime values that rise with i. The first search page
        // of 30 starts with "热水器问题40", and the next page brings the total to 40, ending with
        // "热水器问题1".
        for (int i = 1; i <= 40; i++) {
            JSONObject issue = new JSONObject();
            issue.put("userId", 5);
            issue.put("issueContent", "热水器问题" + i);
            issue.put("createtime", 1449100800000L + i);
            issue.put("isvalid", 1);
            Program.running.tables().insert("Issue", "issueId", issue);
        }
        Program.type(questions, R.id.etInput, "热水器");
        Program.click(questions, R.id.btnSearch);
        Program.until(() -> list.getCount() == 30);
        assertEquals("热水器问题40", row(0).getIssueContent());

        list.setSelection(29);
        Program.later(100);
        // The list is scrolled to its last row, and an upward drag there loads the next page.
        Program.drag(list, -300);
        Program.until(() -> list.getCount() == 40);
        assertEquals("热水器问题1", row(39).getIssueContent());

        // The stored row is edited directly. A downward drag from the top then reloads only the
        // first page of 30, with the edited question first.
        Program.running.tables().get("Issue", 1).put("issueContent", "热水器漏水怎么办？");
        list.setSelection(0);
        Program.later(100);
        Program.drag(list, 300);
        Program.until(() -> list.getCount() == 30);
        assertEquals("热水器漏水怎么办？", row(0).getIssueContent());
    }

    @Test
    public void blankQuestionIsNotSent() throws Exception {
        int issues = Program.running.tables().rows("Issue").size();
        Program.click(questions, R.id.btnHeaderRightBtn);
        CommitQuestionActivity ask = Program.next(questions);
        Program.type(ask, R.id.etInput, "");
        Program.click(ask, R.id.btnCommitQuestion);
        Program.later(500);
        assertEquals(issues, Program.running.tables().rows("Issue").size());
        // An empty question is not stored, and the ask screen stays open.
        assertTrue(!ask.isFinishing());
    }
}
