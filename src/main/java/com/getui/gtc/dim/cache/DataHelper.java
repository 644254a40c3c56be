/*
 * Resolves a data key to a provider method name and asks an app-supplied AppDataProvider for the
 * value, falling back to a default when anything fails. The key goes through keyMap, then Base64
 * and ByteCodec decoding, then provider.getAppData, whose result is type-checked against the
 * requested class. Alongside this, two config-string loaders fill the DeviceInfo brand maps,
 * checkSysCall sorts keys into allowed or not allowed, and the singleton holds integer and boolean
 * config maps that isFlagEnabled reads.
 */
package com.getui.gtc.dim.cache;

import android.text.TextUtils;
import android.util.Base64;

import com.getui.gtc.dim.AllowSysCall;
import com.getui.gtc.dim.AppDataProvider;
import com.getui.gtc.dim.util.ByteCodec;
import com.getui.gtc.dim.util.DebugLog;
import com.getui.gtc.dim.oaid.DeviceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import protect.strings.StringDecoder;

public final class DataHelper {

    public AppDataProvider appDataProvider;

    /**
     * Shared through the singleton; values are filled in by callers, since the code here only
     * reads boolConfig.
     */
    public final Map<String, Integer> intConfig = new HashMap<>();
    public final Map<String, Boolean> boolConfig = new HashMap<>();

    /**
     * Lazy holder idiom: INSTANCE is built when InstanceHolder is first initialized, and JVM class
     * initialization guarantees one instance without locking.
     */
    public static DataHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DataHelper() {
    }

    /**
     * 默认获取String类型数据
     *
     * @param objectName 数据标识
     * @param provider   数据提供者
     */
    public static Object fetchData(String objectName, AppDataProvider provider) {
        // Non-list String lookup whose fallback is the empty string.
        return fetchDataOrDefault(objectName, provider, String.class, false, "");
    }

    /**
     * Every failure path ends in defaultValue, but a null result from the provider passes both
     * cast checks and is returned as null, not as the default.
     */
    public static Object fetchDataOrDefault(String objectName,
                                            AppDataProvider provider,
                                            Class<?> clazz,
                                            boolean isList,
                                            Object defaultValue) {
        try {
            // An objectName missing from keyMap gives a null alias, which leads to the exception
            // below.
            String alias = keyMap.get(objectName);
            String realMethod = null;
            if (alias != null) {
                // The alias is Base64 text (NO_WRAP) whose bytes go through ByteCodec.decode, and
                // the result is read with the platform default charset to form the provider's
                // method name.
                realMethod = new String(ByteCodec.decode(Base64.decode(alias.getBytes(), Base64.NO_WRAP)));
            }
            // Thrown for an unknown key, so it reaches the outer catch: it is logged, but
            // onDataFailed is not called because no method name exists.
            if (realMethod == null) {
                throw new IllegalStateException(StringDecoder.decode("ExIUBQ4HAzkWGhJKShkCGxs"));
            }
            try {
                // Failures from here on are reported back through onDataFailed with the resolved
                // method name.
                Object appData = provider.getAppData(realMethod);
                if (!isList) {
                    // Class.cast throws ClassCastException on a wrong type, which the inner catch
                    // turns into the default value.
                    return clazz.cast(appData);
                } else {
                    // A non-List result throws here. An empty or null list is returned unchecked.
                    List<?> listData = (List<?>) appData;
                    if (listData != null && !listData.isEmpty()) {
                        // Only the first and last elements are type-checked: a three-element list
                        // with a bad middle element is still returned.
                        clazz.cast(listData.get(0));
                        if (listData.size() > 1) {
                            clazz.cast(listData.get(listData.size() - 1));
                        }
                    }
                }
                return appData;
            } catch (Throwable throwable) {
                DebugLog.error(StringDecoder.decode("Ex4aVxQWGxtXBA4EVxASAycFGAEeExIFMxYDFlcRFh4bEhNXERgFVw") + objectName + StringDecoder.decode("WxUSFBYCBBJX") + throwable.getMessage());
                provider.onDataFailed(realMethod, throwable);
            }
        } catch (Throwable throwable) {
            DebugLog.error(StringDecoder.decode("Ex4aVxQWGxtXBA4EVxASAycFGAEeExIFMxYDFlcRFh4bEhNXERgFVw") + objectName + StringDecoder.decode("WxUSFBYCBBJX") + throwable.getMessage());
        }
        return defaultValue;
    }

    static final class InstanceHolder {
        private static final DataHelper INSTANCE = new DataHelper();
    }

    /**
     * Splits the string into entries, then each entry into parts. Entries with fewer than two
     * parts are skipped, and parts beyond the second are ignored. Keys are lowercased, while
     * values keep their case. A repeated key overwrites the earlier value in
     * DeviceInfo.extraBrandActions.
     */
    public static void loadStringConfig(String string) {
        if (TextUtils.isEmpty(string)) return;
        // String.split takes a regular expression, so the decoded separator is read as a pattern.
        String[] specialConfig = string.split(StringDecoder.decode("Ww"));
        for (String config : specialConfig) {
            String trim = config.trim();
            String separator = StringDecoder.decode("VA");
            String[] message = trim.split(separator);
            if (message.length >= 2) {
                DeviceInfo.extraBrandActions.put(message[0].trim().toLowerCase(), message[1].trim());
                DebugLog.info(StringDecoder.decode("Ex4aVwQOBFcHEgUaHgQEHhgZVxoWB1cEEgNNVw") + message[0].trim() + separator + message[1].trim());
            }
        }
    }

    /**
     * Same parsing as loadStringConfig, but the whole input is lowercased first, so both keys and
     * values in DeviceInfo.extraBrandPackages end up lowercase.
     */
    public static void loadLowerConfig(String string) {
        if (TextUtils.isEmpty(string)) return;
        String[] specialConfig = string.toLowerCase().split(StringDecoder.decode("Ww"));
        for (String config : specialConfig) {
            String trim = config.trim();
            String separator = StringDecoder.decode("TQ");
            String[] message = trim.split(separator);
            if (message.length >= 2) {
                DeviceInfo.extraBrandPackages.put(message[0].trim(), message[1].trim());
                DebugLog.info(StringDecoder.decode("Ex4aVwQOBFcFGBpXGhYHVwQSA01X") + message[0].trim() + separator + message[1].trim());
            }
        }
    }

    /**
     * Matches by exact equality and returns NOT_ALLOW only for the listed keys, otherwise
     * ALL_ALLOW. A null argument throws NullPointerException from data.equals.
     */
    public static AllowSysCall checkSysCall(String data) {
        // the keys listed here are not allowed to use system calls
        if (data.equals(StringDecoder.decode("Ex4aWkVaRlpFRlpF"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpFRlpG"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpFRlpE"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpFRlpC"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpGQFpG"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpGQFpF"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpGT1pG"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpGT1pE"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpGT1pF"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpGTlpG"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpGTlpF"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpGWkQ"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpGWkM"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpFWkQ"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpFWkM"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpBWkQ"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpBWkM"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpEWkY"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpEWkU"))
                || data.equals(StringDecoder.decode("Ex4aWkVaRlpAWkY"))) {
            return AllowSysCall.NOT_ALLOW;
        }
        return AllowSysCall.ALL_ALLOW;
    }

    /**
     * A missing key or a stored false both yield false. Only an explicit Boolean.TRUE enables the
     * flag.
     */
    public final boolean isFlagEnabled(String key) {
        try {
            Boolean value = boolConfig.get(key);
            if (value != null && value) return true;
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * Anonymous HashMap subclass filled by an instance initializer when the class loads. Each
     * value is the Base64 alias that fetchDataOrDefault decodes into a provider method name.
     */
    private static final Map<String, String> keyMap = new HashMap<String, String>() {
        {
            put(StringDecoder.decode("Ex4aWkVaRlpGWkY"), StringDecoder.decode("Lx85ID9HNjkjNiE7"));
            put(StringDecoder.decode("Ex4aWkVaRlpGWkQ"), StringDecoder.decode("Lx85ID8OQ0o"));
            put(StringDecoder.decode("Ex4aWkVaRlpGWkM"), StringDecoder.decode("Lx85ID8OR0o"));
            put(StringDecoder.decode("Ex4aWkVaRlpFWkY"), StringDecoder.decode("Lx85NjQhLhUgHzkT"));
            put(StringDecoder.decode("Ex4aWkVaRlpFWkQ"), StringDecoder.decode("Lx85NjQjEEo"));
            put(StringDecoder.decode("Ex4aWkVaRlpFWkM"), StringDecoder.decode("Lx85NjQjBEo"));
            put(StringDecoder.decode("Ex4aWkVaRlpEWkY"), StringDecoder.decode("IB8DLg"));
            put(StringDecoder.decode("Ex4aWkVaRlpEWkU"), StringDecoder.decode("IB8DLjVHLjwlEEpK"));
            put(StringDecoder.decode("Ex4aWkVaRlpDWkY"), StringDecoder.decode("JTYxIzAbBC8kNi0jPxsALSQASko"));
            put(StringDecoder.decode("Ex4aWkVaRlpCWkY"), StringDecoder.decode("IDUbJjE2Sko"));
            put(StringDecoder.decode("Ex4aWkVaRlpBWkY"), StringDecoder.decode("Lx9GEjFGOjomJjU9NQBKSg"));
            put(StringDecoder.decode("Ex4aWkVaRlpBWkQ"), StringDecoder.decode("Lx9GEjFGOR4"));
            put(StringDecoder.decode("Ex4aWkVaRlpBWkM"), StringDecoder.decode("Lx9GEjFGOR8"));
            put(StringDecoder.decode("Ex4aWkVaRlpAWkY"), StringDecoder.decode("IR8fFDMcMj4jNTkWPxBKSg"));
            put(StringDecoder.decode("Ex4aWkVaRlpPWkY"), StringDecoder.decode("IR89MjYhOj8jH0YiMBtHNCQAT0o"));
            put(StringDecoder.decode("Ex4aWkVaRlpOWkY"), StringDecoder.decode("ISYTMDQyAEo"));
            put(StringDecoder.decode("Ex4aWkVaRlpGR1pG"), StringDecoder.decode("IB8hJTExEEo"));
            put(StringDecoder.decode("Ex4aWkVaRlpGRlpG"), StringDecoder.decode("JSYHPw"));
            put(StringDecoder.decode("Ex4aWkVaRlpGRVpG"), StringDecoder.decode("IB8DITYyLj8lNTUxMUY-Ng"));
            put(StringDecoder.decode("Ex4aWkVaRlpGRFpG"), StringDecoder.decode("JTVGODIiFDQiNjk8NSIESg"));
            put(StringDecoder.decode("Ex4aWkVaRlpGQ1pG"), StringDecoder.decode("ITUhPzEhAC0kAEpK"));
            put(StringDecoder.decode("Ex4aWkVaRlpGQlpG"), StringDecoder.decode("ICUPPj9GNjQkJS00MEcEOA"));
            put(StringDecoder.decode("Ex4aWkVaRlpGQVpG"), StringDecoder.decode("LxBDSg"));
            put(StringDecoder.decode("Ex4aWkVaRlpGQVpF"), StringDecoder.decode("LxBCLhUQSko"));
            put(StringDecoder.decode("Ex4aWkVaRlpGQFpG"), StringDecoder.decode("IA8lLzEcPjslNgchMhw-JQ"));
            put(StringDecoder.decode("Ex4aWkVaRlpGQFpF"), StringDecoder.decode("IA8lLzEcPjslNgchMEZDPC8lPTY0AEpK"));
            put(StringDecoder.decode("Ex4aWkVaRlpGT1pG"), StringDecoder.decode("JjYbJzUbHCYvHx8v"));
            put(StringDecoder.decode("Ex4aWkVaRlpGT1pF"), StringDecoder.decode("JjYbJzUbHDwkJh8wMCEiFCMPBEo"));
            put(StringDecoder.decode("Ex4aWkVaRlpGT1pE"), StringDecoder.decode("JjYbJzUbHCIhJS5K"));
            put(StringDecoder.decode("Ex4aWkVaRlpGTlpG"), StringDecoder.decode("ITUxEzIiQz8kJk42"));
            put(StringDecoder.decode("Ex4aWkVaRlpGTlpF"), StringDecoder.decode("ITUxEzIiQz8kJk42P0YyIiYASko"));
            // The four keys below share one alias, so each resolves to the same provider method
            // name.
            String get1 = StringDecoder.decode("Ex4aWkVaRlpFRlpG");
            String get2 = StringDecoder.decode("IRAtIDQiIjovAARK");
            put(get1, get2);
            put(StringDecoder.decode("Ex4aWkVaRlpFRlpF"), get2);
            put(StringDecoder.decode("Ex4aWkVaRlpFRlpE"), get2);
            put(StringDecoder.decode("Ex4aWkVaRlpFRlpC"), get2);
            put(StringDecoder.decode("Ex4aWkVaRlpFRVpG"), StringDecoder.decode("IjUhNTExRzQlEDkhPzFPFiUmDz4"));
        }
    };

}
