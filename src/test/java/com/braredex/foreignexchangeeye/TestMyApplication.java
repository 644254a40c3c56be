package com.braredex.foreignexchangeeye;

import com.braredex.foreignexchangeeye.util_tool.UrlProxy;

/**
 * The application as the tests start it (robolectric.properties names it): the server host the tests use
 * (APP_TEST_HOST, see AppTestSupport.host) is stored before MyApplication builds its clients from that setting.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        getSharedPreferences(UrlProxy.PREFS_NAME, MODE_PRIVATE).edit()
                .putString(UrlProxy.KEY_SERVER_HOST, AppTestSupport.host()).commit();
        super.onCreate();
    }
}
