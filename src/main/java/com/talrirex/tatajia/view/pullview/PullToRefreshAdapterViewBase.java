/*
 * Provides the two readiness tests that PullToRefreshBase needs, using the AbsListView returned by
 * getRefreshableView. An empty list counts as ready in both directions.
 */
package com.talrirex.tatajia.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/** Pull-to-refresh around a list or grid: ready to pull at its first or last row. */
public abstract class PullToRefreshAdapterViewBase extends PullToRefreshBase {
    public PullToRefreshAdapterViewBase(Context context) { super(context); }

    public PullToRefreshAdapterViewBase(Context context, int mode) { super(context, mode); }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected boolean isReadyForPullDown() {
        AbsListView list = getRefreshableView();
        View first = list.getChildAt(0);
        // Pull down is ready when the first item is showing and its top is not above the top
        // padding, so the list cannot scroll further up.
        return list.getCount() == 0 || list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        AbsListView list = getRefreshableView();
        View last = list.getChildAt(list.getChildCount() - 1);
        // Pull up is ready when the last item is visible and its bottom lies inside the bottom
        // padding.
        return list.getCount() == 0 || list.getLastVisiblePosition() == list.getCount() - 1 && last != null
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
