/*
 * Handles every gesture in dispatchTouchEvent. That method decides whether a touch drags a row
 * open, lands on the open menu, closes it, or goes to the ListView as usual. The open row's list
 * position, its offset and the SwipeMenu built for it are shared by the touch code, by
 * layoutChildren, which puts the offset back on recycled rows, and by dispatchDraw, which paints
 * the menu into the gap the row leaves. A fresh menu is built through the creator at the start of
 * each swipe. Without a creator no row swipes.
 */
package com.talrirex.tatajia.view.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows swipe left to reveal the menu items its SwipeMenuCreator gives them. The menu
 * is drawn behind the row, which slides aside; a tap on an item reaches OnMenuItemClickListener
 * (returning false closes the menu), a touch elsewhere closes an open menu. A plain tap on a row
 * reaches the listener of setOnListItemClickListener. Rows the adapter refuses through
 * SwipeMenuCallback.canSwipe don't swipe. Positions given out are adapter positions.
 */
public class SwipeMenuListView extends ListView {
    /**
     * Distance a finger must move horizontally before the gesture counts as a swipe.
     */
    private final int touchSlop;
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeStartListener listItemClickListener;
    private SwipeMenu menu;
    /**
     * openPosition is a ListView position with headers included, and INVALID_POSITION while no row
     * is open. touchPosition is the row under the finger at DOWN, and a swipe uses that row even
     * if the finger drifts onto another.
     */
    private int openPosition = INVALID_POSITION, touchPosition;
    /**
     * offset is the open row's translation, kept between minus the menu width and 0.
     */
    private float downX, downY, offset;
    /**
     * Per-gesture flags, reset at each DOWN: the row is being dragged, the gesture began on the
     * open menu, or the gesture began elsewhere while a menu was open and is swallowed.
     */
    private boolean swiping, menuTouch, blocked;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        titlePaint.setTextAlign(Paint.Align.CENTER);
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts to an adapter position: with one header, list position 3 becomes 2.
                if (listItemClickListener != null) listItemClickListener.onSwipeStart(position - getHeaderViewsCount());
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator creator) { menuCreator = creator; }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) { menuItemClickListener = listener; }

    public void setOnListItemClickListener(OnSwipeStartListener listener) { listItemClickListener = listener; }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A new adapter must not inherit an open row or a leftover translation.
        openPosition = INVALID_POSITION;
        offset = 0;
        super.setAdapter(adapter);
    }

    private boolean canSwipe(int position) {
        ListAdapter adapter = getAdapter();
        // Unwraps the header wrapper so that the count and the SwipeMenuCallback check refer to
        // the caller's adapter.
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        int index = position - getHeaderViewsCount();
        // A negative index or one past the count rejects header and footer rows.
        return menuCreator != null && adapter != null && position != INVALID_POSITION && index >= 0 && index < adapter.getCount()
                && (!(adapter instanceof SwipeMenuCallback) || ((SwipeMenuCallback) adapter).canSwipe(index));
    }

    private View openRow() {
        // Child index of the open row, for example position 7 with 5 first visible gives child 2.
        // It is null when the row has scrolled off.
        int i = openPosition - getFirstVisiblePosition();
        return openPosition == INVALID_POSITION || i < 0 || i >= getChildCount() ? null : getChildAt(i);
    }

    /**
     * Walks item widths rightward from the row's slid right edge. With right 1080, offset -300 and
     * widths 100 and 200, items span 780..880 and 880..1080, so x 850 gives 0, x 950 gives 1 and x
     * 700 gives -1.
     */
    private int menuItemAt(float x) {
        View row = openRow();
        if (row == null || row.getRight() + offset > x) return -1;
        float left = row.getRight() + offset;
        for (int i = 0; i < menu.items.size(); i++) {
            left += menu.items.get(i).width;
            if (x < left) return i;
        }
        return -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX(), y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                swiping = menuTouch = blocked = false;
                touchPosition = pointToPosition((int) x, (int) y);
                // While a menu is open every DOWN is consumed: it is either on a menu item or it
                // starts closing the menu. Nothing scrolls or clicks in that gesture.
                if (openPosition != INVALID_POSITION) {
                    // the open row is slid aside, so pointToPosition misses it over its menu: match by height
                    menuTouch = openRow() != null && y >= openRow().getTop() && y < openRow().getBottom() && menuItemAt(x) >= 0;
                    blocked = !menuTouch;
                    if (blocked) animateTo(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The rest of a menu or blocked gesture never reaches the ListView.
                if (menuTouch || blocked) return true;
                float dx = x - downX;
                // The swipe starts only when horizontal travel exceeds both the slop and the
                // vertical travel.
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(y - downY) && canSwipe(touchPosition)) {
                    menu = new SwipeMenu(getContext());
                    menuCreator.create(menu);
                    // A creator that adds no width leaves the gesture to the ListView.
                    if (menu.getWidth() > 0) {
                        swiping = true;
                        openPosition = touchPosition;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // A cancel copy makes the ListView drop its pending press, click or scroll
                        // for this gesture.
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (swiping) {
                    // A drag of -500 with a 300 px menu clamps to -300. A rightward drag clamps to
                    // 0.
                    setOffset(Math.max(-menu.getWidth(), Math.min(0, dx)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (menuTouch) {
                    int index = menuItemAt(x);
                    // The item is looked up where the finger lifts. CANCEL, a miss, no listener or
                    // a false return all close the menu.
                    boolean keepOpen = index >= 0 && ev.getActionMasked() == MotionEvent.ACTION_UP && menuItemClickListener != null
                            && menuItemClickListener.onMenuItemClick(openPosition - getHeaderViewsCount(), menu, index);
                    if (!keepOpen) animateTo(0);
                    return true;
                }
                if (blocked) return true;
                if (swiping) {
                    swiping = false;
                    // Release past halfway opens fully: with a width of 300, offset -160 opens to
                    // -300 and -140 closes.
                    animateTo(offset < -menu.getWidth() / 2f ? -menu.getWidth() : 0);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setOffset(float value) {
        offset = value;
        View row = openRow();
        if (row != null) row.setTranslationX(value);
        // Invalidates so that dispatchDraw repaints the menu for the new offset.
        invalidate();
    }

    private void animateTo(final float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(offset, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
                // Only a closing animation that reaches 0 clears openPosition. Until then a DOWN
                // still treats the row as open.
                if (target == 0 && offset == 0) openPosition = INVALID_POSITION;
            }
        });
        animator.start();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        for (int i = 0; i < getChildCount(); i++) {
            // Recycled row views get offset only if they now show openPosition. Every other row is
            // reset to 0.
            getChildAt(i).setTranslationX(getFirstVisiblePosition() + i == openPosition ? offset : 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        View row = openRow();
        if (row != null && offset < 0) {
            // Same geometry as menuItemAt, so drawn items and hit areas match.
            float left = row.getRight() + offset;
            for (SwipeMenuItem item : menu.items) {
                if (item.background != null) {
                    item.background.setBounds((int) left, row.getTop(), (int) left + item.width, row.getBottom());
                    item.background.draw(canvas);
                }
                titlePaint.setColor(item.titleColor);
                // Converts sp to px with scaledDensity.
                titlePaint.setTextSize(item.titleSize * getResources().getDisplayMetrics().scaledDensity);
                // Centres the text vertically, since ascent is negative. A row spanning 0..100
                // with ascent -20 and descent 5 gives (100 + 20 - 5) / 2 = 57.5.
                float baseline = (row.getTop() + row.getBottom() - titlePaint.ascent() - titlePaint.descent()) / 2;
                canvas.drawText(item.title, left + item.width / 2f, baseline, titlePaint);
                left += item.width;
            }
        }
        // Rows are drawn after the menu, so the slid row covers all of it except the uncovered
        // gap.
        super.dispatchDraw(canvas);
    }

    /** A tap on menu item `index` of the row at `position`; true keeps the menu open. */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** A plain tap on the row at `position` (one that did not swipe); true when handled. */
    public interface OnSwipeStartListener {
        boolean onSwipeStart(int position);
    }
}
