package com.talrirex.tatajia.view.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The items revealed behind one swiped row, filled by a SwipeMenuCreator. */
public class SwipeMenu {
    final Context context;
    final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu(Context context) { this.context = context; }

    public void addMenuItem(SwipeMenuItem item) { items.add(item); }

    int getWidth() {
        int width = 0;
        for (SwipeMenuItem item : items) width += item.width;
        return width;
    }
}
