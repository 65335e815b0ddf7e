/*
 * List adapter that shows BarcodeWriteActivity's saved history strings, one row per string, with
 * each string written into the row's history_txt view.
 */
package com.talrirex.tatajia.activity.deploy;

import android.content.Context;
import android.view.View;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.adapter.BaseListAdapter;

import java.util.List;

class HistoryAdapter2 extends BaseListAdapter<String> {

    final BarcodeWriteActivity activity;

    HistoryAdapter2(BarcodeWriteActivity activity, Context context, List dataList, int viewId, OnItemClickListener itemClickListener) {
        super(context, dataList, viewId, itemClickListener);
        this.activity = activity;
    }

    @Override
    public void bindView(int position, View view, String item) {
        // Each row shows only the item string; no other view in the row is touched.
        setText(view, R.id.history_txt, item);
    }
}
