/*
 * Robolectric tests that drive the Find tab's alliance-shop screens as a signed-in customer. The
 * @Before method opens the shop list and waits until it holds one row per Shop row in
 * Program.running's tables. Each test then moves through the screens with Program's click, row,
 * next and until helpers and checks both the views and those tables. The helper methods turn list
 * rows into readable strings, open one shop and wait for its description, and find one of a shop's
 * fragments by type.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dc.smalllivinghall.activity.AllianceShopActivity;
import com.dc.smalllivinghall.activity.AllianceShopInfoActivity;
import com.dc.smalllivinghall.activity.FindCityActivity;
import com.dc.smalllivinghall.activity.FindMainActivity;
import com.dc.smalllivinghall.activity.WebViewPlayActivity;
import com.dc.smalllivinghall.fragment.AllianceShopGradeFragment;
import com.dc.smalllivinghall.fragment.AllianceShopVideoFragment;
import com.dc.smalllivinghall.model.ComArea;
import com.dc.smalllivinghall.model.VLmshopQg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Find tab → alliance shops: all of them or a city's, and one shop's description, videos and grades. */
@RunWith(RobolectricTestRunner.class)
public class AllianceShopTest {

    /**
     * Both fields are set again before each test by openShops.
     */
    private AllianceShopActivity shops;
    private ListView list;

    @Before
    public void openShops() throws Exception {
        FindMainActivity find = FindTabTest.openFind("13800000001");
        Program.click(find, R.id.llAlliance);
        shops = Program.next(find);
        list = shops.findViewById(R.id.lvData);
        // Matching the full count of Shop rows shows that the unfiltered list contains every shop.
        Program.until(() -> list.getCount() == Program.running.tables().rows("Shop").size());
    }

    /**
     * City rows read as name plus count in parentheses, for example "广州(1)". Shop rows read as the
     * store name. Anything else, such as the letter headers of the all-cities list, reads as
     * String.valueOf(item).
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            names.add(item instanceof ComArea ? ((ComArea) item).getName() + "(" + ((ComArea) item).getShu() + ")"
                    : item instanceof VLmshopQg ? ((VLmshopQg) item).getStoreName() : String.valueOf(item));
        }
        return names;
    }

    /** Taps the shop of the list and waits for its description. */
    private static AllianceShopInfoActivity openShop(AllianceShopActivity from, ListView list, int position) throws Exception {
        Program.row(list, position);
        AllianceShopInfoActivity shop = Program.next(from);
        // An empty shop name means the description has not loaded yet. Waiting for a non-empty one
        // keeps the callers' assertions from racing the load.
        Program.until(() -> !Program.text(shop, R.id.tvShopName).isEmpty());
        return shop;
    }

    private static <T extends Fragment> T fragment(AllianceShopInfoActivity shop, Class<T> type) {
        for (Fragment fragment : shop.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Failing with the class's simple name makes it clear which tab's fragment was never
        // added.
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void cityPickedFromHotOrAllCitiesListsItsShops() throws Exception {
        Program.click(shops, R.id.btnHeaderRightBtn);
        FindCityActivity cities = Program.next(shops);
        ListView hot = cities.findViewById(R.id.lvHotCityData);
        ExpandableListView all = cities.findViewById(R.id.lvAllCityData);
        Program.until(() -> hot.getCount() == 3 && all.getCount() == 3);
        assertEquals(Arrays.asList("深圳(1)", "广州(1)", "上海(0)"), names(hot));
        assertEquals(Arrays.asList("B", "G", "S"), names(all));

        // Tapping group 1 ("G") expands it, so its city "广州(1)" appears at flat position 2, right
        // after the header. That row is then tapped to open the city's own shop list.
        Program.row(all, 1);
        assertEquals("广州(1)", names(all).get(2));
        Program.row(all, 2);
        AllianceShopActivity guangzhou = Program.next(cities);
        ListView found = guangzhou.findViewById(R.id.lvData);
        Program.until(() -> found.getCount() == 1);
        // The chosen city's name reaches the shop list as the "coname" extra.
        assertEquals("广州", guangzhou.getIntent().getStringExtra("coname"));
        assertEquals(Arrays.asList("天河联盟店"), names(found));
        assertTrue(Program.screen(guangzhou).contains("[5分]"));
        assertEquals("天河联盟店", Program.text(openShop(guangzhou, found, 0), R.id.tvShopName));

        // The city screen is still open underneath, so a hot-city row can be tapped there as well,
        // and Program.next again returns the new shop list.
        Program.row(hot, 0);
        AllianceShopActivity shenzhen = Program.next(cities);
        ListView inShenzhen = shenzhen.findViewById(R.id.lvData);
        Program.until(() -> inShenzhen.getCount() == 1);
        assertEquals(Arrays.asList("宝安联盟店"), names(inShenzhen));
    }

    @Test
    public void shopShowsDescriptionAndVideosAndTakesAGrade() throws Exception {
        AllianceShopInfoActivity shop = openShop(shops, list, names(list).indexOf("天河联盟店"));
        assertEquals("张伟", Program.text(shop, R.id.tvShopKeeper));
        assertEquals("020-88880003", Program.text(shop, R.id.tvTel));
        Program.click(shop, R.id.ivCallPhone);
        // The call icon starts an activity whose data is a tel: URI built from the shown phone
        // number.
        assertEquals("tel:020-88880003", shadowOf(shop).getNextStartedActivity().getDataString());
        Program.until(() -> shop.findViewById(R.id.ivPlayBtn).isShown());
        Program.click(shop, R.id.ivPlayBtn);
        Intent play = shadowOf(shop).getNextStartedActivity();
        assertEquals(WebViewPlayActivity.class.getName(), play.getComponent().getClassName());
        // Both the play button and the video rows pass a value under the "imgurl" extra. Here it
        // is "2", and for the second video row it is "1".
        assertEquals("2", play.getStringExtra("imgurl"));

        Program.click(shop, R.id.llShopVideo);
        ListView videos = fragment(shop, AllianceShopVideoFragment.class).getView().findViewById(R.id.lvData);
        Program.until(() -> videos.getCount() == 2);
        Program.row(videos, 1);
        assertEquals("1", shadowOf(shop).getNextStartedActivity().getStringExtra("imgurl"));

        Program.click(shop, R.id.llShopComment);
        ListView grades = fragment(shop, AllianceShopGradeFragment.class).getView().findViewById(R.id.lvData);
        Program.until(() -> grades.getCount() == 2);
        // the form's stars, under the pages (the grade rows hold stars of the same ids)
        ViewGroup form = (ViewGroup) shop.findViewById(R.id.etCommentContent).getParent();
        form.getChildAt(form.indexOfChild(shop.findViewById(R.id.etCommentContent)) - 1).findViewById(R.id.ivStar03).performClick();
        Program.type(shop, R.id.etCommentContent, "送货有点慢");
        // Counting the rows first lets the new row be found by index, because it is appended at
        // position comments.
        int comments = Program.running.tables().rows("CommentsAll").size();
        Program.click(shop, R.id.btnCommit);
        Program.until(() -> Program.running.tables().rows("CommentsAll").size() == comments + 1);
        JSONObject grade = Program.running.tables().rows("CommentsAll").get(comments);
        // Tapping the third star gives grade 3. Shop 3 is the opened store, and user 1 is the
        // signed-in customer.
        assertEquals(3, grade.getIntValue("shop"));
        assertEquals(3, grade.getIntValue("grade"));
        assertEquals(1, grade.getIntValue("usersByUserId"));
        assertEquals("送货有点慢", grade.getString("content"));
        Program.until(() -> grades.getCount() == 3);
        assertEquals("送货有点慢", Program.rowText(grades, 2, R.id.tvContent));
    }

    @Test
    public void gradeWithoutWordsIsNotSent() throws Exception {
        AllianceShopInfoActivity shop = openShop(shops, list, names(list).indexOf("天河联盟店"));
        int comments = Program.running.tables().rows("CommentsAll").size();
        Program.click(shop, R.id.llShopComment);
        Program.click(shop, R.id.btnCommit);
        assertEquals("评论内容不能为空", Program.toast());
        // The wait lets any late send show up, so the unchanged row count proves that nothing was
        // stored.
        Program.later(500);
        assertEquals(comments, Program.running.tables().rows("CommentsAll").size());
    }
}
