/*
 * Shows text toasts, toasts with a text and an image, and a toast that is shown again on a timer
 * until a deadline, all built from the default_toast_ layout; it also writes exception stack
 * traces to timestamped text files on external storage. shortToast and longToast differ only in
 * duration and share one static Toast positioned near the bottom. shortToastImage builds its own
 * centred Toast on each call, so it leaves the shared one alone.
 */
package com.vallatec.exposure.framework.utils;

import android.content.Context;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braredex.foreignexchangeeye.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class DefaultToast {

    /**
     * One Toast is shared by shortToast and longToast. It is built on the application context, so
     * it keeps no Activity, and each call replaces its view and duration.
     */
    private static Toast toastStart;
    /**
     * Names crash files together with the millisecond timestamp, giving names of the form
     * crash-yyyy-MM-dd-HH-mm-ss-<millis>.txt.
     */
    private static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    public static final String APPPACKAGE="waihuitianyan_guoji";
    /**
     * Ends in a slash so the file name can be appended directly when the stream is opened.
     */
    public static final String SAVEPATH = "/sdcard/crash/"+APPPACKAGE+"/";
    private static String saveCrashInfo2File(Exception ex) {
        StringBuffer sb = new StringBuffer();
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Walks the whole cause chain, printing each cause's trace after the exception's own trace
        // into the same buffer.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        FileOutputStream fos = null;
        try {
            long timestamp = System.currentTimeMillis();
            String fileName = "crash-" + formatter.format(new Date()) + "-"
                    + timestamp + ".txt";
            // The file is written only when external storage is mounted, but the name is returned
            // either way; null comes back only when creating the directory stream or writing
            // throws.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File dir = new File(SAVEPATH);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                fos = new FileOutputStream(SAVEPATH + fileName);
                fos.write(sb.toString().getBytes());
            }
            return fileName;
        } catch (Exception e) {
        } finally {
            // Closes the stream on every path that opened it, including after a failed write.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;

    }

    public static void shortToast(final Context context, String msg) {
        // A null context makes the call return without showing anything.
        if (context == null||LayoutInflater.from(context)==null){
            return;
        }
        if (toastStart==null) {
            toastStart = new Toast(context.getApplicationContext());
        }
        // Places the toast at the bottom, shifted up by 150 pixels.
        toastStart.setGravity(Gravity.BOTTOM, 0, 150);
        // Inflated from the application context like the shared toast; the image view is hidden so
        // only the message shows.
        View v1 = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.default_toast_,
                null);
        TextView message = (TextView) v1.findViewById(R.id.toast_message);
        ImageView image = (ImageView) v1.findViewById(R.id.image);
        image.setVisibility(View.GONE);
        message.setText(msg);
        toastStart.setView(v1);
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.show();

    }

    public static void shortToastImage(final Context context, String msg,
            int type) {
        if (context == null||LayoutInflater.from(context)==null)
            return;
        View v1 = LayoutInflater.from(context).inflate(R.layout.default_toast_,
                null);
        TextView message = (TextView) v1.findViewById(R.id.toast_message);
        ImageView image = (ImageView) v1.findViewById(R.id.image);
        image.setVisibility(View.VISIBLE);
        message.setText(msg);
        // Type 1 selects k_right; every other value selects k_cuo.
        if (type == 1) {
            image.setImageResource(R.drawable.k_right);
        } else {
            image.setImageResource(R.drawable.k_cuo);
        }
        // A new Toast is made on each call with the caller's context, centred on screen.
        Toast t = new Toast(context);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.setDuration(Toast.LENGTH_SHORT);
        t.setView(v1);
        t.show();
    }

    public static void longToast(final Context context, String msg) {
        if (context == null||LayoutInflater.from(context)==null){
            return;
        }
        if (toastStart==null) {
            toastStart = new Toast(context.getApplicationContext());
        }
        toastStart.setGravity(Gravity.BOTTOM, 0, 150);
        View v1 = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.default_toast_,
                null);
        TextView message = (TextView) v1.findViewById(R.id.toast_message);
        ImageView image = (ImageView) v1.findViewById(R.id.image);
        image.setVisibility(View.GONE);
        message.setText(msg);
        toastStart.setView(v1);
        toastStart.setDuration(Toast.LENGTH_LONG);
        toastStart.show();
    }

    /**
     * The first timer shows the toast at once and again every 4000 ms; the second fires once after
     * cnt ms and cancels the toast and both timers. With cnt 10000 the toast is shown at 0, 4000
     * and 8000 ms, then cancelled at 10000.
     */
    public static void showMyToast(final Toast toast, final int cnt) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
                           @Override
                           public void run() {
                               toast.show();
                           }
                       }
                , 0, 4000);
        final Timer timer1 = new Timer();
        timer1.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                toast.cancel();
                                timer.cancel();
                                timer1.cancel();
                            }
                        }
                , cnt);
    }

}
