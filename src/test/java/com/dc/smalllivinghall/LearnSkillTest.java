/*
 * Covers the skills screen that a customer reaches from the Find tab. Tests cover the list and its
 * sort tabs, a skill's detail with comment, love, collect and share counts, its video page,
 * related skills and products, and search by category or keyword. Before each test the list must
 * hold four skills. Helpers read lists as ClassifiedInformation ids or SkilType names, and detail
 * opens a row and waits until its title is filled. Counts are checked both on the detail's bottom
 * bar and in the ClassifiedInformation rows of the running tables.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dc.smalllivinghall.activity.FindMainActivity;
import com.dc.smalllivinghall.activity.LookForGoodDetailActivity;
import com.dc.smalllivinghall.activity.SearchSkillCategoryActivity;
import com.dc.smalllivinghall.activity.SkillCateDetail;
import com.dc.smalllivinghall.activity.SkillDetailActivity;
import com.dc.smalllivinghall.activity.UseSkillActivity;
import com.dc.smalllivinghall.activity.WebViewPlayActivity;
import com.dc.smalllivinghall.model.ClassifiedInformation;
import com.dc.smalllivinghall.model.SkilType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Find tab → skills: the sorted list, a skill's detail, its video, and skills by category or keyword. */
@RunWith(RobolectricTestRunner.class)
public class LearnSkillTest {

    private UseSkillActivity skills;
    private ListView list;

    @Before
    public void openSkills() throws Exception {
        Activity home = Program.signIn(Program.login(), "13800000001", "123456");
        Program.click(home, R.id.llFooterFind);
        FindMainActivity find = Program.next(home);
        Program.click(find, R.id.llSkill);
        skills = Program.next(find);
        list = skills.findViewById(R.id.lvData);
        // Waiting for four rows keeps every test from starting on a list still loading.
        Program.until(() -> list.getCount() == 4);
    }

    private static List<Integer> ids(ListView list) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Items are cast to ClassifiedInformation, so this helper only suits skill lists; the
            // category lists use names instead.
            ids.add(((ClassifiedInformation) list.getItemAtPosition(i)).getCiId());
        }
        return ids;
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((SkilType) list.getItemAtPosition(i)).getTypeName());
        }
        return names;
    }

    /** A count of the detail's bottom bar (product rows hold views of the same ids). */
    private static String bar(Activity detail, int id) {
        // The bar is the love icon's grandparent; looking ids up from there skips the product
        // rows, which reuse the count ids.
        View bar = (View) detail.findViewById(R.id.ivFovIc).getParent().getParent();
        return ((TextView) bar.findViewById(id)).getText().toString();
    }

    /** Opens the skill at the position of the list and waits for its detail. */
    private SkillDetailActivity detail(Activity from, ListView list, int position) throws Exception {
        Program.row(list, position);
        SkillDetailActivity detail = Program.next(from);
        // A non-empty title marks the detail's data as loaded.
        Program.until(() -> !Program.text(detail, R.id.tvDesTitle).isEmpty());
        return detail;
    }

    @Test
    public void skillDetailTakesCommentLoveCollectAndShare() throws Exception {
        // In the default order 3, 2, 4, 1, position 1 is skill 2, whose table row is checked at
        // the end.
        SkillDetailActivity detail = detail(skills, list, 1);
        assertEquals("空调制冷不足的排查", Program.text(detail, R.id.tvDesTitle));
        assertEquals("05:12", Program.text(detail, R.id.tvTimeM));
        assertEquals("120", Program.text(detail, R.id.tvPlayNo));
        assertEquals("1", bar(detail, R.id.tvCommentNum));
        ListView comments = detail.findViewById(R.id.lvCommentData);
        Program.until(() -> comments.getCount() == 1);
        assertTrue(Program.screen(detail).contains("[按视频做了，制冷好多了]"));

        Program.type(detail, R.id.etTalkContent, "学会了，谢谢");
        Program.click(detail, R.id.btnSend);
        Program.until(() -> comments.getCount() == 2);
        Program.click(detail, R.id.ivFovIc);
        // The first tap on each icon shows the raised count: 9 loves, then 4 collects, then 2
        // shares.
        Program.until(() -> bar(detail, R.id.tvFovNum).equals("9"));
        Program.click(detail, R.id.ivCollectIc);
        Program.until(() -> bar(detail, R.id.tvCollectNum).equals("4"));
        Program.click(detail, R.id.ivShareIc);
        Program.until(() -> bar(detail, R.id.tvShareNum).equals("2"));
        // Stored row 2 agrees with the screen: love 9, and 2 comments counting the one just sent.
        assertEquals(9, Program.running.tables().get("ClassifiedInformation", 2).getIntValue("love"));
        assertEquals(2, Program.running.tables().get("ClassifiedInformation", 2).getIntValue("commentsCount"));
    }

    @Test
    public void videoRelatedSkillAndProductOpenTheirScreens() throws Exception {
        SkillDetailActivity detail = detail(skills, list, 1);
        Program.click(detail, R.id.ivPlayBtn);
        WebViewPlayActivity player = Program.next(detail);
        WebView web = player.findViewById(R.id.video_webview);
        // The player is asked for vid=3 while the skill id is 2, so the video id comes from the
        // skill's data, not its id.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("/slh/viul.shtml?vid=3&"));

        assertEquals("0分", Program.rowText(detail.findViewById(R.id.lvProductData), 0, R.id.tvCommentNum));
        Program.row(detail.findViewById(R.id.lvProductData), 0);
        Intent product = shadowOf(detail).getNextStartedActivity();
        assertEquals(LookForGoodDetailActivity.class.getName(), product.getComponent().getClassName());
        // The product id, 1, arrives in the "data" int extra; -1 is only the default when the
        // extra is absent.
        assertEquals(1, product.getIntExtra("data", -1));
        SkillDetailActivity related = detail(detail, detail.findViewById(R.id.lvVideoData), 0);
        assertEquals("洗衣机桶自洁方法", Program.text(related, R.id.tvDesTitle));
        // Position 3 of the main list, in the order 3, 2, 4, 1, is skill 1.
        assertEquals("02:40", Program.text(detail(skills, list, 3), R.id.tvTimeM));
    }

    @Test
    public void tabsSortNewestHottestMostLiked() throws Exception {
        // The default order is newest first; the hottest and most-liked tabs reorder the same four
        // skills.
        assertEquals(Arrays.asList(3, 2, 4, 1), ids(list));
        Program.click(skills, R.id.tvMostHot);
        Program.until(() -> ids(list).equals(Arrays.asList(4, 3, 2, 1)));
        Program.click(skills, R.id.tvMostFov);
        Program.until(() -> ids(list).equals(Arrays.asList(4, 2, 3, 1)));
        // Skill 1's love is raised to 100 in the tables, and the drag reloads the list. Under the
        // most-liked tab it then moves first, so the sort follows reloaded data.
        Program.running.tables().get("ClassifiedInformation", 1).put("love", 100);
        Program.drag(list, 300);
        Program.until(() -> ids(list).equals(Arrays.asList(1, 4, 2, 3)));
    }

    @Test
    public void skillsByCategoryAndByKeyword() throws Exception {
        Program.click(skills, R.id.btnHeaderRightBtn);
        SearchSkillCategoryActivity search = Program.next(skills);
        ListView level1 = search.findViewById(R.id.lvDataLevel1);
        ListView level2 = search.findViewById(R.id.lvDataLevel2);
        // At load, level2 holds the first category's entries; choosing level1 row 1 replaces them
        // with that category's own, while level1 keeps its two rows.
        Program.until(() -> names(level2).equals(Arrays.asList("空调", "洗衣机")));
        assertEquals(Arrays.asList("家电清洁保养", "手机使用"), names(level1));
        Program.row(level1, 1);
        Program.until(() -> names(level2).equals(Arrays.asList("拍照")));
        assertEquals(2, level1.getCount());

        Program.row(level2, 0);
        SkillCateDetail category = Program.next(search);
        ListView found = category.findViewById(R.id.lvData);
        Program.until(() -> found.getCount() == 1);
        assertEquals("拍照", Program.text(category, R.id.tvHeaderTitle));
        // The skill opened from the category carries the text "4" in its id extra, so the
        // category's one skill is skill 4.
        assertEquals("4", detail(category, found, 0).getIntent().getStringExtra(SkillDetailActivity.INTENT_ID_STR));

        // The keyword search runs from the same search screen through its header input and right
        // button, and opens a new result screen.
        Program.type(search, R.id.etHeaderInput, "制冷");
        Program.click(search, R.id.btnHeaderRightBtn);
        SkillCateDetail keyword = Program.next(search);
        ListView matched = keyword.findViewById(R.id.lvData);
        Program.until(() -> matched.getCount() == 1);
        assertEquals(Arrays.asList(2), ids(matched));
    }

    @Test
    public void loveAndCollectOnceEach() throws Exception {
        SkillDetailActivity detail = detail(skills, list, 1);
        Program.click(detail, R.id.ivFovIc);
        Program.until(() -> bar(detail, R.id.tvFovNum).equals("9"));
        Program.click(detail, R.id.ivFovIc);
        // A second tap is refused with a toast and leaves the counts as after the first, as the
        // last two checks confirm.
        Program.until(() -> "您已经赞过了".equals(Program.toast()));
        Program.click(detail, R.id.ivCollectIc);
        Program.until(() -> bar(detail, R.id.tvCollectNum).equals("4"));
        Program.click(detail, R.id.ivCollectIc);
        Program.until(() -> "您已经收藏过了".equals(Program.toast()));
        assertEquals("9", bar(detail, R.id.tvFovNum));
        assertEquals("4", bar(detail, R.id.tvCollectNum));
    }
}
