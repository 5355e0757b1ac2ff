/*
 * Checks that leaving a home screen ends the app, both by two quick back presses from each kind of
 * account and by the exit entry in settings. Before each test a SecurityManager is installed whose
 * checkExit throws Exited carrying the status. A System.exit call therefore unwinds back into the
 * test, which catches it and then inspects the finishing screen, the IM online state and the
 * stopped push service. After each test the manager is removed and ImOper's static fields are
 * reset by reflection, so each test starts as a new process would.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.jmy.utils.ImOper;
import com.dc.smalllivinghall.activity.MineMainActivity;
import com.dc.smalllivinghall.service.BdPushInfoListener;
import com.gotye.api.GotyeAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;

/** A second back press on a home screen ends the app: screens finished, IM left, push service stopped, process ended. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    /** Stands in for the end of the process: System.exit is trapped here instead. */
    private static class Exited extends SecurityException {
        /**
         * The status passed to System.exit; each exit test expects 0.
         */
        final int status;

        Exited(int status) {
            this.status = status;
        }
    }

    @Before
    @SuppressWarnings("removal")
    public void trapExit() {
        // checkPermission is overridden empty, so installing this manager refuses no other
        // permission check; only checkExit throws.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing here aborts System.exit before the JVM stops. The throw unwinds back to
                // the onBackPressed or click call in the test, whose catch reads the status.
                throw new Exited(status);
            }
        });
    }

    /** Ends the trap; the next test's process starts with the IM wrapper's static state as at start. */
    @After
    @SuppressWarnings("removal")
    public void newProcess() throws Exception {
        // Clears the trap, so System.exit is no longer intercepted outside these tests.
        System.setSecurityManager(null);
        // Each pair names a static field and its start value. The ternary writes null where the
        // second element is null and Boolean.FALSE for any other text, so "false" becomes the
        // Boolean, not the string.
        for (String[] field : new String[][] {{"instance", null}, {"im", null}, {"isLogin", "false"}}) {
            Field f = ImOper.class.getDeclaredField(field[0]);
            // setAccessible lets the write reach the field whatever access it is declared with;
            // f.set(null, …) writes the static field.
            f.setAccessible(true);
            f.set(null, field[1] == null ? null : Boolean.FALSE);
        }
        Field stack = ImOper.class.getDeclaredField("callBackStack");
        stack.setAccessible(true);
        // A new empty HashMap rather than null, so no entries from this test carry into the next
        // one.
        stack.set(null, new HashMap<>());
    }

    /**
     * Signs the account in with the shared password and presses back twice in a row. The first
     * press only shows the click-again toast and leaves the screen open; the second must reach
     * System.exit(0), which the trap turns into Exited. Afterwards the screen is finishing,
     * GotyeAPI reports isOnline() as 0, and the next stopped service is BdPushInfoListener.
     */
    private static void secondBackPressEndsTheApp(String account) throws Exception {
        Activity home = Program.signIn(Program.login(), account, "123456");
        home.onBackPressed();
        assertEquals(home.getString(R.string.click_again), Program.toast());
        assertFalse(home.isFinishing());

        try {
            home.onBackPressed();
            // Reached only if the second press returned normally, so no exit was requested.
            fail("the app did not end from " + home.getClass().getSimpleName());
        } catch (Exited exited) {
            assertEquals(0, exited.status);
        }
        assertTrue(home.isFinishing());
        assertEquals(0, GotyeAPI.getInstance().isOnline());
        // getNextStoppedService reads the stop requests Robolectric recorded on the application.
        Intent stopped = shadowOf(home.getApplication()).getNextStoppedService();
        assertEquals(BdPushInfoListener.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void fromCustomerHome() throws Exception {
        secondBackPressEndsTheApp("13800000001");
    }

    @Test
    public void fromServiceManHome() throws Exception {
        secondBackPressEndsTheApp("13900000002");
    }

    @Test
    public void fromShopKeeperHome() throws Exception {
        secondBackPressEndsTheApp("13700000003");
    }

    @Test
    public void fromBossHome() throws Exception {
        secondBackPressEndsTheApp("13600000004");
    }

    @Test
    public void backPressesFurtherApartOnlyWarn() throws Exception {
        Activity home = Program.signIn(Program.login(), "13800000001", "123456");
        home.onBackPressed();
        // A 1100 ms gap makes the second press count as a first one again: it repeats the warning
        // toast and the screen stays open.
        Thread.sleep(1100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.click_again), Program.toast());
    }

    @Test
    public void fromTheSettingsExitEntry() throws Exception {
        // The Mine screen's header right button opens settings, and its exit entry must end the
        // process the same way; here the finishing check is on the Mine screen that opened
        // settings.
        MineMainActivity mine = SelfInfoTest.mine("13800000001");
        Program.click(mine, R.id.btnHeaderRightBtn);
        Activity settings = Program.next(mine);
        try {
            Program.click(settings, R.id.tvExitSystem);
            fail("the app did not end from the settings");
        } catch (Exited exited) {
            assertEquals(0, exited.status);
        }
        assertTrue(mine.isFinishing());
        assertEquals(0, GotyeAPI.getInstance().isOnline());
    }
}
