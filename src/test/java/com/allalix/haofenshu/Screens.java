package com.allalix.haofenshu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.allalix.haofenshu.db.AnalysisDaoFactory;
import com.allalix.haofenshu.cache.AccountCache;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import bolts.Task;

import stubserver.SignIn;
import stubserver.StubServer;

/** Test helper: waits for the app's background work and reads what a screen shows. */
public final class Screens {

    /** Fresh app state (no open database, no cached account) and the server stand-in back at its seed. */
    public static StubServer server() throws Exception {
        App.releaseDaoSession();
        App.releaseAccountDaoSession();
        AnalysisDaoFactory.clearCacheInstances();
        AccountCache.clearInstance();
        return StubServer.start();
    }

    /** As {@link #server()}, with the seed student signed in as the start command does. */
    public static StubServer signedIn() throws Exception {
        StubServer server = server();
        SignIn.seedStudent(server);
        return server;
    }

    /** Runs the main looper until the condition holds: the app's Bolts tasks finish on real threads. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("the screen never got there");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the app's background tasks have ended and their results are shown. */
    public static void settle() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) Task.BACKGROUND_EXECUTOR;
        until(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen that the given one started last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The web page of a screen calls a method of the app's JavaScript interface (HFS), as its script does. */
    public static void page(Activity activity, String method, Object... args) throws Exception {
        Object hfs = shadowOf((WebView) activity.findViewById(R.id.webview)).getJavascriptInterface("HFS");
        for (Method m : hfs.getClass().getMethods())
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(hfs, args);
            }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts of a screen, one per line. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible texts of a view tree, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
