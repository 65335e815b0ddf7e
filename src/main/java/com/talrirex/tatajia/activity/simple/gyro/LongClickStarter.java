package com.talrirex.tatajia.activity.simple.gyro;

import android.view.View;

class LongClickStarter implements View.OnLongClickListener {

    LongClickStarter(LongClickButton button) {
        this.button = button;
    }

    @Override
    public boolean onLongClick(View view) {
        // Each long click starts a new thread running the button's RepeatRunnable. Returning true
        // consumes the event.
        Thread thread = new Thread(button.new RepeatRunnable());
        thread.start();
        return true;
    }

    private final LongClickButton button;
}
