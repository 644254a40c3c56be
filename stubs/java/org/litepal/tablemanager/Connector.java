/*
 * Stand-in for LitePal (org.litepal 3.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use. Backed by android.database.sqlite:
 * one table per model class (its simple name), one column per storable field, an "id" key, values
 * always bound as parameters.
 */
package org.litepal.tablemanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Opens the database named in assets/litepal.xml (dbname, version, and the model classes in list/mapping),
 * creates the listed tables, and creates or widens the table of any other model class on first use.
 */
public class Connector {
    private static final String CONFIG = "litepal.xml";

    private static SQLiteOpenHelper helper;
    private static final Set<String> readyTables = new HashSet<>();

    /** The database, opened (and set up) on first call. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            final Context context = LitePalApplication.getContext();
            final Config config = readConfig(context);
            helper = new SQLiteOpenHelper(context, config.dbName, null, config.version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createListed(db, config.classes);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    createListed(db, config.classes);
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** The table of a model class, created (or given any missing columns) if needed. */
    public static synchronized String tableFor(Class<?> modelClass) {
        String table = modelClass.getSimpleName();
        SQLiteDatabase db = getDatabase();
        if (!readyTables.contains(modelClass.getName())) {
            ensureTable(db, modelClass);
            readyTables.add(modelClass.getName());
        }
        return table;
    }

    /** The storable fields of a model class (its own and its superclasses' up to LitePalSupport), by column name. */
    public static Map<String, Field> columnsOf(Class<?> modelClass) {
        Map<String, Field> columns = new LinkedHashMap<>();
        for (Class<?> c = modelClass; c != null && c != Object.class
                && !c.getName().equals("org.litepal.crud.LitePalSupport"); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || sqlType(f.getType()) == null) {
                    continue;
                }
                String name = f.getName();
                boolean known = false;
                for (String existing : columns.keySet()) {
                    if (existing.equalsIgnoreCase(name)) {
                        known = true;
                        break;
                    }
                }
                if (!known) {
                    f.setAccessible(true);
                    columns.put(name, f);
                }
            }
        }
        return columns;
    }

    /** The SQLite type a field is stored as, or null for fields that are not stored. */
    public static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == java.util.Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    private static void createListed(SQLiteDatabase db, List<String> classes) {
        for (String name : classes) {
            try {
                ensureTable(db, Class.forName(name));
            } catch (ClassNotFoundException e) {
                // a listed class that is not in the build gets no table
            }
        }
    }

    private static void ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = modelClass.getSimpleName();
        Map<String, Field> columns = columnsOf(modelClass);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> column : columns.entrySet()) {
            if (!column.getKey().equalsIgnoreCase("id")) {
                sql.append(", ").append(quote(column.getKey())).append(' ').append(sqlType(column.getValue().getType()));
            }
        }
        db.execSQL(sql.append(')').toString());

        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase(Locale.ROOT));
            }
        } finally {
            cursor.close();
        }
        for (Map.Entry<String, Field> column : columns.entrySet()) {
            if (!existing.contains(column.getKey().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(column.getKey()) + ' '
                        + sqlType(column.getValue().getType()));
            }
        }
    }

    private static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }

    private static final class Config {
        String dbName = "litepal.db";
        int version = 1;
        final List<String> classes = new ArrayList<>();
    }

    private static Config readConfig(Context context) {
        Config config = new Config();
        try (InputStream in = context.getAssets().open(CONFIG)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                String tag = parser.getName();
                if ("dbname".equals(tag) && value != null) {
                    config.dbName = value.endsWith(".db") ? value : value + ".db";
                } else if ("version".equals(tag) && value != null) {
                    config.version = Integer.parseInt(value.trim());
                } else if ("mapping".equals(tag)) {
                    String name = parser.getAttributeValue(null, "class");
                    if (name != null) {
                        config.classes.add(name.trim());
                    }
                }
            }
        } catch (Exception e) {
            // without a readable litepal.xml the defaults hold and tables are made on first use
        }
        return config;
    }
}
