package com.vallatec.exposure.framework.utils;

/**
 * Action types the emoticon pages report with a click.
 */
public class Constants {
    /**
     * A plain emoticon was clicked; its text goes into the edit box.
     */
    public static final int EMOTICON_CLICK_TEXT = 1;
    /**
     * A big-image emoticon was clicked; it is sent as a picture.
     */
    public static final int EMOTICON_CLICK_BIGIMAGE = 2;
}
