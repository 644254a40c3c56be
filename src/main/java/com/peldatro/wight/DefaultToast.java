/*
 * Static helpers that show custom-layout toasts and write an exception's stack trace to a file on
 * external storage. shortToast and longToast share one cached Toast and replace its view, duration
 * and gravity on each call. shortToastImage builds a fresh centered toast with an icon.
 * showMyToast repeats a toast's show every four seconds until a second timer cancels the toast and
 * both timers after cnt milliseconds.
 */
package com.peldatro.wight;

import android.content.Context;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velsania.wikibit.R;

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

import protect.strings.StringDecoder;

public class DefaultToast {

    /**
     * Shared formatter for the time part of crash file names.
     */
    private static DateFormat formatter = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1o_P1oaGloEBA"));
    public final static String APPPACKAGE= "demoapp_global";
    public final static String SAVEPATH = "/sdcard/crash/demoapp_global/";

    /**
     * 保存错误信息到文件中
     *
     * @return 返回文件名称
     */
    private static String saveCrashInfo2File(Exception ex) {
        // Prints ex's trace, then follows the getCause() chain and prints each cause's trace in
        // turn until a null cause ends the loop.
        StringBuffer sb = new StringBuffer();
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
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
            String time = formatter.format(new Date());
            // The name joins a decoded prefix, the formatted time, a separator, the epoch
            // milliseconds and a decoded suffix; the milliseconds keep two crashes with the same
            // formatted time from sharing a name.
            String fileName = StringDecoder.decode("FAUWBB9a") + time + StringDecoder.decode("Wg") + timestamp
                    + StringDecoder.decode("WQMPAw");
            // The file is written only when the storage state equals the decoded expected value;
            // otherwise nothing is written, but fileName is still returned.
            if (Environment.getExternalStorageState().equals(StringDecoder.decode("GhgCGQMSEw"))) {
                String path = StringDecoder.decode("WAQTFBYFE1gUBRYEH1gAFh4fAh4DHhYZDhYZKBACGB0eWA");
                File dir = new File(path);
                if (!dir.exists()) {
                    // mkdirs creates every missing directory on the path.
                    dir.mkdirs();
                }
                fos = new FileOutputStream(path + fileName);
                fos.write(sb.toString().getBytes());

            }
            // null is returned only when an exception is thrown inside the try block; that
            // exception is dropped and control falls through to the return below.
            return fileName;
        } catch (Exception e) {
        } finally {
            // The stream is closed whether or not the write succeeded; a close failure is only
            // printed.
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static Toast toastStart;

    /**
     * 短时间显示Toast
     *
     */
    public static void shortToast(Context context, String showMessage) {
        // Returns without showing anything when no context is given.
        if (context == null || LayoutInflater.from(context) == null) {
            return;
        }
        // One Toast instance is shared with longToast; building it from the application context
        // keeps the static field from holding the caller's context.
        if (toastStart == null) {
            toastStart = new Toast(context.getApplicationContext());
        }
        // Bottom gravity with a y offset of 150 pixels.
        toastStart.setGravity(Gravity.BOTTOM, 0, 150);
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.default_toast_, null);
        TextView toast_message = (TextView) view.findViewById(R.id.toast_message);
        ImageView imageView = view.findViewById(org.litepal.R.id.image);
        // The icon is hidden for text-only toasts.
        imageView.setVisibility(View.GONE);
        toast_message.setText(showMessage);
        toastStart.setView(view);
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.show();
    }

    /**
     * 短时间显示Toast
     *
     */
    public static void shortToastImage(Context context, String showMessage, int isright) {
        if (context == null || LayoutInflater.from(context) == null) {
            return;
        }
        // Uses the caller's context and a new Toast on each call, so it does not touch the cached
        // toastStart.
        View view = LayoutInflater.from(context).inflate(R.layout.default_toast_, null);
        TextView toast_message = (TextView) view.findViewById(R.id.toast_message);
        ImageView imageView = view.findViewById(org.litepal.R.id.image);
        imageView.setVisibility(View.VISIBLE);
        toast_message.setText(showMessage);
        // An isright of 1 shows the k_right icon; any other value shows k_cuo.
        if (isright == 1) {
            imageView.setImageResource(R.drawable.k_right);
        } else {
            imageView.setImageResource(R.drawable.k_cuo);
        }
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);//都和Activity一个中心点
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * 长时间显示Toast
     *
     */
    public static void longToast(Context context, String showMessage) {
        if (context == null || LayoutInflater.from(context) == null) {
            return;
        }
        // Same flow as shortToast, but with the long duration.
        if (toastStart == null) {
            toastStart = new Toast(context.getApplicationContext());
        }
        toastStart.setGravity(Gravity.BOTTOM, 0, 150);
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.default_toast_, null);
        TextView toast_message = (TextView) view.findViewById(R.id.toast_message);
        ImageView imageView = view.findViewById(org.litepal.R.id.image);
        imageView.setVisibility(View.GONE);
        toast_message.setText(showMessage);
        toastStart.setView(view);
        toastStart.setDuration(Toast.LENGTH_LONG);
        toastStart.show();
    }

    /**
     * 自定义时长
     */
    public static void showMyToast(final Toast toast, final int cnt) {
        // The first timer shows the toast at once and then every 4000 ms. The second timer fires
        // once after cnt ms and cancels the toast and both timers. For example, cnt = 10000 gives
        // shows at 0, 4000 and 8000 ms, and everything stops at 10000 ms.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 4000);
        final Timer stopTimer = new Timer();
        stopTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
                stopTimer.cancel();
            }
        }, cnt);
    }
}
