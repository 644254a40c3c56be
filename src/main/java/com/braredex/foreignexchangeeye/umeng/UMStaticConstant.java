/*
 * Holds compile-time string constants that configure the social sharing, login and crash-reporting
 * SDKs: two descriptors plus an ID and a key for each service.
 */
package com.braredex.foreignexchangeeye.umeng;

/**
 * Static final String constants are inlined into reading classes at compile time, so changing a
 * value requires recompiling those classes.
 */
public class UMStaticConstant {
    public static final String DESCRIPTOR = "com.umeng.share";    //友盟的socialize_descriptor
    public static final String DESCRIPTORLOGIN = "com.umeng.login";    //友盟的socialize_descriptor

    /** app_id*/
    public static final String SINAAPPID = "YOUR_SINA_APP_ID";

    /** app_key*/
    public static final String SINAAPPKEY = "YOUR_SINA_APP_KEY";


    /** APP_ID :http://open.weixin.qq.com/   getAppID  */
    public static final String WXAPPID = "YOUR_WX_APP_ID";
    public static final String WXAPPKEY = "YOUR_WX_APP_KEY";

    /** APP_ID ：http://open.qq.com  getAppID */
    public static final String QQAPPID = "YOUR_QQ_APP_ID";
    public static final String QQAPPKEY = "YOUR_QQ_APP_KEY";
    /**bugly*/
    public static final String BUGLY_ID = "YOUR_BUGLY_ID";

    //腾讯微博
    public static final String TWAPPID = "YOUR_TW_APP_ID";
    public static final String TWAPPKEY = "YOUR_TW_APP_KEY";


}
