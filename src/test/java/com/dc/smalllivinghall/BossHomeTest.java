/*
 * Robolectric test of what the boss's home shows. It signs in as the boss, waits for the shop
 * list's adapter, and then reads the complaint rows and the staff list grouped by shop directly
 * through the adapters, including the star images of one staff row.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dc.smalllivinghall.activity.BossMainActivity;
import com.dc.smalllivinghall.model.PBossSelectZy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The boss's home: the complaints made to the boss, and the staff of the company's shops with their grades. */
@RunWith(RobolectricTestRunner.class)
public class BossHomeTest {

    /**
     * Returns the resource id that the ImageView's drawable was created from, so the assertions
     * compare drawable ids rather than images.
     */
    private static int star(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsComplaintsAndStaffByShop() throws Exception {
        BossMainActivity home = Program.signIn(Program.login(), "13600000004", "123456");
        ExpandableListView shops = home.findViewById(R.id.lvShops);
        Program.until(() -> shops.getExpandableListAdapter() != null);

        AdapterView<?> complaints = home.findViewById(R.id.lvComplains);
        assertEquals(2, complaints.getAdapter().getCount());
        // A null convertView makes the adapter build a new row for the second complaint.
        View second = complaints.getAdapter().getView(1, null, complaints);
        assertEquals("丽丽", ((TextView) second.findViewById(R.id.tvName)).getText().toString());
        // card type 2 has its own name
        assertEquals(home.getResources().getStringArray(R.array.card_type_name)[1],
                ((TextView) second.findViewById(R.id.tvCardType)).getText().toString());
        // a customer without a card shows no type, also drawn in that row's view
        View first = complaints.getAdapter().getView(0, second, complaints);
        // Passing the second complaint's row as convertView checks that rebuilding a row for a
        // customer without a card clears the card type, so the text reads "阿明 ".
        assertEquals("阿明 ", ((TextView) first.findViewById(R.id.tvName)).getText() + " " + ((TextView) first.findViewById(R.id.tvCardType)).getText());

        ExpandableListAdapter staff = shops.getExpandableListAdapter();
        // The groups are the shop names in order, with one staff member under the first shop and
        // two under the second.
        assertEquals(Arrays.asList("南山体验店", "福田旗舰店"), Arrays.asList(staff.getGroup(0), staff.getGroup(1)));
        assertEquals(1, staff.getChildrenCount(0));
        assertEquals(2, staff.getChildrenCount(1));
        PBossSelectZy serviceMan = (PBossSelectZy) staff.getChild(1, 0);
        assertEquals("王管家", serviceMan.getNickname());
        View row = staff.getChildView(1, 0, false, null, shops);
        // For the first staff member of the second shop, the fourth star uses ic_star_down and the
        // fifth uses ic_star_nor.
        assertEquals(R.drawable.ic_star_down, star(row, R.id.ivStar04));
        assertEquals(R.drawable.ic_star_nor, star(row, R.id.ivStar05));
    }
}
