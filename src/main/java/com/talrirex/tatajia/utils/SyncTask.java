/*
 * Runnable that, when run, saves the given list under the given key through DatabaseManager's
 * robot DAO, on whichever thread executes it.
 */
package com.talrirex.tatajia.utils;

import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.chatdb.DatabaseManager;

import java.util.List;

class SyncTask implements Runnable {
    final RobotOrderManager manager;
    final String key;
    final List list;

    SyncTask(RobotOrderManager robotOrderManager, String key, List list) {
        this.manager = robotOrderManager;
        this.key = key;
        this.list = list;
    }

    @Override
    public void run() {
        DatabaseManager.getInstance(TApplication.getAppContext()).getRobotDao().saveRobotNumbers(key, list);
    }
}
