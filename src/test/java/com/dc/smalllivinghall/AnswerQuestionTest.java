/*
 * Robolectric tests of one question's detail screen. openQuestion signs in with the given account,
 * walks Find → questions, opens the washing-machine question and records how many replies it
 * shows. The private helpers read a reply by position, find a position by reply id, and read or
 * tap a shown row's praise control. The tests check sending, praising, pull-to-refresh, the header
 * button's role-specific action, and the reply count passed back to the question list.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dc.smalllivinghall.activity.FindMainActivity;
import com.dc.smalllivinghall.activity.LookForQuestionActivity;
import com.dc.smalllivinghall.activity.MultiSendActivity;
import com.dc.smalllivinghall.activity.QuestionSolveActivity;
import com.dc.smalllivinghall.model.VSimpleIssue;
import com.dc.smalllivinghall.model.VSimpleIssueReply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A question's detail: its replies, a reply sent, a reply praised; a service man recommends it. */
@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionTest {

    private QuestionSolveActivity questions;
    private LookForQuestionActivity question;
    private ListView replies;
    /**
     * This is the reply count when the question opened. Tests compare against it to detect exactly
     * one added reply.
     */
    private int shown;

    /** Signs in, opens the Find tab's questions and the question about the washing machine. */
    private void openQuestion(String account) throws Exception {
        Activity home = Program.signIn(Program.login(), account, "123456");
        Program.click(home, R.id.llFooterFind);
        FindMainActivity find = Program.next(home);
        Program.click(find, R.id.llQuestion);
        questions = Program.next(find);
        ListView list = questions.findViewById(R.id.lvData);
        Program.until(() -> list.getCount() > 0);
        Program.row(list, AskQuestionTest.position(list, "洗衣机洗完衣服有异味怎么办？"));
        question = Program.next(questions);
        replies = question.findViewById(R.id.lvReply);
        Program.until(() -> replies.getCount() > 0);
        shown = replies.getCount();
        Program.later(100);
    }

    private VSimpleIssueReply reply(int position) {
        return (VSimpleIssueReply) replies.getItemAtPosition(position);
    }

    /** The position of the reply with that id in the list, or -1. */
    private int at(int id) {
        for (int i = 0; i < replies.getCount(); i++) {
            if (reply(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /** The shown row's praise count, after tapping its praise icon if asked. */
    private String praise(int position, boolean tap) {
        // getChildAt only covers rows that currently have views, so the position is shifted by the
        // first visible one. A row that is off screen has no child, which is why one test scrolls
        // to the row first.
        View row = replies.getChildAt(position - replies.getFirstVisiblePosition());
        if (tap) {
            row.findViewById(R.id.ivPraise).performClick();
        }
        return ((TextView) row.findViewById(R.id.tvPraiseCount)).getText().toString();
    }

    @Test
    public void replyIsSentAndPraisedAndCountedInTheList() throws Exception {
        openQuestion("13800000001");
        assertEquals("洗衣机洗完衣服有异味怎么办？", Program.text(question, R.id.tvContent));
        assertEquals("先用洗衣机槽清洁剂空转一次", reply(at(1)).getContent());
        assertEquals("1", praise(at(1), false));

        Program.type(question, R.id.etReplyContent, "洗衣粉别放太多");
        Program.click(question, R.id.btnReply);
        // The sent reply is appended at index shown, after the replies that were loaded first.
        Program.until(() -> replies.getCount() == shown + 1);
        assertEquals("洗衣粉别放太多", reply(shown).getContent());
        assertEquals("小梅", reply(shown).getNickname());
        assertEquals("", Program.text(question, R.id.etReplyContent));

        praise(at(2), true);
        Program.until(() -> "1".equals(praise(at(2), false)));
        // A praise is stored as one Collect row for user 1, target reply 2 and table type
        // "reply_msg".
        assertEquals(1, Program.running.tables().where("Collect", c -> c.getIntValue("users") == 1
                && c.getIntValue("targetId") == 2 && "reply_msg".equals(c.getString("tableType"))).size());

        question.onBackPressed();
        // Passing the result back to the list makes it update the question's reply count to
        // include the reply just sent.
        Program.returnResult(question, questions);
        ListView list = questions.findViewById(R.id.lvData);
        VSimpleIssue row = (VSimpleIssue) list.getItemAtPosition(AskQuestionTest.position(list, "洗衣机洗完衣服有异味怎么办？"));
        assertEquals(shown + 1, row.getReplyCount().longValue());
    }

    @Test
    public void serviceManRecommendsTheQuestion() throws Exception {
        openQuestion("13900000002");
        // For the service-man account, the header button reads "推荐" and opens the send screen with
        // the question's id as issue_id.
        assertEquals("推荐", Program.text(question, R.id.btnHeaderRightBtn));
        Program.click(question, R.id.btnHeaderRightBtn);
        MultiSendActivity send = Program.next(question);
        assertEquals(1, send.getIntent().getIntExtra("issue_id", -1));
    }

    @Test
    public void customerFindsFromTheHeader() throws Exception {
        openQuestion("13800000001");
        // For a customer, the same header button starts the Find screen and finishes the question
        // screen.
        Program.click(question, R.id.btnHeaderRightBtn);
        assertEquals(FindMainActivity.class.getName(), shadowOf(question).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, question.isFinishing());
    }

    @Test
    public void repliesRefreshForTheQuestion() throws Exception {
        openQuestion("13800000001");
        JSONObject reply = new JSONObject();
        reply.put("users", 2);
        reply.put("content", "试试柠檬酸");
        reply.put("target", "1");
        reply.put("tagetTableName", "issue");
        reply.put("isvalid", 1);
        // The reply targets issue "1" as a string with tagetTableName "issue". After the downward
        // drag reloads the list, it shows up at position 0.
        Program.running.tables().insert("ReplyMsg", "id", reply);
        Program.drag(replies, 300);
        Program.until(() -> replies.getCount() == shown + 1);
        assertEquals("试试柠檬酸", reply(0).getContent());
    }

    @Test
    public void praiseOnceAndNoBlankReply() throws Exception {
        openQuestion("13800000001");
        int sent = Program.running.tables().rows("ReplyMsg").size();
        // The selection scrolls reply 2 on screen so that praise can reach its row view.
        replies.setSelection(at(2));
        Program.later(100);
        praise(at(2), true);
        Program.until(() -> "1".equals(praise(at(2), false)));
        praise(at(2), true);
        // A second praise only brings up the "您已经赞过了" toast, and the count stays at 1.
        Program.until(() -> "您已经赞过了".equals(Program.toast()));
        assertEquals("1", praise(at(2), false));

        // A reply made only of spaces is treated as empty. Neither the list nor the ReplyMsg table
        // grows.
        Program.type(question, R.id.etReplyContent, "   ");
        Program.click(question, R.id.btnReply);
        Program.later(500);
        assertEquals(shown, replies.getCount());
        assertEquals(sent, Program.running.tables().rows("ReplyMsg").size());
    }
}
