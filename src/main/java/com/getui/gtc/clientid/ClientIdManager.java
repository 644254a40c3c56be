/*
 * Resolves this app's client id and wires up the built-in server lists. init first reads app
 * settings from manifest metadata, then registers the config, secret and key lists with
 * ServerManager. It then takes the first non-empty id from the config store, the encrypted cache
 * file, a stored or recovered fallback, or a freshly generated value. When no saved client id is
 * found, the chosen id is sent through ConfigFetcher, and the answer is stored, cached to a file
 * and pushed to registered callbacks. The static clientId and the callbacks list are shared by
 * init, registerCallback and the fetch callback, which synchronize on callbacks.
 */
package com.getui.gtc.clientid;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.getui.gtc.api.GtcIdCallback;
import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.base.util.CommonUtil;
import com.getui.gtc.db.ConfigManager;
import com.getui.gtc.util.CryptoUtil;
import com.getui.gtc.util.LogUtil;
import com.getui.gtc.net.ConfigFetcher;
import com.getui.gtc.server.ServerManager;
import com.getui.gtc.storage.DatabaseReader;
import com.getui.gtc.storage.FileCacheReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import protect.strings.StringDecoder;

/**
 * ClientId 管理类
 */
public final class ClientIdManager {

    /**
     * Current client id; volatile so a value set by the fetch callback is seen by threads reading
     * it outside the callbacks lock.
     */
    public static volatile String clientId;
    /**
     * Id recovered from the database reader, private preferences or the sdcard reader; used before
     * generating a new id.
     */
    public static String fallbackId;
    /**
     * Locally generated id, loaded from the config store or built in init; reused so a new one is
     * made only when none was persisted.
     */
    public static String generatedId;

    /**
     * Listeners waiting for the server-issued id; guarded by its own monitor and emptied after
     * each fetch result.
     */
    private static final List<GtcIdCallback> callbacks = new ArrayList<>();

    /**
     * Evaluated at class load, so GtcProvider must already hold a context when this class is first
     * touched; init may replace it from metadata.
     */
    public static String packageName = GtcProvider.context().getPackageName();

    public static String appId;
    public static String appKey;
    public static String appSecret;

    public static String cloudHost = StringDecoder.decode("Oj8AADMmLj08GC0-HwEUOTYmMjU1JjYzFgA2ABY2PR82PQdGBSU4AgE1MUAENSQZATsWEgQdRR4xHzoULk8WLw47AQcZOTs8BEUAHTtEPRoyGQ4FXFwkGyEWREIbHiIbDR5PRAMZNjEcGUQ2TjA1QAc_NTkNFgAOIhw1H08gIh8GQhUZMT4cHEUlFjMWQVxCOgcwT0MzMgFCRQdAJSVcFiAAPjM2JjY1");

    public static String cloudKey = StringDecoder.decode("QU4TQENAFEMVThFBQ0YVFhFDR0dDFRJDRU5AEk4RRBU");

    /**
     * 客户端ClientId获取初始化
     */
    public static void init() {
        // Keys under which the key, secret and config lists are registered in the map given to
        // ServerManager.
        String appKeyServerKey = StringDecoder.decode("EAMUWRUE");
        String appSecretServerKey = StringDecoder.decode("EAMUWRYE");
        String configServerKey = StringDecoder.decode("EAMUWRQE");
        // Separator used to split each configured value into a list of entries.
        String listSeparator = StringDecoder.decode("Ww");
        // 初始化appId appKey appSecret packageName
        try {
            Context context = GtcProvider.context();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // With no metadata bundle, appId, appKey and appSecret stay null, and the split steps
            // below fall back to the built-in lists.
            if (ai.metaData != null) {
                String appIdTemp = ai.metaData.getString(StringDecoder.decode("MCM0KDQ"));
                if (!TextUtils.isEmpty(appIdTemp)) {
                    appId = appIdTemp;
                }
                String appKeyTemp = ai.metaData.getString(StringDecoder.decode("MCM0KDU"));
                if (!TextUtils.isEmpty(appKeyTemp)) {
                    appKey = appKeyTemp;
                }
                String appSecretTemp = ai.metaData.getString(StringDecoder.decode("MCM0KDY"));
                if (!TextUtils.isEmpty(appSecretTemp)) {
                    appSecret = appSecretTemp;
                }
                // Empty or missing metadata leaves the built-in cloudHost and cloudKey in place.
                String host = ai.metaData.getString(StringDecoder.decode("MCM0KCc"));
                if (!TextUtils.isEmpty(host)) {
                    cloudHost = host;
                }
                String key = ai.metaData.getString(StringDecoder.decode("MCM0KDw"));
                if (!TextUtils.isEmpty(key)) {
                    cloudKey = key;
                }
                // Tries up to eight metadata keys in order; the first non-empty value wins, and if
                // all are empty the package name from the context is kept.
                String packageNameTemp = ai.metaData.getString(StringDecoder.decode("MDIjIj4oNicnPjM"));
                if (TextUtils.isEmpty(packageNameTemp)) {
                    packageNameTemp = ai.metaData.getString(StringDecoder.decode("MDIjIj4oNicnKD4z"));
                    if (!TextUtils.isEmpty(packageNameTemp)) {
                        packageName = packageNameTemp;
                    } else {
                        packageNameTemp = ai.metaData.getString(StringDecoder.decode("JyIkPyg2Jyc-Mw"));
                        if (!TextUtils.isEmpty(packageNameTemp)) {
                            packageName = packageNameTemp;
                        } else {
                            packageNameTemp = ai.metaData.getString(StringDecoder.decode("MD4oNicnPjM"));
                            if (!TextUtils.isEmpty(packageNameTemp)) {
                                packageName = packageNameTemp;
                            } else {
                                packageNameTemp = ai.metaData.getString(StringDecoder.decode("MD4oNicnKD4z"));
                                if (!TextUtils.isEmpty(packageNameTemp)) {
                                    packageName = packageNameTemp;
                                } else {
                                    packageNameTemp = ai.metaData.getString(StringDecoder.decode("MCQoNicnPjM"));
                                    if (!TextUtils.isEmpty(packageNameTemp)) {
                                        packageName = packageNameTemp;
                                    } else {
                                        packageNameTemp = ai.metaData.getString(StringDecoder.decode("MCQoNicnKD4z"));
                                        if (!TextUtils.isEmpty(packageNameTemp)) {
                                            packageName = packageNameTemp;
                                        } else {
                                            packageNameTemp = ai.metaData.getString(StringDecoder.decode("MC4oNicnPjM"));
                                            if (!TextUtils.isEmpty(packageNameTemp)) {
                                                packageName = packageNameTemp;
                                            } else {
                                                packageNameTemp = ai.metaData.getString(StringDecoder.decode("MC4oNicnKD4z"));
                                                if (!TextUtils.isEmpty(packageNameTemp)) {
                                                    packageName = packageNameTemp;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    packageName = packageNameTemp;
                }
            }
        } catch (Throwable t) {
            // Any failure while reading metadata is only logged, so init still goes on with
            // whatever values were already set.
            LogUtil.Logger.warn(t);
        }

        // Maps each server key to its list of entries and is handed to ServerManager once all
        // three lists are filled.
        Map<String, List<String>> map = new HashMap<>();
        // 初始化config域名
        String[] configDomain = new String[0];
        try {
            // The built-in list below is used. The finally block puts whichever array was set
            // last.
            configDomain = StringDecoder.decode("HwMDBwRNWFgUWhADFFkQEgMCHlkZEgNbHwMDBwRNWFgUWhADFFkQEgcCBB9ZFBga").split(listSeparator);
        } catch (Throwable t) {
            configDomain = StringDecoder.decode("HwMDBwRNWFgUWhADFFkQEgMCHlkZEgNbHwMDBwRNWFgUWhADFFkQEgcCBB9ZFBga").split(listSeparator);
        } finally {
            // Runs whether or not decoding threw, so the config key is always present in the map.
            map.put(configServerKey, Arrays.asList(configDomain));
        }
        // 初始化appSecret
        String[] sdkAppSecret = new String[0];
        try {
            // If appSecret is still null, split throws, and the catch supplies the built-in list
            // instead.
            sdkAppSecret = appSecret.split(listSeparator);
        } catch (Throwable t) {
            sdkAppSecret = StringDecoder.decode("HwUULxKWPMxBFjDRQRXCSq1AXQJRZk9KGtqRGUwGTLQOPTRJHjLXD1mVUUg").split(listSeparator);
        } finally {
            // Like the config entry, the secret list is put in the map on every path.
            map.put(appSecretServerKey, Arrays.asList(sdkAppSecret));
        }
        // 初始化appKey
        String[] sdkAppKey = new String[0];
        try {
            // Same rule as the secret: a null appKey leads to the built-in key list.
            sdkAppKey = appKey.split(listSeparator);
        } catch (Throwable t) {
            sdkAppKey = StringDecoder.decode("HwMQYsDCKZfOClWIDOhQBySSSmbDLeXzQjSFEeKXFTeFYmFBLHzMFttCZR5ZTDnj").split(listSeparator);
        } finally {
            map.put(appKeyServerKey, Arrays.asList(sdkAppKey));
        }
        ServerManager.addBuildInServerMap(map);

        // 取缓存的ClientId

        if (TextUtils.isEmpty(clientId)) {
            // First source: the client id kept by the config store.
            clientId = ConfigManager.ManagerHolder.getInstance().store.clientId;
        }
        if (TextUtils.isEmpty(clientId)) {
            // Second source: the encrypted cache file, read only when storage permission is
            // granted.
            clientId = readCachedId();
        }
        // Only when no client id was found anywhere is a provisional id chosen and sent to the
        // server; otherwise no fetch is made.
        if (TextUtils.isEmpty(clientId)) {
            if (TextUtils.isEmpty(generatedId)) {
                // A generated id saved by an earlier run takes precedence over the fallback
                // sources.
                generatedId = ConfigManager.ManagerHolder.getInstance().store.generatedId;
            }
            String id;
            if (TextUtils.isEmpty(generatedId)) {
                if (TextUtils.isEmpty(fallbackId)) {
                    Context context = GtcProvider.context();
                    // Fallback sources are tried in order: database reader, the private
                    // preferences file, then the sdcard reader; the first non-empty value is kept.
                    fallbackId = DatabaseReader.readFromDatabase(context);
                    if (TextUtils.isEmpty(fallbackId)) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("MD45JD4wPyNaJDM8WiclMjEyJTI5NDI"), Context.MODE_PRIVATE);
                        fallbackId = sharedPreferences.getString(StringDecoder.decode("EB4UHhM"), null);
                    }
                    if (TextUtils.isEmpty(fallbackId)) {
                        fallbackId = FileCacheReader.readFromSdcard(context);
                    }
                }
                if (!TextUtils.isEmpty(fallbackId)) {
                    id = fallbackId;
                } else {
                    // Builds a new id from a decoded prefix, a digest of a random UUID, the
                    // current time and the package name, followed by the hex code of the digest's
                    // last character.
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder.decode("EAMUKA"));
                    long now = System.currentTimeMillis();
                    String packageName = GtcProvider.context().getPackageName();
                    String uuid = UUID.randomUUID().toString();
                    String separator = StringDecoder.decode("Wg");
                    String generatedIdPart = CryptoUtil.ByteCodec.digest(uuid + separator + now + separator + packageName);
                    sb.append(generatedIdPart);
                    // The last digest character is written as hex, e.g. 'a' (code 97) appends
                    // "61"; codes below 16 give one hex digit, so a decoded string is inserted
                    // before it.
                    char last = generatedIdPart.charAt(generatedIdPart.length() - 1);
                    if (last < 16) {
                        sb.append(StringDecoder.decode("Rw"));
                    }
                    sb.append(Integer.toHexString(last));
                    generatedId = sb.toString();
                    // The in-memory store copy is updated only when the persistent update reports
                    // success, keeping both in step.
                    if (ConfigManager.ManagerHolder.getInstance().store.update(9, generatedId)) {
                        ConfigManager.ManagerHolder.getInstance().store.generatedId = generatedId;
                    }
                    id = generatedId;
                }
            } else {
                id = generatedId;
            }
            // The provisional id is published at once, so callers see a value before the server
            // answers.
            clientId = id;
            // 请求Cid
            requestClientId(id);
        }

        // Runs after the id is resolved, whether or not a fetch was started.
        ServerManager.updateConfigServerMap();

        String str = new StringBuilder(StringDecoder.decode("EAMUHhNXHgRX")).append(clientId).toString();
        Log.d(StringDecoder.decode("MCM0"), str);
    }


    /**
     * 注册回调接口
     *
     * @param callback 回调
     */
    public static void registerCallback(GtcIdCallback callback) throws RemoteException {
        // A null callback is ignored.
        if (callback != null) {
            synchronized (callbacks) {
                // Invoked with the current id while holding the lock, so it cannot interleave with
                // the fetch callback's notification; it then waits for a changed id from the
                // server.
                callback.onSuccess(clientId);
                callbacks.add(callback);
            }
        }
    }

    private static boolean hasStoragePermission(boolean read) {
        try {
            // On Android 11 and above the read flag is ignored and only all-files access counts;
            // older versions check the read or write permission chosen by the flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            return CommonUtil.hasPermission(GtcProvider.context(), read ? StringDecoder.decode("FhkTBRgeE1kHEgUaHgQEHhgZWSUyNjMoMi8jMiU5NjsoJCM4JTYwMg") : StringDecoder.decode("FhkTBRgeE1kHEgUaHgQEHhgZWSAlPiMyKDIvIzIlOTY7KCQjOCU2MDI"), false);
        } catch (Throwable t) {
            t.printStackTrace();
            // Any error during the check is treated as no permission, which makes both cache read
            // and write skip the file.
            return false;
        }
    }

    /**
     * 请求ClientId
     *
     * @param id 传入的id
     */
    private static void requestClientId(final String id) {
        // Sends the provisional id and handles the server's answer in the callback, which may run
        // on another thread.
        ConfigFetcher.fetchConfig(id, new ConfigFetcher.ConfigCallback() {
            @Override
            public void onResult(String cid) {
                synchronized (callbacks) {
                    // The answer always replaces clientId, but listeners are notified only when it
                    // differs from the id that was sent.
                    clientId = cid;
                    if (!TextUtils.equals(id, cid)) {
                        try {
                            String str = new StringBuilder(StringDecoder.decode("EAMUHhNXFB8WGRASE1cDGFc")).append(clientId).toString();
                            Log.d(StringDecoder.decode("MCM0"), str);
                            for (GtcIdCallback callback : callbacks) {
                                callback.onSuccess(clientId);
                            }
                        } catch (Throwable t) {
                            LogUtil.Logger.error(t);
                        }
                    }
                    // Cleared after every result, so each callback gets at most one change
                    // notification per fetch.
                    callbacks.clear();
                }
                // Persists the new id to the config store so the next init finds it at the first
                // source.
                if (ConfigManager.ManagerHolder.getInstance().store.update(4, clientId)) {
                    ConfigManager.ManagerHolder.getInstance().store.clientId = clientId;
                }

                // 缓存到下一次获取ClientId
                if (!hasStoragePermission(false)) {
                    return;
                }
                FileOutputStream fileOutputStream = null;
                ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
                ReentrantReadWriteLock.WriteLock writeLock = readWriteLock.writeLock();
                try {
                    if (writeLock.tryLock()) {
                        File cacheFile = new File(getCacheFilePath());
                        // Creates the cache file if absent, then overwrites its whole content with
                        // the encrypted id bytes.
                        if (cacheFile.exists() || cacheFile.createNewFile()) {
                            fileOutputStream = new FileOutputStream(cacheFile);
                            byte[] encIn = CryptoUtil.ByteCodec.encrypt(clientId.getBytes(StringDecoder.decode("AgMRWk8")));
                            fileOutputStream.write(encIn);
                        }
                    }
                } catch (Throwable throwable) {
                    LogUtil.Logger.debug(throwable);
                } finally {
                    // Closes the stream on every path; a close failure is only logged.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (Exception e) {
                            LogUtil.Logger.debug(e);
                        }
                    }
                    writeLock.unlock();
                }
            }
        });
    }

    /**
     * 读文件中缓存的cid
     *
     * @return cid
     */
    private static String readCachedId() {
        // No read permission means no cached id, so init moves on to the generated and fallback
        // sources.
        if (!hasStoragePermission(true)) {
            return null;
        }
        String cacheId = null;
        File cacheFile = new File(getCacheFilePath());
        // A missing file yields null, and any read or decrypt error is logged and also yields
        // null.
        if (cacheFile.exists()) {
            FileInputStream fis = null;
            ByteArrayOutputStream writeStream = null;
            try {
                fis = new FileInputStream(cacheFile);
                writeStream = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int len;
                // Reads the file in 1024-byte chunks until end of stream, then decrypts all of the
                // bytes at once.
                while ((len = fis.read(buf)) != -1) {
                    writeStream.write(buf, 0, len);
                }
                byte[] baseIn = writeStream.toByteArray();
                // Decodes the decrypted bytes with the decoded charset name, the same one used
                // when writing the cache.
                cacheId = new String(CryptoUtil.ByteCodec.decrypt(baseIn), StringDecoder.decode("AgMRWk8"));
            } catch (Exception e) {
                LogUtil.Logger.debug(e);
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        LogUtil.Logger.debug(e);
                    }
                }
                if (writeStream != null) {
                    try {
                        writeStream.close();
                    } catch (Exception e) {
                        LogUtil.Logger.debug(e);
                    }
                }
            }
        }
        return cacheId;
    }


    /**
     * Builds the cache path under the sdcard folder from GtcProvider, a decoded subfolder and a
     * file named after the package plus a decoded suffix; returns null when no context exists.
     */
    private static String getCacheFilePath() {
        Context context = GtcProvider.context();
        if (context == null) {
            return null;
        }
        File cacheFolder = new File(GtcProvider.getSdcardPath() + StringDecoder.decode("WBseFQQ"));
        // Creates the folder on demand so the write path in requestClientId can create the file;
        // the mkdirs result is not checked.
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }
        final String cacheFilePath = cacheFolder.getAbsolutePath() + File.separator + context.getPackageName() + StringDecoder.decode("KBkSAFkTFQ");
        return cacheFilePath;
    }
}
