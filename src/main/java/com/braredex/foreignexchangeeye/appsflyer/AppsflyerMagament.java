/*
 * Holds one process-wide instance whose started flag keeps the AppsFlyer SDK from being
 * initialised and started more than once.
 */
package com.braredex.foreignexchangeeye.appsflyer;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

/**
 * AppsFlyer 归因：应用启动时初始化并开始上报
 */
public class AppsflyerMagament {

    private static final String DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    private static AppsflyerMagament instance;

    private boolean started;

    private AppsflyerMagament() {
    }

    public static synchronized AppsflyerMagament getInstance() {
        if (instance == null) {
            instance = new AppsflyerMagament();
        }
        return instance;
    }

    /**
     * Initialises the SDK once with the application context and starts it.
     */
    public void init(Context context) {
        // A null context leaves started false, so a later call with a context still initialises.
        if (started || context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AppsFlyerLib.getInstance().init(DEV_KEY, null, app);
        AppsFlyerLib.getInstance().start(app);
        started = true;
    }
}
