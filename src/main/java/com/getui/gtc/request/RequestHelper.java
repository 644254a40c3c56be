/*
 * Builds config requests against a server chosen by ServerManager and runs them through
 * RequestExecutor with the app context. fetchConfig passes remote results to a ResultCallback, and
 * only when no local config came back. requestWithFailover confirms the server on success. When a
 * request fails with an I/O cause, it asks ServerManager to switch and reissues itself against the
 * newly current server until no switch happens.
 */
package com.getui.gtc.request;

import android.text.TextUtils;

import com.getui.gtc.api.SdkInfo;
import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.core.GtcInfo;
import com.getui.gtc.server.ServerManager;
import com.getui.gtc.util.log.Logger2;

import java.io.IOException;
import java.util.Map;

import protect.strings.StringDecoder;

public final class RequestHelper {

    /**
     * A non-empty URL from info overrides the server-based URL template. The method returns
     * whatever RequestExecutor.execute yields, while the callback is governed by the listener
     * below.
     */
    public static Map<String, String> fetchConfig(SdkInfo info, final ResultCallback callback) {
        // 切换工具
        String server = ServerManager.getServer(StringDecoder.decode("EAMUWRQE"));
        // 请求构造
        RequestBuilder2 request =
                new RequestBuilder2.Builder()
                        .url(TextUtils.isEmpty(info.getPsUrl()) ? String.format(StringDecoder.decode("UgRYFgceWQcfB0gRGAUaFgNKHQQYGVEDSkY"), server)
                        : info.getPsUrl())
                        .moduleName(info.getModuleName())
                        .cid(info.getCid())
                        .version(info.getVersion())
                        .appId(info.getAppid())
                        .build()
                        .setListener(new ConfigListener() {
                            @Override
                            public void onSuccess(Map<String, String> localCfg, Map<String, String> remoteCfg) {
                                // The callback fires only when localCfg is null and remoteCfg is
                                // not; when a local config exists, remoteCfg is dropped here.
                                if (localCfg == null) {
                                    if (remoteCfg == null) {
                                        return;
                                    }
                                    if (callback != null) {
                                        callback.onResult(remoteCfg);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String reason) {
                                // Failures are only logged and exceptions are ignored, so the
                                // callback never hears about errors.
                                Logger2.debug(StringDecoder.decode("BBMcVxQYGREeEFcRFh4bEhNNVw") + String.valueOf(reason));
                            }

                            @Override
                            public void onException(Exception e) {
                            }
                        }).prepare();
        return RequestExecutor.execute(GtcProvider.context(), request);
    }

    /**
     * Unlike fetchConfig, the identity comes from GtcInfo and the module name and version are
     * fixed. The server read at entry is captured so the callbacks confirm, or switch away from,
     * the exact host this attempt used.
     */
    public static Map<String, String> requestWithFailover(final ConfigListener listener) {
        // 切换工具
        final String server = ServerManager.getServer(StringDecoder.decode("EAMUWRQE"));
        // 请求构造
        RequestBuilder2 request =
                new RequestBuilder2.Builder()
                        .moduleName(StringDecoder.decode("MCM0"))
                        .url(String.format(StringDecoder.decode("UgRYFgceWQcfB0gRGAUaFgNKHQQYGVEDSkY"), server))
                        .appId(GtcInfo.appId)
                        .cid(GtcInfo.cid)
                        .version(StringDecoder.decode("MCM0WkRZRllGR1lH"))
                        .build()
                        .setListener(new ConfigListener() {
                            @Override
                            public void onSuccess(Map<String, String> localCfg, Map<String, String> remoteCfg) {
                                // Marks the host as good only after a successful response, before
                                // the caller's listener runs.
                                ServerManager.confirmServer(StringDecoder.decode("EAMUWRQE"), server);
                                if (listener != null) {
                                    listener.onSuccess(localCfg, remoteCfg);
                                }
                            }

                            @Override
                            public void onFailure(String reason) {
                                Logger2.debug(StringDecoder.decode("EAMUVxQYGREeEFcRFh4bEhNNVw") + String.valueOf(reason));
                                if (listener != null) {
                                    listener.onFailure(reason);
                                }
                            }

                            @Override
                            @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
                            public void onException(Exception e) {
                                // Only the wrapped cause is inspected, so an exception that is
                                // itself an IOException but has no IOException cause is not
                                // retried.
                                Throwable cause = e.getCause();
                                // Only I/O causes trigger a switch. Other exceptions, and I/O
                                // failures with no server left, are passed to the listener.
                                if (cause instanceof IOException) {
                                    // Passes the failed host and learns whether a switch happened;
                                    // false sends the error on to the listener.
                                    boolean switched = ServerManager.switchServer(StringDecoder.decode("EAMUWRQE"), server);
                                    if (switched) {
                                        Logger2.debug(
                                                StringDecoder.decode("EAMUVxQYGREeEFcRFh4bEhNXAB4DH1cEEgUBEgVNVw")
                                                + server
                                                + StringDecoder.decode("W1cDBQ5XFhAWHhlXAB4DH01X")
                                                + ServerManager.getServer(StringDecoder.decode("EAMUWRQE"))
                                        );
                                        // The retry rereads the current server, its return value
                                        // is discarded, and its outcome reaches the same listener.
                                        requestWithFailover(listener);
                                        // Returning here keeps the listener from seeing the
                                        // failure of an attempt that was retried.
                                        return;
                                    }
                                }
                                // Reached for non-I/O causes, or when no switch happened.
                                if (listener != null) {
                                    listener.onException(e);
                                }
                            }
                        }).prepare();
        return RequestExecutor.execute(GtcProvider.context(), request);
    }

    /**
     * Receives the remote config map that fetchConfig passes on.
     */
    public interface ResultCallback {
        void onResult(Map<String, String> result);
    }

}
