/*
 * Stores contacts in one SQLite table per prefix, named contact_List_table followed by the prefix,
 * and reads them back as ContactStruct objects. Every method follows the same steps: build the
 * table name, take a database from the shared helper, enable write-ahead logging, run one
 * statement or a loop of them, and close through CommonUtils.closeQuietly. readContact is the
 * single place that maps a cursor row onto a ContactStruct, and all three query methods use it.
 * createContactTable must run for a prefix before the other methods. Until it does, queries fall
 * back to an empty list, null or the jid, writes return false, and clearContacts throws. All
 * methods are synchronized on this DAO, so calls through one instance never overlap.
 */
package com.talrirex.tatajia.chatdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.talrirex.tatajia.model.ContactStruct;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.RobotUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactDao {
    /**
     * Shared with the other DAOs, which DatabaseManager builds from the same helper.
     */
    private SmartRoutesDbHelper helper;

    public ContactDao(SmartRoutesDbHelper helper) {
        this.helper = helper;
    }

    protected synchronized void createContactTable(String prefix) {
        // The prefix is appended directly to the name: prefix "42" gives contact_List_table42. A
        // null prefix makes concat throw NullPointerException, and this holds for every method
        // here except replaceContacts, which checks for null first.
        String table = SmartRoutesDbHelper.TABLE_CONTACT_LIST.concat(prefix);

        SQLiteDatabase database = helper.getReadableDatabase();
        database.enableWriteAheadLogging();

        // Because user_jid is unique, a plain insert of a jid that already exists fails, while
        // replaceContacts overwrites the existing row.
        String createSql = "create table if not exists "
                + CommonUtils.wrapWithBackticks(table)
                + "(id integer primary key autoincrement"
                + ", user_jid varchar(256) default null unique"
                + ", user_name varchar(256) default null"
                + ", nick_name varchar(256) default null"
                + ", user_avatar_path varchar(256) default null"
                + ", user_avatar_byte blob default null"
                + " )";

        // Index names belong to the whole database. Once ia exists for one prefix's table, this
        // statement does nothing for later prefixes, and their user_jid uniqueness comes from the
        // column constraint alone.
        String indexSql = "create unique index if not exists ia on "
                + CommonUtils.wrapWithBackticks(table)
                + "(user_jid)";

        database.execSQL(createSql);
        database.execSQL(indexSql);

        CommonUtils.closeQuietly(database);
    }

    protected synchronized List<ContactStruct> queryAll(String prefix) {
        List<ContactStruct> result = new ArrayList<>();

        String table = SmartRoutesDbHelper.TABLE_CONTACT_LIST.concat(prefix);

        SQLiteDatabase db = helper.getReadableDatabase();
        db.enableWriteAheadLogging();

        String sql = String.format(
                Locale.US,
                "SELECT * FROM %s ",
                CommonUtils.wrapWithBackticks(table)
        );


        Cursor cursor = null;
        try {
            // A missing table raises SQLiteException here, and the method then returns the empty
            // list.
            cursor = db.rawQuery(sql, null);
        } catch (SQLiteException e) {
            CommonUtils.closeQuietly(db);
            return result;
        }

        // The getCount check skips the row loop for an empty table, so the result stays empty and
        // is never null.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                ContactStruct contactStruct = new ContactStruct();
                readContact(cursor, contactStruct);
                result.add(contactStruct);

                cursor.moveToNext();
            }
        }

        CommonUtils.closeQuietly(cursor, db);

        return result;
    }

    /**
     * Returns null when the table is missing or no row matches. A null jid is bound as the text
     * "null" by String.valueOf, so it matches only a row stored with that literal jid.
     */
    protected synchronized ContactStruct queryByJid(String prefix, String jid) {

        String table = SmartRoutesDbHelper.TABLE_CONTACT_LIST.concat(prefix);

        ContactStruct contactStruct = null;

        SQLiteDatabase db = helper.getReadableDatabase();
        db.enableWriteAheadLogging();

        String sql = String.format(
                Locale.US,
                "SELECT * FROM %s WHERE %s=?",
                CommonUtils.wrapWithBackticks(table),
                SmartRoutesDbHelper.COLUMN_USER_JID
        );


        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(jid)});
        } catch (SQLiteException e) {
            e.printStackTrace();
            CommonUtils.closeQuietly(db);
            return contactStruct;
        }

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // user_jid is unique, so at most one row comes back. The loop would keep the last row
            // if there were several.
            while (!cursor.isAfterLast()) {

                contactStruct = new ContactStruct();
                readContact(cursor, contactStruct);

                cursor.moveToNext();
            }
        }

        CommonUtils.closeQuietly(cursor, db);

        return contactStruct;
    }

    /**
     * Synchronized, like the other methods here. If the query fails or no row matches, the
     * jid itself comes back, or "" when jid is null.
     */
    public synchronized String queryNickName(String prefix, String jid) {
        String table = SmartRoutesDbHelper.TABLE_CONTACT_LIST.concat(prefix);

        SQLiteDatabase db = helper.getReadableDatabase();
        db.enableWriteAheadLogging();

        String sql = String.format(
                Locale.US,
                "SELECT * FROM %s WHERE %s=?",
                CommonUtils.wrapWithBackticks(table),
                SmartRoutesDbHelper.COLUMN_USER_JID
        );

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(jid)});
        } catch (SQLiteException e) {
            e.printStackTrace();
            CommonUtils.closeQuietly(db);
            return RobotUtils.emptyIfNull(jid);
        }

        try {
            // One ContactStruct is refilled for each row, so the name is taken from the last row
            // read. RobotUtils.getContactStructName decides which of its fields is returned.
            if (cursor != null && cursor.getCount() > 0) {
                ContactStruct contactStruct = new ContactStruct();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    readContact(cursor, contactStruct);
                    cursor.moveToNext();
                }
                return (RobotUtils.getContactStructName(contactStruct));
            } else {
                return RobotUtils.emptyIfNull(jid);
            }
        } finally {
            // Runs for both returns inside the try, so the cursor and database are closed whether
            // or not a row was found.
            CommonUtils.closeQuietly(cursor, db);
        }
    }

    protected synchronized boolean insertContact(ContactStruct contactStruct, String prefix) {

        String table = SmartRoutesDbHelper.TABLE_CONTACT_LIST.concat(prefix);

        SQLiteDatabase db = helper.getWritableDatabase();
        db.enableWriteAheadLogging();

        ContentValues values = new ContentValues();
        // All five columns are put even when a field is null, so null fields are stored as NULL.
        values.put(SmartRoutesDbHelper.COLUMN_USER_JID, contactStruct.getmUserJid());
        values.put(SmartRoutesDbHelper.COLUMN_USER_NAME, contactStruct.getmUserName());
        values.put(SmartRoutesDbHelper.COLUMN_NICK_NAME, contactStruct.getmNickName());
        values.put(SmartRoutesDbHelper.COLUMN_USER_AVATAR_PATH, contactStruct.getmUserAvatarPath());
        values.put(SmartRoutesDbHelper.COLUMN_USER_AVATAR_BYTE, contactStruct.getmUserAvatar());

        // SQLiteDatabase.insert returns -1 instead of throwing when the insert fails, for example
        // on a duplicate user_jid. The method maps that to false.
        long delete = db.insert(CommonUtils.wrapWithBackticks(table), null, values);

        boolean isOK = true;

        if (delete < 0) {
            isOK = false;
        }

        CommonUtils.closeQuietly(db);

        return isOK;
    }

    protected synchronized boolean insertContacts(List<ContactStruct> contactStructs, String prefix) {

        String table = SmartRoutesDbHelper.TABLE_CONTACT_LIST.concat(prefix);

        SQLiteDatabase db = helper.getWritableDatabase();
        db.enableWriteAheadLogging();

        // Starting from isEmpty means an empty list returns false even though nothing failed.
        boolean isOK = !contactStructs.isEmpty();

        for (ContactStruct contactStruct : contactStructs) {

            ContentValues values = new ContentValues();
            values.put(SmartRoutesDbHelper.COLUMN_USER_JID, contactStruct.getmUserJid());
            values.put(SmartRoutesDbHelper.COLUMN_USER_NAME, contactStruct.getmUserName());
            values.put(SmartRoutesDbHelper.COLUMN_NICK_NAME, contactStruct.getmNickName());
            values.put(SmartRoutesDbHelper.COLUMN_USER_AVATAR_PATH, contactStruct.getmUserAvatarPath());
            values.put(SmartRoutesDbHelper.COLUMN_USER_AVATAR_BYTE, contactStruct.getmUserAvatar());

            // Each row is inserted on its own, with no transaction, so a failure does not stop the
            // loop. For the list [new A, duplicate B, new C], A and C are stored and the method
            // returns false.
            long delete = db.insert(CommonUtils.wrapWithBackticks(table), null, values);

            if (delete < 0) {
                isOK = false;
            }
        }

        CommonUtils.closeQuietly(db);

        return isOK;
    }

    protected synchronized boolean deleteContactById(ContactStruct contactStruct, String prefix) {

        String table = SmartRoutesDbHelper.TABLE_CONTACT_LIST.concat(prefix);

        boolean isOK = true;

        SQLiteDatabase db = helper.getWritableDatabase();
        db.enableWriteAheadLogging();

        // The id is formatted straight into the SQL text. Success only means execSQL did not
        // throw; a row count of zero still returns true.
        String sql = String.format(
                Locale.US,
                "DELETE FROM %s WHERE %s='%d'",
                CommonUtils.wrapWithBackticks(table),
                SmartRoutesDbHelper.COLUMN_ID,
                contactStruct.getmId()
        );

        try {
            db.execSQL(sql);
        } catch (Exception e) {
            isOK = false;
            e.printStackTrace();
        } finally {
            CommonUtils.closeQuietly(db);
        }

        return isOK;
    }

    protected synchronized boolean deleteContactByJid(String jid, String prefix) {

        String table = SmartRoutesDbHelper.TABLE_CONTACT_LIST.concat(prefix);

        boolean isOK = true;

        SQLiteDatabase db = helper.getWritableDatabase();
        db.enableWriteAheadLogging();

        String sql = String.format(
                Locale.US,
                "DELETE FROM %s WHERE %s=?",
                CommonUtils.wrapWithBackticks(table),
                SmartRoutesDbHelper.COLUMN_USER_JID
        );

        try {
            // Returns true when no row matches, because only an exception sets false.
            db.execSQL(sql, new Object[]{String.valueOf(jid)});
        } catch (Exception e) {
            isOK = false;
            e.printStackTrace();
        } finally {
            CommonUtils.closeQuietly(db);
        }

        return isOK;
    }

    protected synchronized boolean deleteContactsByJid(List<String> jidList, String prefix) {
        boolean isOK = true;

        SQLiteDatabase db = helper.getWritableDatabase();
        db.enableWriteAheadLogging();

        // Each jid is deleted in its own statement. A failing jid is logged and the rest are still
        // tried, and an empty list returns true.
        for (String jid : jidList) {
            String sql = String.format(
                    Locale.US,
                    "DELETE FROM %s WHERE %s=?",
                    CommonUtils.wrapWithBackticks(SmartRoutesDbHelper.TABLE_CONTACT_LIST.concat(prefix)),
                    SmartRoutesDbHelper.COLUMN_USER_JID
            );

            try {
                db.execSQL(sql, new Object[]{String.valueOf(jid)});
            } catch (Exception e) {
                isOK = false;
                e.printStackTrace();
            }
        }
        CommonUtils.closeQuietly(db);

        return isOK;
    }

    /**
     * A null prefix returns false before any database work, unlike the other methods here, which
     * would throw from concat.
     */
    protected synchronized boolean replaceContacts(List<ContactStruct> contactStructs, String prefix) {

        if (prefix == null) {
            return false;
        }

        String table = SmartRoutesDbHelper.TABLE_CONTACT_LIST.concat(prefix);

        SQLiteDatabase db = helper.getWritableDatabase();
        db.enableWriteAheadLogging();

        boolean isOK = true;

        for (ContactStruct contactStruct : contactStructs) {

            ContentValues values = new ContentValues();
            values.put(SmartRoutesDbHelper.COLUMN_USER_JID, contactStruct.getmUserJid());
            // Null fields are left out of values. Because replace deletes the conflicting row and
            // inserts a new one, a left-out column becomes NULL rather than keeping the old value,
            // and the row gets a new id.
            if (contactStruct.getmUserName() != null) {
                // Names pass through CommonUtils.decodeUnicodeEscapes before storing.
                // insertContact and updateContact store them unchanged.
                values.put(SmartRoutesDbHelper.COLUMN_USER_NAME, CommonUtils.decodeUnicodeEscapes(contactStruct.getmUserName()));
            }
            if (contactStruct.getmNickName() != null) {
                values.put(SmartRoutesDbHelper.COLUMN_NICK_NAME, CommonUtils.decodeUnicodeEscapes(contactStruct.getmNickName()));
            }
            if (contactStruct.getmUserAvatarPath() != null) {
                values.put(SmartRoutesDbHelper.COLUMN_USER_AVATAR_PATH, contactStruct.getmUserAvatarPath());
            }
            if (contactStruct.getmUserAvatar() != null) {
                values.put(SmartRoutesDbHelper.COLUMN_USER_AVATAR_BYTE, contactStruct.getmUserAvatar());
            }
            if (db.replace(CommonUtils.wrapWithBackticks(table), null, values) < 0) {
                isOK = false;
            }
        }

        CommonUtils.closeQuietly(db);

        return isOK;
    }

    protected synchronized boolean updateContact(ContactStruct contactStruct, String prefix) {

        String table = SmartRoutesDbHelper.TABLE_CONTACT_LIST.concat(prefix);

        boolean isOK = true;

        SQLiteDatabase db = helper.getWritableDatabase();
        db.enableWriteAheadLogging();

        ContentValues values = new ContentValues();
        values.put(SmartRoutesDbHelper.COLUMN_USER_JID, contactStruct.getmUserJid());
        // Only non-null fields are written, so a struct that has just a jid and a nick name
        // changes the nick name alone and keeps the other stored columns.
        if (contactStruct.getmUserName() != null) {
            values.put(SmartRoutesDbHelper.COLUMN_USER_NAME, contactStruct.getmUserName());
        }
        if (contactStruct.getmNickName() != null) {
            values.put(SmartRoutesDbHelper.COLUMN_NICK_NAME, contactStruct.getmNickName());
        }
        if (contactStruct.getmUserAvatarPath() != null) {
            values.put(SmartRoutesDbHelper.COLUMN_USER_AVATAR_PATH, contactStruct.getmUserAvatarPath());
        }
        if (contactStruct.getmUserAvatar() != null) {
            values.put(SmartRoutesDbHelper.COLUMN_USER_AVATAR_BYTE, contactStruct.getmUserAvatar());
        }

        int update = 0;

        try {
            update = db.update(
                    CommonUtils.wrapWithBackticks(table),
                    values,
                    SmartRoutesDbHelper.COLUMN_USER_JID
                            + "= ?",
                    new String[]{String.valueOf(contactStruct.getmUserJid())}
            );
        } catch (SQLiteException e) {
            // a failed update counts as no rows updated
        }

        // Zero rows updated, whether from a jid with no match or a caught SQLiteException, both
        // give false.
        if (update <= 0) {
            isOK = false;
        }

        CommonUtils.closeQuietly(db);

        return isOK;
    }

    protected synchronized boolean clearContacts(String prefix) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.enableWriteAheadLogging();

        // Removes every row but keeps the table. There is no catch here, so a missing table throws
        // to the caller; otherwise the method returns true.
        String sql = "delete from " + CommonUtils.wrapWithBackticks(SmartRoutesDbHelper.TABLE_CONTACT_LIST.concat(prefix));
        db.execSQL(sql);

        CommonUtils.closeQuietly(db);

        return true;
    }

    /**
     * Columns are looked up by name, so column order does not matter, but the SELECT * queries
     * must return all six columns named here.
     */
    private synchronized void readContact(Cursor cursor, ContactStruct contactStruct) {
        contactStruct.setmId(cursor.getInt(cursor
                .getColumnIndex(SmartRoutesDbHelper.COLUMN_ID)));
        contactStruct.setmUserJid(cursor.getString(cursor
                .getColumnIndex(SmartRoutesDbHelper.COLUMN_USER_JID)));
        contactStruct.setmUserName(cursor.getString(cursor
                .getColumnIndex(SmartRoutesDbHelper.COLUMN_USER_NAME)));
        contactStruct.setmNickName(cursor.getString(cursor
                .getColumnIndex(SmartRoutesDbHelper.COLUMN_NICK_NAME)));
        contactStruct.setmUserAvatarPath(cursor.getString(cursor
                .getColumnIndex(SmartRoutesDbHelper.COLUMN_USER_AVATAR_PATH)));
        contactStruct.setmUserAvatar(cursor.getBlob(cursor
                .getColumnIndex(SmartRoutesDbHelper.COLUMN_USER_AVATAR_BYTE)));
    }

}
