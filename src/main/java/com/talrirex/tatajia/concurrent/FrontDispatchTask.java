/*
 * Runnable that sendAtFront queues at the head of the dispatcher's handler queue; running it
 * passes the caller's original message to dispatch.
 */
package com.talrirex.tatajia.concurrent;

import android.os.Message;

class FrontDispatchTask implements Runnable {

    final MessageDispatcher owner;
    final Message message;

    FrontDispatchTask(MessageDispatcher owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.dispatch(message);
    }
}
