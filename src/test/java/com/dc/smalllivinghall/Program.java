package com.dc.smalllivinghall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.image.core.ImageLoader;
import com.android.jmy.ioc.internet.FastHttp;
import com.dc.smalllivinghall.activity.LoginActivity;
import com.dc.smalllivinghall.activity.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs the program as a user does: from StartActivity, against stubs/server, following each screen it opens. */
public class Program {

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    /** Hands the intent to the shown activity, as a second start of a singleTask screen does. */
    public static void newIntent(Activity activity, Intent intent) {
        CONTROLLERS.get(activity).newIntent(intent);
    }

    /** Leaves the screen and comes back to it (onPause … onRestart, onStart, onResume). */
    public static void leaveAndReturn(Activity activity) {
        leave(activity);
        returnTo(activity);
    }

    /** The stubs/server that server() started last. */
    public static StubServer running;

    /** stubs/server, started afresh with the tables as its data file holds them. */
    public static StubServer server() throws Exception {
        StubServer.stop();
        CONTROLLERS.clear();
        running = StubServer.start();
        return running;
    }

    /** Builds and shows the activity the intent names, and starts the services screens asked for. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        startServices();
        return controller.get();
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

    /** Waits, with the app's clock running, until the activity has opened a screen. */
    public static void untilOpened(Activity from) throws Exception {
        until(() -> {
            later(100);
            return shadowOf(from).peekNextStartedActivity() != null;
        });
    }

    /** From StartActivity, with stubs/server running, to the login screen. */
    public static LoginActivity login() throws Exception {
        server();
        StartActivity start = open(StartActivity.class);
        untilOpened(start);
        return next(start);
    }

    /** Signs in on the login screen and shows the screen that opens. */
    public static <T extends Activity> T signIn(LoginActivity login, String account, String pwd) throws Exception {
        type(login, R.id.etAccount, account);
        type(login, R.id.etPwd, pwd);
        click(login, R.id.btnLogin);
        untilOpened(login);
        return next(login);
    }

    /** Runs the main looper, with real time for the server to answer, until the condition holds. */
    public static void until(BooleanSupplier condition) throws Exception {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                settle();
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /**
     * Lets the requests and image loads in flight hand their answers to the main looper, and runs them:
     * an answer posted after the test has ended would run in the next test's set-up.
     */
    static void settle() throws Exception {
        ThreadPoolExecutor requests = (ThreadPoolExecutor) field(FastHttp.class, null, "POOL");
        ThreadPoolExecutor images = (ThreadPoolExecutor) field(ImageLoader.class, ImageLoader.getInstance(), "executor");
        long end = System.nanoTime() + 2_000_000_000L;
        while ((requests.getActiveCount() > 0 || images != null && (images.getActiveCount() > 0 || !images.getQueue().isEmpty()))
                && System.nanoTime() < end) {
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Lets the app's clock run on by ms, running what falls due. */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the list's row at the position (headers counted), as a user's tap does. */
    public static void row(ListView list, int position) {
        View view = list.getAdapter().getView(position, null, list);
        list.performItemClick(view, position, list.getAdapter().getItemId(position));
    }

    /** Drags a finger over the list by dy px: down (dy > 0) at its top refreshes, up at its bottom loads more. */
    public static void drag(ListView list, float dy) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
    }

    public static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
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

    /** Hands the result the screen finished with to the screen that opened it. */
    public static void returnResult(Activity from, Activity to) {
        if (!from.isFinishing()) {
            throw new AssertionError(from.getClass().getSimpleName() + " has not finished");
        }
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The screen's visible texts once the list has laid out its rows. */
    public static String shown(Activity activity) {
        later(50);
        return screen(activity);
    }

    /** Taps the button of the dialog shown last. */
    public static void confirm(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    /** Like until, with the app's clock running on meanwhile (silent page requests are answered on it). */
    public static void untilLater(BooleanSupplier condition) throws Exception {
        until(() -> {
            later(100);
            return condition.getAsBoolean();
        });
    }

    /** The text of a view of the list's row at the position. */
    public static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Leaves the screen for another (onPause, onStop). */
    public static void leave(Activity activity) {
        CONTROLLERS.get(activity).pause().stop();
    }

    /** Comes back to a screen that was left (onRestart, onStart, onResume). */
    public static void returnTo(Activity activity) {
        CONTROLLERS.get(activity).restart().start().resume();
    }
}
