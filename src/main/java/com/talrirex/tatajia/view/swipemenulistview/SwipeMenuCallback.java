package com.talrirex.tatajia.view.swipemenulistview;

/** Adapter side of a SwipeMenuListView: whether the row at a position may be swiped open. */
public interface SwipeMenuCallback {
    boolean canSwipe(int position);
}
