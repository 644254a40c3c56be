/*
 * Holds two string constants, each built once at class load by decoding with StringDecoder and
 * then with Base64, using the default charset.
 */
package com.getui.gtc.clientid;

import android.util.Base64;

import protect.strings.StringDecoder;

public final class GtcConstants {

    public static final String first = new String(Base64.decode(StringDecoder.decode("OxolGxI2Sko"), Base64.DEFAULT));
    public static final String second = new String(Base64.decode(StringDecoder.decode("OxoHHxQQSko"), Base64.DEFAULT));

}
