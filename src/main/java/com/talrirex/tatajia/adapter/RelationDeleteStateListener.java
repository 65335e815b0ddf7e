/*
 * Per-row HandButton callback: onShow records its button as the adapter's activeButton so outside
 * touches can be checked against it, and onDel passes the row's bean to the adapter's
 * OnDeleteListener.
 */
package com.talrirex.tatajia.adapter;

import com.dd.morphingbutton.HandButton;
import com.talrirex.tatajia.model.lambda.QueryThingContactResult;

class RelationDeleteStateListener implements HandButton.OnStateListener {
    final RelationDeleteAdapter adapter;
    final HandButton button;
    final QueryThingContactResult.RequestCotentBean bean;

    RelationDeleteStateListener(RelationDeleteAdapter adapter, HandButton button, QueryThingContactResult.RequestCotentBean bean) {
        this.adapter = adapter;
        this.button = button;
        this.bean = bean;
    }

    @Override
    public void onShow() {
        adapter.activeButton = button;
    }

    @Override
    public void onDel() {
        adapter.listener.onDelete(bean);
    }
}
