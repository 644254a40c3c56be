package com.mobile.auth.gatewayauth.d;

import android.content.Context;

import com.mobile.auth.gatewayauth.b_2;
import com.mobile.auth.gatewayauth.model.UStruct;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {

    // Worker pool (field name is bound to the native library)
    private ExecutorService b = Executors.newFixedThreadPool(5);

    // Application context (field name is bound to the native library)
    private Context c;

    // Singleton instance (field name is bound to the native library)
    private volatile static a_2 a = null;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-"
                + "release" + "_alijtca_plus");
    }

    // Returns the stored context of the given instance
    static Context access$9200(a_2 helper) {
        return helper.c;
    }

    private a_2(Context context) {
        this.c = context;
    }

    public native static a_2 a(Context context);

    public native void a(b_2 task);

    public native void a(b_2 task, String string);

    public native void a(UStruct struct);

    public native void a(String string);

    public native void a(UStruct struct, String string, String string2);

}
