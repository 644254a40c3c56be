/*
 * Stores strings in files under the app cache's "ExposureCache" folder, one file per key, named by
 * the key's hashCode. put writes the value's UTF-8 bytes over the file and getAsString reads them
 * back, so the text outlives the process. Both methods are synchronized on the shared instance, so
 * calls through one instance don't interleave.
 */
package com.vallatec.exposure.framework.http;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Small text cache of the forum screens: one file per key under the app's cache directory.
 */
public class ExposureCache {

    /**
     * The one instance handed out by get; it is replaced when the cache directory resolves to a
     * different path.
     */
    private static ExposureCache mInstance;
    private final File mDir;

    private ExposureCache(File dir) {
        mDir = dir;
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
    }

    public static synchronized ExposureCache get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "ExposureCache");
        if (mInstance == null || !mInstance.mDir.equals(dir)) {
            mInstance = new ExposureCache(dir);
        }
        return mInstance;
    }

    public synchronized void put(String key, String value) {
        if (key == null) return;
        File file = fileOf(key);
        // A null value removes the entry, so a later getAsString returns null for that key.
        if (value == null) {
            file.delete();
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(value.getBytes(Charset.forName("UTF-8")));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) try { out.close(); } catch (IOException ignored) { }
        }
    }

    /** The stored text, or null when nothing is stored under key. */
    public synchronized String getAsString(String key) {
        if (key == null) return null;
        File file = fileOf(key);
        if (!file.exists()) return null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The array is sized from the file length when the file is opened. The loop stops at
            // end of stream, and only the off bytes actually read are decoded; for example, a
            // 12-byte file read in chunks of 8 and 4 ends with off = 12.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            return new String(data, 0, off, Charset.forName("UTF-8"));
        } catch (IOException e) {
            // A read error is reported the same way as a missing entry.
            return null;
        } finally {
            if (in != null) try { in.close(); } catch (IOException ignored) { }
        }
    }

    private File fileOf(String key) {
        return new File(mDir, String.valueOf(key.hashCode()));
    }
}
