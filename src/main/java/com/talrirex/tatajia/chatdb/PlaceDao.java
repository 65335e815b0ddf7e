/*
 * Stores a list of places as number and name pairs in table_place. savePlaces replaces the whole
 * list and getPlaces returns all rows, and readPlace maps one row to a PlaceBean. createPlaceTable
 * must run before either of them.
 */
package com.talrirex.tatajia.chatdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrirex.tatajia.model.PlaceBean;
import com.talrirex.tatajia.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PlaceDao {
    private SmartRoutesDbHelper helper;

    public PlaceDao(SmartRoutesDbHelper helper) {
        this.helper = helper;
    }

    protected synchronized void createPlaceTable() {
        SQLiteDatabase database = helper.getReadableDatabase();
        database.enableWriteAheadLogging();

        // The table and column names here must match TABLE_PLACE and the COLUMN_PLACE_ constants,
        // which the other methods use.
        String TABLE_PLACE_SQL = "create table if not exists table_place(id integer PRIMARY KEY autoincrement, place_num varchar, place_name varchar);";
        database.execSQL(TABLE_PLACE_SQL);

        CommonUtils.closeQuietly(database);
    }

    protected ArrayList<PlaceBean> getPlaces() {
        ArrayList<PlaceBean> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Nothing is caught here, so a missing table throws to the caller instead of returning an
        // empty list.
        Cursor cursor = db.rawQuery("select * from table_place", null);
        while (cursor.moveToNext()) {
            PlaceBean p = new PlaceBean();
            readPlace(cursor, p);
            list.add(p);
        }
        CommonUtils.closeQuietly(cursor, db);
        return list;
    }

    protected void savePlaces(List<PlaceBean> list) {
        SQLiteDatabase database = helper.getWritableDatabase();
        // Deleting every row first makes the saved table equal the given list. An empty list
        // leaves the table empty.
        database.delete(SmartRoutesDbHelper.TABLE_PLACE, null, null);
        for (PlaceBean bean : list) {
            ContentValues values = new ContentValues();
            values.put(SmartRoutesDbHelper.COLUMN_PLACE_NUM, bean.getPlace_num());
            values.put(SmartRoutesDbHelper.COLUMN_PLACE_NAME, bean.getPlace_name());
            database.insert(SmartRoutesDbHelper.TABLE_PLACE, null, values);
        }
        CommonUtils.closeQuietly(database);
    }


    /**
     * Looks up columns by name, so only place_num and place_name are read and the id is ignored.
     */
    private synchronized void readPlace(Cursor cursor, PlaceBean placeBean) {
        placeBean.setPlace_num(cursor.getString(cursor
                .getColumnIndex(SmartRoutesDbHelper.COLUMN_PLACE_NUM)));
        placeBean.setPlace_name(cursor.getString(cursor
                .getColumnIndex(SmartRoutesDbHelper.COLUMN_PLACE_NAME)));
    }


}
