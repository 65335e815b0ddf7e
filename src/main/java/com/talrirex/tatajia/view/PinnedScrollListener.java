/*
 * Scroll listener on a PinnedSectionListView that first passes each callback to
 * delegateScrollListener, if one is set, and then decides which section header stays pinned. When
 * the first visible row is itself a pinned type, it is pinned only once it has moved off the top
 * padding. Otherwise the position from findSectionPosition is pinned, and the shadow is cleared
 * when that returns -1.
 */
package com.talrirex.tatajia.view;

import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedScrollListener implements AbsListView.OnScrollListener {
    final PinnedSectionListView listView;

    PinnedScrollListener(PinnedSectionListView view) {
        this.listView = view;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.listView.delegateScrollListener != null) {
            this.listView.delegateScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.listView.delegateScrollListener != null) {
            this.listView.delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        ListAdapter adapter = this.listView.getAdapter();
        // With no adapter or no visible rows, the current pinned shadow is left as it is.
        if (adapter != null && visibleItemCount != 0) {
            if (PinnedSectionListView.isPinnedType(adapter, adapter.getItemViewType(firstVisibleItem), firstVisibleItem)) {
                // A header whose top sits exactly at the top padding is fully in view, so the
                // pinned copy is cleared instead of being drawn over it.
                if (this.listView.getChildAt(0).getTop() == this.listView.getPaddingTop()) {
                    this.listView.clearPinnedShadow();
                } else {
                    this.listView.pinSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
                }
                return;
            }
            int section = this.listView.findSectionPosition(firstVisibleItem);
            if (section > -1) {
                this.listView.pinSection(section, firstVisibleItem, visibleItemCount);
            } else {
                this.listView.clearPinnedShadow();
            }
        }
    }
}
