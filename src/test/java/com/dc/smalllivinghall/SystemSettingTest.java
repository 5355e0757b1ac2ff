/*
 * Tests of the settings screen, reached from the Mine tab's header right button. They cover the
 * push switch being stored, clearing the image disc cache after a confirmation, the about page
 * loaded from the server into a WebView, and switching to another account. Each test sets mine
 * through SelfInfoTest.mine before calling settings().
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.dc.smalllivinghall.activity.AboutUsActivity;
import com.dc.smalllivinghall.activity.CustomerMainActivity;
import com.dc.smalllivinghall.activity.LoginActivity;
import com.dc.smalllivinghall.activity.MineMainActivity;
import com.dc.smalllivinghall.activity.SystemSettingActivity;
import com.dc.smalllivinghall.application.MyApplication;
import com.dc.smalllivinghall.image.MyImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

/** Settings: push on and off, clearing the caches, about, switching the user. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingTest {

    /**
     * Mine tab screen that each test sets before opening settings.
     */
    private MineMainActivity mine;

    /**
     * Each call opens a new settings screen. pushSwitchIsKept uses this to read the stored switch
     * state back, not just the state of the widget it clicked.
     */
    private SystemSettingActivity settings() throws Exception {
        Program.click(mine, R.id.btnHeaderRightBtn);
        return Program.next(mine);
    }

    @Test
    public void pushSwitchIsKept() throws Exception {
        mine = SelfInfoTest.mine("13800000001");
        SystemSettingActivity settings = settings();
        CheckBox push = settings.findViewById(R.id.cbPush);
        // Push starts switched off for this account.
        assertEquals(false, push.isChecked());
        push.performClick();
        assertEquals(settings.getString(R.string.push_enable_success), Program.toast());
        assertTrue(((CheckBox) settings().findViewById(R.id.cbPush)).isChecked());
        push.performClick();
        assertEquals(settings.getString(R.string.push_unenable_success), Program.toast());
        assertEquals(false, ((CheckBox) settings().findViewById(R.id.cbPush)).isChecked());
    }

    @Test
    public void clearsTheCachesAfterAsking() throws Exception {
        mine = SelfInfoTest.mine("13800000001");
        MyApplication app = (MyApplication) mine.getApplication();
        // the image loader's disc cache, where the Mine tab's head image was downloaded to
        File images = (File) field(field(MyImageLoader.newInstance(mine).getImgLoader(), "configuration"), "discCacheDir");
        Program.until(() -> images.list() != null && images.list().length > 0);
        SystemSettingActivity settings = settings();
        Program.click(settings, R.id.tvCleanCache);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btnConfirm).performClick();
        // later(0) runs the tasks queued by the confirm click before the toast and the folder are
        // checked.
        Program.later(0);
        assertEquals(settings.getString(R.string.clear_cache_success), Program.toast());
        assertEquals(0, images.list().length);
        // Clearing the caches must also mark all four main tabs for reload.
        assertTrue(app.isReloadMineMain && app.isReloadSceneMain && app.isReloadServiceMain && app.isReloadShopMain);
    }

    private static Object field(Object object, String name) throws Exception {
        // getDeclaredField looks only at the object's own class. A field declared in a superclass
        // throws NoSuchFieldException.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    @Test
    public void aboutShowsThePageFromTheServer() throws Exception {
        mine = SelfInfoTest.mine("13800000001");
        SystemSettingActivity settings = settings();
        Program.click(settings, R.id.tvAboutSys);
        AboutUsActivity about = Program.next(settings);
        WebView page = about.findViewById(R.id.wvDescription);
        // The page arrives through loadDataWithBaseURL, so the wait polls the shadow until such a
        // load has been recorded.
        Program.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<title>关于小生活馆</title>") && html.contains("为会员提供管家服务"));
    }

    @Test
    public void switchesToAnotherUser() throws Exception {
        mine = SelfInfoTest.mine("13800000001");
        SystemSettingActivity settings = settings();
        Program.click(settings, R.id.tvChangeUser);
        LoginActivity login = Program.next(settings);
        // After the switch the login screen accepts a second account, and its nickname is read
        // from the application state.
        CustomerMainActivity home = Program.signIn(login, "13800000005", "123456");
        assertEquals("阿明", ((MyApplication) home.getApplication()).loginUser.getNickname());
    }
}
