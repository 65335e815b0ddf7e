/*
 * getAndAcquire returns the prior flag and sets it; running this Runnable clears it again.
 */
package com.talrirex.concurrent;

public class OneShotGuard implements Runnable{

    private boolean acquired = false;

    public boolean getAndAcquire() {
        boolean old = acquired;
        acquired = true;
        return old;
    }
    @Override
    public void run() {
        acquired = false;
    }
}
