/*
 * Tests of the shop keeper's product management, opened from the keeper home in @Before. One path
 * goes through the two category levels, the other through a word search. Both reach a goods list
 * whose rows open an edit screen for price, preferential price and stock. The tests check what is
 * stored after saving, that a refreshed list shows the new values, and which inputs are refused.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dc.smalllivinghall.activity.ShopKeeperEditGoodActivity;
import com.dc.smalllivinghall.activity.ShopKeeperGoodsActivity;
import com.dc.smalllivinghall.activity.ShopKeeperMainActivity;
import com.dc.smalllivinghall.activity.ShopKeeperSearchGoodByCatgoryActivity;
import com.dc.smalllivinghall.model.Product;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop keeper finds his products by category or word and edits their price, preferential price and stock. */
@RunWith(RobolectricTestRunner.class)
public class ShopKeeperGoodsTest {

    /**
     * Set by open before each test, as the category search screen started from the keeper home.
     */
    private ShopKeeperSearchGoodByCatgoryActivity search;

    @Before
    public void open() throws Exception {
        ShopKeeperMainActivity home = Program.signIn(Program.login(), "13700000003", "123456");
        Program.click(home, R.id.ivProductManager);
        search = Program.next(home);
    }

    /**
     * Builds a fresh row view through getView with no recycled view, so the button can be clicked
     * without the list being laid out. The edit screen is then taken from the goods activity,
     * which is the ListView's context.
     */
    private static ShopKeeperEditGoodActivity edit(ListView goods, int position) throws Exception {
        goods.getAdapter().getView(position, null, goods).findViewById(R.id.btnEdit).performClick();
        return Program.next((ShopKeeperGoodsActivity) goods.getContext());
    }

    /**
     * Types all three fields, in order, then confirms. Passing an empty or non-numeric string
     * reaches the screen's input checks.
     */
    private static void save(ShopKeeperEditGoodActivity edit, String price, String preferential, String stock) {
        Program.type(edit, R.id.etPrice, price);
        Program.type(edit, R.id.etPreferential, preferential);
        Program.type(edit, R.id.etInStock, stock);
        Program.click(edit, R.id.btnConfirm);
    }

    @Test
    public void editsAProductOfACategoryAndTheListShowsTheNewValues() throws Exception {
        ListView level1 = search.findViewById(R.id.lvDataLevel1);
        ListView level2 = search.findViewById(R.id.lvDataLevel2);
        // The first level has 3 categories, and tapping the first loads its 2 sub-categories into
        // the second list.
        Program.until(() -> level1.getAdapter().getCount() == 3);
        Program.row(level1, 0);
        Program.until(() -> level2.getAdapter().getCount() == 2);
        assertEquals("挂机空调", Program.rowText(level2, 0, R.id.tvValue2));
        Program.row(level2, 0);
        ShopKeeperGoodsActivity goods = Program.next(search);
        ListView list = goods.findViewById(R.id.lvData);
        Program.until(() -> list.getAdapter().getCount() == 2);
        assertEquals("挂机空调 1匹", Program.rowText(list, 0, R.id.tvName));

        ShopKeeperEditGoodActivity edit = edit(list, 0);
        // The edit screen is prefilled with the stored prices in float format, so 1999 reads as
        // "1999.0".
        assertEquals("1999.0", Program.text(edit, R.id.etPrice));
        assertEquals("1799.0", Program.text(edit, R.id.etPreferential));
        save(edit, "2099", "1899", "12");
        Program.until(() -> "商品修改成功".equals(Program.toast()));
        JSONObject product = Program.running.tables().get("Product", 3);
        // A delta of 0 demands exact equality, which holds because these whole numbers are exactly
        // representable as floats.
        assertEquals(2099f, product.getFloatValue("productPrice"), 0);
        assertEquals(1899f, product.getFloatValue("productPreferential"), 0);
        // Finishing the edit screen returns to a list that still holds the old Product objects.
        edit.finish();

        // Scrolls to the top and drags down by 300. The drag is expected to reload the list, and
        // untilLater waits until its first item carries the saved price.
        list.setSelection(0);
        Program.drag(list, 300);
        Program.untilLater(() -> ((Product) list.getAdapter().getItem(0)).getProductPrice() == 2099f);
        assertEquals("2099.0", Program.text(edit(list, 0), R.id.etPrice));
    }

    @Test
    public void wordsFindProductsAndOnlyTheShopsOwnAreEditable() throws Exception {
        ListView level1 = search.findViewById(R.id.lvDataLevel1);
        Program.until(() -> level1.getAdapter().getCount() == 3);
        Program.row(level1, 0);
        // The second-level list is looked up again on each poll and null-checked, since it need
        // not exist before the first tap.
        Program.until(() -> search.findViewById(R.id.lvDataLevel2) != null
                && ((ListView) search.findViewById(R.id.lvDataLevel2)).getAdapter().getCount() == 2);
        // back from the second level shows the first once
        search.onBackPressed();
        // Back from the second level must leave exactly the 3 first-level rows, not a doubled
        // list.
        assertEquals(3, level1.getAdapter().getCount());

        Program.type(search, R.id.etHeaderInput, "洗衣机");
        Program.click(search, R.id.btnHeaderRightBtn);
        ShopKeeperGoodsActivity goods = Program.next(search);
        ListView list = goods.findViewById(R.id.lvData);
        Program.until(() -> list.getAdapter().getCount() == 2);
        assertEquals("滚筒洗衣机 8公斤", Program.rowText(list, 0, R.id.tvName));

        // Row 0 belongs to another shop, so saving it is refused with a toast; row 1 is the
        // keeper's own product.
        ShopKeeperEditGoodActivity other = edit(list, 0);
        save(other, "2500", "2300", "10");
        Program.until(() -> "只有本店店长可以修改商品".equals(Program.toast()));
        ShopKeeperEditGoodActivity own = edit(list, 1);
        // An empty price is refused on the screen at once. The non-numeric preferential is refused
        // only after a wait, and product 7's stored preferential still reads 1199, not 1100.
        save(own, "", "1100", "8");
        assertEquals("商品价格不能为空", Program.toast());
        save(own, "1299", "九百", "8");
        Program.until(() -> "请输入正确的价格和库存".equals(Program.toast()));
        assertEquals(1199f, Program.running.tables().get("Product", 7).getFloatValue("productPreferential"), 0);
    }
}
