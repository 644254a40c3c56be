/*
 * Stand-in for LitePal (org.litepal 3.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use. Backed by android.database.sqlite:
 * one table per model class (its simple name), one column per storable field, an "id" key, values
 * always bound as parameters.
 */
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.Rows;
import org.litepal.tablemanager.Connector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A query being put together: where (clause with ? and its arguments), order, limit; then find. */
public class FluentQuery {
    private String whereClause;
    private String[] whereArgs;
    private String orderBy;
    private String limit;

    FluentQuery() {
    }

    /** conditions[0] is the clause with ? placeholders, the rest are its arguments. */
    public FluentQuery where(String... conditions) {
        if (conditions != null && conditions.length > 0) {
            whereClause = conditions[0];
            whereArgs = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String table = Connector.tableFor(modelClass);
        List<T> result = new ArrayList<>();
        Cursor cursor = Connector.getDatabase().query(table, null, whereClause, whereArgs, null, null,
                orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                result.add(Rows.read(cursor, modelClass));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public <T> T findFirst(Class<T> modelClass) {
        limit = "1";
        if (orderBy == null) {
            orderBy = "id asc";
        }
        List<T> rows = find(modelClass);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
