/*
 * Runs load() on whatever thread calls run(), then posts the result to the main thread, where
 * onResult receives it.
 */
package com.talrirex.tatajia.concurrent;

public abstract class AsyncLoader<T> implements Runnable {


    @Override
    public void run() {
        T ta = load();

        AsyncLoaderTask task = new AsyncLoaderTask(AsyncLoader.this, ta);
        MainThreadPoster.getInstance().post(task);
    }

    public abstract T load();

    public abstract void onResult(T t);

}
