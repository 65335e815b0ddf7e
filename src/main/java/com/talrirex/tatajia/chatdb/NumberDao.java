/*
 * Keeps a history of numbers in table_number, each with the time it was last saved. saveNumber
 * either refreshes that time or adds a new row, and getNumbers reads rows newest first and returns
 * up to three numbers that RobotUtils.startsWithKnownPrefix accepts. createNumberTable must have
 * run first. Failures in the two data methods are logged and swallowed.
 */
package com.talrirex.tatajia.chatdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.RobotUtils;

import java.util.ArrayList;

public class NumberDao {
    private SmartRoutesDbHelper helper;

    public NumberDao(SmartRoutesDbHelper helper) {
        this.helper = helper;
    }

    protected synchronized void createNumberTable() {
        SQLiteDatabase database = helper.getReadableDatabase();
        database.enableWriteAheadLogging();

        // The table and column names are written out here, so they have to stay in step with
        // TABLE_NUMBER, COLUMN_NUMBER and COLUMN_NUMBER_TIME.
        String TABLE_NUMBER_SQL = "create table if not exists table_number(id integer PRIMARY KEY autoincrement, number varchar, number_time int);";
        database.execSQL(TABLE_NUMBER_SQL);

        CommonUtils.closeQuietly(database);
    }

    /**
     * Example: for rows newest first A (rejected by the prefix check), B, C, D, E, the result is
     * [B, C, D]. It is empty on any exception, such as a missing table.
     */
    public ArrayList<String> getNumbers(int last) {
        ArrayList<String> numberSet = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(SmartRoutesDbHelper.TABLE_NUMBER, null, null, null, null, null, "number_time DESC", null);
            // newest first, at most three accepted numbers
            while (cursor.moveToNext() && numberSet.size() != 3) {
                String number = cursor.getString(cursor.getColumnIndex(SmartRoutesDbHelper.COLUMN_NUMBER));
                if (RobotUtils.startsWithKnownPrefix(number)) {
                    numberSet.add(number);
                }
            }
        } catch (Exception e) {
            Logger.logVerbose(e);
        } finally {
            CommonUtils.closeQuietly(cursor, db);
        }
        return numberSet;
    }

    public void saveNumber(String number) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = null;
        try {
            // Checks for an existing row first, because number has no unique constraint and a
            // blind insert would add duplicates.
            cursor = db.query(SmartRoutesDbHelper.TABLE_NUMBER, null, String.format("%s = ?", SmartRoutesDbHelper.COLUMN_NUMBER), new String[]{number}, null, null, null);
            if (cursor.getCount() > 0) {
                ContentValues values = new ContentValues();
                long time = System.currentTimeMillis();
                // Stores the time in milliseconds, so the number just saved sorts first in
                // getNumbers.
                values.put(SmartRoutesDbHelper.COLUMN_NUMBER_TIME, time);
                db.update(SmartRoutesDbHelper.TABLE_NUMBER, values, String.format("%s = ?", SmartRoutesDbHelper.COLUMN_NUMBER), new String[]{number});
            } else {
                ContentValues values = new ContentValues();
                values.put(SmartRoutesDbHelper.COLUMN_NUMBER, number);
                long time = System.currentTimeMillis();
                values.put(SmartRoutesDbHelper.COLUMN_NUMBER_TIME, time);
                db.insert(SmartRoutesDbHelper.TABLE_NUMBER, null, values);
            }
        } catch (Exception e) {
            Logger.logVerbose(e);
        } finally {
            CommonUtils.closeQuietly(cursor, db);
        }
    }
}
