/*
 * Persists key/value settings as text rows in a single SQLite table, with typed put/get helpers
 * that convert numbers and booleans to strings and back. One process-wide instance from
 * getInstance owns a single SQLiteOpenHelper. Each read or write opens a database through that
 * helper, runs inside a transaction, and closes the database in a finally block. Writes update an
 * existing row for the key and insert only when none matched, so each key normally maps to one
 * row. Failures are printed and swallowed: reads fall back to the caller's default or null, and
 * writes do nothing.
 */
package com.libs.view.optional.anaother;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.Vector;

/**
 * 管理存储k线的方式的数据库
 * <p>
 * 异常发生后，减少异常向上抛出的可能性
 */
public class KlineParaDataBase {
    /**
     * Context handed to the helper; getInstance passes an Application, so the singleton does not
     * hold an Activity.
     */
    private Context mContext;

    /**
     * Single helper shared by all calls; it creates the table through onCreate the first time the
     * database file is opened.
     */
    private DatabaseHelper mDbHelper;

    private KlineParaDataBase(Context context) {
        mContext = context;
        mDbHelper = new DatabaseHelper(mContext);
    }

    /**
     * Lazily created singleton; only getInstance assigns it.
     */
    private static KlineParaDataBase _instance;

    /**
     * Double-checked creation: the unsynchronized null check skips locking after the first call,
     * and the second check inside the lock keeps two racing threads from both constructing an
     * instance. Later calls ignore their argument and return the first instance.
     */
    public static KlineParaDataBase getInstance(Application context) {
        if (_instance == null) {
            synchronized (KlineParaDataBase.class) {
                if (_instance == null) {
                    _instance = new KlineParaDataBase(context);
                }
            }
        }
        return _instance;
    }

    /**
     * Returns null instead of throwing when the database cannot be opened; every caller checks for
     * null and treats it as a no-op or a miss. The readable variant below follows the same rule.
     */
    public synchronized SQLiteDatabase getWritableDatabase() {
        try {
            return mDbHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized SQLiteDatabase getReadableDatabase() {
        try {
            return mDbHelper.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static final String DB_NAME = "FLAGDATABASE";
    private static final int VERSION = 1;
    private static final String SETTING_TABLE = "setting";
    private static final String COLUMN_SETTING_KEY = "setting_key";
    private static final String COLUMN_SETTING_VALUE = "setting_value";

    /**
     * Rows are (_id, setting_key, setting_value), with both setting columns as text. The key has
     * no unique constraint, so uniqueness rests on the update-then-insert in putString and put.
     */
    private static final String SQL_CREATE_SETTING = "CREATE TABLE " + SETTING_TABLE + " (_id integer primary key autoincrement,"
            + COLUMN_SETTING_KEY + " text," + COLUMN_SETTING_VALUE + " text);";

    private class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            super(context, DB_NAME, null, VERSION);
        }

        /**
         * Runs only when the database file is first created.
         */
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQL_CREATE_SETTING);
        }

        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    /**
     * Every typed setter stores the text form of the value through putString, so 42 is kept as
     * "42".
     */
    public void putInt(String name, int value) {
        putString(name, Integer.toString(value));
    }

    /**
     * The default is turned into text and passed to getString, so a missing key returns that text
     * and parses back to the default. A stored non-number such as "abc" makes parseInt throw, and
     * the default is returned unchanged.
     */
    public int getInt(String name, int defaultValue) {
        String resString = getString(name, Integer.toString(defaultValue));
        try {
            defaultValue = Integer.parseInt(resString);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public void putLong(String name, long value) {
        putString(name, Long.toString(value));
    }

    public long getLong(String name, long defaultValue) {
        String resString = getString(name, Long.toString(defaultValue));
        try {
            defaultValue = Long.parseLong(resString);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public void putShort(String name, short value) {
        putString(name, Long.toString(value));
    }

    public short getShort(String name, short defaultValue) {
        String resString = getString(name, Short.toString(defaultValue));
        try {
            defaultValue = Short.parseShort(resString);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public void putDouble(String name, double value) {
        putString(name, Double.toString(value));
    }

    /**
     * Same scheme as getInt: Double.toString and parseDouble round-trip, so 1.5 is stored as "1.5"
     * and read back as 1.5.
     */
    public double getDouble(String name, double defaultValue) {
        String resString = getString(name, Double.toString(defaultValue));
        try {
            defaultValue = Double.parseDouble(resString);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public void putFloat(String name, float value) {
        putString(name, Float.toString(value));
    }

    public float getFloat(String name, float defaultValue) {
        String resString = getString(name, Float.toString(defaultValue));
        try {
            defaultValue = Float.parseFloat(resString);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public void putBoolean(String name, boolean value) {
        putString(name, Boolean.toString(value));
    }

    /**
     * parseBoolean yields true only for "true" in any letter case, so any other stored text, such
     * as "1", reads as false rather than as the default.
     */
    public boolean getBoolean(String name, boolean defaultValue) {
        String resString = getString(name, Boolean.toString(defaultValue));
        try {
            defaultValue = Boolean.parseBoolean(resString);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Reads one key written by put and splits it back into elements. Returns null when the key is
     * absent, the stored text is empty, or no database could be opened.
     */
    public synchronized String[] getStringArray(String key) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        String resString = null;
        try {
            try {
                db = getReadableDatabase();
                if (db != null) {
                    // The transaction is marked successful only when a row was found. For this
                    // read-only query, ending it unmarked only rolls back, which changes no data.
                    db.beginTransaction();
                    cursor = db.query(SETTING_TABLE, null, COLUMN_SETTING_KEY + "=?", new String[]{key}, null,
                            null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        resString = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SETTING_VALUE));
                        db.setTransactionSuccessful();
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Stored format: elements separated by '|', terminated by '$'
            if (!TextUtils.isEmpty(resString)) {
                Vector<String> vector = new Vector<String>();
                StringBuffer strbuf = new StringBuffer();
                // Scans up to the '$' terminator, cutting at each '|'; for "a|b|c$" it adds "a"
                // and "b" here and leaves "c" in the buffer.
                for (int k = 0; resString.charAt(k) != '$'; k++) {
                    if (resString.charAt(k) == '|') {
                        vector.addElement(strbuf.toString());
                        strbuf = new StringBuffer();
                    } else {
                        strbuf.append(resString.charAt(k));
                    }
                }
                // Adds the element after the last separator, so "a|$" gives ["a", ""] and "x$"
                // gives ["x"].
                vector.addElement(strbuf.toString());
                String[] values = new String[vector.size()];
                vector.toArray(values);
                return values;
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Runs after the returns above as well, so the cursor and database are released on
            // every path.
            if (db != null) {
                try {
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Joins the array into one string and upserts it. Elements must not contain '|' or '$',
     * because getStringArray splits on them.
     */
    public synchronized void put(String key, String[] values) {
        // Null or empty keys and null or empty arrays are ignored, so nothing is written for an
        // empty array.
        if (TextUtils.isEmpty(key) || values == null || values.length <= 0) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            if (db == null)
                return;
            db.beginTransaction();
            StringBuffer strbuf = new StringBuffer();
            // Writes each element followed by '|' and the last one followed by '$', e.g. {"a","b"}
            // becomes "a|b$".
            for (int i = 0; i < values.length; ++i) {
                strbuf.append(values[i]);
                if (i == values.length - 1) {
                    strbuf.append("$");
                } else {
                    strbuf.append("|");
                }
            }
            String setting_value = strbuf.toString();
            ContentValues values1 = new ContentValues();
            values1.put(COLUMN_SETTING_KEY, key);
            values1.put(COLUMN_SETTING_VALUE, setting_value);
            // update returns the number of rows changed. 0 means no row has this key yet, so a new
            // row is inserted inside the same transaction.
            if (db.update(SETTING_TABLE, values1, COLUMN_SETTING_KEY + "=?", new String[]{key}) == 0) {
                db.insert(SETTING_TABLE, null, values1);
            }
            // Without this mark, endTransaction in the finally block would roll back the update or
            // insert.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the raw value under the key using the same update-then-insert as put; an empty key is
     * ignored.
     */
    public synchronized void putString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            if (db == null)
                return;
            db.beginTransaction();
            ContentValues values1 = new ContentValues();
            values1.put(COLUMN_SETTING_KEY, key);
            values1.put(COLUMN_SETTING_VALUE, value);
            if (db.update(SETTING_TABLE, values1, COLUMN_SETTING_KEY + "=?", new String[]{key}) == 0) {
                db.insert(SETTING_TABLE, null, values1);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the value of the first row matching the key. Returns defaultValue when the key is
     * empty or absent, or when opening or querying the database fails.
     */
    public synchronized String getString(String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = getReadableDatabase();
            if (db != null) {
                db.beginTransaction();
                cursor = db.query(SETTING_TABLE, null, COLUMN_SETTING_KEY + "=?", new String[]{key}, null, null,
                        null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // A row whose value column is SQL NULL yields null here, not the default.
                    defaultValue = cursor
                            .getString(cursor.getColumnIndexOrThrow(COLUMN_SETTING_VALUE));
                    db.setTransactionSuccessful();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                try {
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return defaultValue;
    }

    /**
     * Removes every row with this key and returns how many were deleted. Returns 0 for an empty
     * name, a database that could not be opened, or a delete that throws.
     */
    public synchronized int delete(String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        SQLiteDatabase db = null;
        int count = 0;
        try {
            db = getWritableDatabase();

            if (db != null) {
                db.beginTransaction();
                count = db.delete(SETTING_TABLE, COLUMN_SETTING_KEY + "=?", new String[]{name});
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return count;
    }
}
