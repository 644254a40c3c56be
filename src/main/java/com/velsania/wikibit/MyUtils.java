/*
 * isGoogleChannel is hard-coded to return false, whatever the device or build.
 */
package com.velsania.wikibit;

public class MyUtils {

    public static boolean isGoogleChannel(){
        return false;
    }
}
