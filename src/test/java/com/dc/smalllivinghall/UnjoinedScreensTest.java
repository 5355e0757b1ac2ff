/*
 * Opens a set of activities directly by explicit intents. Each must show a given view and must not
 * be finishing shortly after start. One test drives EswVideoActivity's WebChromeClient into and
 * out of full screen. The last opens the screens that load data from the stub server, follows
 * their rows into result screens, and checks the text they show.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dc.jmy.bdpush.activity.PushDisplayActivity;
import com.dc.smalllivinghall.activity.BossIncludeActivity;
import com.dc.smalllivinghall.activity.ChooseGoodTypeActivity;
import com.dc.smalllivinghall.activity.CustomerRecorderActivity;
import com.dc.smalllivinghall.activity.EswVideoActivity;
import com.dc.smalllivinghall.activity.FindCityActivityOld;
import com.dc.smalllivinghall.activity.FindCityOldActivity;
import com.dc.smalllivinghall.activity.GoodListByTypeActivity;
import com.dc.smalllivinghall.activity.LookForGoodShopActivity;
import com.dc.smalllivinghall.activity.LookForNewProductActivity;
import com.dc.smalllivinghall.activity.SearchGoodByCatgoryActivityOld;
import com.dc.smalllivinghall.activity.SearchGoodByCatgoryOldActivity;
import com.dc.smalllivinghall.activity.ShopGoodResultActivity;
import com.dc.smalllivinghall.activity.ThinkProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first commit's screens that nothing starts: each opens with its layout when an intent names it. */
@RunWith(RobolectricTestRunner.class)
public class UnjoinedScreensTest {

    /**
     * Explicit intent built on the application context for the given activity class.
     */
    private static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * later(100) lets start-up tasks run first. isShown also needs every ancestor to be visible,
     * and the failure message is the screen's simple class name, so a failure names the screen.
     */
    private static void shows(Intent intent, int viewId) throws Exception {
        Activity screen = Program.open(intent);
        Program.later(100);
        View view = screen.findViewById(viewId);
        assertTrue(screen.getClass().getSimpleName(), view != null && view.isShown() && !screen.isFinishing());
    }

    @Test
    public void eachOpensWithItsLayout() throws Exception {
        // All screens below are opened with this account signed in.
        Program.signIn(Program.login(), "13900000002", "123456");
        shows(intent(FindCityActivityOld.class), R.id.sbSider);
        shows(intent(FindCityOldActivity.class), R.id.sbSider);
        shows(intent(SearchGoodByCatgoryActivityOld.class), R.id.lvData);
        shows(intent(SearchGoodByCatgoryOldActivity.class), R.id.lvData);
        shows(intent(ChooseGoodTypeActivity.class), R.id.lvDataLevel1);
        // This screen is given both a word and a title extra.
        shows(intent(GoodListByTypeActivity.class).putExtra("word", "空调").putExtra("title", "空调"), R.id.lvData);
        shows(intent(EswVideoActivity.class), R.id.webview);
        shows(intent(LookForGoodShopActivity.class), R.id.vpData);
        shows(intent(LookForNewProductActivity.class), R.id.rlHeader);
        shows(intent(ThinkProductDetailActivity.class), R.id.btnOrderNow);
        shows(intent(BossIncludeActivity.class), R.id.llShopKeeperinclude);
        // This screen is checked through the platform content root, since its own layout ids are
        // not used here.
        shows(intent(PushDisplayActivity.class), android.R.id.content);
        shows(intent(CustomerRecorderActivity.class), R.id.vpData);
    }

    /** EswVideoActivity plays a page's video full screen in its frame, and leaves full screen again. */
    @Test
    public void eswVideoPlaysFullScreenInItsFrame() throws Exception {
        EswVideoActivity video = Program.open(intent(EswVideoActivity.class).putExtra("imgurl", "about:blank"));
        WebView web = video.findViewById(R.id.webview);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View player = new View(video);
        // Shows a plain View with a no-op callback. The frame must become visible with the player
        // as its first child, while the WebView is hidden with GONE.
        chrome.onShowCustomView(player, () -> { });
        FrameLayout frame = video.findViewById(R.id.video_view);
        assertTrue(frame.getVisibility() == View.VISIBLE && frame.getChildAt(0) == player && web.getVisibility() == View.GONE);
        // Hiding must empty the frame and show the WebView again.
        chrome.onHideCustomView();
        assertTrue(frame.getChildCount() == 0 && web.getVisibility() == View.VISIBLE);
    }

    /** Those that work on data load it from stubs/server as their live twins do. */
    @Test
    public void thoseOnDataLoadIt() throws Exception {
        Program.signIn(Program.login(), "13900000002", "123456");
        // level 1 and 空调's sub-categories; a sub-category's products; back shows level 1 once
        ChooseGoodTypeActivity choose = Program.open(intent(ChooseGoodTypeActivity.class));
        ListView level1 = choose.findViewById(R.id.lvDataLevel1);
        ListView level2 = choose.findViewById(R.id.lvDataLevel2);
        // Both levels fill without any tap: 3 categories, plus the 2 sub-categories of the first
        // one.
        Program.until(() -> level1.getAdapter().getCount() == 3 && level2.getAdapter().getCount() == 2);
        Program.row(level2, 0);
        GoodListByTypeActivity goods = Program.next(choose);
        ListView products = goods.findViewById(R.id.lvData);
        Program.until(() -> products.getAdapter().getCount() == 2);
        assertTrue(Program.shown(goods), Program.shown(goods).contains("[空调] [挂机空调 1匹] [编辑] [挂机空调 1.5匹 新款]"));
        // Back must empty the second level while the first keeps its 3 rows.
        choose.onBackPressed();
        assertTrue(Program.shown(choose), level1.getAdapter().getCount() == 3 && level2.getAdapter().getCount() == 0);

        SearchGoodByCatgoryActivityOld search = Program.open(intent(SearchGoodByCatgoryActivityOld.class));
        ListView categories = search.findViewById(R.id.lvData);
        // This screen reuses one list for both levels: first 3 categories, then 2 sub-categories
        // after row 0 is tapped. Tapping row 1 then opens a result screen with a single product.
        Program.until(() -> categories.getAdapter().getCount() == 3);
        Program.row(categories, 0);
        Program.until(() -> categories.getAdapter().getCount() == 2);
        Program.row(categories, 1);
        ShopGoodResultActivity results = Program.next(search);
        ListView found = results.findViewById(R.id.lvData);
        Program.until(() -> found.getAdapter().getCount() == 1);
        assertTrue(Program.shown(results), Program.shown(results).contains("柜机空调 3匹"));

        // hot cities, and all cities (the search field is set up on their answer)
        FindCityActivityOld city = Program.open(intent(FindCityActivityOld.class));
        ListView hot = city.findViewById(R.id.lvHotCityData);
        ListView all = city.findViewById(R.id.lvAllCityData);
        // The adapters appear only once each list has loaded its data, so both are awaited before
        // the text is read.
        Program.until(() -> hot.getAdapter() != null && all.getAdapter() != null);
        assertTrue(Program.shown(city), Program.shown(city).contains("[深圳] [广州] [上海]"));
    }
}
