/*
 * Builds every endpoint string on demand from the single host field. Each getter returns a URL for
 * whatever host is current at call time, while strings built earlier keep the old host. The lazily
 * created singleton loads the host in its constructor; setServerHost persists a new value and
 * reloads it, and updateConfig rereads the preferences. HTTP getters prefix base(), share links go
 * through share(), socket getters return the host alone, and key getters return fixed values.
 */
package com.braredex.foreignexchangeeye.util_tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.braredex.foreignexchangeeye.MyApplication;

/**
 * 地址
 * Every server address of the app, derived from one setting: the server host, kept in the
 * SharedPreferences file "url_proxy" under "server_host" (default: this machine). All HTTP goes to
 * port 8010 on that host, the market feed to 8881 and the dealer spread socket to 48900; the socket
 * getters return the bare host.
 */
public class UrlProxy {

    public static final String PREFS_NAME = "url_proxy";
    public static final String KEY_SERVER_HOST = "server_host";
    public static final String DEFAULT_HOST = "127.0.0.1";
    public static final int HTTP_PORT = 8010;
    public static final int MARKET_PORT = 8881;
    public static final int DEALER_PORT = 48900;

    private static final String LOCAL_KEY = "local-key";
    private static final String LOCAL_SECRET = "local-secret";

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UrlProxy instance;

    /**
     * volatile, so a host written by updateConfig on one thread is seen by getters on other
     * threads without locking.
     */
    private volatile String host = DEFAULT_HOST;

    private UrlProxy() {
        updateConfig();
    }

    public static UrlProxy getInstance() {
        if (instance == null) {
            synchronized (UrlProxy.class) {
                if (instance == null) {
                    instance = new UrlProxy();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the server host; the running instance picks it up at once.
     */
    public static void setServerHost(Context context, String serverHost) {
        // commit finishes the write before updateConfig rereads the value. Passing null removes
        // the key, which then reads back as DEFAULT_HOST.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_SERVER_HOST, serverHost).commit();
        getInstance().updateConfig();
    }

    /**
     * Reads the stored host again (called on every activity resume).
     */
    public void updateConfig() {
        String value = null;
        MyApplication app = MyApplication.getInstance();
        // Before the application instance exists nothing can be read, so the host resets to
        // DEFAULT_HOST.
        if (app != null) {
            SharedPreferences sp = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            value = sp.getString(KEY_SERVER_HOST, DEFAULT_HOST);
        }
        // Blank values also fall back to the default, and surrounding spaces are trimmed from a
        // stored host.
        host = (value == null || value.trim().length() == 0) ? DEFAULT_HOST : value.trim();
    }

    private String base() {
        // Scheme, host and HTTP_PORT with no trailing slash. Getters that return base() alone
        // leave the separator to the caller.
        return "http://" + host + ":" + HTTP_PORT;
    }

    private String share(String name) {
        // The trailing "?" lets callers append query parameters directly, as GetAll_Data in
        // MyBasic does.
        return base() + "/share/" + name + "?";
    }

    // ---- Action API / gateway ----

    public String getFXInterfaceUrl() {
        return base() + "/";
    }

    public String getMagazineTestUrl() {
        return base() + "/";
    }

    public String getHuibaUrl() {
        // Unlike getFXInterfaceUrl, these return the base without a trailing slash, so any path
        // appended to them must start with "/".
        return base();
    }

    public String getBlockUrl() {
        return base();
    }

    public String getCurrentExplorationUrl() {
        return base();
    }

    public String getToken() {
        return base() + "/token";
    }

    // ---- cloud / EA mall ----

    public String cloud() {
        return base() + "/";
    }

    public String cloudUrlEaMall() {
        return base() + "/";
    }

    public String getEAShoppingUrl() {
        return base() + "/";
    }

    public String getEAMallReportPrefix() {
        return base() + "/files/";
    }

    // ---- pdf ----

    public String getPDFUrl() {
        // getPDFUrl has no path, while getLocalPDFUrl and pdf return the same "/page/pdf?" prefix,
        // ready for query parameters.
        return base();
    }

    public String getLocalPDFUrl() {
        return base() + "/page/pdf?";
    }

    public String pdf() {
        return base() + "/page/pdf?";
    }

    // ---- news / headlines ----

    public String getNewsList() {
        return base() + "/news/list";
    }

    public String getNewsListHome() {
        return base() + "/news/home";
    }

    public String getNewsTypeList() {
        return base() + "/news/types";
    }

    public String getNewsDetails() {
        return base() + "/news/detail";
    }

    public String getUpdateJiLu() {
        return base() + "/news/updates";
    }

    public String getNewsHistory() {
        return base() + "/news/history";
    }

    /**
     * Returns the same URL as getNewsHistory.
     */
    public String newsHistory() {
        return base() + "/news/history";
    }

    public String agentUrl() {
        return base() + "/news/agent";
    }

    public String getEyeHealLines() {
        return base() + "/headline/lines";
    }

    public String getEyeHeadLineList() {
        return base() + "/headline/list";
    }

    public String getEyeHeadLineFirstList() {
        return base() + "/headline/first";
    }

    // ---- pages shown in a WebView ----

    public String fwxy() {
        return base() + "/page/terms";
    }

    public String httpYinSi() {
        return base() + "/page/privacy";
    }

    public String yqhy() {
        return base() + "/page/invite";
    }

    public String yiJanFanKui() {
        return base() + "/page/feedback";
    }

    public String httpLevelDesNew() {
        return base() + "/page/level";
    }

    public String getHttpKaiHuTips() {
        // Ends with "code=", so the caller appends the code value; getHttpOpenWebsiteTips works
        // the same way.
        return base() + "/page/kaihu?code=";
    }

    public String getHttpOpenWebsiteTips() {
        return base() + "/page/website?code=";
    }

    public String displayArea() {
        return base() + "/page/area?";
    }

    // ---- share links (copied, never loaded) ----

    public String quanZiUrl() {
        return share("quanZiUrl");
    }

    public String shareTraderUrl() {
        return share("shareTraderUrl");
    }

    public String shareTraderSkyEyeGradeUrl() {
        return share("shareTraderSkyEyeGradeUrl");
    }

    public String shareUrl() {
        return share("shareUrl");
    }

    public String successfulShare() {
        return share("successfulShare");
    }

    public String courseShareUrl() {
        return share("courseShareUrl");
    }

    public String magazineShareUrl() {
        return share("magazineShareUrl");
    }

    public String surveyDetail() {
        return share("surveyDetail");
    }

    public String urlZhuceyaoqing() {
        return share("urlZhuceyaoqing");
    }

    public String urlVipYaoqing() {
        return share("urlVipYaoqing");
    }

    public String urlTianyanzhiYaoqing() {
        return share("urlTianyanzhiYaoqing");
    }

    // ---- sockets: the bare host ----

    public String getMarkSocketUrl() {
        // Host only, with no scheme or port; the socket ports are the MARKET_PORT and DEALER_PORT
        // constants.
        return host;
    }

    public String getDealerSocketUrl() {
        return host;
    }

    // ---- keys: fixed, non-secret; the local server ignores signatures ----

    public String getExposureAccessKey() {
        // The exposure, cloud and test getters share the same two constant values.
        return LOCAL_KEY;
    }

    public String getExposureAccessSecret() {
        return LOCAL_SECRET;
    }

    public String getCloudAccessKey() {
        return LOCAL_KEY;
    }

    public String getCloudAccessSecret() {
        return LOCAL_SECRET;
    }

    public String getTestKey() {
        return LOCAL_KEY;
    }

    public String getTestSecret() {
        return LOCAL_SECRET;
    }
}
