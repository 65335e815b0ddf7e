package com.talrirex.tatajia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.talrirex.tatajia.activity.SplashActivity;
import com.talrirex.tatajia.mobile.authUI.MySignInActivity;
import com.talrirex.tatajia.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import standin.LocalCloud;

/** Shared test support: a fresh local cloud, the app's own sign-in, and waiting on the main looper. */
public final class TestApp {

    private TestApp() {
    }

    /** Starts the local cloud and server once and clears their state. */
    public static LocalCloud freshCloud() {
        LocalCloud.start();
        LocalCloud.reset();
        return LocalCloud.get();
    }

    /**
     * Robolectric empties the main looper between tests; a dropped EventBus delivery message would
     * stall main-thread events for good, so one is sent again.
     */
    public static void restartMainThreadEvents() throws ReflectiveOperationException {
        Field poster = EventBus.class.getDeclaredField("mainThreadPoster");
        poster.setAccessible(true);
        ((Handler) poster.get(EventBus.getDefault())).sendEmptyMessage(0);
    }

    /** Runs the main looper in steps, letting background threads work, until the condition holds. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The next activity that this one started, waiting for it up to the timeout; null if none. */
    public static Intent nextStarted(Activity activity, long timeoutMillis) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, timeoutMillis);
        return next[0];
    }

    /**
     * Creates a user-pool account "+1&lt;login&gt;" in the local cloud, saves it as the app's last
     * login and lets the app sign in by itself (SplashActivity → MySignInActivity). Returns the
     * intent of the MainActivity that sign-in opens.
     */
    public static Intent signIn(String login, String password) {
        LocalCloud.get().createUser("+1" + login, password);
        SpUtils.getInstance().saveLogin(login, password, "United States", "+1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent signIn = shadowOf(splash).getNextStartedActivity();
        return nextStarted(Robolectric.buildActivity(MySignInActivity.class, signIn).setup().get(), 10000);
    }
}
