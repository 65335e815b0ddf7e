/*
 * Static access to one lazily created cached thread pool, shared by request tasks and plain
 * runnables.
 */
package com.talrirex.tatajia.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public class ThreadPool {

    private static ExecutorService executor;
    private static synchronized ExecutorService getExecutor(){
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    private ThreadPool() {
    }

    public static void execute(RequestTask request) {
        getExecutor().submit(request);
    }

    public static void execute(Runnable runnable) {
        getExecutor().submit(runnable);
    }

    /**
     * Creates the pool first if none exists; after shutdown, queued work still finishes, but later
     * submissions are rejected because the executor is never recreated.
     */
    public static void shutdown() {
        getExecutor().shutdown();
    }
}
