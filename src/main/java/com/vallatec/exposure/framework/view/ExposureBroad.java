package com.vallatec.exposure.framework.view;

/**
 * Broadcast actions the forum screens send each other. Some are sent with a suffix (a page index,
 * a post id) so that only one receiver matches.
 */
public class ExposureBroad {
    /** Reload a post list. */
    public static final String EXPOSURE_FRESH = "com.vallatec.exposure.EXPOSURE_FRESH";
    /** The user logged in: the list named by the "index" extra reloads. */
    public static final String EXPOSURE_FRESH_LOGIN = "com.vallatec.exposure.EXPOSURE_FRESH_LOGIN";
    /** The original/translated switch changed; MyString.langType holds the new value. */
    public static final String EXPOSURE_LANGUAGE_CHANGE = "com.vallatec.exposure.EXPOSURE_LANGUAGE_CHANGE";
    /** A share finished; the sharing screen counts it. */
    public static final String EXPOSURE_SHARE_FRESH = "com.vallatec.exposure.EXPOSURE_SHARE_FRESH";
    /** A share from the main tab finished; its current page reloads. */
    public static final String EXPOSURE_SHARE_FRESH_MAIN = "com.vallatec.exposure.EXPOSURE_SHARE_FRESH_MAIN";
    /** A comment was posted; comment lists reload. */
    public static final String EXPOSURE_COMMENT_FRESH = "com.vallatec.exposure.EXPOSURE_COMMENT_FRESH";
}
