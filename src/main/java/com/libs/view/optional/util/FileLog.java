/*
 * Appends timestamped lines to a named file in the crash log directory on external storage, and
 * starts the file over once it passes 10 MB.
 */
package com.libs.view.optional.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 此类用于将log写入本地
 */
public class FileLog {

	public final static SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyyMMdd_HHmmss"); 
	
	/**
	 * Read once when the class loads, so a card mounted later is not noticed and writes stay
	 * skipped.
	 */
	static private boolean sdCardExist = Environment.getExternalStorageState().equals(  
			android.os.Environment.MEDIA_MOUNTED);

    public static void println(String fileName, String log) {
		try {
            if (!sdCardExist) {
                return;
            }
			String strTime;
			// SimpleDateFormat is not thread-safe, so the shared instance is locked while
			// formatting.
			synchronized (DATE_FORMAT_DATE) {
				strTime = DATE_FORMAT_DATE.format(new Date());
			}
			String mStr = strTime + " " + log;

			File file = new File("/sdcard/crash/waihuitianyan/" + File.separator + fileName);
            // Above 10 MB, that is 10,485,760 bytes, the old file is deleted and the append below
            // starts a new one.
            if(file.length()>1024*1024*10){
                file.delete();
            }
            // Opens in append mode; if the directory is missing this throws and the empty catch
            // drops the line.
            OutputStream o = new FileOutputStream(file, true);
            try {
                o.write(mStr.getBytes());
                o.write('\n');
                o.flush();
            } finally {
                o.close();
            }
		} catch (Exception e) {
		}
	}
}
