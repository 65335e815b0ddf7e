/*
 * Shows a banner at the top for connection state, driven by EventBus events while the view is
 * attached. Event 2006 slides the banner down from one height above its slot over 500 ms and makes
 * it visible. Event 2004 either slides it up and sets it GONE when shown is true, or snaps it
 * above its slot with a hide listener when shown is false. The view registers with the default
 * EventBus in onAttachedToWindow and unregisters in onDetachedFromWindow, so it receives events
 * only while it is in a window.
 */
package com.talrirex.tatajia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.model.EventBean;

import de.greenrobot.event.EventBus;

public class ConnectStateView extends RelativeLayout {
    boolean shown = false;

    public ConnectStateView(Context context) {
        super(context);
        initView(context);
    }

    public ConnectStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @SuppressLint("InflateParams")
    private void initView(Context context) {
        // Inflates the same layout as BottomToastView.
        View mView = View.inflate(context, R.layout.view_connect_state, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mView, params);

        // Has no duration set, and fill-after parks the content one full height above its slot, so
        // the first slide-in starts off-screen.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, -1
        );
        animation.setFillAfter(true);
        startAnimation(animation);
        setVisibility(GONE);
    }

    /**
     * The greenrobot EventBus naming convention delivers matching EventBean posts on the main
     * thread.
     */
    public void onEventMainThread(EventBean eb) {
        if (2004 == eb.getWhat()) {
            // This class itself only ever sets shown to false, so which branch runs depends on
            // whatever else changes the flag.
            if (shown) {
                // Slides from its slot to one height above over 500 ms. It clears shown and sets
                // the view GONE right away.
                TranslateAnimation animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0f
                );

                animation.setFillAfter(true);
                animation.setDuration(500);

                shown = false;

                startAnimation(animation);
                setVisibility(GONE);
            } else {
                // Has no duration set, so the view snaps one height above its slot, and a
                // ConnectStateHideListener built on this view is attached.
                TranslateAnimation animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, -1
                );
                animation.setFillAfter(true);
                animation.setAnimationListener(new ConnectStateHideListener(this));
                startAnimation(animation);
            }
        } else if (2006 == eb.getWhat()) {
            // Slides from one height above down to its slot over 500 ms, with a
            // ConnectStateShowListener attached, and makes the view visible at once.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0
            );

            animation.setFillAfter(true);
            animation.setDuration(500);
            animation.setAnimationListener(new ConnectStateShowListener(this));

            startAnimation(animation);
            setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here and unregistration on detach keep the bus from calling into a view
        // that has left the window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
