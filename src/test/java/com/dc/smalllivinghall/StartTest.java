/*
 * Tests of the start screen. On success it stores the server settings fetched from the stub server
 * in the app's shared preferences and opens the login screen. With the server stopped it shows a
 * retry dialog, and a retry after restarting the server goes on to the login screen.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.dc.smalllivinghall.activity.LoginActivity;
import com.dc.smalllivinghall.activity.StartActivity;
import com.dc.smalllivinghall.dialog.CustomAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The start: StartActivity fetches the server settings from stubs/server and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Advances the clock 100 ms, then peeks rather than takes the next intent, so a later
     * Program.next or getNextStartedActivity still finds it.
     */
    private static boolean opened(StartActivity start) {
        Program.later(100);
        return shadowOf(start).peekNextStartedActivity() != null;
    }

    @Test
    public void startStoresServerSettingsAndOpensLogin() throws Exception {
        Program.server();
        StartActivity start = Program.open(StartActivity.class);
        Program.until(() -> opened(start));

        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.dc.smalllivinghall", 0);
        // The root URL is stored URL-encoded, and the namespace as a plain path.
        assertEquals("http%3A%2F%2F127.0.0.1%3A18731", prefs.getString("serverRootUrl", null));
        assertEquals("/slh", prefs.getString("serverNameSpace", null));
        // The secret is checked only by its length of 32, not by its value.
        assertEquals(32, prefs.getString("serverAppSecret", "").length());
        LoginActivity login = Program.next(start);
        assertEquals(login.getString(R.string.login_title),
                ((TextView) login.findViewById(R.id.tvHeaderTitle)).getText().toString());
    }

    @Test
    public void serverDownShowsRetryDialogAndRetryGoesOn() throws Exception {
        // With the stub server stopped, the settings fetch fails and the custom alert dialog
        // appears with the init_fail text instead of the login screen.
        StubServer.stop();
        StartActivity start = Program.open(StartActivity.class);
        Program.until(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(start.getString(R.string.init_fail),
                ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        assertFalse(opened(start));

        // The server is restarted before confirming, so the retry that follows succeeds and the
        // dialog is dismissed.
        Program.server();
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertFalse(dialog.isShowing());
        Program.until(() -> opened(start));
        assertTrue(shadowOf(start).getNextStartedActivity().getComponent().getClassName()
                .endsWith("LoginActivity"));
    }
}
