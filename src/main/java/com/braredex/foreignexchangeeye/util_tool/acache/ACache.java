/*
 * Stores strings, serializable objects, bitmaps and drawables on disk under string keys. Each put
 * overload turns its value into bytes (UTF-8, Java serialization or PNG) and passes them to write;
 * each getter takes bytes back from read and decodes them. get hands out one shared instance per
 * directory, and write, read and remove all lock that instance, so file access through it is
 * serialized. File names are the MD5 hex of the key, and putting a null value removes the key.
 */
package com.braredex.foreignexchangeeye.util_tool.acache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地缓存
 * A small disk cache: one file per key in the app's cache directory ("ACache"). Each file holds the
 * expiry time (epoch millis, 0 = never) followed by the value's bytes. An expired entry is deleted
 * when read and reads as null. Keys are those in {@link ACacheCons} and the callers' own.
 */
public class ACache {

    private static final String DIR_NAME = "ACache";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Keyed by absolute directory path and guarded by its own lock in get.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static ACache get(Context ctx) {
        // The application context makes every caller resolve to the same directory, so all callers
        // share one instance.
        File dir = new File(ctx.getApplicationContext().getCacheDir(), DIR_NAME);
        synchronized (INSTANCES) {
            String path = dir.getAbsolutePath();
            ACache cache = INSTANCES.get(path);
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(path, cache);
            }
            return cache;
        }
    }

    // ---------------- String ----------------

    public void put(String key, String value) {
        put(key, value, -1);
    }

    /**
     * @param saveTime seconds the value stays valid; -1 (or any value below 1) keeps it
     */
    public void put(String key, String value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(UTF8), saveTime);
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, UTF8);
    }

    // ---------------- Serializable ----------------

    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    public void put(String key, Serializable value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            oos.flush();
            // If serialization throws, for example NotSerializableException for a field, nothing
            // is written and any earlier value for the key remains.
            write(key, baos.toByteArray(), saveTime);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(oos);
        }
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new ByteArrayInputStream(data));
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(ois);
        }
    }

    // ---------------- Bitmap / Drawable ----------------

    public void put(String key, Bitmap value) {
        put(key, value, -1);
    }

    public void put(String key, Bitmap value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect.
        value.compress(Bitmap.CompressFormat.PNG, 100, baos);
        write(key, baos.toByteArray(), saveTime);
    }

    public Bitmap getAsBitmap(String key) {
        byte[] data = read(key);
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public void put(String key, Drawable value) {
        // A null drawable converts to a null bitmap, which removes the key.
        put(key, drawableToBitmap(value), -1);
    }

    public void put(String key, Drawable value, int saveTime) {
        put(key, drawableToBitmap(value), saveTime);
    }

    public Drawable getAsDrawable(String key) {
        Bitmap bitmap = getAsBitmap(key);
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    // ---------------- removal ----------------

    public boolean remove(String key) {
        synchronized (this) {
            File file = fileFor(key);
            return file.exists() && file.delete();
        }
    }

    // ---------------- storage ----------------

    private void write(String key, byte[] payload, int saveTime) {
        // A saveTime of 60 gives now + 60,000 ms. The 1000L makes the product a long, so large
        // second counts cannot overflow int.
        long deadline = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0L;
        synchronized (this) {
            // Recreated here because the directory may have been removed since construction.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File file = fileFor(key);
            DataOutputStream out = null;
            try {
                // FileOutputStream truncates an existing file, so putting an existing key replaces
                // its old value.
                out = new DataOutputStream(new FileOutputStream(file));
                out.writeLong(deadline);
                out.write(payload);
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // On failure the stream is closed before the partial file is deleted, then nulled
                // so the finally block does not close it again.
                closeQuietly(out);
                out = null;
                file.delete();
            } finally {
                closeQuietly(out);
            }
        }
    }

    private byte[] read(String key) {
        if (key == null) {
            return null;
        }
        synchronized (this) {
            File file = fileFor(key);
            // Fewer than 8 bytes cannot hold the long deadline header, so the entry counts as
            // missing.
            if (!file.exists() || file.length() < 8) {
                return null;
            }
            DataInputStream in = null;
            try {
                in = new DataInputStream(new FileInputStream(file));
                long deadline = in.readLong();
                // A deadline of 0 never expires; otherwise the entry stays valid up to and
                // including its deadline millisecond.
                if (deadline > 0 && System.currentTimeMillis() > deadline) {
                    closeQuietly(in);
                    in = null;
                    file.delete();
                    return null;
                }
                byte[] data = new byte[(int) (file.length() - 8)];
                in.readFully(data);
                return data;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                closeQuietly(in);
            }
        }
    }

    private File fileFor(String key) {
        // A null key maps to the same file as the empty key.
        return new File(cacheDir, hash(key == null ? "" : key));
    }

    private static String hash(String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(key.getBytes(UTF8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff gives 0 to 255, so each byte prints as exactly two hex digits
                // and the name is 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Fallback if MD5 is unavailable: the decimal String.hashCode, which may start with a
            // minus sign.
            return String.valueOf(key.hashCode());
        }
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is reused without drawing; other drawables are rendered
        // onto a new ARGB_8888 bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, which becomes 1, so the bitmap is at least 1
        // by 1 pixel.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into its default empty bounds.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
