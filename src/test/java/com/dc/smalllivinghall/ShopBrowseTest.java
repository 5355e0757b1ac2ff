/*
 * Robolectric tests that sign in through the shared Program helper, open the Shop tab and follow a
 * product into its detail screen. They check what the seeded stub data puts on screen, and how a
 * like or a recommend changes the running server's tables. The screens fill their lists and pagers
 * asynchronously, so each check first polls an adapter count with Program.until; asserting earlier
 * would see a null or empty adapter. The static shop helper is also used by ShopInfoTest as its
 * way into the Shop tab.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.dc.smalllivinghall.activity.LookForGoodDetailActivity;
import com.dc.smalllivinghall.activity.MultiSendActivity;
import com.dc.smalllivinghall.activity.ShopMainActivity;
import com.dc.smalllivinghall.application.MyApplication;
import com.dc.smalllivinghall.customview.RoundAngleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Shop tab: banner, the three product tabs, and a product's detail with its like. */
@RunWith(RobolectricTestRunner.class)
public class ShopBrowseTest {

    /**
     * Signs in with the given account and the fixed password, then taps the Shop footer. It
     * returns only once all three product lists hold their seeded rows (2 special, 1 fine, 1
     * presale), so callers can pick rows straight away. A change to the seed data breaks this wait
     * for every caller.
     */
    static ShopMainActivity shop(String account) throws Exception {
        Activity home = Program.signIn(Program.login(), account, "123456");
        Program.click(home, R.id.llFooterShop);
        ShopMainActivity shop = Program.next(home);
        Program.until(() -> count(shop, R.id.lvDataSpecial) == 2 && count(shop, R.id.gvDataFine) == 1
                && count(shop, R.id.lvDataPresale) == 1);
        return shop;
    }

    /**
     * Returns 0 while the list has no adapter yet, so polling predicates can run before the first
     * load without a NullPointerException. The id must name an AbsListView, or the generic
     * findViewById result fails its cast.
     */
    static int count(Activity activity, int listId) {
        AbsListView list = activity.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /**
     * Works like count, but for the banner ViewPager, whose pages load apart from the product
     * lists.
     */
    private static int bannerPages(Activity activity) {
        ViewPager banner = activity.findViewById(R.id.vpBanner);
        return banner.getAdapter() == null ? 0 : banner.getAdapter().getCount();
    }

    @Test
    public void browsesTheShopAndLikesAProduct() throws Exception {
        ShopMainActivity shop = shop("13800000001");
        Program.until(() -> bannerPages(shop) == 2);
        // The point strip holds one indicator per banner page, so 2 pages give 2 children.
        assertEquals(2, ((LinearLayout) shop.findViewById(R.id.llPoints)).getChildCount());
        String screen = Program.screen(shop);
        assertTrue(screen, screen.contains("[挂机空调 1匹]") && screen.contains("[￥1999.0]"));
        // Tapping the fine tab moves the product pager to index 1.
        Program.click(shop, R.id.tvFine);
        assertEquals(1, ((ViewPager) shop.findViewById(R.id.vpData)).getCurrentItem());

        // Program.row opens the first special row, which starts the detail screen that
        // Program.next then returns.
        Program.row(shop.findViewById(R.id.lvDataSpecial), 0);
        LookForGoodDetailActivity detail = Program.next(shop);
        // The detail screen loads four things separately. The test waits for all of them,
        // including the order label's "(1)" suffix, before reading any text.
        Program.until(() -> count(detail, R.id.lvMayLoveData) == 1 && count(detail, R.id.lvCommentData) == 1
                && count(detail, R.id.lvOrderData) == 1 && Program.text(detail, R.id.tvOrderRecord).endsWith("(1)"));
        assertEquals("挂机空调 1匹", Program.text(detail, R.id.tvName));
        assertEquals("￥1999.0", Program.text(detail, R.id.tvPrice));
        assertEquals("10", Program.text(detail, R.id.tvFovNum));
        assertEquals("商品评价(1)", Program.text(detail, R.id.tvGoodComment));
        assertEquals(2, bannerPages(detail));
        assertTrue(detail.findViewById(R.id.ivBanner) instanceof RoundAngleImageView);
        screen = Program.screen(detail);
        assertTrue(screen, screen.contains("[挂机空调 1.5匹 新款]") && screen.contains("[制冷很快，声音小]")
                && screen.contains("[杰哥]"));
        // The test expects the stored click count of product 3 to be 51 once its detail has
        // loaded.
        assertEquals(51, Program.running.tables().get("Product", 3).getIntValue("click"));

        // A like raises the shown count from 10 to 11, and the stored love count reads 11 as well.
        // Both are checked only after the success toast appears.
        Program.click(detail, R.id.btnFov);
        Program.until(() -> "点赞成功".equals(Program.toast()));
        assertEquals("11", Program.text(detail, R.id.tvFovNum));
        assertEquals(11, Program.running.tables().get("Product", 3).getIntValue("love"));
    }

    @Test
    public void serviceManRecommendsTheProductInsteadOfOrdering() throws Exception {
        // For this account the detail screen hides the order button and labels the like button as
        // a recommend. Tapping it starts MultiSendActivity with the product id as an extra. The
        // stored love count reads 5 after the tap.
        ShopMainActivity shop = shop("13900000002");
        Program.row(shop.findViewById(R.id.lvDataPresale), 0);
        LookForGoodDetailActivity detail = Program.next(shop);
        Program.until(() -> Program.text(detail, R.id.tvName).equals("洗干一体机 10公斤"));
        assertEquals(View.GONE, detail.findViewById(R.id.btnOrderNow).getVisibility());
        assertEquals("推荐", Program.text(detail, R.id.btnFov));
        Program.click(detail, R.id.btnFov);
        Intent recommend = shadowOf(detail).getNextStartedActivity();
        assertEquals(MultiSendActivity.class.getName(), recommend.getComponent().getClassName());
        assertEquals(5, recommend.getIntExtra("product_id", -1));
        assertEquals(5, Program.running.tables().get("Product", 5).getIntValue("love"));
    }

    @Test
    public void reloadingTheShopKeepsOneBannerPagePerImage() throws Exception {
        ShopMainActivity shop = shop("13800000001");
        Program.until(() -> bannerPages(shop) == 2);
        ViewPager banner = shop.findViewById(R.id.vpBanner);
        // Keeps the adapter object so the wait below can tell when a reload has replaced it.
        Object before = banner.getAdapter();
        ((MyApplication) shop.getApplication()).isReloadShopMain = true;
        // The reload flag is set before leaving, so the return triggers a fresh load. The checks
        // that follow expect 2 pages and 2 indicators again, not 4.
        Program.leaveAndReturn(shop);
        Program.until(() -> banner.getAdapter() != before);
        assertEquals(2, bannerPages(shop));
        assertEquals(2, ((LinearLayout) shop.findViewById(R.id.llPoints)).getChildCount());
    }
}
