/*
 * Reads the host app's manifest meta-data through the package manager and caches the Bundle in
 * DataStore.lastBundle so later lookups reuse it. collectAppIds gathers the non-empty string
 * values whose keys start with a fixed prefix. getAppKey returns DataStore.appVersion when it is
 * set; otherwise it reads one meta-data key. When that key is empty, it falls back to a value
 * derived natively from the package name, which requires loadAppKey to have put a non-empty string
 * in DataStore.errorTag. A failed package lookup is logged, not thrown, except where getAppKey
 * ends up with no usable key.
 */
package com.zx.a.storage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.zx.module.annotation.Java2C;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Set;

import org.json.JSONArray;

import protect.strings.StringDecoder;

public class AppMetaReader {
    /**
     * Returns an empty array when there is no meta-data or the package lookup fails, and the order
     * follows the Bundle's key set.
     */
    public static JSONArray collectAppIds() {
        JSONArray zxAppIds = new JSONArray();
        try {
            Bundle metaData = getMetaData(DataStore.appContext);
            if (null == metaData)
                return zxAppIds;
            Set<String> keySet = metaData.keySet();
            for (String key : keySet) {
                if (key.startsWith(StringDecoder.decode("LS8oNicnPjMo"))) {
                    String zxAppId = metaData.getString(key);
                    if (!TextUtils.isEmpty(zxAppId)) {
                        zxAppIds.put(zxAppId);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.warnThrowable(e);
        }
        return zxAppIds;
    }
    public static Bundle getMetaData(Context context) throws PackageManager.NameNotFoundException {
        // The cache is checked for null, so an app whose manifest has no meta-data leaves it null
        // and is queried again on every call.
        if (null == DataStore.lastBundle) {
            PackageManager pm = DeviceInfo.getPackageManager(context.getApplicationContext());
            // The package name is filled only when it is empty, so a name already in DataStore
            // takes precedence over the context's own.
            if (TextUtils.isEmpty(DataStore.packageName)) {
                DataStore.packageName = context.getPackageName();
            }
            ApplicationInfo appInfo = pm.getApplicationInfo(DataStore.packageName, PackageManager.GET_META_DATA);
            DataStore.lastBundle = appInfo.metaData;
        }
        return DataStore.lastBundle;
    }

    public static void loadAppKey(Context context) throws Exception {
        try {
            // The value read here becomes the flag that getAppKey tests to decide whether the
            // native fallback is allowed.
            DataStore.errorTag = getMetaData(context).getString(StringDecoder.decode("LS8oND82OTkyOyg-Mw"));
            Logger2.verbose(StringDecoder.decode("HhkeAzQfFhkZEhs-E01XW1cUHxYZGRIbPhNXSldQ") + DataStore.errorTag + StringDecoder.decode("UA"));
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.warnThrowable(e);
        }
    }

    public static String getAppKey(Context context) throws Exception {
        // A non-empty DataStore.appVersion short-circuits every manifest read and the null-context
        // check below.
        if (TextUtils.isEmpty(DataStore.appVersion)) {
            if (null == context)
                throw new RuntimeException(StringDecoder.decode("FBgZAxIPA1cZGANXBwUYAR4TEhNbVxQWGRkYA1cVElcZAhsb"));
            String appKey = null;
            try {
                appKey = getMetaData(context).getString(StringDecoder.decode("LS8oNicnPjM"));
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.warnThrowable(e);
            }
            if (TextUtils.isEmpty(appKey)) {
                // DataStore.errorTag is loaded at most once while it stays non-null, and an empty
                // or missing value ends in the IllegalStateException below.
                if (null == DataStore.errorTag)
                    loadAppKey(context);
                if (!TextUtils.isEmpty(DataStore.errorTag)) {
                    if (TextUtils.isEmpty(DataStore.packageName)) {
                        DataStore.packageName = context.getPackageName();
                    }
                    // The native derivation's declared NoSuchAlgorithmException and
                    // InvalidKeyException propagate to the caller unchanged.
                    appKey = a(DataStore.packageName);
                } else {
                    throw new IllegalStateException(StringDecoder.decode("LS8oNicnPjNXGRgDVxEYAhkT"));
                }
            }
            return appKey;
        } else {
            return DataStore.appVersion;
        }
    }

    @Java2C.Method2C
    private static native String b();

    @Java2C.Method2C
    private static native String a(String packageName) throws NoSuchAlgorithmException, InvalidKeyException;
}
