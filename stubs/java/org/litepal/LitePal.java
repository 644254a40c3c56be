/*
 * Stand-in for LitePal (org.litepal 3.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use. Backed by android.database.sqlite:
 * one table per model class (its simple name), one column per storable field, an "id" key, values
 * always bound as parameters.
 */
package org.litepal;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;
import org.litepal.tablemanager.Connector;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Static access to the stored models. (Some classes of the tree extend it, so it can be subclassed.) */
public class LitePal {
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    /** Every row of the model's table, in id order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().order("id asc").find(modelClass);
    }

    /** The row with the lowest id, or null. */
    public static <T> T findFirst(Class<T> modelClass) {
        return new FluentQuery().findFirst(modelClass);
    }

    /** Deletes the rows matching conditions (clause with ?, then its arguments), or all rows; returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = Connector.tableFor(modelClass);
        String clause = null;
        String[] args = null;
        if (conditions != null && conditions.length > 0) {
            clause = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return Connector.getDatabase().delete(table, clause, args);
    }

    /** Saves every object in one transaction; returns false (and stores none) if one is refused. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        SQLiteDatabase db = Connector.getDatabase();
        db.beginTransaction();
        try {
            for (T model : collection) {
                if (!model.save()) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }
}
