package com.talrirex.tatajia.view.swipemenulistview;

/** Fills the menu of a row when it starts to swipe. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
