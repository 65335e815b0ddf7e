/*
 * Creates and opens one SQLite file per database name, holding a messages table and a sessions
 * table whose column names ChatDao uses in all its queries. Both tables are created on first open,
 * and there is a single schema version with no migration step.
 */
package com.talrirex.tatajia.chatdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChatDbHelper extends SQLiteOpenHelper {

    /**
     * Prepended to the name passed in, so ChatDbHelper(ctx, "42") opens chat_42; ChatDao only
     * builds a helper for non-empty names.
     */
    private static final String DB_NAME_PREFIX = "chat_";
    /**
     * Stays at 1; because onUpgrade is empty, raising this number alone would not alter existing
     * tables.
     */
    private static final int DB_VERSION = 1;

    /**
     * chat messages table
     */
    public static final String TABLE_CHAT = "tb_chat";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_SEND_JID = "sendJid";
    public static final String COLUMN_NICK = "nick";
    public static final String COLUMN_MESSAGE_TYPE = "messageType";
    public static final String COLUMN_MESSAGE = "message";
    public static final String COLUMN_MESSAGE_TIME = "messageTime";
    public static final String COLUMN_IS_MINE = "isMine";
    public static final String COLUMN_SEND_STATUS = "sendStatus";
    public static final String COLUMN_RECEIVE_STATUS = "receiveStatus";
    public static final String COLUMN_IS_READ = "isRead";

    /**
     * chat sessions table
     */
    public static final String TABLE_CHAT_LIST = "tb_chat_list";
    public static final String COLUMN_CHAT_ID = "chatID";
    public static final String COLUMN_CHAT_TYPE = "chatType";
    public static final String COLUMN_LAST_NICK = "lastNick";
    public static final String COLUMN_LAST_REMARK = "lastRemark";
    public static final String COLUMN_UNREAD = "unread";
    public static final String COLUMN_TOP_TIME = "topTime";

    public ChatDbHelper(Context context, String dbName) {
        super(context, DB_NAME_PREFIX.concat(dbName), null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Message rows: sendJid is required and is the column ChatDao pages and deletes by, while
        // isMine and the status fields are stored as integers.
        db.execSQL("create table if not exists " + TABLE_CHAT +
                "(" +
                COLUMN_ID + " integer PRIMARY KEY autoincrement, " +
                COLUMN_SEND_JID + " varchar NOT NULL, " +
                COLUMN_NICK + " varchar, " +
                COLUMN_MESSAGE_TYPE + " varchar, " +
                COLUMN_MESSAGE + " varchar, " +
                COLUMN_MESSAGE_TIME + " integer, " +
                COLUMN_IS_MINE + " integer, " +
                COLUMN_SEND_STATUS + " integer, " +
                COLUMN_RECEIVE_STATUS + " integer, " +
                COLUMN_IS_READ + " integer " +
                ")" +
                ";");

        // Session rows: chatID is NOT NULL and UNIQUE, which keeps one row per chat and lets
        // ChatDao use it as the lookup key; a second insert with the same chatID is rejected.
        db.execSQL("create table if not exists " + TABLE_CHAT_LIST +
                "(" +
                COLUMN_ID + " integer PRIMARY KEY autoincrement, " +
                COLUMN_CHAT_ID + " varchar NOT NULL UNIQUE, " +
                COLUMN_CHAT_TYPE + " varchar, " +
                COLUMN_LAST_NICK + " varchar, " +
                COLUMN_LAST_REMARK + " varchar, " +
                COLUMN_MESSAGE_TYPE + " varchar, " +
                COLUMN_MESSAGE + " varchar, " +
                COLUMN_MESSAGE_TIME + " integer, " +
                COLUMN_IS_MINE + " integer, " +
                COLUMN_UNREAD + " integer, " +
                COLUMN_TOP_TIME + " integer " +
                ")" +
                ";");
    }

    /**
     * Does nothing, so the database keeps the schema built by onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
