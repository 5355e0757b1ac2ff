/*
 * Opens the VIP benefits screen from the mine screen and goes through each fragment's web view.
 * For each one it takes the URL the view last loaded, fetches that page and checks its text. It
 * then taps the card row and checks that the pager moved to page 1.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.dc.smalllivinghall.activity.MineMainActivity;
import com.dc.smalllivinghall.activity.VipPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** VIP benefits: the service year card's and the sale year card's pages, served by stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class VipPermissionTest {

    @Test
    public void showsBothCardPagesFromTheServer() throws Exception {
        MineMainActivity mine = SelfInfoTest.mine("13800000001");
        Program.click(mine, R.id.ivVipPermission);
        VipPermissionActivity vip = Program.next(mine);
        Program.later(100);
        String[] pages = new String[2];
        for (Fragment fragment : vip.getSupportFragmentManager().getFragments()) {
            String url = shadowOf((WebView) fragment.getView().findViewById(R.id.wvVipShow)).getLastLoadedUrl();
            // A URL containing VIP_FWNK fills slot 0, which is checked against the service card
            // text, and any other URL fills slot 1. A second URL of the same kind overwrites its
            // slot.
            pages[url.contains("VIP_FWNK") ? 0 : 1] = new String(SelfInfoTest.fetch(url), "UTF-8");
        }
        assertTrue(pages[0], pages[0].contains("服务年卡：全年免费上门清洗保养。"));
        assertTrue(pages[1], pages[1].contains("特卖年卡：全年会员特价购买商品。"));

        Program.click(vip, R.id.llThecaeYesrCard);
        assertEquals(1, ((ViewPager) vip.findViewById(R.id.vpDC)).getCurrentItem());
    }
}
