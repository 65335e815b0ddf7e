package com.talrirex.tatajia.adapter;

import android.view.View;

class RecyclerItemClickListener implements View.OnClickListener {
    final BaseRecyclerAdapter adapter;
    final int position;
    final Object item;

    RecyclerItemClickListener(BaseRecyclerAdapter adapter, int position, Object item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The item is untyped here and reaches the listener as it was looked up when the row was tapped.
        adapter.listener.onItemClick(position, view, item);
    }
}
