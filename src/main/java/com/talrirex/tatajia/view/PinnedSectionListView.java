/*
 * Keeps a copy of the current section's header drawn over the top of the list. Its own
 * PinnedScrollListener is installed as the real scroll listener, and a listener set from outside
 * is stored in delegateScrollListener instead. A PinnedDataObserver watches the adapter, and a
 * PinnedRefreshRunnable is posted after size changes. pinSection builds and measures a private
 * header view and works out how far the next visible header pushes it up; dispatchDraw paints it
 * over the children.
 */
package com.talrirex.tatajia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the header row of the current section drawn at the top while scrolling; the
 * next header pushes it up. The adapter marks header view types through PinnedSectionAdapter.
 */
public class PinnedSectionListView extends ListView {
    OnScrollListener delegateScrollListener;
    private final PinnedDataObserver dataObserver = new PinnedDataObserver(this);
    private View pinnedView;
    private int pinnedPosition = -1, pinnedOffset;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super directly, because the override below would only store the listener in
        // delegateScrollListener.
        super.setOnScrollListener(new PinnedScrollListener(this));
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) { delegateScrollListener = listener; }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves to the new adapter, so the old adapter stops notifying this list.
        if (getAdapter() != null) getAdapter().unregisterDataSetObserver(dataObserver);
        if (adapter != null) adapter.registerDataSetObserver(dataObserver);
        super.setAdapter(adapter);
        // A header from the previous adapter must not stay pinned.
        clearPinnedShadow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new PinnedRefreshRunnable(this));
    }

    static boolean isPinnedType(ListAdapter adapter, int viewType, int position) {
        // ListView wraps the adapter in a HeaderViewListAdapter when header or footer views are
        // added, so the wrapped adapter is the one tested for PinnedSectionAdapter.
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        return adapter instanceof PinnedSectionAdapter && position < adapter.getCount()
                && ((PinnedSectionAdapter) adapter).isItemViewTypePinned(viewType);
    }

    int findSectionPosition(int position) {
        ListAdapter adapter = getAdapter();
        // Walks back from the position, clamped to the last item, to the nearest header. With
        // headers at 0 and 5, position 8 returns 5; with no header at or before the position, the
        // result is -1.
        for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
            if (isPinnedType(adapter, adapter.getItemViewType(i), i)) return i;
        }
        return -1;
    }

    void pinSection(int section, int firstVisibleItem, int visibleItemCount) {
        // The header view is rebuilt and measured only when the pinned section changes; otherwise
        // only the offset is recomputed.
        if (pinnedPosition != section) {
            pinnedView = getAdapter().getView(section, null, this);
            // The width is exactly the list's inner width; the height is unconstrained, so the
            // header takes its natural height.
            pinnedView.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
            pinnedPosition = section;
        }
        pinnedOffset = 0;
        ListAdapter adapter = getAdapter();
        // Scans the visible rows after the first for the next header; only the first header found
        // counts.
        for (int i = firstVisibleItem + 1; i < firstVisibleItem + visibleItemCount && i < adapter.getCount(); i++) {
            if (isPinnedType(adapter, adapter.getItemViewType(i), i)) {
                int top = getChildAt(i - firstVisibleItem).getTop() - getPaddingTop();
                // If the next header's top lies inside the pinned header's height, the pinned
                // header is shifted up. With a 40 px header and the next header at 25 px, the
                // offset is -15.
                if (top < pinnedView.getHeight()) pinnedOffset = top - pinnedView.getHeight();
                break;
            }
        }
        invalidate();
    }

    void clearPinnedShadow() {
        pinnedView = null;
        pinnedPosition = -1;
        invalidate();
    }

    void refreshPinnedShadow() {
        clearPinnedShadow();
        ListAdapter adapter = getAdapter();
        if (adapter != null && adapter.getCount() > 0 && getChildCount() > 0) {
            int first = getFirstVisiblePosition(), section = findSectionPosition(first);
            if (section > -1) pinSection(section, first, getChildCount());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            // Drawn after the children so it covers the first rows, moved by the padding and the
            // push-up offset.
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            drawChild(canvas, pinnedView, getDrawingTime());
            canvas.restore();
        }
    }

    /** Adapter side: which view types are section headers. */
    public interface PinnedSectionAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }
}
