/*
 * Turns vertical drags into a pull-to-refresh gesture by scrolling this LinearLayout itself.
 * Negative top and bottom padding hide the header and footer. onInterceptTouchEvent chooses a pull
 * direction once a drag passes the touch slop at a content edge. onTouchEvent then scrolls by half
 * the finger travel and switches the header or footer between the pull and release labels. Letting
 * go in the release state enters REFRESHING and calls the listener; the state stays there until
 * onRefreshComplete resets both layouts and animates back to 0.
 */
package com.talrirex.tatajia.view.pullview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.talrirex.tatajia.R;

/**
 * Column of a header, the refreshable view and a footer. Pulling down at the top (or up at the
 * bottom, when enabled) slides the header (footer) in; released past its height it shows
 * "refreshing" and calls OnRefreshListener until onRefreshComplete.
 */
public abstract class PullToRefreshBase extends LinearLayout {
    /**
     * Modes are bit flags: MODE_BOTH (3) is 1 | 2, and canPull tests them with &.
     */
    public static final int MODE_PULL_DOWN_TO_REFRESH = 1, MODE_PULL_UP_TO_REFRESH = 2, MODE_BOTH = 3;
    /**
     * The gesture moves PULL to RELEASE and back while dragging, goes to REFRESHING on letting go,
     * and returns to PULL only in onRefreshComplete.
     */
    private static final int PULL = 0, RELEASE = 1, REFRESHING = 2;
    private final View refreshableView;
    private final PullToRefreshHeaderLayout header, footer;
    private final int mode, touchSlop;
    /**
     * pullDirection is 0 when no pull is active; otherwise it holds one of the two
     * single-direction modes.
     */
    private int state = PULL, pullDirection;
    private boolean pullUpEnabled = true;
    private float downY;
    private OnRefreshListener refreshListener;

    public PullToRefreshBase(Context context) { this(context, MODE_BOTH); }

    public PullToRefreshBase(Context context, int mode) {
        super(context);
        this.mode = mode;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Called while this constructor runs, before a subclass's own field initialisers, so
        // createRefreshableView cannot rely on them.
        refreshableView = createRefreshableView(context, null);
        header = createLoadingLayout(context, MODE_PULL_DOWN_TO_REFRESH);
        footer = createLoadingLayout(context, MODE_PULL_UP_TO_REFRESH);
        setUp(context);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A view inflated from XML always allows both directions.
        mode = MODE_BOTH;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        header = createLoadingLayout(context, MODE_PULL_DOWN_TO_REFRESH);
        footer = createLoadingLayout(context, MODE_PULL_UP_TO_REFRESH);
        setUp(context);
    }

    private PullToRefreshHeaderLayout createLoadingLayout(Context context, int layoutMode) {
        return new PullToRefreshHeaderLayout(context, layoutMode, context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label), context.getString(R.string.pull_to_refresh_refreshing_label));
    }

    private void setUp(Context context) {
        setOrientation(VERTICAL);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.reset();
        footer.reset();
        // Measured with unspecified specs so the heights are known before layout, for the padding
        // below.
        header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        footer.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Negative padding pushes the header above the visible area and the footer below it. A 60
        // px header gives top padding -60, and scrolling to -60 shows it fully.
        setPadding(0, -header.getMeasuredHeight(), 0, -footer.getMeasuredHeight());
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /** True when the content is scrolled to its start, so a pull down may begin. */
    protected abstract boolean isReadyForPullDown();

    /** True when the content is scrolled to its end, so a pull up may begin. */
    protected abstract boolean isReadyForPullUp();

    /** The content view, typed as the caller needs it. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getRefreshableView() { return (T) refreshableView; }

    public void setOnRefreshListener(OnRefreshListener listener) { refreshListener = listener; }

    public void setPullUpRefreshEnabled(boolean enabled) { pullUpEnabled = enabled; }

    /**
     * Returns to PULL, resets both labels and slides the header or footer out of view; the owner
     * calls this when its refresh is done.
     */
    public void onRefreshComplete() {
        state = PULL;
        header.reset();
        footer.reset();
        scrollSmoothly(0);
    }

    private boolean canPull(int direction) {
        // Both the mode bit and the edge test must pass; pull up also needs pullUpEnabled, which
        // is true by default.
        return (mode & direction) != 0 && (direction == MODE_PULL_DOWN_TO_REFRESH ? isReadyForPullDown() : pullUpEnabled && isReadyForPullUp());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each new touch clears the previous direction and records its start point.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pullDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state != REFRESHING && pullDirection == 0) {
            float dy = ev.getY() - downY;
            // Downward travel beyond touchSlop tries pull down, and upward travel beyond it tries
            // pull up. Once a direction is set, returning true takes the rest of the gesture from
            // the child.
            if (dy > touchSlop && canPull(MODE_PULL_DOWN_TO_REFRESH)) pullDirection = MODE_PULL_DOWN_TO_REFRESH;
            else if (dy < -touchSlop && canPull(MODE_PULL_UP_TO_REFRESH)) pullDirection = MODE_PULL_UP_TO_REFRESH;
        }
        return pullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pull in progress, the event is left to others.
        if (pullDirection == 0) return false;
        PullToRefreshHeaderLayout layout = pullDirection == MODE_PULL_DOWN_TO_REFRESH ? header : footer;
        int height = layout.getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Finger travel is halved for resistance, so 120 px of drag scrolls 60 px.
                // Dragging back past the start gives 0, not a negative distance.
                int distance = (int) Math.max(0, pullDirection == MODE_PULL_DOWN_TO_REFRESH ? ev.getY() - downY : downY - ev.getY()) / 2;
                // Pull down scrolls to a negative y to show the header at the top; pull up scrolls
                // to a positive y for the footer.
                scrollTo(0, pullDirection == MODE_PULL_DOWN_TO_REFRESH ? -distance : distance);
                layout.setMax(height);
                // Progress is capped at the layout height, so the indicator stops at full.
                layout.setProgress(Math.min(distance, height));
                // The release state begins once the pull reaches the full height; with a 60 px
                // header that takes 120 px of finger travel.
                int newState = distance >= height ? RELEASE : PULL;
                // The labels change only on a transition, not on every move.
                if (newState != state) {
                    state = newState;
                    if (state == RELEASE) layout.showReleaseToRefresh();
                    else layout.showPullToRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RELEASE) {
                    state = REFRESHING;
                    layout.showRefreshing();
                    // Animates to exactly the layout height, so the header or footer stays fully
                    // shown while refreshing.
                    scrollSmoothly(pullDirection == MODE_PULL_DOWN_TO_REFRESH ? -height : height);
                    if (refreshListener != null) {
                        if (pullDirection == MODE_PULL_DOWN_TO_REFRESH) refreshListener.onPullDownToRefresh();
                        else refreshListener.onPullUpToRefresh();
                    }
                } else {
                    // A pull that did not reach the release state slides back out of view.
                    scrollSmoothly(0);
                }
                // Clears the direction so the next gesture decides afresh; a refresh keeps the
                // state at REFRESHING.
                pullDirection = 0;
                return true;
            default:
                // Other actions are consumed while a pull is active.
                return true;
        }
    }

    private void scrollSmoothly(int y) {
        // Animates from the current scroll offset to y over the header layout's default duration,
        // applying each value with scrollTo.
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), y).setDuration(PullToRefreshHeaderLayout.DEFAULT_ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }
}
