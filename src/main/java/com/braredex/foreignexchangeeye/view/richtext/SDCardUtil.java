package com.braredex.foreignexchangeeye.view.richtext;

import com.braredex.foreignexchangeeye.MyApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pictures put into a rich-text post are kept as copies in the app's own pictures folder until the
 * post is sent or the picture removed.
 */
public class SDCardUtil {

    private static File pictureDir() {
        File base = MyApplication.getInstance().getExternalFilesDir("richtext");
        if (base == null) {
            base = new File(MyApplication.getInstance().getFilesDir(), "richtext");
        }
        if (!base.exists()) {
            base.mkdirs();
        }
        return base;
    }

    /**
     * Copies the picture file (already resized) into the folder and answers the copy's path, or ""
     * when it could not be copied.
     */
    public static String saveToSdCard(String picturePath) {
        if (picturePath == null || !new File(picturePath).isFile()) {
            return "";
        }
        String name = System.currentTimeMillis() + "_" + new File(picturePath).getName();
        File file = new File(pictureDir(), name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(picturePath);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        return file.getAbsolutePath();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Deletes the file; true when it was there and is gone. */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        return file.isFile() && file.exists() && file.delete();
    }
}
