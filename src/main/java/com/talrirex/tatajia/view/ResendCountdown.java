/*
 * Runs a per-second countdown on a resend TextView. It starts from the constructor, and each run
 * disables the text and shows the seconds left. When the count reaches zero it enables the text
 * again with the resend label. cancel removes pending ticks and drops the handler; restart sets a
 * new count, creates a new handler if cancel removed it, and starts posting again.
 */
package com.talrirex.tatajia.view;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.talrirex.tatajia.R;

public class ResendCountdown implements Runnable {
    private int secondsLeft;
    private TextView resendText;
    private Activity activity;

    private Handler handler = new Handler();    //handler回调的

    public ResendCountdown(Activity activity, @NonNull TextView resendText, int seconds) {
        this.resendText = resendText;
        this.secondsLeft = seconds;
        this.activity = activity;
        handler.post(this);
    }

    @Override
    public void run() {
        // Pending posts are removed first, so a restart during a queued tick leaves only one tick
        // chain running.
        handler.removeCallbacks(this);
        // 计时器时间到,不在发送回调
        if (secondsLeft <= 0) {
            resendText.setEnabled(true);//文本变为可用
            resendText.setText(activity.getString(R.string.pwdComplete_reSend));//文本改为可用状态的文本.
        } else {
            secondsLeft--;//剩余时长减1
            resendText.setEnabled(false);//文本变为不可用.
            // The count is decremented before it is shown. Starting at 60 shows 59 first and 0
            // after about 59 s, and the text is enabled again on the next tick, about 60 s after
            // the start.
            String hint = String.format(activity.getString(R.string.pwdCode_time_send), String.valueOf(secondsLeft));//文本显示的格式
            resendText.setText(hint);//文本赋值
            handler.postDelayed(this, 1000);//一秒后再次执行
        }
    }

    /**
     * 取消发送
     */
    public void cancel() {
        handler.removeCallbacks(this);
        // Once this is null, run must not be called until restart, because run posts through this
        // field.
        handler = null;
    }

    /**
     * 重新开始
     *
     * @param seconds
     */
    public void restart(int seconds) {
        secondsLeft = seconds;
        if (handler == null) {
            handler = new Handler();
        }
        handler.post(this);
    }
}
