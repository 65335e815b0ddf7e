package com.talrirex.tatajia.view.slide;

import android.os.Handler;
import android.os.Message;

/**
 * The no-argument Handler constructor binds it to the Looper of the thread that creates it.
 */
class StepperHandler extends Handler {

    final SnappingStepper stepper;

    StepperHandler(SnappingStepper stepper) {
        super();
        this.stepper = stepper;
    }

    // Recomputes the slide range from the current widths and reapplies the current value.
    @Override
    public void handleMessage(Message msg) {
        // With a 300 px stepper and a 60 px thumb, slideRange is 240.
        stepper.slideRange = stepper.getWidth() - stepper.thumbView.getWidth();
        stepper.applyValue(stepper.currentValue);
    }
}
