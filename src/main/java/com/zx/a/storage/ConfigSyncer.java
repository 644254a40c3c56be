/*
 * Fetches a remote configuration and mirrors each of its groups into DataStore static fields,
 * persisting any changed value through agent.cacheStore under a numeric slot. syncConfig builds a
 * request with DeviceReport headers and a body from the native b(), runs it on
 * DeviceReport.httpClient, and throws on any non-200 status. The reply's one JSON field is
 * base64-decoded and decrypted into the real configuration. Each group is compared as a string
 * with the cached copy, so an unchanged group causes no write. Groups read with getJSONObject are
 * required and abort the sync if absent; groups read with optJSONObject are skipped when absent.
 */
package com.zx.a.storage;

import android.text.TextUtils;
import android.util.Base64;

import com.zx.module.annotation.Java2C;

import java.nio.charset.StandardCharsets;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONArray;
import org.json.JSONObject;

import protect.strings.StringDecoder;

public class ConfigSyncer extends BaseConfig {

    /**
     * 请求并同步配置
     */
    public static void syncConfig() throws Exception {

        HttpRequest.Builder builder = new HttpRequest.Builder();
        DeviceReport.fillHeaders(builder, getToken());
        HttpRequest.Builder urlBuilder = builder.url(StringDecoder.decode("HwMDBwRNWFgNDx4TWhpZGhgVHhsSBBIFAR4UElkUGVgEExxYFBgZER4QWB4ZHgM"));
        urlBuilder.method = StringDecoder.decode("JzgkIw");
        urlBuilder.body = RequestBody3.create(MediaType.parse(StringDecoder.decode("FgcHGx4UFgMeGBlYHQQYGUxXFB8WBQQSA0oCAxFaTw")), b());
        urlBuilder.token = StringDecoder.decode("BRIGAhIEA1cUGBkRHhBXFgce");
        HttpRequest httpRequest = new HttpRequest(builder);

        HttpResponse2 response = new HttpCall(DeviceReport.httpClient, httpRequest).execute();
        // A non-200 status throws before any DataStore field changes, with the two response header
        // values in the message.
        if (response.code != 200) {

            String error = response.header(StringDecoder.decode("IhMeE1oyBQUYBVo0GBMS"));
            String msg = response.header(StringDecoder.decode("IhMeE1oyBQUYBVo6EgQEFhAS"));
            throw new RuntimeException(new StringBuffer(StringDecoder.decode("BRIEBxgZBBJXEgUFNBgTEk1X")).append(error).append(StringDecoder.decode("W1cSBQU6BBBNVw")).append(msg).toString());
        }
        String base64Encrypted = response.body.readString();
        JSONObject jsonResponse = new JSONObject(base64Encrypted);

        String encrypted = jsonResponse.getString(StringDecoder.decode("ExYDFg"));

        // The same key and fixed string are used again for encrypt type 1 entries, so both layers
        // share one cipher setup.
        String decrypted = CryptoUtil.decrypt(Base64.decode(encrypted, Base64.NO_WRAP), key, StringDecoder.decode("IjM-MygyOTQoNiIjPyM2MA"));
        JSONObject jo = new JSONObject(decrypted);

        String protocolVersion = jo.getString(StringDecoder.decode("FBgZER4QIRIFBB4YGQ"));
        Agent agent = Agent.Holder.instance;
        // TextUtils.equals treats two nulls as equal, so a null cached version only counts as
        // changed when the server sends a value.
        if (!TextUtils.equals(protocolVersion, DataStore.protocolVersion)) {
            DataStore.protocolVersion = protocolVersion;
            agent.cacheStore.persist(4, protocolVersion, false);
        }

        // getJSONObject throws JSONException when the group is missing, which ends the sync;
        // groups already persisted above stay written.
        JSONObject refreshTokenGroup = jo.getJSONObject(StringDecoder.decode("ER4SGxM0GBkRHhA"));

        if (!TextUtils.equals(refreshTokenGroup.toString(), DataStore.refreshToken)) {
            DataStore.refreshToken = refreshTokenGroup.toString();
            agent.cacheStore.persist(11, DataStore.refreshToken, true);
        }


        JSONObject resourceGroup = jo.getJSONObject(StringDecoder.decode("BRIHGAUDNBgZER4Q"));

        if (!TextUtils.equals(resourceGroup.toString(), DataStore.resource)) {
            DataStore.resource = resourceGroup.toString();
            agent.cacheStore.persist(12, DataStore.resource, true);
        }

        JSONObject tokenGroup = jo.getJSONObject(StringDecoder.decode("FAUOBwMYNBgZER4Q"));

        if (!TextUtils.equals(tokenGroup.toString(), DataStore.token)) {
            DataStore.token = tokenGroup.toString();
            agent.cacheStore.persist(15, DataStore.token, true);
        }

        // 读取数据加密标识
        JSONObject region = jo.optJSONObject(StringDecoder.decode("FgcHNBgZER4Q"));
        // Everything in this block is inside its own try, so a bad region group is only logged and
        // the channel and remote config groups are still processed.
        if (region != null) {
            Logger2.verbose(StringDecoder.decode("ktPzkOfxVxYHBzQYGREeEFc"));
            // 配置中读取数据加密标识
            try {
                JSONArray data = region.getJSONArray(StringDecoder.decode("Gx4EAw"));
                if (null != data && data.length() > 0) {
                    int len = data.length();
                    int encrypt = region.getInt(StringDecoder.decode("Aw4HEg"));
                    // Type 1 decrypts each entry with the response key; type 3 derives an AES key
                    // from secretSeed and a prefix of the device record; any other value leaves
                    // the entries unchanged, yet they are still persisted below.
                    switch (encrypt) {

                        case 1:
                            for (int i = 0; i < len; i++) {

                                String src = data.getString(i);
                                src = CryptoUtil.decrypt(Base64.decode(src, Base64.NO_WRAP), key, StringDecoder.decode("IjM-MygyOTQoNiIjPyM2MA"));
                                // put replaces the element inside region's own array, so
                                // region.toString() below stores the decrypted entries, not the
                                // received ones.
                                data.put(i, src);
                            }
                            break;

                        case 3:

                            SecretKey aesKey = CryptoUtil.deriveKey(secretSeed, DataStore.extractPrefix(DataStore.deviceRecord));
                            byte[] x;
                            for (int i = 0; i < len; i++) {
                                x = Base64.decode(data.getString(i), Base64.NO_WRAP);
                                // The IV is rebuilt from the same fixed string for every entry, so
                                // all entries share one IV.
                                IvParameterSpec iv = new IvParameterSpec(StringDecoder.decode("IjM-MygyOTQoNiIjPyM2MA").getBytes(StandardCharsets.UTF_8));
                                x = CryptoUtil.decryptAes(StringDecoder.decode("NjHhXKP7GUbjWIGnVFcWDuUaOHT"), aesKey, iv, x);
                                data.put(i, new String(x, StandardCharsets.UTF_8));
                            }
                            break;
                    }
                    // The region is stored only when its list is non-empty; an empty or absent
                    // list just logs a warning.
                    if (!TextUtils.equals(region.toString(), DataStore.region)) {
                        DataStore.region = region.toString();
                        agent.cacheStore.persist(21, DataStore.region, true);
                    }
                } else {
                    Logger2.warn(StringDecoder.decode("FgcHNBgZER4QVxseBANXHgRXEhoHAw4"));
                }
            } catch (Exception e) {

                Logger2.warnThrowable(e);
            }
        }

        JSONObject channel = jo.optJSONObject(StringDecoder.decode("FBgaGhgZNBgZER4Q"));
        if (channel != null) {

            if (!TextUtils.equals(channel.toString(), DataStore.channel)) {
                DataStore.channel = channel.toString();
                agent.cacheStore.persist(22, DataStore.channel, true);
            }
        }

        JSONObject remoteConfig = jo.optJSONObject(StringDecoder.decode("HhkBGBwSNBgZER4Q"));

        if (remoteConfig != null) {

            // Holding the cacheStore lock keeps the field update, refreshRemoteConfig and the
            // persist together relative to other code locking the same object.
            synchronized (agent.cacheStore) {
                if (!TextUtils.equals(remoteConfig.toString(), DataStore.remoteConfig)) {
                    DataStore.remoteConfig = remoteConfig.toString();
                    // refreshRemoteConfig runs after the field is assigned, so it reads the new
                    // configuration.
                    DataStore.refreshRemoteConfig();
                    agent.cacheStore.persist(19, DataStore.remoteConfig, true);
                }
            }
        }

        // Each successful sync sets debugEnabled to true if it was false; the inner test repeats
        // the outer one.
        if (!DataStore.debugEnabled) {

            if (true != DataStore.debugEnabled) {
                DataStore.debugEnabled = true;
                agent.cacheStore.persist(6, "" + DataStore.debugEnabled, false);
            }
        }

    }

    /**
     * Native method that produces the request body sent by syncConfig.
     */
    @Java2C.Method2C
    private static native String b() throws Exception;
}
