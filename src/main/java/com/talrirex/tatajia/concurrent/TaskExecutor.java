/*
 * Process-wide holder of two pools: a fixed four-thread pool whose waiting tasks are ordered by
 * priority, and a cached pool that grows as needed for unordered work.
 */
package com.talrirex.tatajia.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;


public class TaskExecutor {

    private static TaskExecutor instance = new TaskExecutor();
    private final int threadCount = 4;
    /**
     * Core and maximum are both four and the queue is unbounded, so the pool never grows past
     * four; the first four tasks start at once, and only tasks that wait are sorted.
     */
    private ExecutorService priorityExecutor = new ThreadPoolExecutor(
            threadCount, threadCount, 0, TimeUnit.MILLISECONDS,
            new PriorityBlockingQueue<Runnable>(2, new PriorityComparator(this)));
    private ExecutorService cachedExecutor = Executors
            .newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return instance;
    }

    private TaskExecutor() {

    }

    public void executePriority(Runnable runnable) {
        priorityExecutor.execute(runnable);
    }

    public void executeCached(Runnable runnable) {
        cachedExecutor.execute(runnable);
    }

}
