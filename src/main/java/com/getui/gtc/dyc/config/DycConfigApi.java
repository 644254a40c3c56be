/*
 * Static entry points for reading, saving and listing named configurations and for registering
 * callbacks. Each method first checks whether it runs outside the main process and, if so, passes
 * the given context to GtcProvider. It then delegates to the ConfigManager or ApcLogger singleton.
 * Only the SdkConfig lookup validates its argument before delegating.
 */
package com.getui.gtc.dyc.config;

import android.content.Context;
import android.text.TextUtils;

import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.base.util.CommonUtil;
import com.getui.gtc.dyc.ApcLogger;
import com.getui.gtc.dyc.ConfigManager;
import com.getui.gtc.dyc.log.GtcLog;

import java.util.Map;

import protect.strings.StringDecoder;

public class DycConfigApi {

    /**
     * 获取配置信息
     *
     * @param name 配置名称
     * @return 配置内容
     */
    public static Map<String, String> getConfig(Context context, String name) {
        // Only in a non-main process does the context reach GtcProvider; in the main process the
        // context argument is not used at all.
        if (!CommonUtil.isMainProcess()) {
            GtcProvider.setContext(context);
        }

        return ConfigManager.getInstance().getConfig(name);
    }

    /**
     * 保存配置
     *
     * @param name   配置名称
     * @param config 配置
     */
    public static void saveConfig(Context context, String name, Map<String, String> config) {
        if (!CommonUtil.isMainProcess()) {
            GtcProvider.setContext(context);
        }

        ConfigManager.getInstance().saveConfig(name, config);
    }

    /**
     * 获取所有配置
     */
    public static Map<String, Map<String, String>> getAllConfigs(Context context) {
        if (!CommonUtil.isMainProcess()) {
            GtcProvider.setContext(context);
        }

        return ConfigManager.getInstance().getAllConfigs();
    }

    /**
     * @param sdkConfig sdk配置
     * @return 返回配置
     */
    public static Map<String, String> getConfig(Context context, SdkConfig sdkConfig) {
        if (!CommonUtil.isMainProcess()) {
            GtcProvider.setContext(context);
        }

        // sdkConfig must be non-null, since isValid calls its getters directly; when any required
        // field is empty the lookup is skipped and null is returned.
        if (!isValid(sdkConfig)) return null;
        return ConfigManager.getInstance().getConfig(sdkConfig);
    }

    private static boolean isValid(SdkConfig config) {
        // Checks appId, appKey, appSecret and region in turn without stopping early, so one call
        // can log up to four errors. Each message ends with the region, so the region message
        // itself appends an empty or null value. domain, token and baseUrl are not checked.
        boolean valid = true;
        if (TextUtils.isEmpty(config.getAppId())) {
            valid = false;
            GtcLog.logError(StringDecoder.decode("AgUbVxoeBAQeGRBXERgFVxMOFFcFEgYCEgQDTVc") + config.getRegion());
        }

        if (TextUtils.isEmpty(config.getAppKey())) {
            valid = false;
            GtcLog.logError(StringDecoder.decode("GhgTAhsSORYaElcaHgQEHhkQVxEYBVcTDhRXBRIGAhIEA01X")
                    + config.getRegion());
        }

        if (TextUtils.isEmpty(config.getAppSecret())) {
            valid = false;
            GtcLog.logError(StringDecoder.decode("FgcHHhNXGh4EBB4ZEFcRGAVXEw4UVwUSBgISBANNVw")
                    + config.getRegion());
        }

        if (TextUtils.isEmpty(config.getRegion())) {
            valid = false;
            GtcLog.logError(StringDecoder.decode("ARIFBB4YGVcaHgQEHhkQVxEYBVcTDhRXBRIGAhIEA01X")
                    + config.getRegion());
        }
        return valid;
    }

    /**
     * @param sdkBridge sdk call back
     */
    public static void register(Context context, ApcBridge sdkBridge) {
        if (!CommonUtil.isMainProcess()) {
            GtcProvider.setContext(context);
        }

        // The bridge is handed to ApcLogger, which holds it; unregister below passes a bridge to
        // removeBridge on the same singleton.
        ApcLogger.getInstance().addBridge(sdkBridge);
    }

    /**
     * @param sdkBridge sdk call back
     */
    public static void unregister(Context context, ApcBridge sdkBridge) {
        if (!CommonUtil.isMainProcess()) {
            GtcProvider.setContext(context);
        }

        ApcLogger.getInstance().removeBridge(sdkBridge);
    }

}
