/*
 * Callback that, when a client id arrives, broadcasts it inside this app in two intents and then
 * asks GtcManager to load an SDK module described by the constructor's values. onFailure does
 * nothing. Both intents carry the id under the same decoded extra key; the first uses the package
 * name as its action and the second the version string. Each broadcast has its own try, so a
 * failure in one still lets the other and the loadSdk call run.
 */
package com.getui.gtc.storage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.getui.gtc.api.GtcIdCallback;
import com.getui.gtc.api.GtcManager;
import com.getui.gtc.api.SdkInfo;
import com.getui.gtc.util.LogUtil.Logger2;

import protect.strings.StringDecoder;

public final class ReflectInvoker$1 extends GtcIdCallback.Stub {
    final Context context;
    final String version;
    /**
     * Appended to a decoded prefix to form the module name, e.g. index 3 gives the prefix followed
     * by "3".
     */
    final int moduleIndex;
    final String appId;

    public ReflectInvoker$1(Context context, String version, int moduleIndex, String appId) {
        this.context = context;
        this.version = version;
        this.moduleIndex = moduleIndex;
        this.appId = appId;
    }

    @Override
    public final void onFailure(String message) {}

    @Override
    public final void onSuccess(String cid) {
        String key = StringDecoder.decode("EB4UHhM");
        Context context = this.context;
        try {
            // A null or empty cid logs an error instead of broadcasting, yet loadSdk below still
            // runs with that cid.
            if (!TextUtils.isEmpty(cid)) {
                Intent intent = new Intent();
                // setPackage limits delivery to receivers inside this app.
                intent.setPackage(context.getPackageName());
                intent.setAction(context.getPackageName());
                intent.putExtra(key, cid);
                context.sendBroadcast(intent);
            } else {
                Logger2.error(StringDecoder.decode("BBIZE1cUHhNXFQUYFhMUFgQDVxEWHhtbFB4TVx4EVxkCGxs"));
            }
        } catch (Exception e) {
            Logger2.warn(e);
        }

        Context context1 = this.context;
        String version = this.version;
        try {
            if (!TextUtils.isEmpty(cid)) {
                Intent intent = new Intent();
                intent.setPackage(context1.getPackageName());
                // This second intent uses the version string as its action, so receivers
                // registered for that version get it.
                intent.setAction(version);
                intent.putExtra(key, cid);
                context1.sendBroadcast(intent);
            } else {
                Logger2.error(StringDecoder.decode("BBIZE1cQHhQeE1cVBRgWExQWBANXERYeG1sUHhNXHgRXGQIbGw"));
            }
        } catch (Exception e) {
            Logger2.warn(e);
        }

        GtcManager.getInstance().loadSdk(
                new SdkInfo.Builder()
                        .moduleName(StringDecoder.decode("JDM8PjNN") + moduleIndex)
                        .appid(appId)
                        .version(version)
                        .cid(cid)
                        .build()
        );
    }
}
