/*
 * Keeps one process-wide cache of values keyed by string, each stored with the time it was put,
 * plus a static table giving how long each key's data is kept. put drops null, empty and ignored
 * keys and stores anything else, replacing any earlier entry for that key. intervalFor gives 24
 * hours, 6 hours or 5 seconds for listed keys and 0 for any other key; it does not read the cache.
 */
package com.getui.gtc.dim.cache;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.getui.gtc.dim.log.DebugLog;
import protect.strings.StringDecoder;

/**
 * 缓存数据，减少数据查询频率
 */
public final class ThrottleRegistry {

    public final Map<String, Long> timestamps = new HashMap<>();
    /**
     * A ConcurrentHashMap, so put can be called from several threads without outside locking.
     */
    public final Map<String, CacheEntry> entries = new ConcurrentHashMap<>();

    // 这些key的数据不写入缓存
    private static final List<String> ignoredKeys = Arrays.asList(
                                            StringDecoder.decode("Ex4aWkVaRlpFRlpC"),
                                            StringDecoder.decode("Ex4aWkVaRlpFRlpE"),
                                            StringDecoder.decode("Ex4aWkVaRlpFRlpF"),
                                            StringDecoder.decode("Ex4aWkVaRlpFRlpG"));

    private ThrottleRegistry() {
    }

    /**
     * 使用静态内部类实现单例
     */
    static final class InstanceHolder {
        /**
         * The holder class is initialised on the first getInstance call, and class loading makes
         * that creation happen once even when several threads call getInstance.
         */
        private static final ThrottleRegistry INSTANCE = new ThrottleRegistry();
    }

    /**
     * 获取ThrottleRegistry单例
     * @return 单例ThrottleRegistry
     */
    public static ThrottleRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 向缓存保存要存储的数据
     * @param key_ 对应数据key值
     * @param value_ 对应数据
     */
    public void put(String key_,Object value_) {

        // The ignore list uses the same four encoded literals that intervalFor maps to 6 hours, so
        // those keys are only logged and never stored.
        if (ignoredKeys.contains(key_)) {
            DebugLog.log(key_ + StringDecoder.decode("VwQcHgdXEx4aVwUWGlcUFhQfEldKVw") + value_);
        } else if(!TextUtils.isEmpty(key_)){
            // The store time is kept with the value so that the entry's age can be compared with
            // intervalFor(key_).
            CacheEntry entry = new CacheEntry(value_, System.currentTimeMillis());
            DebugLog.log(key_ + StringDecoder.decode("VwIHExYDElcTHhpXBRYaVxQWFB8SV0pX") + value_);
            // A repeated key overwrites the older entry and its timestamp.
            entries.put(key_, entry);
        }
    }

    /**
     * 根据key指定对应数据在缓存数据的保存时长
     * @param key_ key值
     * @return 对应数据的缓存时长
     */
    public static long intervalFor(String key_){

        // Any key not listed below keeps 0.
        long interval = 0L;

        // Unlike put, a null key throws NullPointerException here.
        if (key_.equals(StringDecoder.decode("Ex4aWkVaRlpGWkY"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpGWkQ"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpGWkM"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpFWkY"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpFWkQ"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpFWkM"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpBWkY"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpBWkQ"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpBWkM"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpEWkY"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpEWkU"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpCWkY"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpAWkY"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpPWkY"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpDWkY"))) {
            // 24 * 60 * 60 = 86,400 as int, then times 1000L gives 86,400,000 ms as a long.
            interval = 24 * 60 * 60 * 1000L;                    //24H

        } else if (key_.equals(StringDecoder.decode("Ex4aWkVaRlpFRlpF"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpFRlpG"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpFRlpE"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpFRlpC"))) {
            // 6 * 60 * 60 * 1000 = 21,600,000 ms.
            interval = 21600000L;       /*6H*/

        } else if (key_.equals(StringDecoder.decode("Ex4aWkVaRlpGQFpG"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpGQFpF"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpGT1pG"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpGT1pF"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpGT1pE"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpGTlpG"))
                || key_.equals(StringDecoder.decode("Ex4aWkVaRlpGTlpF"))) {
            // 5,000 ms.
            interval = 5000L;       //5s
        }
        return interval;
    }

}
