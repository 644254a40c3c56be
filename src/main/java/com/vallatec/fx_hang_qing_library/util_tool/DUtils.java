package com.vallatec.fx_hang_qing_library.util_tool;

/**
 * Time helper of the library that the app's DUtils (com.braredex.foreignexchangeeye.util_tool.DUtils)
 * does not have; everything else is taken from the app's class.
 */
public class DUtils {

    /** Whole seconds of a millisecond time, e.g. 1500 gives 1. */
    public static long getSeconds(long millis) {
        return millis / 1000L;
    }
}
