/*
 * Stores robot contacts as jid and nickname rows in table_sw. saveAll replaces the table contents
 * with a list, getNickname looks up a nickname by jid, and updateNickname renames matching rows.
 * Each method gets its own database handle from the helper and closes it before returning.
 * table_sw has to exist, through createTable, before the other calls.
 */
package com.talrirex.tatajia.chatdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.Logger;

import java.util.List;

public class RobotDao {

    private SmartRoutesDbHelper dbHelper;

    public RobotDao(SmartRoutesDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    protected synchronized void createTable() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.enableWriteAheadLogging();
        // The create statement does nothing when table_sw already exists, so repeated calls are
        // harmless.
        String creatTableSql = "create table if not exists table_sw" +
                "(id integer PRIMARY KEY autoincrement, sw_jid varchar, sw_nike varchar);";
        db.execSQL(creatTableSql);
        CommonUtils.closeQuietly(db);
    }

    public void saveAll(List<RobotInfo> robotConfigs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deleting every row first makes the table match the list exactly; an empty list leaves it
        // empty.
        db.delete("table_sw", null, null);
        for (RobotInfo config : robotConfigs) {
            ContentValues values = new ContentValues();
            // Each RobotInfo must carry a contact, since its jid and nickname are read from it.
            values.put("sw_jid", config.getContact().getJID());
            values.put("sw_nike", config.getContact().getmNickName());
            db.insert("table_sw", null, values);
        }
        CommonUtils.closeQuietly(db);
    }

    public String getNickname(String jid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        // Starting from the jid means an unknown jid, or a query error that is logged and
        // swallowed, returns the jid itself.
        String nickname = jid;
        try {
            String selection = String.format("%s = ?", "sw_jid");
            cursor = db.query("table_sw", new String[]{"sw_nike"}, selection,
                    new String[]{jid}, null, null, null);
            // If several rows share the jid, only the first returned row is read.
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                nickname = cursor.getString(cursor.getColumnIndex("sw_nike"));
            }
        } catch (Exception e) {
            Logger.logVerbose(e);
        } finally {
            CommonUtils.closeQuietly(cursor, db);
        }
        return nickname;
    }

    public void updateNickname(String jid, String nickname) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("sw_nike", nickname);
            String selection = String.format("%s = ?", "sw_jid");
            // Only rows with this jid change. An unknown jid updates nothing and nothing reports
            // it; errors are only logged.
            db.update("table_sw", values, selection, new String[]{jid});
        } catch (Exception e) {
            Logger.logVerbose(e);
        } finally {
            CommonUtils.closeQuietly(db);
        }
    }
}
