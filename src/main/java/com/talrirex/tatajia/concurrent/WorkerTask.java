/*
 * Runnable that MessageDispatcher submits to its four-thread pool; it runs the registered worker
 * callback with the shared message on a pool thread.
 */
package com.talrirex.tatajia.concurrent;

import android.os.Message;

class WorkerTask implements Runnable {

    final MessageDispatcher owner;
    final MessageDispatcher.WorkerCallback callback;
    final Message message;

    WorkerTask(MessageDispatcher owner, MessageDispatcher.WorkerCallback callback, Message message) {
        this.owner = owner;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.handle(message);
    }
}
