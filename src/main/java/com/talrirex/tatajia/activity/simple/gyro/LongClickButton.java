/*
 * Image button that calls OnRepeatListener repeatedly while it stays pressed. RepeatRunnable polls
 * isPressed every repeatInterval / 5 ms and, on every fifth tick, sends a message to
 * RepeatHandler. RepeatHandler then calls the listener on the thread that created the button. init
 * registers a LongClickStarter as the long-click listener. setRepeat must supply the listener and
 * interval before a long press.
 */
package com.talrirex.tatajia.activity.simple.gyro;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageButton;

import java.lang.ref.WeakReference;

public class LongClickButton extends ImageButton {

    private OnRepeatListener listener;
    private long repeatInterval;
    private RepeatHandler repeatHandler;

    private static class RepeatHandler extends Handler {
        /**
         * Holds the button weakly, so queued messages do not keep it reachable. Once the button is
         * collected, handleMessage does nothing.
         */
        private WeakReference<LongClickButton> buttonRef;

        RepeatHandler(LongClickButton button) {
            buttonRef = new WeakReference<>(button);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LongClickButton button = buttonRef.get();
            // The message code is not checked, so any message triggers one onRepeat.
            if (button != null && button.listener != null) {
                button.listener.onRepeat();
            }
        }
    }

    class RepeatRunnable implements Runnable {
        private int tickCount;
        @Override
        public void run() {
            // The loop ends at most one sleep after the button is released.
            while (isPressed()) {
                ++tickCount;
                // For example, with a 100 ms interval, the loop sleeps 20 ms per tick and sends
                // one message per 100 ms.
                if (tickCount % 5 == 0) {
                    repeatHandler.sendEmptyMessage(1);
                }
                // With an interval below 5, the integer division gives 0 and the loop spins
                // without sleeping.
                SystemClock.sleep(repeatInterval / 5);
            }
        }
    }

    public LongClickButton(Context context) {
        super(context);
        init();
    }

    public LongClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LongClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The default Handler constructor binds to the looper of the thread that runs init.
        repeatHandler = new RepeatHandler(this);
        setOnLongClickListener(new LongClickStarter(this));
    }

    public void setRepeat(OnRepeatListener listener, long interval) {
        this.listener = listener;
        this.repeatInterval = interval;
    }

    public void setLongClickRepeatListener(OnRepeatListener listener)  {
        // Uses a default repeat interval of 100 ms.
        setRepeat(listener, 100);
    }

    public interface OnRepeatListener {
        void onRepeat();
    }
}
