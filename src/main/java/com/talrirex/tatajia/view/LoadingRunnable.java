/*
 * Runnable that calls startLoading on the held LayoutLoadingView when it runs, so that call can be
 * posted to run later.
 */
package com.talrirex.tatajia.view;

class LoadingRunnable implements Runnable {
    final LayoutLoadingView loadingView;

    LoadingRunnable(LayoutLoadingView view) {
        this.loadingView = view;
    }

    @Override
    public void run() {
        this.loadingView.startLoading();
    }
}
