/*
 * List adapter over SSID strings for DeployWriteWifiActivity; each row shows one string in
 * history_txt through BaseListAdapter's setText helper.
 */
package com.talrirex.tatajia.activity.deploy;

import android.content.Context;
import android.view.View;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.adapter.BaseListAdapter;

import java.util.List;

/**
 * 历史记录列表
 */
class HistoryAdapter extends BaseListAdapter<String> {
    final DeployWriteWifiActivity activity;

    HistoryAdapter(DeployWriteWifiActivity activity, Context context, List<String> list, int layoutId, OnItemClickListener<String> listener) {
        super(context, list, layoutId, listener);
        this.activity = activity;
    }

    @Override
    public void bindView(int position, View v, String s) {
        // position is ignored, and the string is shown exactly as stored.
        setText(v, R.id.history_txt, s);
    }
}
