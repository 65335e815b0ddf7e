/*
 * AsyncLoader that gets the saved SSIDs in load() through the SSID DAO and hands them to onResult,
 * which calls showHistory. showHistory puts the first entry into ssidEdit and replaces
 * activity.history, then refreshes historyList.
 */
package com.talrirex.tatajia.activity.deploy;

import android.widget.BaseAdapter;

import com.talrirex.tatajia.chatdb.DatabaseManager;
import com.talrirex.tatajia.concurrent.AsyncLoader;

import java.util.ArrayList;

/**
 * 显示历史记录
 */
class HistoryLoadCallback extends AsyncLoader<ArrayList<String>> {
    final DeployWriteWifiActivity activity;

    HistoryLoadCallback(DeployWriteWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<String> data) {
        showHistory(data);
    }

    @Override
    public ArrayList<String> load() {
        return queryHistory();
    }

    public ArrayList<String> queryHistory() {
        return DatabaseManager.getInstance(activity.activity).getSsidDao().getSsids();
    }

    public void showHistory(ArrayList<String> data) {
        // A finishing page or an empty result leaves both the edit text and the list untouched,
        // and a null data list throws here.
        if (activity.finishing || data.isEmpty()) {
            return;
        }
        //显示第一条历史Wifi名称
        activity.ssidEdit.setText(data.get(0));
        // The list is cleared and refilled in place rather than having the field reassigned.
        activity.history.clear();
        activity.history.addAll(data);
        // The cast requires historyList's adapter to be a BaseAdapter.
        BaseAdapter adapter = (BaseAdapter) activity.historyList.getAdapter();
        adapter.notifyDataSetChanged();
    }
}
