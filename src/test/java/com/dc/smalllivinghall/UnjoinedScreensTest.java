package com.dc.smalllivinghall;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dc.jmy.bdpush.activity.PushDisplayActivity;
import com.dc.smalllivinghall.activity.BossIncludeActivity;
import com.dc.smalllivinghall.activity.ChooseGoodTypeActivity;
import com.dc.smalllivinghall.activity.CustomerComplainRecordActivity;
import com.dc.smalllivinghall.activity.CustomerRecorderActivity;
import com.dc.smalllivinghall.activity.EswVideoActivity;
import com.dc.smalllivinghall.activity.FindCityActivityOld;
import com.dc.smalllivinghall.activity.FindCityOldActivity;
import com.dc.smalllivinghall.activity.GoodListByTypeActivity;
import com.dc.smalllivinghall.activity.LookForGoodShopActivity;
import com.dc.smalllivinghall.activity.LookForNewProductActivity;
import com.dc.smalllivinghall.activity.MyFindNewActivity;
import com.dc.smalllivinghall.activity.SearchGoodByCatgoryActivityOld;
import com.dc.smalllivinghall.activity.SearchGoodByCatgoryOldActivity;
import com.dc.smalllivinghall.activity.ThinkProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first commit's screens that nothing starts: each opens with its layout when an intent names it. */
@RunWith(RobolectricTestRunner.class)
public class UnjoinedScreensTest {

    private static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static void shows(Intent intent, int viewId) throws Exception {
        Activity screen = Program.open(intent);
        Program.later(100);
        View view = screen.findViewById(viewId);
        assertTrue(screen.getClass().getSimpleName(), view != null && view.isShown() && !screen.isFinishing());
    }

    @Test
    public void eachOpensWithItsLayout() throws Exception {
        Program.signIn(Program.login(), "13900000002", "123456");
        shows(intent(FindCityActivityOld.class), R.id.sbSider);
        shows(intent(FindCityOldActivity.class), R.id.sbSider);
        shows(intent(SearchGoodByCatgoryActivityOld.class), R.id.lvData);
        shows(intent(SearchGoodByCatgoryOldActivity.class), R.id.lvData);
        shows(intent(ChooseGoodTypeActivity.class), R.id.lvDataLevel1);
        shows(intent(GoodListByTypeActivity.class).putExtra("word", "空调").putExtra("title", "空调"), R.id.lvData);
        shows(intent(EswVideoActivity.class), R.id.webview);
        shows(intent(LookForGoodShopActivity.class), R.id.vpData);
        shows(intent(LookForNewProductActivity.class), R.id.rlHeader);
        shows(intent(MyFindNewActivity.class), R.id.lvData);
        shows(intent(ThinkProductDetailActivity.class), R.id.btnOrderNow);
        shows(intent(BossIncludeActivity.class), R.id.llShopKeeperinclude);
        shows(intent(PushDisplayActivity.class), android.R.id.content);
        shows(intent(CustomerRecorderActivity.class), R.id.vpData);
        shows(intent(CustomerComplainRecordActivity.class).putExtra("userId", "1"), R.id.lvData);
    }
}
