/*
 * Opens the single database file smart_routes.db and defines the table and column names that the
 * DAOs share. onCreate and onUpgrade do nothing, so opening the file creates no tables and
 * changing DATABASE_VERSION migrates nothing. Every table is created by the DAOs' create methods
 * with "if not exists".
 */
package com.talrirex.tatajia.chatdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SmartRoutesDbHelper extends SQLiteOpenHelper {

    //users
    public static final String
            TABLE_USER = "user_table",
            TABLE_CONTACT_LIST = "contact_List_table",
            COLUMN_USER_NAME = "user_name",
            COLUMN_USER_JID = "user_jid",
            COLUMN_NICK_NAME = "nick_name",
            COLUMN_USER_AVATAR_PATH = "user_avatar_path",
            COLUMN_USER_AVATAR_BYTE = "user_avatar_byte";
    // base
    public static final String
            TABLE_ROBOT = "table_robot",
            TABLE_NUMBER = "table_number",
            COLUMN_NUMBER = "number",
            COLUMN_NUMBER_TIME = "number_time",
            COLUMN_ID = "id";
    public static final String
            TABLE_PLACE = "table_place",
            COLUMN_PLACE_NAME = "place_name",
            COLUMN_PLACE_NUM = "place_num";
    /**
     * COLUMN_ROW_ID and COLUMN_ID are both "id".
     */
    public static final String
            TABLE_SW = "table_sw",
            COLUMN_SW_NIKE = "sw_nike",
            COLUMN_SW_JID = "sw_jid",
            COLUMN_ROW_ID = "id";
    //ssid
    public static final String
            TABLE_SSID = "table_ssid",
            COLUMN_SSID = "ssid",
            COLUMN_SSID_TIME = "ssid_time";
    private static final String
            DATABASE_NAME = "smart_routes.db";

    private static final int
            DATABASE_VERSION = 2;

    /**
     * Protected on a final class, so only code in this package can build one; DatabaseManager
     * does.
     */
    protected SmartRoutesDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
