package com.braredex.foreignexchangeeye.controller;

import android.os.Handler;

import com.braredex.foreignexchangeeye.util_tool.UrlUtil;

/**
 * The launch ad shown over the splash (Action GetLaunchAd).
 */
public class CalendarController extends BaseController {

    /** width / height of the screen in px (0 lets the server choose). */
    public static void GetLaunchAd(int width, int height, Handler handler, int requestCode) {
        sendActionGet(actionParams(UrlUtil.GetLaunchAd,
                "width", String.valueOf(width),
                "height", String.valueOf(height),
                "version", AboutController.getAppVersion()), handler, requestCode);
    }
}
