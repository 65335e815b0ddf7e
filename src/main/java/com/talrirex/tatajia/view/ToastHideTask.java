/*
 * Delayed task that starts the toast's hide animation only while the toast is still marked shown,
 * so it does nothing if the toast was already hidden.
 */
package com.talrirex.tatajia.view;

class ToastHideTask implements Runnable {
    final BottomToastView toastView;

    ToastHideTask(BottomToastView view) {
        this.toastView = view;
    }

    @Override
    public void run() {
        if (this.toastView.shown) {
            this.toastView.hideWithAnimation();
        }
    }
}
