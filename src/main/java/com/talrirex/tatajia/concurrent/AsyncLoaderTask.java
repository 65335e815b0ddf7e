/*
 * Carries a loader and its loaded value onto the main thread, where run hands the value to
 * onResult.
 */
package com.talrirex.tatajia.concurrent;

class AsyncLoaderTask implements Runnable {
    final AsyncLoader loader;
    final Object data;


    AsyncLoaderTask(AsyncLoader loader, Object data) {
        this.loader = loader;
        this.data = data;
    }

    @Override
    public void run() {
        loader.onResult(data);
    }

}
