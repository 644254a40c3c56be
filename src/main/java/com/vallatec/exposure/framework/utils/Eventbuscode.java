/*
 * Short codes that mark exposure events, one for refresh and one for translate.
 */
package com.vallatec.exposure.framework.utils;

public class Eventbuscode {
    /**
     * 曝光
     */
    public static final short EXPOSURE_FRESH = (short) 0x1002;   //刷新

    public static final short EXPOSURE_TRANSLATE = (short) 0x1003;   //翻译
}
