/*
 * Fetches remote settings that can switch reporting off and set its interval, then builds a
 * delimited record of the current time, client id, package names, app version and reflected
 * strings, and uploads it once enough time has passed since the last recorded report. run() pulls
 * a map from RequestHelper and parses two decoded keys into enabled and intervalMillis, which stay
 * on the instance across runs. Each field goes through FieldEncoder before its separator is
 * appended. buildReflectedInfo supplies the tail. The last report time is kept in the shared
 * ConfigStore obtained from ConfigManager.
 */
package com.getui.gtc.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.clientid.ClientIdManager;
import com.getui.gtc.db.ConfigManager;
import com.getui.gtc.db.ConfigStore;
import com.getui.gtc.net.LogUploader;
import com.getui.gtc.request.RequestHelper;
import com.getui.gtc.util.LogUtil.Logger2;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import protect.strings.StringDecoder;

/*
  定期上报应用信息
 */
public final class DeviceInfoReporter implements Task {

    // 上报开关
    private boolean enabled = true;

    // 上报间隔(ms)
    private long intervalMillis = 12 * 60 * 60 * 1000;

    /**
     * Holds the latest assembled record; it is overwritten on every run that passes the enabled
     * check, even when the interval check then skips the upload.
     */
    private String reportData;

    @Override
    public final void run() {
        // 读取开关和间隔
        String enableKey = StringDecoder.decode("BBMcWRADFFkDDgcSREdFWRIZFhUbEg");
        String intervalKey = StringDecoder.decode("BBMcWRADFFkDDgcSREdFWR4ZAxIFARYb");

        Map<String, String> recv = RequestHelper.requestWithFailover(null);

        // A null or empty reply leaves both settings at their defaults or at the values from an
        // earlier run.
        if (recv != null && recv.size() > 0) {
            try {
                if (recv.containsKey(enableKey)) {
                    String val = recv.get(enableKey);
                    // parseBoolean gives false for anything other than "true" in any case, so a
                    // present but malformed value turns reporting off rather than throwing.
                    enabled = Boolean.parseBoolean(val);
                }
            } catch (Exception e) {
                Logger2.error(e);
            }

            try {
                if (recv.containsKey(intervalKey)) {
                    String val = recv.get(intervalKey);
                    // For example "3600" becomes 3,600,000 ms; a non-numeric value throws, is
                    // logged, and the previous interval is kept.
                    intervalMillis = Long.parseLong(val) * 1000;// 转为毫秒
                }
            } catch (Exception e) {
                Logger2.error(e);
            }
        }


        // Returning here skips the package lookup, record building and upload.
        if (!enabled) {
            Logger2.info(StringDecoder.decode("Aw4HEldER0VXHgRXGRgDVxIZFhUbEhM"));
            return;
        }

        SimpleDateFormat format = new SimpleDateFormat(
                StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"), Locale.CHINA);
        String packageName = GtcProvider.context().getPackageName();
        // Empty defaults keep the record's field count fixed if the package lookup below fails.
        String versionName = "";
        String versionCode = "";

        try {
            PackageManager manager = GtcProvider.context().getPackageManager();
            // don't need activities，receivers，services...
            PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);

            versionName = packageInfo.versionName;
            versionCode = String.valueOf(packageInfo.versionCode);
        } catch (Throwable throwable) {
            Logger2.error(throwable);
        }

        StringBuilder sb = new StringBuilder();
        // Field order is fixed: time, the client id, the package name held by ClientIdManager,
        // this app's package name, version name, version code, then after a different separator
        // the reflected info.
        sb.append(FieldEncoder.encode(format.format(new Date())));sb.append(StringDecoder.decode("Cw"));
        sb.append(FieldEncoder.encode(ClientIdManager.clientId));sb.append(StringDecoder.decode("Cw"));
        sb.append(FieldEncoder.encode(ClientIdManager.packageName));sb.append(StringDecoder.decode("Cw"));
        sb.append(FieldEncoder.encode(GtcProvider.context().getPackageName()));sb.append(StringDecoder.decode("Cw"));
        sb.append(FieldEncoder.encode(versionName));sb.append(StringDecoder.decode("Cw"));
        sb.append(FieldEncoder.encode(versionCode));sb.append(StringDecoder.decode("CxYZEwUYHhML"));
        sb.append(FieldEncoder.encode(buildReflectedInfo()));
        reportData = sb.toString();
        try {
            long now  = System.currentTimeMillis();
            // With the default 12 h (43,200,000 ms), a run 10 h after the last report returns here
            // without uploading; a stored time of 0 makes the difference large, so the upload
            // proceeds.
            if (now - (ConfigManager.ManagerHolder.get()).configStore.lastReportTime < intervalMillis) {
                return;
            }
            // If uploadLog throws, the catch below logs a warning and lastReportTime stays
            // unchanged, so a later run tries again.
            LogUploader.uploadLog(reportData, 302);

            // 成功后才记录时间
            ConfigStore storeChecker = (ConfigManager.ManagerHolder.get()).configStore;
            // shouldReport gets 15 and the current time, and its result alone decides whether the
            // time is recorded, so an upload can happen without the timestamp moving.
            boolean isReport = storeChecker.shouldReport(
                    15,
                    now
            );
            if (isReport) storeChecker.lastReportTime = now;
        } catch (Exception e) {
            Logger2.warn(StringDecoder.decode("Aw4HEldER0VXBRIHGAUDVxIFBRgFTVc") + e.toString());
        }
    }

    /**
     * Starts with a decoded header and then adds one entry per probe: each probe loads a class by
     * name, gets an instance from a static no-argument method named by label1, and calls a
     * string-returning method on it. Every probe has its own try that swallows any Throwable, so a
     * missing class or method just drops that entry and the remaining probes still run.
     */
    private static String buildReflectedInfo() {
        String label0 = StringDecoder.decode("EBIDIRIFBB4YGQ");
        String label1 = StringDecoder.decode("EBIDPhkEAxYZFBI");

        Class<?> clazz;
        Method invokeMethod;
        Method m;
        Object instance;

        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("MCM0WkRZRllGR1lH"));sb.append(StringDecoder.decode("Ww"));
        try {
            clazz = Class.forName(StringDecoder.decode("FBgaWR4QEg8eGVkEExxZJwIEHzoWGRYQEgU"));
            invokeMethod = clazz.getDeclaredMethod(label1);
            invokeMethod.setAccessible(true);
            instance = invokeMethod.invoke(null);

            // Only this first probe passes the app Context to the method it calls.
            m = clazz.getDeclaredMethod(label0, Context.class);
            m.setAccessible(true);
            String string = (String)m.invoke(instance, GtcProvider.context());
            // String.valueOf writes a null result as the text "null"; later probes append the
            // result directly, which StringBuilder also writes as "null".
            sb.append(StringDecoder.decode("MCNa"). concat(String.valueOf(string)));sb.append(StringDecoder.decode("Ww"));
        } catch (Throwable ignore) {
        }
        try {
            clazz = Class.forName(StringDecoder.decode("FBgaWRASAwIeWRAeBFkEExxZMD4ZBB4QHwM6FhkWEBIF"));
            invokeMethod = clazz.getDeclaredMethod(label1);
            invokeMethod.setAccessible(true);
            instance = invokeMethod.invoke(null);

            // This probe calls a method named by its own decoded string rather than by label0.
            m = clazz.getDeclaredMethod(StringDecoder.decode("ARIFBB4YGQ"));
            m.setAccessible(true);
            String string = (String)m.invoke(instance);
            sb.append(string);sb.append(StringDecoder.decode("Ww"));
        } catch (Throwable ignore) {
        }
        try {
            clazz = Class.forName(StringDecoder.decode("FBgaWRASAwIeWRAEWQQTHFkwBDoWGRYQEgU"));
            invokeMethod = clazz.getDeclaredMethod(label1);
            invokeMethod.setAccessible(true);
            instance = invokeMethod.invoke(null);

            m = clazz.getDeclaredMethod(label0);
            m.setAccessible(true);
            String string = (String)m.invoke(instance);
            sb.append(string);sb.append(StringDecoder.decode("Ww"));
        } catch (Throwable ignore) {
        }
        try {
            clazz = Class.forName(StringDecoder.decode("FBgaWRBZEA4EExxZMC46FhkWEBIF"));
            invokeMethod = clazz.getDeclaredMethod(label1);
            invokeMethod.setAccessible(true);
            instance = invokeMethod.invoke(null);

            m = clazz.getDeclaredMethod(label0);
            m.setAccessible(true);
            String string = (String)m.invoke(instance);
            sb.append(string);sb.append(StringDecoder.decode("Ww"));
        } catch (Throwable ignore) {
        }
        try {
            clazz = Class.forName(StringDecoder.decode("FBgaWRASAwIeWRQDHhNZNCM-MzoWGRYQEgU"));
            invokeMethod = clazz.getDeclaredMethod(label1);
            invokeMethod.setAccessible(true);
            instance = invokeMethod.invoke(null);

            m = clazz.getDeclaredMethod(label0);
            m.setAccessible(true);
            String string = (String)m.invoke(instance);
            sb.append(string);sb.append(StringDecoder.decode("Ww"));
        } catch (Throwable ignore) {
        }
        try {
            clazz = Class.forName(StringDecoder.decode("FBgaWRASAwIeWRUPBBMcWTUvOhYZFhASBQ"));
            invokeMethod = clazz.getDeclaredMethod(label1);
            invokeMethod.setAccessible(true);
            instance = invokeMethod.invoke(null);

            m = clazz.getDeclaredMethod(label0);
            m.setAccessible(true);
            String string = (String)m.invoke(instance);
            sb.append(string);sb.append(StringDecoder.decode("Ww"));
        } catch (Throwable ignore) {
        }
        try {
            // The last probe calls a static method, so invoke gets null as its receiver and no
            // instance lookup is needed.
            clazz = Class.forName(StringDecoder.decode("FBgaWRASAwIeWR4YB1k-GAc6FhkWEBIF"));
            m = clazz.getDeclaredMethod(label0);
            m.setAccessible(true);
            String string = (String)m.invoke(null);
            sb.append(string);sb.append(StringDecoder.decode("Ww"));
        } catch (Throwable ignore) {
        }
        String str = sb.toString();
        // Every successful probe appends a separator, so one trailing separator is removed.
        return str.endsWith(StringDecoder.decode("Ww"))
                ? str.substring(0, str.length() - 1) : str;
    }


}
