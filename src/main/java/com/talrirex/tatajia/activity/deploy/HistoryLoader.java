/*
 * Fills BarcodeWriteActivity's input and history list from saved numbers: load queries the number
 * DAO for the activity's selectedIndex, and onResult passes that list to showHistory.
 */
package com.talrirex.tatajia.activity.deploy;

import android.widget.BaseAdapter;

import com.talrirex.tatajia.concurrent.AsyncLoader;
import com.talrirex.tatajia.chatdb.DatabaseManager;

import java.util.ArrayList;

class HistoryLoader extends AsyncLoader {

    final BarcodeWriteActivity activity;

    HistoryLoader(BarcodeWriteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        // The unchecked cast relies on load having returned the ArrayList built by queryHistory.
        ArrayList<String> ssids = (ArrayList) obj;
        showHistory(ssids);
    }

    @Override
    public Object load() {
        return queryHistory();
    }

    public ArrayList<String> queryHistory() {
        return DatabaseManager.getInstance(activity.activity).getNumberDao().getNumbers(activity.selectedIndex);
    }

    public void showHistory(ArrayList<String> ssids) {
        // Nothing changes if the activity is finishing or the list is empty; otherwise the first
        // entry fills the input field and the whole list replaces historyItems before the list's
        // adapter is notified.
        if (!activity.finishing && !ssids.isEmpty()) {
            activity.inputEdit.setText(ssids.get(0));
            activity.historyItems.clear();
            activity.historyItems.addAll(ssids);
            ((BaseAdapter) activity.historyList.getAdapter()).notifyDataSetChanged();
        }
    }
}
