/*
 * Lazily creates one shared instance on the first getInstance call, its handler bound to the main
 * looper, so post queues any runnable to run on the main thread.
 */
package com.talrirex.tatajia.concurrent;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {

    private MainThreadPoster() {
        handler = new Handler(Looper.getMainLooper());
    }

    private static class InstanceHolder {
        private static MainThreadPoster INSTANCE = new MainThreadPoster();
    }

    public static MainThreadPoster getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private Handler handler;

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
