/*
 * Sets up process-wide services when the app starts, then gives other code one main-thread handler
 * for showing toasts. attachBaseContext installs MultiDex first, and onCreate then builds the
 * handler, configures the market library and AppsFlyer, loads one class by name and starts the
 * chat login. AppsFlyer callbacks only log what they receive. Code anywhere can call sendMessage
 * once onCreate has run, and DemoHandler turns the message's String into a long toast. For
 * RECEIVE_MESSAGE_DATA it also appends that String to the shared payloadData buffer.
 */
package com.velsania.wikibit;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.sydedex.chat.ChatLoginController;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.libs.view.optional.controller.ExRightController;

import io.flutter.Log;

import java.util.Map;

import org.litepal.LitePalApplication;

import protect.strings.StringDecoder;

public class App extends LitePalApplication {
    /**
     * Grows for the life of the process: each RECEIVE_MESSAGE_DATA message adds its text plus a
     * decoded separator, and nothing shown clears it. Appends happen on the handler's thread, so
     * they never interleave.
     */
    public static StringBuilder payloadData = new StringBuilder();

    /**
     * Null until onCreate runs, so sendMessage must not be called before then.
     */
    private static DemoHandler handler;

    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes from secondary dex files can load during the
        // rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created first, on the main thread, so the Handler binds to the main looper and later
        // init steps can already post to it.
        handler = new DemoHandler();
        initHangQing();
        initAppsFlyer(this);
        try {
            // Class.forName also runs the named class's static initializer. A missing class is
            // only printed, so startup goes on.
            Class.forName(StringDecoder.decode("FhkTBRgeE1kYBFk2BA4ZFCMWBBw"));

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        ChatLoginController.getInstance().api_Permission_Login();

    }

    private void initHangQing() {
        // initMyApplication has to come first, because each following getFXMyApplication call
        // configures the instance it creates.
        FXMyApplication.initMyApplication(this);
        FXMyApplication.getFXMyApplication(this).setApplicationId(StringDecoder.decode("FBgaWREPEg4SWREYBRIeEBkSDxQfFhkQEhIOEg"));
        FXMyApplication.getFXMyApplication(this).setBuildType(StringDecoder.decode("BRIbEhYEEg"));
        FXMyApplication.getFXMyApplication(this).setDEBUG(BuildConfig.DEBUG);
        FXMyApplication.getFXMyApplication(this).setFLAVOR(StringDecoder.decode("DR4dHigGAhMWGA"));
        // Written as a literal rather than read from BuildConfig, so changing one leaves the other
        // unchanged.
        FXMyApplication.getFXMyApplication(this).setVersionCode(260);
        FXMyApplication.getFXMyApplication(this).setVersionName(StringDecoder.decode("RVlBWUc"));
        // Runs only after the library instance has its ids and flags.
        ExRightController.getInstance().initAllData();
    }

    /**
     * Static, so it can be called with any Context. The listener stores nothing; it logs each
     * key/value pair or the error text.
     */
    public static void initAppsFlyer(Context _context) {
        AppsFlyerConversionListener conversionDataListener =
                new AppsFlyerConversionListener() {
                    /* Appsflyer onInstallConversionData返回数据成功 */
                    @Override
                    public void onConversionDataSuccess(Map<String, Object> map) {
                        // Each value is fetched by key; a null value prints as "null" through
                        // string concatenation.
                        for (String key : map.keySet()) {
                            String TAG = StringDecoder.decode("OzgwKCM2MA");
                            Log.d(
                                    TAG,
                                    StringDecoder.decode("FgMDBR4VAgMSTVdaWlpaWg") + key + StringDecoder.decode("V0pX")+ map.get(key));
                        }
                    }

                    /* Appsflyer onInstallConversionData返回数据错误 */
                    @Override
                    public void onConversionDataFail(String errorMessage) {
                        String TAG = StringDecoder.decode("OzgwKCM2MA");
                        Log.d(TAG, StringDecoder.decode("EgUFGAVXEBIDAx4ZEFcUGBkBEgUEHhgZVxMWAxZNVw") + errorMessage);
                    }

                    /* Appsflyer归因数据 返回了 */
                    @Override
                    public void onAppOpenAttribution(Map<String, String> map) {
                        for (String key : map.keySet()) {
                            String TAG = StringDecoder.decode("OzgwKCM2MA");
                            Log.d(
                                    TAG,
                                    StringDecoder.decode("FgMDBR4VAgMSTVc") + key + StringDecoder.decode("V0pX") + map.get(key));
                        }
                    }

                    /* Appsflyer归因错误的 */
                    @Override
                    public void onAttributionFailure(String errorMessage) {
                        String TAG = StringDecoder.decode("OzgwKCM2MA");
                        Log.d(TAG, StringDecoder.decode("EgUFGAVXGBk2AwMFHhUCAx4YGTEWHhsCBRJXTVc") + errorMessage);
                    }
                };
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        /*初始化*/
        appsFlyer.init(StringDecoder.decode("LyEiJzo1FRpFIA48I0MxNjIvMxASNA"), conversionDataListener, _context);
    }

    /**
     * Every message code casts msg.obj to String, so senders must put a String (or null) there.
     * Only RECEIVE_MESSAGE_DATA also records the text, and unknown codes are ignored.
     */
    public static class DemoHandler extends Handler {

        public static final int RECEIVE_MESSAGE_DATA = 0;

        public static final int RECEIVE_CLIENT_ID = 1;

        public static final int RECEIVE_ONLINE_STATE = 2;

        public static final int SHOW_TOAST = 3;

        @Override
        public void handleMessage(Message msg) {
            String data = null;
            switch (msg.what) {
                case RECEIVE_MESSAGE_DATA:
                    data = (String) msg.obj;
                    payloadData.append(data);
                    payloadData.append(StringDecoder.decode("fQ"));
                    // getContext comes from LitePalApplication and gives the application context,
                    // so toasts do not depend on any Activity.
                    Toast.makeText(App.getContext(), data, Toast.LENGTH_LONG).show();
                    break;

                case RECEIVE_CLIENT_ID:
                    data = (String) msg.obj;
                    Toast.makeText(App.getContext(), data, Toast.LENGTH_LONG).show();
                    break;

                case RECEIVE_ONLINE_STATE:
                    data = (String) msg.obj;
                    Toast.makeText(App.getContext(), data, Toast.LENGTH_LONG).show();
                    break;

                case SHOW_TOAST:
                    data = (String) msg.obj;
                    Toast.makeText(App.getContext(), data, Toast.LENGTH_LONG).show();
                    break;

                default:
                    break;
            }
        }
    }

    public static void sendMessage(Message message) {
        // Posts to the main-thread handler, so callers on any thread get their toast shown on the
        // main thread.
        handler.sendMessage(message);
    }

}
