/*
 * Works out the device vendor and whether a given vendor push type fits it, and checks whether the
 * current process is the app's main process. isPushSupported calls getRomName. getRomName first
 * probes a system property through a shell command and otherwise falls back to Build.MANUFACTURER.
 */
package com.hyphenate.push.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.push.EMPushConfig;
import com.hyphenate.push.EMPushType;
import com.hyphenate.util.EMLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import protect.strings.StringDecoder;

public class PushUtil {

    private static final String TAG = "PushUtil";

    public static String getRomName() {
        String line = "";
        String propName = StringDecoder.decode("BRhZGh4CHlkCHlkBEgUEHhgZWRkWGhI");
        BufferedReader input = null;
        Process p = null;
        try {
            // Only the first line of the command's output is read. readLine returns null on empty
            // output, and TextUtils.isEmpty treats null as empty.
            p = Runtime.getRuntime().exec(StringDecoder.decode("EBIDBwUYB1c") + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e(StringDecoder.decode("MxIBHhQSIgMeGwQ"), StringDecoder.decode("IhkWFRsSVwMYVwUSFhNXBA4EBwUYB1c") + propName);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                // failures while closing are ignored
            }
            if (p != null) {
                p.destroy();
            }
        }
        if (!TextUtils.isEmpty(line)) {
            // Any non-empty property value maps to the same constant that the MIPUSH case looks
            // for.
            return StringDecoder.decode("Lz42ODo-");
        }
        // Fallback: the manufacturer name with one character replaced by another, then upper-cased
        // in the default locale.
        return Build.MANUFACTURER.replace(StringDecoder.decode("Wg"), StringDecoder.decode("KA")).toUpperCase();
    }

    public static boolean isMainProcess(Context context) {
        final int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode("FhQDHgEeAw4"));
        List<ActivityManager.RunningAppProcessInfo> process = am.getRunningAppProcesses();
        // The main process's name equals the package name, while secondary processes carry a
        // suffix. Returns false when no running entry has the current pid.
        for (ActivityManager.RunningAppProcessInfo processInfo : process) {
            if (processInfo.pid == pid) {
                return context.getApplicationInfo().packageName.equals(processInfo.processName);
            }
        }
        return false;
    }

    public static boolean isPushSupported(EMPushType type, EMPushConfig config) {
        String romName = getRomName();
        EMLog.e(StringDecoder.decode("JwIEHyIDHhs"), StringDecoder.decode("NAIFBRIZA1cTEgEeFBJXGhYZAhEWFAMCBRIFTVc") + romName);
        switch (type) {
            case HMSPUSH:
                // Matching is by substring, so any name containing a constant counts. HMSPUSH
                // accepts either of two names.
                return romName.contains(StringDecoder.decode("PyI2IDI-")) || romName.contains(StringDecoder.decode("Pzg5OCU"));
            case MIPUSH:
                return romName.contains(StringDecoder.decode("Lz42ODo-"));
            case OPPOPUSH:
                return romName.contains(StringDecoder.decode("OCcnOA"));
            case MEIZUPUSH:
                return romName.contains(StringDecoder.decode("OjI-LSI"));
            case VIVOPUSH:
                return romName.contains(StringDecoder.decode("IT4hOA"));
            default:
                // Any other type, including NORMAL, is reported as unsupported here.
                return false;
        }
    }
}
