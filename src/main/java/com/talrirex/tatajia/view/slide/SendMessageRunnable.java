/*
 * Runnable that, when run, sends an empty message with what 0 to the given stepper's
 * layoutHandler.
 */
package com.talrirex.tatajia.view.slide;

class SendMessageRunnable implements Runnable {

    final SnappingStepper stepper;

    SendMessageRunnable(SnappingStepper stepper) {
        this.stepper = stepper;
    }

    @Override
    public void run() {
        stepper.layoutHandler.sendEmptyMessage(0);
    }
}
