/*
 * Gives the subclass DAO one helper and one SQLiteDatabase, held in static fields and shared by
 * every instance under a static lock. Access is reference-counted with the helper's AtomicInteger.
 * getReadableDb and getWritableDb increment it and open the database only when the count goes from
 * 0 to 1. close decrements it and closes the helper when it reaches 0. doSql calls close itself in
 * its finally block, but a caller of query must call close once after using the cursor, even when
 * query returned null.
 */
package com.telnoren.campus.im.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class DatabaseAdapater implements DatabaseParameter {

    private static DatabaseHelper dbHelper = null;
    private static SQLiteDatabase db = null;
    private static Object lock = new Object();

    /**
     * Only the first construction creates the helper, so the context passed to any later
     * constructor is ignored.
     */
    public DatabaseAdapater(Context context) {
        synchronized (lock) {
            if (dbHelper == null) {
                dbHelper = new DatabaseHelper(context);
                createDB();
            }
        }
    }

    /**
     * Opening the database once runs the helper's onCreate when the file is new, so the tables
     * exist before any query; the count is not touched and stays 0.
     */
    public void createDB() {
        dbHelper.getReadableDatabase();
        db = dbHelper.getReadableDatabase();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        }
        db.close();
    }

    private SQLiteDatabase getReadableDb() {
        // Example: with the count at 0 the first call opens the database (0 to 1); a nested call
        // goes 1 to 2 and reuses the same db.
        if (dbHelper.getAtom().incrementAndGet() == 1) {
            db = dbHelper.getReadableDatabase();
        }
        return db;
    }

    private SQLiteDatabase getWritableDb() {
        if (dbHelper.getAtom().incrementAndGet() == 1) {
            db = dbHelper.getWritableDatabase();
        }
        return db;
    }

    /**
     * Returns true only when execSQL succeeded and the transaction was marked successful; a thrown
     * exception is printed and yields false.
     */
    public boolean doSql(String sql, Object... bindArgs) {
        boolean flag = false;
        synchronized (lock) {
            try {
                db = getWritableDb();
                db.beginTransaction();
                db.execSQL(sql, bindArgs);
                db.setTransactionSuccessful();
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
                return flag;
            } finally {
                try {
                    // Ending a transaction that was never marked successful rolls it back, so a
                    // failed statement leaves no change.
                    if (db.inTransaction()) {
                        db.endTransaction();
                    }
                } catch (Exception e) {
                }
                // Runs on every path, balancing the increment made in getWritableDb.
                close();
            }
            return flag;
        }
    }

    /**
     * Runs each statement without bind arguments in a single transaction, so one failure rolls
     * back all of them. A null or empty list commits nothing and returns false.
     */
    public boolean doSql(List<String> sqlList) {
        boolean flag = false;
        synchronized (lock) {
            try {
                db = getWritableDb();
                db.beginTransaction();
                if (sqlList != null && !sqlList.isEmpty()) {
                    for (String sql : sqlList) {
                        db.execSQL(sql);
                    }
                    db.setTransactionSuccessful();
                    flag = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return flag;
            } finally {
                try {
                    if (db.inTransaction()) {
                        db.endTransaction();
                    }
                } catch (Exception e) {
                }
                close();
            }
            return flag;
        }
    }

    /**
     * Returns a cursor already moved to its first row, or null when nothing matches. Either way
     * the open count stays incremented until the caller's close.
     */
    public Cursor query(String sql, String... selectionArgs) {
        synchronized (lock) {
            Cursor c = null;
            c = getWritableDb().rawQuery(sql, selectionArgs);
            if (c == null || c.getCount() <= 0) {
                if (c != null) {
                    c.close();
                }
                c = null;
            } else {
                c.moveToFirst();
            }
            return c;
        }
    }

    public void close() {
        synchronized (lock) {
            // Example: with two holds open, the first close goes 2 to 1 and keeps the database
            // open; the second goes 1 to 0 and closes the helper.
            if (dbHelper.getAtom().decrementAndGet() == 0) {
                dbHelper.close();
            }
        }
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * The helper is static, so this one counter is shared by every adapter instance.
         */
        private AtomicInteger atom = new AtomicInteger();

        public DatabaseHelper(Context context) {
            super(context, DATABASENAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_USERS);
            db.execSQL(CREATE_TABLE_GROUPS);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        public AtomicInteger getAtom() {
            return atom;
        }
    }

}
