/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EasyUtils: the user id inside an IM address
 * ("appkey_user@domain/resource" gives "user").
 */
package com.hyphenate.util;

public class EasyUtils {

    public static String useridFromJid(String jid) {
        if (jid == null) {
            return null;
        }
        String id = jid;
        int at = id.indexOf('@');
        if (at >= 0) {
            id = id.substring(0, at);
        }
        int underscore = id.indexOf('_');
        if (underscore >= 0) {
            id = id.substring(underscore + 1);
        }
        return id;
    }
}
