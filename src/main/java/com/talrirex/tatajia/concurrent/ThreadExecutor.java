/*
 * Keeps one eagerly built instance with a single worker thread, so tasks passed to execute run in
 * order, one after another, never in parallel.
 */
package com.talrirex.tatajia.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadExecutor {
    private ExecutorService executor;

    /**
     * 初始化了一个ExecutorService, 可执行异步任务
     */
    private ThreadExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }

    public static ThreadExecutor getInstance() {
        return instance;
    }

    private static ThreadExecutor instance = new ThreadExecutor();

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
