/*
 * Keeps a separate user table for each jid, named user_table with the jid appended and passed
 * through CommonUtils.wrapWithBackticks. Each row has a unique user_jid plus a name, an avatar
 * path and avatar bytes. createTable has to run for a jid before getUser, insertUser or updateUser
 * use that table. getUser reads the last row into a new ContactStruct through readUser. insertUser
 * and updateUser write all four fields and report success as a boolean. Every method is
 * synchronized on the DAO and closes its handle before returning.
 */
package com.talrirex.tatajia.chatdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrirex.tatajia.model.ContactStruct;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.Logger;

import java.util.Locale;

/**
 * 用户表
 */
public class UserDao {

    private SmartRoutesDbHelper dbHelper;

    /**
     * 用户表
     */
    public UserDao(SmartRoutesDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * 建立用户表
     */
    protected synchronized void createTable(String jid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.enableWriteAheadLogging();
        // The table name is built from the jid; for example, the jid abc gives the base name
        // user_tableabc before wrapping.
        StringBuilder sql = new StringBuilder()
                .append("create table if not exists ")
                .append(CommonUtils.wrapWithBackticks("user_table".concat(jid)))
                .append("(id integer primary key autoincrement, user_jid varchar(256) default null unique, user_name varchar(256) default null, user_avatar_path varchar(256) default null, user_avatar_byte blob default null )");
        db.execSQL(sql.toString());
        CommonUtils.closeQuietly(db);
    }

    /**
     * 读取表中最后一条用户记录，失败时返回null
     */
    protected synchronized ContactStruct getUser(String jid) {
        ContactStruct user = null;
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            db.enableWriteAheadLogging();
            String tableName = CommonUtils.wrapWithBackticks("user_table".concat(jid));
            // A missing table makes rawQuery throw; the error is logged and null is returned.
            cursor = db.rawQuery(String.format(Locale.US, "SELECT * FROM %s ", tableName), null);
            // Only the last row the query returns is read. On an empty table moveToLast fails, the
            // reads in readUser throw, and user stays null.
            cursor.moveToLast();
            user = readUser(cursor, new ContactStruct());
        } catch (Exception e) {
            Logger.logVerbose(e);
        } finally {
            CommonUtils.closeQuietly(cursor, db);
        }
        return user;
    }

    /**
     * 插入一条新数据
     */
    protected synchronized boolean insertUser(ContactStruct user, String jid) {
        boolean isInserted = true;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.enableWriteAheadLogging();
        ContentValues values = new ContentValues();
        values.put("user_jid", user.getmUserJid());
        values.put("user_name", user.getmUserName());
        values.put("user_avatar_path", user.getmUserAvatarPath());
        // The avatar is stored as raw bytes in a blob column.
        values.put("user_avatar_byte", user.getmUserAvatar());
        // insert returns -1 on failure, for example a duplicate user_jid, and that becomes false.
        long rowId = db.insert(CommonUtils.wrapWithBackticks("user_table".concat(jid)), null, values);
        if (rowId < 0) {
            isInserted = false;
        }
        CommonUtils.closeQuietly(db);
        return isInserted;
    }

    /**
     * 更新
     */
    protected synchronized boolean updateUser(ContactStruct user, String jid) {
        boolean isUpdated = true;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.enableWriteAheadLogging();
        ContentValues values = new ContentValues();
        values.put("user_jid", user.getmUserJid());
        values.put("user_name", user.getmUserName());
        values.put("user_avatar_path", user.getmUserAvatarPath());
        values.put("user_avatar_byte", user.getmUserAvatar());
        String where = "user_jid = ?";
        // Rows are matched by the user's own jid, not the table's jid. A null user jid becomes the
        // string "null" through String.valueOf.
        int number = db.update(CommonUtils.wrapWithBackticks("user_table".concat(jid)), values, where,
                new String[]{String.valueOf(user.getmUserJid())});
        // No changed rows, for example when the user is not stored yet, returns false. The caller
        // can then insert instead.
        if (number <= 0) {
            isUpdated = false;
        }
        CommonUtils.closeQuietly(db);
        return isUpdated;
    }

    /**
     * 读取数据
     */
    private synchronized ContactStruct readUser(Cursor cursor, ContactStruct user) {
        // Reads the row the cursor is on, so the caller must position it first. Columns are looked
        // up by name, so their order in the table does not matter.
        user.setmId(cursor.getInt(cursor.getColumnIndex("id")));
        user.setmUserJid(cursor.getString(cursor.getColumnIndex("user_jid")));
        user.setmUserName(cursor.getString(cursor.getColumnIndex("user_name")));
        user.setmUserAvatarPath(cursor.getString(cursor.getColumnIndex("user_avatar_path")));
        user.setmUserAvatar(cursor.getBlob(cursor.getColumnIndex("user_avatar_byte")));
        return user;
    }
}
