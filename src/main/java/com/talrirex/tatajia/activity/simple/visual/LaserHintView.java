/*
 * A relative layout that inflates a hint layout holding a text view and a cross view, installs a
 * touch listener on itself, and pops into view with a combined scale and fade. show() runs the
 * entrance only when the view is not already visible. setHintText returns the view, so calls can
 * be chained before show().
 */
package com.talrirex.tatajia.activity.simple.visual;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrirex.tatajia.R;

public class LaserHintView extends RelativeLayout {


    private TextView titleView;
    View crossView;
    OnAnimationEndListener animationEndListener;
    private static final int HIDE_DELAY = 1000;
    private static final int FADE_DURATION = 400;

    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * the view; hideRunnable is posted on it after HIDE_DELAY milliseconds.
     */
    Handler handler = new Handler();

    boolean isAnimating = false;
    boolean isTouched = false;

    private int titleHeight = 100;


    private static final int ANIMATION_DURATION = 400;

    public LaserHintView(Context context) {
        this(context, null);
    }

    public LaserHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LaserHintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Field initializers run after super() returns but before the constructor body calls
     * initView(), so this listener already exists when initView() installs it.
     */
    private OnTouchListener touchListener = new LaserHintTouchListener(this);

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_laser_hint, this, true);
        titleView = (TextView) findViewById(R.id.tv_1);
        crossView = findViewById(R.id.iv_cross);
        setOnTouchListener(touchListener);
    }


    public LaserHintView setHintText(String num) {
        // Guards against a layout without tv_1; in that case the text is silently dropped.
        if (titleView != null) {
            titleView.setText(num);
        }
        return this;
    }


    public void show() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            // Grows from half size to full size around the view's centre while alpha rises from 0
            // to 1, both over 400 ms; the set shares one interpolator.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(ANIMATION_DURATION);
            scaleAnimation.setFillAfter(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(ANIMATION_DURATION);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(alphaAnimation);
            this.startAnimation(animationSet);
            animationSet.setAnimationListener(new LaserHintAnimationListener(this));
        }
    }

    Runnable hideRunnable = new LaserHintFadeRunnable(this);

    private void scheduleHide() {
        handler.postDelayed(hideRunnable, HIDE_DELAY);
    }


    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public void setAnimationEnd(OnAnimationEndListener animationEnd) {
        this.animationEndListener = animationEnd;
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }
}
