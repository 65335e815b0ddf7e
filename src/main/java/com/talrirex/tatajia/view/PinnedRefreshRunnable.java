/*
 * Runnable that recomputes the PinnedSectionListView's pinned shadow when it runs, so the refresh
 * can be posted to run later.
 */
package com.talrirex.tatajia.view;

class PinnedRefreshRunnable implements Runnable {
    final PinnedSectionListView listView;

    PinnedRefreshRunnable(PinnedSectionListView view) {
        this.listView = view;
    }

    @Override
    public void run() {
        this.listView.refreshPinnedShadow();
    }
}
