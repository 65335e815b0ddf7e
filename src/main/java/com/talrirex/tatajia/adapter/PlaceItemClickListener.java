/*
 * Forwards a row tap to the adapter's place listener with the position captured when the row was
 * bound.
 */
package com.talrirex.tatajia.adapter;

import android.view.View;

class PlaceItemClickListener implements View.OnClickListener {
    final PlaceAdapter adapter;
    final int position;

    PlaceItemClickListener(PlaceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPlaceClick(position, v);
    }
}
