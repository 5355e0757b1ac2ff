package com.dc.smalllivinghall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs the program as a user does: from StartActivity, against stubs/server, following each screen it opens. */
public class Program {

    public static StubServer server() throws Exception {
        return StubServer.start();
    }

    /** Builds and shows the activity the intent names, and starts the services screens asked for. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        startServices();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> type) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The screen the activity opened last, shown. */
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen opened from " + from.getClass().getSimpleName());
        }
        return open(intent);
    }

    static void startServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /** Runs the main looper, with real time for the server to answer, until the condition holds. */
    public static void until(BooleanSupplier condition) throws Exception {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** Lets the app's clock run on by ms, running what falls due. */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The activity and its visible texts, a line. */
    public static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName()).append(":");
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                sb.append(" [").append(text).append(']');
            } else if (hint != null && hint.length() > 0) {
                sb.append(" [").append(hint).append("…]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
