/*
 * Turns a flat string map into an appId plus a key-indexed set of ConfigItem entries, and turns
 * them back into JSON. fromMap parses a JSON value from the map into a fresh bundle and only
 * publishes it once every entry has parsed. It then uses a second, delimited map value to flag
 * items as selected. Items live in a SparseArray, so the position-based accessors and toJson walk
 * them in ascending key order. ConfigItem is also Parcelable, and its write and read sequences
 * must keep the same field order.
 */
package com.getui.gtc.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.getui.gtc.util.log.Logger2;
import protect.strings.StringDecoder;

/**
 * 配置信息背包
 */
public final class ConfigBundle {
    @SuppressWarnings("FieldCanBeLocal")
    private String appId; // 业务方 appId
    /**
     * Keyed by ConfigItem.key; a later entry with the same key replaces an earlier one.
     */
    public SparseArray<ConfigItem> items = new SparseArray<>(); // 配置列表

    /**
     * 解析 Map 格式的配置信息，转为 ConfigBundle
     */
    public static ConfigBundle fromMap(Map<String, String> cfg) {
        // Stays null, and is returned as null, when the config value is empty or any part of it
        // fails to parse.
        ConfigBundle bundle = null;
        String batchKey = StringDecoder.decode("EhEREhQDHgES");
        String enabledKey = StringDecoder.decode("HgQTEgQDBRgO");
        String appIdKey = StringDecoder.decode("ARIFBB4YGQ");

        // A missing entry gives null, which TextUtils.isEmpty treats like an empty string, so
        // parsing is skipped and null is returned.
        String config = cfg.get(StringDecoder.decode("Eg8DKB4ZERgE"));
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject basicObj = new JSONObject(config);
                // 仅在完整解析成功后才返回结果
                ConfigBundle parsed = new ConfigBundle();
                // getString, getInt and getJSONArray throw when a field is absent; that lands in
                // the Throwable handler and discards the whole bundle.
                parsed.appId = basicObj.getString(appIdKey);
                JSONArray configArr = basicObj.getJSONArray(StringDecoder.decode("Eg8DEhkEHhgZBA"));
                // An empty array yields a bundle with an appId and no items.
                if (configArr != null && configArr.length() > 0) {
                    int len = configArr.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject obj = configArr.getJSONObject(i);
                        ConfigItem item = new ConfigItem();
                        item.key = obj.getInt(StringDecoder.decode("HhM"));
                        item.appId = obj.getString(appIdKey);
                        item.label = obj.getString(StringDecoder.decode("GRYaEg"));
                        item.endpoint = obj.getString(StringDecoder.decode("FBsEKBkWGhI"));
                        item.token = obj.getString(StringDecoder.decode("AgUb"));
                        item.desc = obj.getString(StringDecoder.decode("FB8SFBwEAho"));
                        item.extra = obj.getString(StringDecoder.decode("HBIO"));
                        // enabled is optional and stays false when absent.
                        boolean hasEnabled = obj.has(enabledKey);
                        if (hasEnabled) {
                            item.enabled = obj.getBoolean(enabledKey);
                        }
                        boolean hasBatch = obj.has(batchKey);
                        if (hasBatch) {
                            String et = obj.getString(batchKey);
                            long eTime = 0;
                            try {
                                // The value is read as seconds and stored as milliseconds, so
                                // "1700000000" becomes 1700000000000. A non-numeric value is
                                // logged and leaves 0.
                                eTime = Long.parseLong(et) * 1000;
                            } catch (Exception e) {
                                Logger2.warn(e);
                            }
                            item.expireTime = eTime;
                        }
                        parsed.items.put(item.key, item);
                    }
                }
                // Assigned only after the loop, so a failure on any item leaves bundle null rather
                // than partly filled.
                bundle = parsed;
            } catch (Throwable e) {
                Logger2.warn(e);
            }
        }

        // Selection flags come from a separate map value and are applied only when a bundle was
        // parsed.
        String batch = cfg.get(StringDecoder.decode("BBMcWQcCBB9ZBxsCEB4ZBA"));
        if (bundle != null && !TextUtils.isEmpty(batch)) {
            String[] batchArr = batch.split(StringDecoder.decode("Ww"));
            for (String it : batchArr) {
                try {
                    // Tokens that are not integers, and keys with no matching item, are ignored.
                    // For example, with tokens 3, x and 9 and only key 3 present, just item 3 is
                    // selected.
                    int k = Integer.parseInt(it);
                    ConfigItem item = bundle.getItem(k);
                    if (item != null) {
                        item.selected = true; // 选中状态
                    }
                } catch (Exception e) {
                    // no impl
                }
            }
        }

        return bundle;
    }

    /**
     * 根据坐标删除 item
     */
    public final void removeItem(int position) {
        // position is an index into the key-sorted storage, not a key; with keys 5 and 2 stored,
        // position 0 removes key 2.
        items.removeAt(position);
    }

    /**
     * 根据坐标获取 item
     */
    public final ConfigItem getItemAt(int position) {
        // Looks up the key at that index and then its value, giving the item at that rank in
        // ascending key order.
        return items.get(items.keyAt(position));
    }

    /**
     * 根据 key 获取 item
     */
    public final ConfigItem getItem(int key) {
        return items.get(key);
    }

    /**
     * Emits appId and the items under the same field names fromMap reads; selected flags are not
     * included.
     */
    public final String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode("ARIFBB4YGQ"), appId);
            JSONArray array = new JSONArray();
            object.put(StringDecoder.decode("Eg8DEhkEHhgZBA"), array);
            int len = items.size();
            for (int i = 0; i < len; i++) {
                ConfigItem item = items.get(items.keyAt(i));
                // Each item's JSON text is parsed back into a JSONObject so it nests as an object
                // instead of a quoted string.
                JSONObject json = new JSONObject(item.toJson());
                array.put(i, json);
            }
        } catch (Exception e) {
            // On failure the error is logged, and whatever was built so far is still returned.
            Logger2.error(e);
        }
        return object.toString();
    }

    public static final class ConfigItem implements Parcelable {
        public int key; // key
        public String appId; // 业务方 appId
        public String label; // 业务方显示名称
        public String endpoint; // 服务端 endpoint
        public String desc; // 功能描述文字
        public String token; // token
        public String extra;

        public boolean enabled; // 功能开关，true-开启，false-关闭
        public boolean selected; // 批量状态，true-选中，false-未选中

        /**
         * Milliseconds; 0 when no expiry value was given or it could not be parsed.
         */
        public long expireTime; // token 过期时间

        public ConfigItem() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, with extra and expireTime
         * before token; changing either side alone misaligns every later field.
         */
        protected ConfigItem(Parcel in) {
            key = in.readInt();
            appId = in.readString();
            label = in.readString();
            endpoint = in.readString();
            desc = in.readString();
            extra = in.readString();
            expireTime = in.readLong();
            token = in.readString();
            // Booleans travel as bytes, and any nonzero byte reads as true.
            enabled = in.readByte() != 0;
            selected = in.readByte() != 0;
        }

        /**
         * Lets Parcel rebuild single items and arrays of them through the protected constructor.
         */
        public static final Creator<ConfigItem> CREATOR = new Creator<ConfigItem>() {
            @Override
            public ConfigItem createFromParcel(Parcel in) {
                return new ConfigItem(in);
            }

            @Override
            public ConfigItem[] newArray(int size) {
                return new ConfigItem[size];
            }
        };

        @Override
        public final int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(key);
            dest.writeString(appId);
            dest.writeString(label);
            dest.writeString(endpoint);
            dest.writeString(desc);
            dest.writeString(extra);
            dest.writeLong(expireTime);
            dest.writeString(token);
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        /**
         * Writes the same fields fromMap reads, but omits selected, which writeToParcel does
         * carry.
         */
        public final String toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode("HhM"), key);
                object.put(StringDecoder.decode("ARIFBB4YGQ"), appId);
                object.put(StringDecoder.decode("GRYaEg"), label);
                object.put(StringDecoder.decode("FBsEKBkWGhI"), endpoint);
                object.put(StringDecoder.decode("AgUb"), token);
                object.put(StringDecoder.decode("HgQTEgQDBRgO"), enabled);
                // Written as a decimal string of the stored millisecond value.
                object.put(StringDecoder.decode("EhEREhQDHgES"), String.valueOf(expireTime));
                object.put(StringDecoder.decode("HBIO"), extra);
                object.put(StringDecoder.decode("FB8SFBwEAho"), desc);
            } catch (Exception e) {
                Logger2.error(e);
            }
            return object.toString();
        }

    }

}
