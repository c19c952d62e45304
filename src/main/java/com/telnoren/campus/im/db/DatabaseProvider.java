/*
 * Lazily creates a single provider over the same file and schema as DatabaseAdapater, with its own
 * helper. It hands out one writable database that is reference-counted: the first getDB opens it,
 * and the database closes only when an equal number of close calls bring the count back to 0. Each
 * getDB must therefore be paired with exactly one close.
 */
package com.telnoren.campus.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseProvider {

	private static volatile DatabaseProvider instance = null;
	private DatabaseHelper dbHelper = null;
	private SQLiteDatabase db = null;
	private AtomicInteger atom = new AtomicInteger();

	private DatabaseProvider(Context context) {
		if (dbHelper == null) {
			dbHelper = new DatabaseHelper(context);
		}
	}

	/**
	 * Double-checked locking on the volatile instance. The context from the first call builds the
	 * helper, and contexts passed on later calls are ignored.
	 */
	public static DatabaseProvider getInstance(Context context) {
		if (instance == null) {
			synchronized (DatabaseHelper.class) {
				if (instance == null) {
					instance = new DatabaseProvider(context);
				}
			}
		}
		return instance;
	}

	public synchronized SQLiteDatabase getDB() {
		if (atom.incrementAndGet() == 1) {
			db = dbHelper.getWritableDatabase();
		}
		return db;
	}

	public synchronized void close() {
		if (atom.decrementAndGet() == 0) {
			db.close();
		}
	}

	static class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, DatabaseParameter.DATABASENAME, null, DatabaseParameter.VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DatabaseParameter.CREATE_TABLE_USERS);
			db.execSQL(DatabaseParameter.CREATE_TABLE_GROUPS);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}

	}

}
