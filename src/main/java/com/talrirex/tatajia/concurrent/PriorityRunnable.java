/*
 * Runnable that exposes a priority, used to order it in TaskExecutor's queue.
 */
package com.talrirex.tatajia.concurrent;

public interface PriorityRunnable extends Runnable {

    public int getPriority();
}
