/*
 * Stores the bus routes and stop coordinates in a local SQLite file and reads them back as string
 * arrays. Every method opens the database through the helper and calls close() before returning,
 * so no connection stays open between calls and the next call opens it again. Rows go in one at a
 * time through insertintoTable. Queries build a where clause of equality tests joined by AND, and
 * return null rather than an empty list when nothing matches.
 */
package com.sylalin.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The bus database. VIZAGBUS_TABLE holds the routes, VIZAGBUSLOCATION_TABLE the stop coordinates.
 */
public class DBHelper extends SQLiteOpenHelper {
	public DBHelper(Context context) {
		super(context, "vizagbus.db", null, 1);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column is TEXT, so stop counts and coordinates are stored and returned as strings.
		db.execSQL("CREATE TABLE VIZAGBUS_TABLE(BUS_NO TEXT, SOURCE TEXT, DESTINATION TEXT, NOOFSTOPS TEXT, STOPNAMES TEXT)");
		db.execSQL("CREATE TABLE VIZAGBUSLOCATION_TABLE(LOCATIONNAMES TEXT, LATITUDE TEXT, LONGITUDE TEXT)");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	public int getCount(Context context, String table) {
		// queryNumEntries returns a long, and it is cast down to int here.
		int count = (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), table);
		close();
		return count;
	}
	public void insertintoTable(Context context, String table, String[] columns, String[] values) {
		ContentValues cv = new ContentValues();
		// Each column takes the value at the same index, so values needs at least as many entries
		// as columns; any extra values are ignored.
		for (int i = 0; i < columns.length; i++) {
			cv.put(columns[i], values[i]);
		}
		getWritableDatabase().insert(table, null, cv);
		close();
	}
	/** All rows of the given columns, or null when the table is empty. */
	public List<String[]> getTableColumnsData(Context context, String table, String[] columns) {
		return getTableColumnsDataByValues(context, table, columns, null, null);
	}
	/** Rows where each where-column equals its value, or null when none matches. */
	public List<String[]> getTableColumnsDataByValues(Context context, String table, String[] columns, String[] whereColumns, String[] whereValues) {
		// For example, {"SOURCE", "DESTINATION"} becomes "SOURCE=? AND DESTINATION=?", and
		// whereValues fills the placeholders in the same order. A null whereColumns gives a null
		// clause, which selects every row.
		String where = whereColumns == null ? null : TextUtils.join("=? AND ", whereColumns) + "=?";
		Cursor c = getReadableDatabase().query(table, columns, where, whereValues, null, null, null);
		List<String[]> rows = new ArrayList<String[]>();
		while (c.moveToNext()) {
			String[] row = new String[columns.length];
			for (int i = 0; i < columns.length; i++) {
				// The cursor's columns follow the order of the requested columns, so index i here
				// matches columns[i].
				row[i] = c.getString(i);
			}
			rows.add(row);
		}
		c.close();
		close();
		// Callers must check for null before using the result, for example before calling get(0).
		return rows.isEmpty() ? null : rows;
	}
}
