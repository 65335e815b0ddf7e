/*
 * Writes the new nickname from an UpdateThingNickTask into the local switch table, keyed by the
 * robot contact's JID.
 */
package com.talrirex.tatajia.activity.simple;

import com.talrirex.tatajia.chatdb.DatabaseManager;

class ThingNickUpdater implements Runnable {

    UpdateThingNickTask task;

    ThingNickUpdater(UpdateThingNickTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Reads both the robot and the nickname from the task when it runs.
        DatabaseManager.getInstance(task.activity.activity).getSwitchDao().updateNickname(task.activity.robotInfo.getContact().getJID(), task.nick);
    }
}
