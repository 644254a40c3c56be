/*
 * Returns a fixed setting: isNewFont always answers true.
 */
package com.libs.view.optional.controller;

public class FontController {
    public static boolean isNewFont(){
        return true;
    }
}
