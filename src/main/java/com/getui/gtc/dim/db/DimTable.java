/*
 * Keeps objects by key in one table, with a write timestamp, and reads them back. saveEntry
 * serializes, encrypts and Base64-encodes a value. Encodings longer than 5120 characters go to a
 * file in the app cache directory, and the row holds a marker instead. loadEntry reverses these
 * steps and follows the marker to that file. updateDeviceInfo keeps a row holding the device
 * brand, SDK level and release. When that row no longer matches the device, it blanks the values
 * of a fixed set of keys and then writes the new fingerprint.
 */
package com.getui.gtc.dim.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.base.crypt.CryptTools;
import com.getui.gtc.base.crypt.SecureCryptTools;
import com.getui.gtc.base.db.AbstractTable;
import com.getui.gtc.dim.cache.CacheEntry;
import com.getui.gtc.dim.util.DebugLog;
import com.getui.gtc.dim.util.ObjectSerializer;

import java.io.File;

import protect.strings.StringDecoder;

public class DimTable extends AbstractTable {
    /**
     * Returns null when no row matches or when the query throws. A matching row with an empty
     * value gives an entry with a null value and the row's timestamp. The entry is created before
     * decoding, so a decode or decrypt failure is logged and still returns that entry, with a null
     * value.
     */
    public final CacheEntry loadEntry(String key) {
        String column = StringDecoder.decode("FQ");
        String column2 = StringDecoder.decode("Aw");
        Cursor cursor = null;
        CacheEntry re = null;
        try {
            // The key is passed through String.valueOf, so a null key is matched as the text
            // "null" and does not throw.
            cursor = getReadableDatabase().query(
                    StringDecoder.decode("Ew"),
                    new String[]{column2, column},
                    StringDecoder.decode("FkpI"),
                    new String[]{String.valueOf(key)},
                    null,
                    null,
                    null);
            if (cursor != null) {
                // Only the first matching row is read.
                if (cursor.moveToNext()) {
                    String value = cursor.getString(cursor.getColumnIndex(column));
                    long timestamp = cursor.getLong(cursor.getColumnIndex(column2));
                    re = new CacheEntry(null, timestamp);
                    cursor.close();
                    if (!TextUtils.isEmpty(value)) {
                        // a marker value means the data was kept in a cache file
                        if (value.equals(StringDecoder.decode("WkY"))) {
                            // The file name must be computed exactly as in saveEntry: a hex digest
                            // of the key plus the same suffix, in the cache directory. If the file
                            // is gone, the marker itself goes on to Base64 decoding.
                            File file = new File(GtcProvider.context().getCacheDir(), CryptTools.digestToHexString(StringDecoder.decode("OjNC"), (key + StringDecoder.decode("WRMV")).getBytes()));
                            if (file.exists()) {
                                value = new String(ObjectSerializer.readFile(file));
                            }
                        }
                        // Flag 0 is Base64.DEFAULT, which matches the encodeToString call in
                        // saveEntry.
                        byte[] real = Base64.decode(value, 0);
                        // Reverses saveEntry in the opposite order: Base64 decode, then decrypt,
                        // then deserialize.
                        re.value = ObjectSerializer.deserialize(SecureCryptTools.getInstance().decrypt(real));
                    }
                }
            }
        } catch (Throwable e) {
            DebugLog.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return re;
    }

    /**
     * The fingerprint joins Build.BRAND, SDK_INT and RELEASE with two decoded separators, so a
     * brand, level 30 and release "11" give one string. It is compared with the value stored under
     * a fixed key.
     */
    public final void updateDeviceInfo() {
        String id = StringDecoder.decode("Ex4aWhwSDloWGRMFGB4TWgUYGloBEgUEHhgZ");
        String condition = StringDecoder.decode("FkpI");
        String time = StringDecoder.decode("Aw");
        String key = StringDecoder.decode("Fg");
        String value = StringDecoder.decode("FQ");
        String deviceInfo = Build.BRAND + StringDecoder.decode("VA") + Build.VERSION.SDK_INT + StringDecoder.decode("Wg") + Build.VERSION.RELEASE;
        String orgDeviceInfo = null;
        Cursor cursor = null;
        try {
            // Uses the same one-argument key condition as loadEntry, with the fixed id as its
            // argument.
            cursor = this.query(new String[]{key, time, value}, condition, new String[]{id});
            if (cursor != null && cursor.moveToNext()) {
                orgDeviceInfo = cursor.getString(cursor.getColumnIndex(value));
                DebugLog.log(StringDecoder.decode("Ex4aVwQDGAUWEBJXBgISBQ5XExUlGBohEgUEHhgZV0pX") + orgDeviceInfo);
            }
            // stored values are cleared when the device info changes
            if (!deviceInfo.equals(orgDeviceInfo)) {
                DebugLog.log(StringDecoder.decode("Ex4aVwQDGAUWEBJXAB4bG1cTEhsSAxJXBxYFFBIbFhUbElcTFgMW"));
                String[] whereArgs = new String[]{
                        StringDecoder.decode("Ex4aWkVaRlpGT1pG"),
                        StringDecoder.decode("Ex4aWkVaRlpGT1pF"),
                        StringDecoder.decode("Ex4aWkVaRlpGQFpG"),
                        StringDecoder.decode("Ex4aWkVaRlpGQFpF"),
                        StringDecoder.decode("Ex4aWkVaRlpFRlpF"),
                        StringDecoder.decode("Ex4aWkVaRlpFRlpE"),
                        "dim-2-1-21-5",
                        "dim-2-1-21-1"
                };
                // Repeats the one-argument condition once per entry in whereArgs and joins the
                // copies with a decoded connector. This way the eight placeholders line up with
                // the eight arguments.
                StringBuilder cl = new StringBuilder();
                for (int i = 0; i < whereArgs.length; ++i) {
                    cl.append(condition);
                    if (i != whereArgs.length - 1) {
                        cl.append(StringDecoder.decode("VxgFVw"));
                    }
                }
                ContentValues updateValues = new ContentValues();
                // Only the value column is emptied, so the rows keep their key and timestamp, and
                // loadEntry then returns entries with null values for them.
                updateValues.put(value, "");
                this.update(updateValues, cl.toString(), whereArgs);
                ContentValues values = new ContentValues();
                values.put(key, id);
                values.put(time, System.currentTimeMillis());
                values.put(value, deviceInfo);
                // A result of -1 is treated as a failure only in the log message. The method does
                // not retry.
                long rowId = this.replace(null, values);
                DebugLog.log(new StringBuilder(StringDecoder.decode("Ex4aVwQDGAUWEBJXAgcTFgMSVxMVJRgaIRIFBB4YGVc"))
                        .append(rowId != -1 ? StringDecoder.decode("BAIUFBIEBA") : StringDecoder.decode("ERYeGxIT"))
                        .append(StringDecoder.decode("WxQCBQUSGQMlGBohEgUEHhgZV0pX"))
                        .append(deviceInfo)
                        .toString());
            }
        } catch (Throwable e) {
            // Every error is logged together with the fingerprint and is not rethrown, so callers
            // cannot see a failure.
            DebugLog.error(new Exception(StringDecoder.decode("Ex4aVwQDGAUWEBJXExIbEgMSVwcWBRQSGxYVGxJXExYDFlcRFh4bEhNNVxQCBQUSGQMlGBohEgUEHhgZV0pX").concat(String.valueOf(deviceInfo)), e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns true only when the row write gives an id other than -1. If serializing, encrypting
     * or writing the file throws, an empty value is stored under the key instead. For example, a
     * 6000-character encoding goes to the file with a marker in the row, while a 5120-character
     * one stays inline.
     */
    public final boolean saveEntry(String key, Object value) {
        String enc;
        try {
            byte[] data = ObjectSerializer.serialize(value);
            enc = Base64.encodeToString(SecureCryptTools.getInstance().encrypt(data), 0);
            // large values go to a cache file and only a marker is stored
            if (enc.length() > 5120) {
                ObjectSerializer.writeFile(enc.getBytes(), new File(GtcProvider.context().getCacheDir(), CryptTools.digestToHexString(StringDecoder.decode("OjNC"), (key + StringDecoder.decode("WRMV")).getBytes())));
                enc = StringDecoder.decode("WkY");
            }
        } catch (Throwable t) {
            // Only the logging call can throw here. In that case nothing is written and false is
            // returned.
            try {
                enc = "";
                DebugLog.warn(StringDecoder.decode("Ex4aVwQDGAUWEBJXBBYBElcRFh4bEhNNVw").concat(String.valueOf(value)));
            } catch (Throwable e) {
                DebugLog.error(e);
                return false;
            }
        }
        long code;
        try {
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("Fg"), key);
            // The write time stored here is the timestamp that loadEntry later returns.
            values.put(StringDecoder.decode("Aw"), System.currentTimeMillis());
            values.put(StringDecoder.decode("FQ"), enc);
            DebugLog.log(key + StringDecoder.decode("VwIHExYDElcTHhpXBAMYBRYQElcUFhQfEldKVw") + enc);
            code = this.replace(null, values);
        } catch (Throwable e) {
            DebugLog.error(e);
            return false;
        }
        return code != -1;
    }

    @Override
    public String createSql() {
        // Gives the schema as a decoded string, which must declare the columns that the other
        // methods read and write.
        return StringDecoder.decode("NCUyNiMyVyM2NTsyVz4xVzk4I1cyLz4kIyRXE1dfFlcjMi8jVyclPjo2JS5XPDIuW1cDVyMyLyNbVxVXIzIvI14");
    }

    @Override
    public String getTableName() {
        return StringDecoder.decode("Ew");
    }
}
