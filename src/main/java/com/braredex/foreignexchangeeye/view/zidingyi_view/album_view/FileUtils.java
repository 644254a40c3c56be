package com.braredex.foreignexchangeeye.view.zidingyi_view.album_view;

import android.graphics.Bitmap;

import com.braredex.foreignexchangeeye.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Working copies of the picked photos: {@link #saveBitmap} writes one as a JPEG into the app's
 * cache folder "formats", {@link #deleteDir} empties that folder when a form is left.
 */
public class FileUtils {

    private static File dir() {
        return new File(MyApplication.getInstance().getCacheDir(), "formats");
    }

    public static void saveBitmap(Bitmap bm, String picName) {
        File dir = dir();
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File f = new File(dir, picName + ".JPEG");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void deleteDir() {
        File dir = dir();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }
}
