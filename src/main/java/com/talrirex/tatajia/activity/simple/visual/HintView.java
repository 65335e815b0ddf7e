/*
 * Shows a hint panel that slides down and fades in, and keeps it up in one of two ways: a flash
 * hides it 1.5 seconds after the latest flash, and a pin keeps it until unpinned. One shared
 * HideRunnable posted through the Handler does all hiding, so every path first cancels any pending
 * hide.
 */
package com.talrirex.tatajia.activity.simple.visual;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

// 提示面板
public class HintView {
    public static final int STATE_FLASH = 1;
    public static final int STATE_PIN = 2;
    public static final int STATE_UNPIN = 3;

    private TextView textView;
    View view;
    private boolean pinned = false;
    /**
     * Handler() binds to the looper of the thread that creates it, so the hint must be created on
     * a thread with a looper, and hides run on that thread.
     */
    private Handler handler = new Handler();
    boolean visible = false;

    private Runnable hideTask = new HideRunnable(this);

    public HintView(View view, TextView textView) {
        this.view = view;
        this.textView = textView;
    }

    public void setHintState(int newState, String text) {
        // Flash and pin are both ignored while pinned. A flash on an already visible panel keeps
        // the old text and restarts the 1500 ms timer. Unpin posts the hide instead of hiding at
        // once. Unknown states do nothing.
        switch (newState) {
            case STATE_UNPIN:
                if (pinned) {
                    handler.removeCallbacks(hideTask);
                    pinned = false;
                    handler.post(hideTask);
                }
                break;

            case STATE_FLASH: // 闪烁
                if (!pinned) {
                    handler.removeCallbacks(hideTask);
                    if (!visible) {
                        textView.setText(text);
                        showWithAnimation();
                    }
                    handler.postDelayed(hideTask, 1500);
                }
                break;

            case STATE_PIN: // 长期
                if (!pinned) {
                    pinned = true;
                    handler.removeCallbacks(hideTask);
                    textView.setText(text);
                    if (!visible) showWithAnimation();
                }
                break;
        }
    }

    private void showWithAnimation() {
        visible = true;
        view.setVisibility(View.VISIBLE);
        // A view not yet laid out has height 0, so the slide distance is zero and only the fade
        // shows.
        view.startAnimation(createEnterAnimation(view.getHeight()));
    }

    protected Animation createEnterAnimation(int hintBarHeight) {
        float fromYValue = -hintBarHeight;
        float toYValue = 0;

        TranslateAnimation translateAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, fromYValue,Animation.ABSOLUTE, toYValue);
        translateAnim.setDuration(300);

        AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1f);
        alphaAnim.setDuration(300);

        // 合并两个动画
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(translateAnim);
        animSet.addAnimation(alphaAnim);

        return animSet;
    }

}
