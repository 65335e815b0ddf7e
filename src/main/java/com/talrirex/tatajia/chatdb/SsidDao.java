/*
 * Records SSID strings in table_ssid together with the time each was last recorded. recordSsid
 * refreshes the time of a known SSID or inserts a new row, so it adds no duplicates. getSsids
 * returns the three most recently recorded names, newest first. Each method opens and closes its
 * own database handle from the helper.
 */
package com.talrirex.tatajia.chatdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.Logger;

import java.util.ArrayList;

public class SsidDao {

    private SmartRoutesDbHelper dbHelper;

    public SsidDao(SmartRoutesDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    protected synchronized void createTable() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.enableWriteAheadLogging();
        // The create statement does nothing when table_ssid already exists.
        String creatTableSql = "create table if not exists table_ssid" +
                "(id integer PRIMARY KEY autoincrement, ssid varchar, ssid_time int);";
        db.execSQL(creatTableSql);
        db.close();
        CommonUtils.closeQuietly(db);
    }

    /**
     * 获取最近的3个ssid
     */
    public ArrayList<String> getSsids() {
        ArrayList<String> ssids = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Sorting by ssid_time descending with a limit of "3" returns at most three rows.
            // Fewer stored rows give a shorter list, and an error returns whatever was read before
            // it.
            cursor = db.query("table_ssid", null, null, null, null, null, "ssid_time DESC", "3");
            while (cursor.moveToNext()) {
                ssids.add(cursor.getString(cursor.getColumnIndex("ssid")));
            }
        } catch (Exception e) {
            Logger.logVerbose(e);
        } finally {
            CommonUtils.closeQuietly(cursor, db);
        }
        return ssids;
    }

    /**
     * 记录ssid
     */
    public void recordSsid(String ssid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            String selection = String.format("%s = ?", "ssid");
            // The SSID is looked up first, so a repeat only updates its time instead of adding a
            // second row.
            cursor = db.query("table_ssid", null, selection, new String[]{ssid}, null, null, null);
            if(cursor.getCount() > 0){
                ContentValues values = new ContentValues();
                // ssid_time gets epoch milliseconds as a long. SQLite stores integers of up to 8
                // bytes, so the int column type does not cut the value.
                values.put("ssid_time", System.currentTimeMillis());
                db.update("table_ssid", values, selection, new String[]{ssid});
            } else {
                ContentValues values = new ContentValues();
                values.put("ssid", ssid);
                values.put("ssid_time", System.currentTimeMillis());
                db.insert("table_ssid", null, values);
            }
        } catch (Exception e) {
            // Errors are only logged; the caller cannot tell whether the SSID was saved.
            Logger.logVerbose(e);
        } finally {
            CommonUtils.closeQuietly(cursor, db);
        }
    }
}
