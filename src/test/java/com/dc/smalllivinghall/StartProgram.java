/*
 * Starts the stub server and opens the start screen, then follows each activity that the current
 * screen starts, printing each screen's text, until the login screen is reached.
 */
package com.dc.smalllivinghall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dc.smalllivinghall.activity.LoginActivity;
import com.dc.smalllivinghall.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: starts stubs/server and the program, and prints each screen up to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Program.server();
        Activity screen = Program.open(StartActivity.class);
        System.out.println(Program.screen(screen));
        while (!(screen instanceof LoginActivity)) {
            final Activity current = screen;
            // Each poll advances the clock 100 ms and peeks without consuming the intent, so
            // Program.next can still start it. current is a final copy because screen is
            // reassigned inside the loop.
            Program.until(() -> {
                Program.later(100);
                return shadowOf(current).peekNextStartedActivity() != null;
            });
            screen = Program.next(current);
            System.out.println(Program.screen(screen));
        }
    }
}
