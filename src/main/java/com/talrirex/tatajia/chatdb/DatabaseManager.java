/*
 * A process-wide entry point that builds one SmartRoutesDbHelper and hands it to every DAO, so all
 * tables live in the same database file. Contact and user calls are forwarded to ContactDao and
 * UserDao with the caller's prefix, place calls go to PlaceDao, and the other DAOs are exposed
 * through getters. Per-prefix tables (contact, user, robot) are created separately from the fixed
 * tables, which come from createTables.
 */
package com.talrirex.tatajia.chatdb;

import android.content.Context;

import com.talrirex.tatajia.model.ContactStruct;
import com.talrirex.tatajia.model.PlaceBean;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseManager {

    /**
     * volatile ensures that another thread reading the field after the first null check sees a
     * fully constructed manager.
     */
    private static volatile DatabaseManager instance;

    private SmartRoutesDbHelper helper;
    private ContactDao contactDao;
    private UserDao userDao;
    private PlaceDao placeDao;
    private RobotDao switchDao;
    private SsidDao ssidDao;
    private NumberDao numberDao;
    private RobotTableDao robotDao;

    /**
     * Every DAO receives this same helper instance, so they share one set of open connections.
     */
    private DatabaseManager(Context context) {
        helper = new SmartRoutesDbHelper(context);
        contactDao = new ContactDao(helper);
        userDao = new UserDao(helper);
        placeDao = new PlaceDao(helper);
        switchDao = new RobotDao(helper);
        ssidDao = new SsidDao(helper);
        numberDao = new NumberDao(helper);
        robotDao = new RobotTableDao(helper);
    }

    /**
     * Double-checked locking: only the first call builds the manager, so only its context is used.
     * Contexts passed on later calls are ignored.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    public void createContactTable(String prefix) {
        contactDao.createContactTable(prefix);
    }

    public List<ContactStruct> getContacts(String prefix) {
        return contactDao.queryAll(prefix);
    }

    public ContactStruct getContact(String prefix, String jid) {
        return contactDao.queryByJid(prefix, jid);
    }

    public String getContactNickName(String prefix, String jid) {
        return contactDao.queryNickName(prefix, jid);
    }

    public boolean addContact(ContactStruct contactStruct, String prefix) {
        return contactDao.insertContact(contactStruct, prefix);
    }

    public boolean addContacts(List<ContactStruct> contactStruct, String prefix) {
        return contactDao.insertContacts(contactStruct, prefix);
    }

    public boolean deleteContact(ContactStruct contactStruct, String prefix) {
        return contactDao.deleteContactById(contactStruct, prefix);
    }

    public boolean deleteContactByJid(String jid, String prefix) {
        return contactDao.deleteContactByJid(jid, prefix);
    }

    public boolean deleteContactsByJid(List<String> jidList, String prefix) {
        return contactDao.deleteContactsByJid(jidList, prefix);
    }

    public boolean replaceContacts(List<ContactStruct> contactStructs, String prefix) {
        return contactDao.replaceContacts(contactStructs, prefix);
    }

    public boolean updateContact(ContactStruct contactStruct, String prefix) {
        return contactDao.updateContact(contactStruct, prefix);
    }

    public boolean clearContacts(String prefix) {
        return contactDao.clearContacts(prefix);
    }

    /**
     * Creates only the fixed tables. Contact, user and robot tables depend on a prefix and need
     * createContactTable, createUserTable or getRobotDao().createRobotTable.
     */
    public void createTables() {
        placeDao.createPlaceTable();
        switchDao.createTable();
        ssidDao.createTable();
        numberDao.createNumberTable();
    }

    public ArrayList<PlaceBean> getPlaces() {
        return placeDao.getPlaces();
    }

    public void savePlaces(List<PlaceBean> list) {
        placeDao.savePlaces(list);
    }

    /**
     * The getters return the single shared DAO instances rather than new ones.
     */
    public RobotDao getSwitchDao() {
        return switchDao;
    }

    public SsidDao getSsidDao() {
        return ssidDao;
    }

    public NumberDao getNumberDao() {
        return numberDao;
    }

    public RobotTableDao getRobotDao() {
        return robotDao;
    }

    public void createUserTable(String prefix) {
        userDao.createTable(prefix);
    }

    public boolean addUser(ContactStruct contactStruct, String prefix) {
        return userDao.insertUser(contactStruct, prefix);
    }

    /**
     * Forwards to UserDao.updateUser and returns its result.
     */
    public boolean deleteUser(ContactStruct contactStruct, String prefix) {
        return userDao.updateUser(contactStruct, prefix);
    }

    public ContactStruct getUser(String prefix) {
        return userDao.getUser(prefix);
    }

}
