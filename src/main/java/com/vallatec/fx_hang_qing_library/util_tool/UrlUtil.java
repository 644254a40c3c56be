package com.vallatec.fx_hang_qing_library.util_tool;

import com.braredex.foreignexchangeeye.util_tool.UrlProxy;

/**
 * Server addresses and access keys of the library's requests. Every address comes from the app's
 * one server setting (UrlProxy), read when this class is first used.
 */
public class UrlUtil {

    /** Test-server switches: always off. */
    public static boolean istest = false;
    public static boolean IS_TEST = false;

    /** The Action API (the action is named in the request's parameters). */
    public static String TEST_URL = UrlProxy.getInstance().getFXInterfaceUrl();
    public static String TEST_URL_USER = UrlProxy.getInstance().getFXInterfaceUrl();
    public static String TEST_URL_GUONEI = UrlProxy.getInstance().getFXInterfaceUrl();

    public static String TEST_KEY = UrlProxy.getInstance().getTestKey();
    public static String TEST_KEY_USER = UrlProxy.getInstance().getTestKey();
    public static String TEST_KEY_GUONEI = UrlProxy.getInstance().getTestKey();
    public static String TEST_Secret = UrlProxy.getInstance().getTestSecret();
    public static String TEST_SECRET_USER = UrlProxy.getInstance().getTestSecret();
    public static String TEST_SECRET_GUONEI = UrlProxy.getInstance().getTestSecret();

    /** Gateway base; callers append "/..." paths. */
    public static String IM_BASE_URL = UrlProxy.getInstance().getHuibaUrl();

    /** Trade-environment data base (ends in "/"). */
    public static String TRADE_ENV = UrlProxy.getInstance().cloud();

    /** Gateway base of the credit / public-opinion services; callers append "/..." paths. */
    public static String getXINYONG_TEST_URL() {
        return UrlProxy.getInstance().getHuibaUrl();
    }
}
