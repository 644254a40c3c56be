/*
 * Prepares two folders named after the app package on external storage and hands out new file
 * names inside them, plus a Uri for a file. The constructor creates the folders only when the
 * storage state equals a fixed value; otherwise both fields stay null and the create methods
 * return a File with an empty path.
 */
package com.vallatec.fx_hang_qing_library.util_tool;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import protect.strings.StringDecoder;

public class FileStorage {
    private File cropIconDir;
    private File iconDir;

    public FileStorage(Context context) {
        String externalStorageState = Environment.getExternalStorageState();
        if (StringDecoder.decode("GhgCGQMSEw").equals(externalStorageState)) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            String packageDir = StringDecoder.decode("WA")+context.getPackageName();
            this.cropIconDir = new File(externalStorageDirectory, packageDir + StringDecoder.decode("WBQFGAc"));
            if (!this.cropIconDir.exists()) {
                // mkdirs also creates missing parent folders; its result is not checked.
                this.cropIconDir.mkdirs();
            }

            this.iconDir = new File(externalStorageDirectory, packageDir + StringDecoder.decode("WB4aFhAS"));
            if (!this.iconDir.exists()) {
                this.iconDir.mkdirs();
            }
        }

    }

    public File createCropFile() {
        String fileName = "";
        if (this.cropIconDir != null)
        {
            // The name is the current time in the default locale plus fixed text and extension, so
            // two calls that format to the same time string return the same file.
            DateFormat format = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"));
            fileName = (new StringBuffer("")).append(format.format(new Date()))
                    .append(StringDecoder.decode("KB4aFhAS"))
                    .append(StringDecoder.decode("WR0HEA")).toString();
        }

        // With a null folder the name stays empty, and File(File, String) with a null parent gives
        // a File with an empty path.
        File file = new File(this.cropIconDir, fileName);
        return file;
    }

    public File createIconFile() {
        String fileName = "";
        if (this.iconDir != null) {
            // Millisecond time keeps names apart except for calls within the same millisecond.
            fileName = StringDecoder.decode("FgEWAxYFKA") + System.currentTimeMillis() + StringDecoder.decode("WQcZEA");
        }

        File file = new File(this.iconDir, fileName);
        return file;
    }

    public static Uri getUriForFile(File file, Context context) {
        if (file == null) {
            // throw null raises a NullPointerException.
            throw null;
        } else {
            Object uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 a FileProvider content Uri is built with the package name plus a
                // fixed suffix as authority; a matching provider and a path covering the file must
                // be declared or getUriForFile throws IllegalArgumentException. Older versions get
                // a plain file Uri.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode("WREeGxIHBRgBHhMSBQ"), file);
            } else {
                uri = Uri.fromFile(file);
            }

            return (Uri)uri;
        }
    }
}
