package com.braredex.foreignexchangeeye.view.pdf;

import android.content.Context;
import android.os.Environment;

import com.libs.view.optional.util.Logx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    private FileUtils() {

    }

    /**
     * copy assets to files directory
     * @param context
     * @param assertFileName
     * @param toFileName
     * @return the path of the target file in the app's files directory, or null if the copy fails
     */
    public static String copyAssetsFileToAppFiles(Context context, String assertFileName, String toFileName) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(assertFileName);
            fos = context.openFileOutput(toFileName, Context.MODE_PRIVATE);
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                is.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return context.getFilesDir().getAbsolutePath() + File.separator + toFileName;
    }

    /**
     * copies a file from the "assets" directory to external storage
     * @param context
     * @param fileName The path of the file inside "assets/"
     * @return File instance, or null if the copy fails
     */
    public static File fileFromAsset(Context context, String fileName) {
        File outFile = new File(Environment.getExternalStorageDirectory(), fileName);
        Logx.e("outPath="+outFile.getAbsolutePath());
        if (fileName.contains("/")) {
            outFile.getParentFile().mkdirs();
        }
        try {
            InputStream is = context.getAssets().open(fileName);
            try {
                copy(is, outFile);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return outFile.isFile() ? outFile : null;
    }

    public static void copy(InputStream input, File file) {
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            int bytesRead = 0;
            byte[] buffer = new byte[1024];
            while ((bytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignored) {
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
