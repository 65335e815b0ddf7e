/*
 * Runnable that MessageDispatcher posts to an activity's UI thread; there it passes the shared
 * message to the registered UI callback.
 */
package com.talrirex.tatajia.concurrent;

import android.os.Message;

class UiTask implements Runnable {

    final MessageDispatcher owner;
    final MessageDispatcher.UiCallback callback;
    final Message message;

    UiTask(MessageDispatcher owner, MessageDispatcher.UiCallback callback, Message message) {
        this.owner = owner;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.handle(message);
    }

}
