/*
 * Stand-in for LitePal (org.litepal 3.x API), which no registry serves.
 * Internal helper of the stand-in: turns model objects into column values and rows back into objects.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;

public final class Rows {
    private Rows() {
    }

    /** The object's storable fields as column values (the id column is left to the database). */
    static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> column : Connector.columnsOf(model.getClass()).entrySet()) {
                if (column.getKey().equalsIgnoreCase("id")) {
                    continue;
                }
                Object v = column.getValue().get(model);
                String name = column.getKey();
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Boolean) {
                    values.put(name, ((Boolean) v) ? 1 : 0);
                } else if (v instanceof Date) {
                    values.put(name, ((Date) v).getTime());
                } else if (v instanceof Character) {
                    values.put(name, v.toString());
                } else if (v instanceof byte[]) {
                    values.put(name, (byte[]) v);
                } else if (v instanceof Double || v instanceof Float) {
                    values.put(name, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(name, ((Number) v).longValue());
                } else {
                    values.put(name, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Records the row id in the object (and in its own id field, if it has one). */
    static void assignId(Object model, long id) {
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).baseObjId = id;
        }
        Field idField = idField(model.getClass());
        if (idField != null) {
            try {
                setNumber(idField, model, id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Builds an object of the model class from the cursor's current row. */
    public static <T> T read(Cursor cursor, Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Map.Entry<String, Field> column : Connector.columnsOf(modelClass).entrySet()) {
                int index = columnIndex(cursor, column.getKey());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Field f = column.getValue();
                Class<?> type = f.getType();
                if (type == String.class) {
                    f.set(model, cursor.getString(index));
                } else if (type == char.class || type == Character.class) {
                    String s = cursor.getString(index);
                    if (s != null && !s.isEmpty()) {
                        f.set(model, s.charAt(0));
                    }
                } else if (type == boolean.class || type == Boolean.class) {
                    f.set(model, cursor.getLong(index) != 0);
                } else if (type == float.class || type == Float.class) {
                    f.set(model, cursor.getFloat(index));
                } else if (type == double.class || type == Double.class) {
                    f.set(model, cursor.getDouble(index));
                } else if (type == Date.class) {
                    f.set(model, new Date(cursor.getLong(index)));
                } else if (type == byte[].class) {
                    f.set(model, cursor.getBlob(index));
                } else {
                    setNumber(f, model, cursor.getLong(index));
                }
            }
            int idIndex = columnIndex(cursor, "id");
            if (idIndex >= 0) {
                assignId(model, cursor.getLong(idIndex));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + modelClass.getName() + " from a row", e);
        }
    }

    private static int columnIndex(Cursor cursor, String name) {
        String[] names = cursor.getColumnNames();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    private static Field idField(Class<?> modelClass) {
        for (Map.Entry<String, Field> column : Connector.columnsOf(modelClass).entrySet()) {
            Class<?> type = column.getValue().getType();
            if (column.getKey().equalsIgnoreCase("id") && (type == int.class || type == long.class
                    || type == Integer.class || type == Long.class)) {
                return column.getValue();
            }
        }
        return null;
    }

    private static void setNumber(Field f, Object model, long v) throws IllegalAccessException {
        Class<?> type = f.getType();
        if (type == int.class || type == Integer.class) {
            f.set(model, (int) v);
        } else if (type == long.class || type == Long.class) {
            f.set(model, v);
        } else if (type == short.class || type == Short.class) {
            f.set(model, (short) v);
        } else if (type == byte.class || type == Byte.class) {
            f.set(model, (byte) v);
        }
    }
}
