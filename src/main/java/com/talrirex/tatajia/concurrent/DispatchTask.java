/*
 * Runnable posted to the dispatcher's handler thread; when the looper runs it, it hands the
 * caller's original message to dispatch.
 */
package com.talrirex.tatajia.concurrent;

import android.os.Message;

class DispatchTask implements Runnable {

    final MessageDispatcher owner;
    final Message message;

    DispatchTask(MessageDispatcher owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.dispatch(message);
    }
}
