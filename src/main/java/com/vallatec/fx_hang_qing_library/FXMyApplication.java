/*
 * Holds process-wide state for the library. A single lazily created instance wraps the host
 * Application, and building it runs onCreate, which caches the application context, initializes
 * DUtils with it and resets the resource configuration to defaults. The static getters return null
 * until initMyApplication or getFXMyApplication has run. Build metadata fields start from decoded
 * strings and can be replaced through setters. setlanguage posts a CountryEvent on the default
 * EventBus for its subscribers.
 */
package com.vallatec.fx_hang_qing_library;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;

import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.CountryEvent;
import com.braredex.foreignexchangeeye.util_tool.DUtils;

import org.greenrobot.eventbus.EventBus;

import protect.strings.StringDecoder;

public class FXMyApplication {

    public static Activity activity;
    private static Context context;
    public boolean DEBUG = Boolean.parseBoolean(StringDecoder.decode("AwUCEg"));
    public String APPLICATION_ID = StringDecoder.decode("FBgaWREPEg4SWREYBRIeEBkSDxQfFhkQEhIOEg");
    public String BUILD_TYPE = StringDecoder.decode("ExIVAhA");
    public String FLAVOR = StringDecoder.decode("MBgYEBsSJxsWDg");
    public int VERSION_CODE = 1;
    public String VERSION_NAME = StringDecoder.decode("RllHWUc");
    /**
     * Each constructor call writes this field, so creating another instance directly with new
     * replaces the stored Application.
     */
    static Application instance;
    private static FXMyApplication myApplication;
    public CommunicationCallBack communicationCallBack;

    public static Context getContext() {
        return context;
    }

    public void setActivity(Activity activity) {
        FXMyApplication.activity = activity;
    }

    public static void initMyApplication(Application app) {
        // A later call with a different Application is ignored, and the first wrapper stays in
        // place.
        if (myApplication == null) {
            myApplication = new FXMyApplication(app);
        }
    }

    public FXMyApplication(Application application) {
        instance = application;
        // This must run after instance is assigned, because onCreate reads the context from it.
        onCreate();
    }

    //类初始化
    public void onCreate() {
        Log.i(StringDecoder.decode("IxIEAw"), StringDecoder.decode("SkpKSkpKSkpKSkpaSlpKWkpaSlpKWkZGRkZGRkZGRkZG"));
        // Using the application context keeps the static reference independent of any single
        // Activity.
        context = instance.getApplicationContext();

        DUtils.init(context);

        // Reset the resource configuration to its defaults
        Resources resources = context.getResources();
        // A fresh default Configuration replaces the current values for these Resources, including
        // the locale.
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static Application getInstance() {
        return instance;
    }

    public static FXMyApplication getFXMyApplication(Application application) {
        if (myApplication == null) {
            myApplication = new FXMyApplication(application);
        }
        // This behaves like initMyApplication but also returns the shared instance, so either call
        // can come first.
        return myApplication;
    }

    public interface CommunicationCallBack {
        void callBack(int code, String content, Bitmap bitmap);
    }

    public static void setlanguage() {
        // The event carries the fixed code 0x1124 and an empty string, and any effect depends on
        // the EventBus subscribers.
        EventBus.getDefault().post(new CountryEvent((short) 0x1124, ""));
    }

    public void setCallBack(CommunicationCallBack communicationCallBack) {
        this.communicationCallBack = communicationCallBack;
    }

    public void setDEBUG(boolean DEBUG) {
        this.DEBUG = DEBUG;
    }

    public void setApplicationId(String APPLICATION_ID) {
        this.APPLICATION_ID = APPLICATION_ID;
    }

    public void setBuildType(String BUILD_TYPE) {
        this.BUILD_TYPE = BUILD_TYPE;
    }

    public void setFLAVOR(String FLAVOR) {
        this.FLAVOR = FLAVOR;
    }

    public void setVersionCode(int VERSION_CODE) {
        this.VERSION_CODE = VERSION_CODE;
    }

    public void setVersionName(String VERSION_NAME) {
        this.VERSION_NAME = VERSION_NAME;
    }
}
