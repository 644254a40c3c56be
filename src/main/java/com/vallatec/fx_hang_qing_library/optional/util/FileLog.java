/*
 * Appends timestamped lines to a per-tag file under a fixed folder, and does nothing when the
 * storage state read at class load did not match the expected value. Any write failure is silently
 * dropped.
 */
package com.vallatec.fx_hang_qing_library.optional.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import protect.strings.StringDecoder;

public class FileLog {

    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExMoPz8aGgQE"));
    /**
     * This is read once when the class loads, so later storage changes are not seen by println.
     */
    private static boolean sdCardExist = Environment.getExternalStorageState()
            .equals(StringDecoder.decode("GhgCGQMSEw"));

    /**
     * 根据TAG输出日志
     */
    public static void println(String tag, String log) {
        if (!sdCardExist)
            return;
        try {
            String time;
            // SimpleDateFormat is not thread-safe, so formatting is serialized on the shared
            // instance.
            synchronized (DATE_FORMAT_DATE) {
                time = DATE_FORMAT_DATE.format(new Date());
            }
            log = time + StringDecoder.decode("Vw") + log;
            String folder = StringDecoder.decode("WAQTFBYFE1gUBRYEH1gAFh4fAh4DHhYZDhYZKBACGB0eWA");
            File dirFile = new File(folder + File.separator + tag);
            // 日志文件超过10MB时删除后重新写
            if (dirFile.length() > 1024 * 1024 * 10) {
                dirFile.delete();
            }
            OutputStream fos = new FileOutputStream(dirFile, true);

            try {
                fos.write(log.getBytes());
                fos.write('\n');
                fos.flush();
            } finally {
                // Closing in finally releases the stream even if a write throws, and the outer
                // catch then swallows the error.
                fos.close();
            }
        } catch (Exception e) {
            return;
        }
    }

}
