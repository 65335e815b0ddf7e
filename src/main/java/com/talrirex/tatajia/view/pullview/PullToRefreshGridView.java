/*
 * Pull-to-refresh container whose refreshable child is a GridView, created from the same attribute
 * set in createGridView and handed to the base class through the createRefreshableView override.
 */
package com.talrirex.tatajia.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase {

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createGridView(context, attrs);
    }

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, int mode) {
        super(context, mode);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected final GridView createGridView(Context context, AttributeSet attrs) {
        final GridView gv;
        gv = new GridView(context, attrs);
        // Giving the grid android.R.id.list makes it findable under the platform's standard list
        // id, like the list-based variants.
        gv.setId(android.R.id.list);
        return gv;
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }
}
