/*
 * Opens the category search from the shop's header button. openSearch() waits until the first
 * level shows three categories and the second level shows the two children of the selected one.
 * results() takes the screen the search opened last and waits for its expected row count. The
 * tests cover picking a second-level category, a keyword search repeated on the results screen, a
 * blank keyword, back navigation between the levels, and a first-level category with no children.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dc.smalllivinghall.activity.LookForGoodDetailActivity;
import com.dc.smalllivinghall.activity.SearchGoodByCatgoryActivity;
import com.dc.smalllivinghall.activity.ShopGoodResultActivity;
import com.dc.smalllivinghall.activity.ShopMainActivity;
import com.dc.smalllivinghall.model.ProductCategories;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching products from the shop: two category levels or a keyword, paged results, a product's detail. */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest {

    private SearchGoodByCatgoryActivity search;

    private void openSearch() throws Exception {
        ShopMainActivity shop = ShopBrowseTest.shop("13800000001");
        Program.click(shop, R.id.btnHeaderRightBtn);
        search = Program.next(shop);
        // Waiting on level 2 instead of level 1 makes sure the children of the selected category
        // have loaded.
        Program.until(() -> count(search, R.id.lvDataLevel2) == 2);
        assertEquals(3, count(search, R.id.lvDataLevel1));
    }

    /**
     * Reads the count from the adapter, so rows that are not laid out yet are still counted.
     */
    private static int count(android.app.Activity activity, int listId) {
        return ((ListView) activity.findViewById(listId)).getAdapter().getCount();
    }

    private ShopGoodResultActivity results(int expected) throws Exception {
        ShopGoodResultActivity results = Program.next(search);
        Program.until(() -> count(results, R.id.lvData) == expected);
        return results;
    }

    @Test
    public void searchesByCategoryAndOpensAProduct() throws Exception {
        openSearch();
        Program.row(search.findViewById(R.id.lvDataLevel2), 0);
        // The first second-level category holds two products.
        ShopGoodResultActivity results = results(2);
        String screen = Program.screen(results);
        assertTrue(screen, screen.contains("[挂机空调 1匹]") && screen.contains("[挂机空调 1.5匹 新款]"));
        // Row 1 is the second product; its detail is awaited by name because the name is filled in
        // from the server's answer.
        Program.row(results.findViewById(R.id.lvData), 1);
        LookForGoodDetailActivity detail = Program.next(results);
        Program.until(() -> Program.text(detail, R.id.tvName).equals("挂机空调 1.5匹 新款"));
    }

    @Test
    public void searchesByKeywordThenByAnother() throws Exception {
        openSearch();
        Program.type(search, R.id.etHeaderInput, "空调");
        Program.click(search, R.id.btnHeaderRightBtn);
        ShopGoodResultActivity results = results(4);
        // tvCommentNum of the first keyword result holds that product's comment count.
        assertEquals("1", Program.rowText(results.findViewById(R.id.lvData), 0, R.id.tvCommentNum));
        Program.type(results, R.id.etHeaderInput, "洗衣机");
        Program.click(results, R.id.btnHeaderRightBtn);
        // The second keyword reloads the same results screen rather than opening another, and the
        // count falls from 4 to 2.
        Program.until(() -> count(results, R.id.lvData) == 2);
        assertTrue(Program.screen(results).contains("[滚筒洗衣机 8公斤]"));
    }

    @Test
    public void categoryRulesAndABlankKeyword() throws Exception {
        openSearch();
        Program.click(search, R.id.btnHeaderRightBtn);
        assertEquals("请输入搜索关键字", Program.toast());

        // back from the second level shows the first again, the next back closes the screen
        Program.click(search, R.id.btnHeaderBack);
        // Back empties level 2, while level 1 keeps its three rows.
        assertEquals(0, count(search, R.id.lvDataLevel2));
        assertEquals(3, count(search, R.id.lvDataLevel1));
        Program.row(search.findViewById(R.id.lvDataLevel1), 1);
        Program.until(() -> count(search, R.id.lvDataLevel2) == 1);

        // a category without children opens its products at once
        Program.row(search.findViewById(R.id.lvDataLevel1), 2);
        // The results screen opens only as the clock runs, so untilOpened advances it in 100 ms
        // steps until a start has been recorded.
        Program.untilOpened(search);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(ShopGoodResultActivity.class.getName(), open.getComponent().getClassName());
        // The intent carries the tapped category as a Parcelable; id 3 belongs to the third
        // first-level row.
        assertEquals(3, ((ProductCategories) open.getParcelableExtra("category")).getPcId().intValue());

        // The first back leaves the second level that row 1's children filled, and the second back
        // closes the screen.
        Program.click(search, R.id.btnHeaderBack);
        Program.click(search, R.id.btnHeaderBack);
        assertTrue(search.isFinishing());
    }
}
