package com.talrirex.tatajia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** ListView that takes the full height of all its rows (for use inside a scrolling page). */
public class AutoSizeListView extends ListView {
    public AutoSizeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
