/*
 * Signs in as the service man, opens the customer record screen directly and clicks its five tabs
 * in turn. For each tab it checks that the ViewPager's current page is the expected fragment class
 * with its view shown, and that the tab's underline is visible. The last assertion shows that an
 * earlier tab's underline is hidden once another tab is chosen.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dc.smalllivinghall.activity.CustomerRecorderActivity;
import com.dc.smalllivinghall.fragment.BuyIntentFragment;
import com.dc.smalllivinghall.fragment.CusRecordFragment;
import com.dc.smalllivinghall.fragment.NaxtIntentFragment;
import com.dc.smalllivinghall.fragment.PersonRecorderFragment;
import com.dc.smalllivinghall.fragment.ServiceRecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customer record screen: each tab shows its own page and underlines itself. */
@RunWith(RobolectricTestRunner.class)
public class CustomerRecorderTest {

    private CustomerRecorderActivity screen;

    /**
     * tabId is clicked, lineId is the underline that must then be visible, and page is the
     * fragment class expected at the pager's current index.
     */
    private void tab(int tabId, int lineId, Class<? extends Fragment> page) {
        Program.click(screen, tabId);
        // Allows 1000 ms for the page change and the fragment views to settle before checking.
        Program.later(1000);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vpData);
        // The check needs getItem to return the fragment actually in use, since that fragment's
        // view must be non-null and shown.
        Fragment shown = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertEquals(page, shown.getClass());
        assertTrue(page.getSimpleName(), shown.getView() != null && shown.getView().isShown());
        assertEquals(View.VISIBLE, screen.findViewById(lineId).getVisibility());
    }

    @Test
    public void eachTabShowsItsPage() throws Exception {
        Program.signIn(Program.login(), "13900000002", "123456");
        // The screen is opened directly rather than through a home entry.
        screen = Program.open(CustomerRecorderActivity.class);
        tab(R.id.tvTheSelfInfo, R.id.tvLine1SelfInfo, PersonRecorderFragment.class);
        tab(R.id.tvTheConsumeRecord, R.id.tvLine1ConsumeRecord, CusRecordFragment.class);
        tab(R.id.tvTheServiceRecord, R.id.tvLine1ServiceRecord, ServiceRecordFragment.class);
        tab(R.id.tvTheWant, R.id.tvLine1Want, BuyIntentFragment.class);
        tab(R.id.tvTheNext, R.id.tvLine1Next, NaxtIntentFragment.class);
        // tvLine1Want belongs to the tab chosen just before the last one, so it must now be
        // hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tvLine1Want).getVisibility());
    }
}
