/*
 * Reads a cached id from a local SQLite database when its file already exists, decrypting the
 * stored blob with a key derived from the package name. The helper is created lazily and kept in a
 * static field, while each call opens and closes its own database and cursor. Returns null when
 * the file is absent, no row matches, the blob is null or any step throws.
 */
package com.getui.gtc.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.getui.gtc.util.CryptoUtil.ByteCodec;
import com.getui.gtc.util.CryptoUtil.CipherUtil;
import com.getui.gtc.util.LogUtil.Logger2;

import protect.strings.StringDecoder;

/*
  从db读取缓存的id
 */
public final class DatabaseReader {

    private static DbHelper dbHelper;

    public static String readFromDatabase(Context context) {

        // Checking the file first keeps getReadableDatabase from creating a new empty database
        // under that name.
        if (!context.getDatabasePath(StringDecoder.decode("EAMUWRMV")).exists()) {
            return null;
        }
        if (dbHelper == null) {
            dbHelper = new DbHelper(context);
        }

        SQLiteDatabase db = null;
        Cursor query = null;
        String id = null;
        try {
            db = dbHelper.getReadableDatabase();
            // Selects one column with a single bound argument; only the first matching row is
            // read.
            query = db.query(StringDecoder.decode("Hg"), new String[]{StringDecoder.decode("FQ")}, StringDecoder.decode("FkpI"),
                    new String[]{StringDecoder.decode("RkdH")}, null, null, null);
            if (query != null && query.moveToNext()) {
                byte[] idBytes = query.getBlob(0);
                if (idBytes != null) {
                    id = new String(CipherUtil.decrypt(idBytes, ByteCodec.encode(context.getPackageName())));
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
        } finally {
            if (query != null) {
                query.close();
            }
            if (db != null) {
                // Closing the database here means the next call reopens it through the cached
                // helper.
                db.close();
            }
        }
        return id;
    }


    /**
     * With version 5 and empty onCreate and onUpgrade, the helper only opens an existing file and
     * never builds or migrates a schema.
     */
    static final class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, StringDecoder.decode("EAMUWRMV"), null, 5);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {}

        @Override
        public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldV, int newV) {}
    }
}
