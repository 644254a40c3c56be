/*
 * Runs SDK work on one background HandlerThread, reached through a lazily created singleton. The
 * constructor starts that thread and runs the client-id, dim-config and device-info setup on the
 * calling thread. It then posts a task that registers this SDK's own info with the module manager.
 * Each public method posts to the same handler, so tasks run one at a time in the order they are
 * posted. fetchCid returns the client id it holds right away, while its callback is registered
 * later. removeByIds removes config items by id and clears their modules.
 */
package com.getui.gtc.dispatch;

import android.os.Handler;
import android.os.HandlerThread;

import com.getui.gtc.api.GtcIdCallback;
import com.getui.gtc.api.SdkInfo;
import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.clientid.ClientIdManager;
import com.getui.gtc.device.DeviceInfo;
import com.getui.gtc.dyc.config.DycConfigApi;
import com.getui.gtc.entity.ConfigBundle;
import com.getui.gtc.module.ModuleManager;
import com.getui.gtc.server.ServerManager;
import com.getui.gtc.util.LogUtil;
import com.getui.gtc.core.dimconfig.DimConfigLoader;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import protect.strings.StringDecoder;

public final class ServiceDispatcher {
    /**
     * Bound to the looper of the thread started in the constructor. Every posted task runs there
     * in turn, so ModuleManager and config changes made here never overlap.
     */
    private final Handler handler;
    /**
     * This shared ModuleManager instance is used in this class only inside posted tasks.
     */
    final ModuleManager gtcService;

    private ServiceDispatcher() {
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode("MAMUVz8WGRMbEgUjHwUSFhM"));
        // The thread must be started before getLooper is called, because HandlerThread gives no
        // looper until its thread runs.
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        this.gtcService = ModuleManager.InstanceHolder.getInstance();
        // These setup calls run on the thread that calls getInstance, before the first posted
        // task. As a result, the task below reads ClientIdManager.appId and clientId only after
        // setup.
        ClientIdManager.init();
        DimConfigLoader.InstanceHolder.getInstance();
        DeviceInfo.init();
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                String dec1 = StringDecoder.decode("FBgaWR4QEg8eGVkHAgQfWRIPAxIZBB4YGVkTHgQDBR4VAgMeGBlZEAAEWQQDAhVZJwIEHzIPAxIZBB4YGQ");
                String dec2 = StringDecoder.decode("FBgaWR4QEg8eGVkHAgQfWRIPAxIZBB4YGVkTHgQDBR4VAgMeGBlZEBUTWQQDAhVZJwIEHzIPAxIZBB4YGQ");
                try {
                    SdkInfo.Builder builder = new SdkInfo.Builder()
                            .moduleName(StringDecoder.decode("MCM0"))
                            .version(StringDecoder.decode("MCM0WkRZRllGR1lH"))
                            .appid(ClientIdManager.appId)
                            .cid(ClientIdManager.clientId)
                            .psUrl(String.format(StringDecoder.decode("UgRYFgceWQcfB0gRGAUaFgNKHQQYGVEDSkY"), ServerManager.getServer(StringDecoder.decode("EAMUWRQE"))));
                    // stubs are only added when their classes are present
                    try {
                        // Each lookup has its own catch, and dec2 is checked first. An absent
                        // class does not stop the other from being checked and added.
                        Class.forName(dec2);
                        builder.addStub(dec2, false);
                    } catch (ClassNotFoundException ignored) {
                    }
                    try {
                        Class.forName(dec1);
                        builder.addStub(dec1, false);
                    } catch (ClassNotFoundException ignored) {
                    }
                    // Any failure in building or refreshing is logged, and the handler thread
                    // keeps serving later tasks.
                    gtcService.refresh(builder.build());
                } catch (Throwable t) {
                    LogUtil.Logger2.error(t);
                }
            }
        });
    }

    /**
     * Holder uses this constructor. It ignores the byte and delegates to the private one.
     */
    ServiceDispatcher(byte b) {
        this();
    }

    /**
     * Returns the client id held at the moment of the call, which may be read before the posted
     * callback registration has run.
     */
    public final String fetchCid(final GtcIdCallback gtcIdCallback) {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    ClientIdManager.registerCallback(gtcIdCallback);
                } catch (Exception e) {
                    LogUtil.Logger2.warn(e);
                }
            }
        });
        return ClientIdManager.clientId;
    }

    /**
     * The refresh happens later on the handler thread. The caller is not told of errors, which are
     * only logged.
     */
    public final void register(final SdkInfo sdkInfo) {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    gtcService.refresh(sdkInfo);
                } catch (Throwable th) {
                    LogUtil.Logger2.error(th);
                }
            }
        });
    }

    /**
     * A null array is ignored. For each id, the task finds the first config bundle that contains
     * an item with that id, clears that item's module by label, and saves the bundle back without
     * it. If the config lookup returns null, the whole task ends and the remaining ids are
     * skipped.
     */
    public final void removeByIds(final int[] ids) {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (ids == null) {
                        return;
                    }
                    LogUtil.Logger2.info(new StringBuilder(StringDecoder.decode("BRIaGAESVxIPA1ceE01X")).append(Arrays.toString(ids)).toString());
                    for (int dycId : ids) {
                        // Configs are reloaded for each id, so a save made for an earlier id is
                        // seen when the next one is looked up.
                        Map<String, Map<String, String>> allConfigs = DycConfigApi.getAllConfigs(GtcProvider.context());
                        if (allConfigs == null) {
                            return;
                        }
                        Iterator<Map.Entry<String, Map<String, String>>> it = allConfigs.entrySet().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            Map.Entry<String, Map<String, String>> next = it.next();
                            Map<String, String> value = next.getValue();
                            if (value != null) {
                                // Entries with a null map or a bundle that cannot be parsed are
                                // skipped.
                                ConfigBundle configBundle = ConfigBundle.fromMap(value);
                                if (configBundle == null) {
                                    continue;
                                } else {
                                    ConfigBundle.ConfigItem item = configBundle.getItem(dycId);
                                    if (item == null) {
                                        continue;
                                    } else {
                                        LogUtil.Logger2.info(new StringBuilder(StringDecoder.decode("ERgCGRNXEg8DVx4TTVc")).append(dycId).append(StringDecoder.decode("W1cFEhoYARJXHgM")).toString());
                                        gtcService.clearModule(item.label);
                                        configBundle.items.remove(dycId);
                                        // The bundle's JSON is written back into its map under a
                                        // decoded field, and the map is saved under its original
                                        // key.
                                        value.put(StringDecoder.decode("Eg8DKB4ZERgE"), configBundle.toJson());
                                        DycConfigApi.saveConfig(GtcProvider.context(), next.getKey(), value);
                                        // Stops after the first bundle that holds the id, so an id
                                        // is removed from at most one bundle.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    LogUtil.Logger2.error(th);
                }
            }
        });
    }

    public static final class Holder {
        /**
         * Created when Holder is first initialized, which happens on the first getInstance call.
         * JVM class initialization makes this happen only once, even across threads.
         */
        private static final ServiceDispatcher instance = new ServiceDispatcher((byte) 0);

        public static ServiceDispatcher getInstance() {
            return instance;
        }
    }
}
