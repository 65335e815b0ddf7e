/*
 * Click listener tied to one row position. It checks the adapter's current list at click time, so
 * a click on a row no longer in the list is ignored.
 */
package com.talrirex.tatajia.adapter;

import android.view.View;

class ItemClickHandler implements View.OnClickListener {
    final int position;
    final BaseListAdapter adapter;

    ItemClickHandler(BaseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.items.size() > position)
            adapter.itemClickListener.onItemClick(position, adapter.items.get(position),
                    view);
    }
}
