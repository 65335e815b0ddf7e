/*
 * Holds one single-column table of numbers per prefix, named table_robot followed by the prefix.
 * saveRobotNumbers overwrites the whole list inside a transaction, and getRobotNumbers returns
 * every stored number. robotTableName builds the name that all three table operations use, and
 * createRobotTable must run for a prefix before the other two.
 */
package com.talrirex.tatajia.chatdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class RobotTableDao {
    private SmartRoutesDbHelper helper;

    public RobotTableDao(SmartRoutesDbHelper helper) {
        this.helper = helper;
    }

    public synchronized void createRobotTable(String prefix) {
        SQLiteDatabase database = helper.getReadableDatabase();
        database.enableWriteAheadLogging();

        String TABLE_NUMBER_SQL = "create table if not exists " + robotTableName(prefix) + "(number varchar);";
        database.execSQL(TABLE_NUMBER_SQL);
        CommonUtils.closeQuietly(database);
    }

    public ArrayList<String> getRobotNumbers(String prefix) {
        ArrayList<String> numberSet = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // No ORDER BY is given, so the order of the returned numbers is not fixed by the
            // query. A missing table is logged and gives an empty list.
            cursor = db.query(robotTableName(prefix), null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                String number = cursor.getString(cursor.getColumnIndex(SmartRoutesDbHelper.COLUMN_NUMBER));
                numberSet.add(number);
            }
        } catch (Exception e) {
            Logger.logVerbose(e);
        } finally {
            CommonUtils.closeQuietly(cursor, db);
        }
        return numberSet;
    }

    public void saveRobotNumbers(String prefix, List<String> list) {
        String table = robotTableName(prefix);
        SQLiteDatabase db = helper.getWritableDatabase();
        // The delete and all inserts commit together. If anything throws before
        // setTransactionSuccessful, endTransaction rolls them back and the previous numbers
        // remain.
        db.beginTransaction();
        try {
            db.delete(table, null, null);
            for (String number : list) {
                ContentValues values = new ContentValues();
                values.put(SmartRoutesDbHelper.COLUMN_NUMBER, number);
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            CommonUtils.closeQuietly(db);
        }
    }

    /**
     * Prefix "7" gives table_robot7, passed through CommonUtils.wrapWithBackticks. A null prefix
     * makes concat throw.
     */
    private String robotTableName(String prefix) {
        // noinspection UnnecessaryLocalVariable
        String table = SmartRoutesDbHelper.TABLE_ROBOT.concat(prefix);
        return CommonUtils.wrapWithBackticks(table);
    }

}
