/*
 * Keeps a PinnedSectionListView's pinned header in step with its adapter by recomputing the pinned
 * shadow when the data set changes or is invalidated.
 */
package com.talrirex.tatajia.view;

import android.database.DataSetObserver;

class PinnedDataObserver extends DataSetObserver {
    final PinnedSectionListView listView;

    PinnedDataObserver(PinnedSectionListView view) {
        this.listView = view;
    }

    @Override
    public void onChanged() {
        this.listView.refreshPinnedShadow();
    }

    @Override
    public void onInvalidated() {
        this.listView.refreshPinnedShadow();
    }
}
