/*
 * Reads a family's robot numbers from the local database and stores them as that family's order in
 * RobotOrderManager before asking MainActivity to refresh its devices.
 */
package com.talrirex.tatajia.activity;

import com.talrirex.tatajia.chatdb.DatabaseManager;
import com.talrirex.tatajia.chatdb.RobotTableDao;
import com.talrirex.tatajia.concurrent.AsyncLoader;
import com.talrirex.tatajia.utils.RobotOrderManager;

import java.util.ArrayList;

class ContactListTask extends AsyncLoader {
    final MainActivity activity;
    final String familyId;
    ContactListTask(MainActivity activity, String familyId) {
        this.activity = activity;
        this.familyId = familyId;
    }

    @Override
    public void onResult(Object o) {
        // The cast matches the ArrayList that load returns through loadList.
        saveList((ArrayList<String>) o);
    }

    @Override
    public Object load() {
        return loadList();
    }

    public ArrayList<String> loadList(){
        RobotTableDao robotTableDao = DatabaseManager.getInstance(activity.activity).getRobotDao();
        // The family's robot table is created before its numbers are read from it.
        robotTableDao.createRobotTable(familyId);
        return robotTableDao.getRobotNumbers(familyId);
    }

    /**
     * The family order is stored before the activity sorts and shows its robot list.
     */
    public void saveList(ArrayList<String> jidStrings){
        RobotOrderManager.getInstance().setOrder(familyId, jidStrings);
        // The true argument asks for a refresh now that the new order is stored.
        activity.refreshDevices(true);
    }
}
