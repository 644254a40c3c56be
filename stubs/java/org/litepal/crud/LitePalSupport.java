/*
 * Stand-in for LitePal (org.litepal 3.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use. Backed by android.database.sqlite:
 * one table per model class (its simple name), one column per storable field, an "id" key, values
 * always bound as parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

/** Base class of the stored models: save() inserts the object as a row, or updates its row once saved. */
public class LitePalSupport {
    /** The row id, 0 while the object is not saved. */
    transient long baseObjId;

    /** Stores the object; returns false when the database refuses it. */
    public boolean save() {
        try {
            String table = Connector.tableFor(getClass());
            SQLiteDatabase db = Connector.getDatabase();
            ContentValues values = Rows.values(this);
            if (baseObjId > 0) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                long id = db.insertOrThrow(table, null, values);
                Rows.assignId(this, id);
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
