/*
 * Each run calls CloudApi.syncNickname on whatever thread executes the runnable.
 */
package com.talrirex.tatajia.activity;

import com.talrirex.tatajia.utils.auth.CloudApi;

class RefreshRunnable implements Runnable{
    final MainActivity activity;

    RefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CloudApi.syncNickname();
    }
}
