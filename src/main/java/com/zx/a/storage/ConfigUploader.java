/*
 * Uploads a device report and receives a config in return. The request carries a JSON payload with
 * a device prefix, the user id and DeviceReport.buildReport(). It is encrypted with
 * BaseConfig.secretKey and Base64-encoded. A non-200 reply throws. Otherwise the encrypted data
 * field of the reply is decrypted, and its boolean flag picks one of two paths. When the flag is
 * true, the config bytes are checked against their signature and then stored in a local table (row
 * key 17) plus a cache entry (id 18). When it is false, the stored row is deleted and
 * DataStore.configExtras is cleared.
 */
package com.zx.a.storage;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONObject;

import protect.strings.StringDecoder;

public class ConfigUploader extends BaseConfig {
    /**
     * Declares Exception, so network, JSON and crypto failures, and the explicit throws below, all
     * reach the caller; only the local database steps catch their own errors.
     */
    public static void uploadConfig() throws Exception {
        Request.Builder builder = new Request.Builder();
        DeviceReport.fillHeaders(builder, BaseConfig.getSessionId());
        Request.Builder urlBuilder = builder.url(StringDecoder.decode("HwMDBwRNWFgNDx4TWhpZGhgVHhsSBBIFAR4UElkUGVgEExxYGhgTAhsSWBASAzQYBRI6GBMCGxI"));
        urlBuilder.method = StringDecoder.decode("JzgkIw");
        MediaType mediaType = MediaType.parse(StringDecoder.decode("FgcHGx4UFgMeGBlYHQQYGUxXFB8WBQQSA0oCAxFaTw"));
        JSONObject payload = new JSONObject()
                .put(StringDecoder.decode("FAMP"), new JSONObject()
                        .put(StringDecoder.decode("Gx4T"), DataStore.extractPrefix(DataStore.deviceRecord))
                        .put(StringDecoder.decode("DR4T"), DataStore.userId))
                .put(StringDecoder.decode("BBMcPhkRGA"), DeviceReport.buildReport());
        // The encryption key and the third argument here must match the ones used for decrypt
        // below, or the reply cannot be read.
        urlBuilder.body = RequestBody.create(mediaType,
                Base64.encodeToString(CryptoUtil.encrypt(payload.toString(),
                        BaseConfig.secretKey,
                        StringDecoder.decode("IjM-MygyOTQoNiIjPyM2MA")), Base64.NO_WRAP));
        urlBuilder.tag = StringDecoder.decode("BRIGAhIEA1cQEgM0GAUSOhgTAhsSVxYHHg");
        HttpResponse httpResponse = new HttpCall(DeviceReport.httpClient, new Request(builder)).execute();
        // Both header values may be absent; string concatenation then writes them as "null" into
        // the exception message.
        if (httpResponse.code != HttpURLConnection.HTTP_OK) {
            String errorCode = httpResponse.header(StringDecoder.decode("IhMeE1oyBQUYBVo0GBMS"));
            String errorMsg = httpResponse.header(StringDecoder.decode("IhMeE1oyBQUYBVo6EgQEFhAS"));
            throw new RuntimeException(StringDecoder.decode("BRIEBxgZBBJXEgUFNBgTEk1X") + errorCode + StringDecoder.decode("W1cSBQU6BBBNVw") + errorMsg);
        }
        JSONObject result = new JSONObject(httpResponse.body.readString());
        // The data field is Base64 without line wrapping, which mirrors how the request body was
        // encoded.
        JSONObject data = new JSONObject(CryptoUtil.decrypt(
                Base64.decode(result.getString(StringDecoder.decode("ExYDFg")), Base64.NO_WRAP),
                BaseConfig.secretKey,
                StringDecoder.decode("IjM-MygyOTQoNiIjPyM2MA")));
        if (data.getBoolean(StringDecoder.decode("EhkWFRsS"))) {
            JSONObject config = data.getJSONObject(StringDecoder.decode("GhgTAhsS"));
            config.getString(StringDecoder.decode("ARIFBB4YGQ"));
            String signature = config.getString(StringDecoder.decode("FB8SFBwEAho"));
            // Decoded with Base64.DEFAULT, which also accepts line breaks in the input.
            byte[] configData = Base64.decode(config.getString(StringDecoder.decode("ExYDFg")), Base64.DEFAULT);
            // TextUtils.equals also treats two nulls as equal, but getString never returns null,
            // so a missing signature fails earlier with a JSONException.
            if (!TextUtils.equals(signature, CryptoUtil.encode(CryptoUtil.hash(
                    StringDecoder.decode("JD82RUJB"),
                    configData)))) {
                // Nothing is stored or cleared when the signature fails, so the previous config
                // stays in place.
                throw new IOException(StringDecoder.decode("DQ9XFB8SFBwEAhpGVxIPFBIHAx4YGQ"));
            }
            Logger.verbose(StringDecoder.decode("ARIFHhEOVxQfEhQcBAIaVxEeGR4EHxIT"));
            JSONObject extras = new JSONObject()
                    .put(StringDecoder.decode("GhYeGSESBQQeGBk"), DataStore.baseUrl)
                    .put(StringDecoder.decode("FBgFEiESBQQeGBk"), DataStore.deviceToken)
                    .put(StringDecoder.decode("FB8SFBwEAho"), signature);
            // The token is read back from extras, so it is DataStore.deviceToken as put above.
            String deviceToken = extras.getString(StringDecoder.decode("FBgFEiESBQQeGBk"));
            String cachedToken = "";
            try {
                // If configExtras is null or lacks the key, cachedToken stays "". Any non-empty
                // token then counts as changed.
                cachedToken = DataStore.configExtras.getString(StringDecoder.decode("FBgFEiESBQQeGBk"));
            } catch (Exception ignored) {
            }
            // store the verified config only when the token changed
            if (!TextUtils.isEmpty(deviceToken) && !TextUtils.equals(deviceToken, cachedToken)) {
                CacheStore cacheStore = Agent.AppHolderInstances.INSTANCE.cacheStore;
                // The database is opened lazily and kept on cacheStore for later calls.
                if (cacheStore.database == null) {
                    cacheStore.database = cacheStore.openDatabase();
                }
                try {
                    // The bytes are re-encrypted with DataStore.cipherKey and cipherIv rather than
                    // the transport key, so the stored row only depends on the local key material.
                    String encrypted = Base64.encodeToString(CryptoUtil.encryptBytes(
                            StringDecoder.decode("NjIkWDQ1NFgnPDQkQicWExMeGRA"),
                            DataStore.cipherKey, DataStore.cipherIv, configData), Base64.DEFAULT);
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decode("HBIO"), 17);
                    values.put(StringDecoder.decode("ARYbAhI"), encrypted);
                    // replace overwrites a row that conflicts on a unique constraint instead of
                    // failing.
                    long rowId = cacheStore.database.replace(StringDecoder.decode("DQ8oAxYVGxI"), null, values);
                    Logger.verbose(StringDecoder.decode("BRIHGxYUElcFEgQCGwM-E1dKVw") + rowId);
                } catch (Exception ex) {
                    // A failed row write is only logged. Execution still goes on to cache the
                    // extras and update configExtras.
                    Logger.error(StringDecoder.decode("LS8-M1cCBxMWAxIzNSEWGwISVwEWGwISPjNN") + "17"
                            + StringDecoder.decode("WwEWGwISTQ") + configData
                            + StringDecoder.decode("WxIFBRgFTQ") + ex.toString());
                }
                // Caching the extras, including the token, under id 18 is what lets a later call
                // with the same token skip this block.
                cacheStore.put(18, extras.toString(), true);
                DataStore.configExtras = extras;
            }
            Logger.verbose(StringDecoder.decode("ExIUBQ4HA1cWGRNXFB8SFBwEAhpXER4ZHgQfEhM"));
        } else {
            CacheStore cacheStore = Agent.AppHolderInstances.INSTANCE.cacheStore;
            if (cacheStore.database == null) {
                cacheStore.database = cacheStore.openDatabase();
            }
            try {
                // If the delete throws, configExtras is left unchanged, because the assignment
                // below is skipped.
                cacheStore.database.delete(StringDecoder.decode("DQ8oAxYVGxI"),
                        StringDecoder.decode("HBIOVx4ZXw")
                                + StringDecoder.decode("RkBbRk8") + StringDecoder.decode("Xg"),
                        null);
                // Clearing configExtras resets cachedToken to "" on the next run, so the next
                // config with any non-empty token is stored again.
                DataStore.configExtras = null;
                Logger.verbose(StringDecoder.decode("FBsSFgU0GAUSOhgTAhsSVwQCFBQSBAQ"));
            } catch (Exception ex) {
                Logger.error(MessageBuilder.start(StringDecoder.decode("FBsSFgU0GAUSOhgTAhsSVxIFBRgFTQ"))
                        .append(ex.getMessage()).toString());
            }
            Logger.verbose(StringDecoder.decode("FBgFEjoYEwIbElcSGRYVGxJXHgRXERYbBBI"));
        }
    }
}
