/*
 * Shows a message banner along the bottom that slides up into view and slides back down after
 * three seconds. showText puts the text in the inner TextView. On the first call it runs a 500 ms
 * slide-in, makes the view visible and schedules hideRunnable. While the banner is shown, later
 * calls only replace the text and restart the three-second timer. hideRunnable is a ToastHideTask
 * built on this view, and hideWithAnimation runs the slide-out with a ToastAnimationListener
 * attached.
 */
package com.talrirex.tatajia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrirex.tatajia.R;

/**
 * Describe: 底部的提示
 */

public class BottomToastView extends RelativeLayout {
    private TextView messageView;
    private static final int HIDE_DELAY_MS = 3000;
    /**
     * Set to true by the first showText and checked by every later call to choose between
     * animating in and only restarting the timer. This class never sets it back to false.
     */
    boolean shown = false;

    /**
     * Created on the thread that builds the view, which is normally the main thread. It is used
     * only for the delayed hide.
     */
    private android.os.Handler handler = new Handler();

    private Runnable hideRunnable = new ToastHideTask(this);

    public BottomToastView(Context context) {
        super(context);
        initView(context);
    }

    public BottomToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @SuppressLint("InflateParams")
    private void initView(Context context) {
        // Inflates the same layout as ConnectStateView. The message TextView is then found by the
        // bottom_toast_tv id.
        View mView = View.inflate(context, R.layout.view_connect_state, null);
        LayoutParams params = new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        messageView = (TextView) mView.findViewById(R.id.bottom_toast_tv);
        addView(mView, params);

        // Stays GONE until the first showText.
        setVisibility(GONE);
    }

    public void showText(@StringRes int textId) {
        // Resolves the string resource to plain text and passes it to the String overload.
        showText(getContext().getResources().getText(textId).toString());
    }

    public void showText(String text){
        messageView.setText(text);

        // removeCallbacksAndMessages(null) drops everything pending on this handler, so only one
        // hide stays scheduled, 3000 ms after the latest call. For example, calls at 0 ms and 2000
        // ms lead to a single hide at 5000 ms.
        if (shown) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
        } else {
            shown = true;

            // Y runs from 1.0 of the view's own height (fully below its slot) to 0 (its resting
            // place), so the banner rises from the bottom.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0
            );

            // Fill-after keeps the view at the end position once the animation finishes.
            animation.setFillAfter(true);
            animation.setDuration(500);

            startAnimation(animation);
            this.setVisibility(View.VISIBLE);

            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
        }
    }

    final void hideWithAnimation() {
        // The reverse slide: from 0 to one full height below. This method does not change
        // visibility; any follow-up is left to the listener.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f
        );

        animation.setFillAfter(true);
        animation.setDuration(500);

        animation.setAnimationListener(new ToastAnimationListener(this));

        startAnimation(animation);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending hide so it cannot run after the view leaves the window.
        handler.removeCallbacksAndMessages(null);
    }
}
