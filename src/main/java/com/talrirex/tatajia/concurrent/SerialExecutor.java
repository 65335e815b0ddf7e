/*
 * Runs submitted runnables one at a time, in submission order, on a single shared background
 * thread.
 */
package com.talrirex.tatajia.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public class SerialExecutor {

    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
