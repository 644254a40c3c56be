/*
 * Converts a language name into an integer language code, and converts a stored code into a
 * Locale. Langugetype compares its argument against a fixed set of decoded names and returns the
 * matching code. getLanguageLocale reads a code saved through CommSharedUtil and picks the Locale
 * for it, falling back to the system locale from MultiLanguageUtil. The two methods share only the
 * numbering of codes, which must stay in step if either list changes.
 */
package com.vallatec.fx_hang_qing_library.util_tool;

import android.content.Context;

import com.braredex.foreignexchangeeye.controller.language.CommSharedUtil;
import com.vallatec.fx_hang_qing_library.controller.language.MultiLanguageUtil;

import java.util.Locale;

import protect.strings.StringDecoder;

public class LanguageUtils {

    /**
     * Matching is exact and case-sensitive through String.equals, and the first equal branch wins.
     * Any unmatched name returns 0, the same code as the first branch, so an unknown name and that
     * language cannot be told apart. A null argument throws NullPointerException because equals is
     * called on it. Codes run from 0 to 19, and 5 is never returned.
     */
    public static int Langugetype(String browserLanguage) {
        int type = 0;
        if (browserLanguage.equals(StringDecoder.decode("n8Donu34kMTMkMzo"))) {
            type = 0;
        } else if (browserLanguage.equals(StringDecoder.decode("kNn3k8rkk8_akeHw"))) {
            type = 2;
        } else if (browserLanguage.equals(StringDecoder.decode("MhkQGx4EHw"))) {
            type = 1;
        } else if (browserLanguage.equals(StringDecoder.decode("muLrncLam-HD"))){
            type= 4;
        } else if(browserLanguage.equals(StringDecoder.decode("kM72ntzjk8_akeHw"))){
            type =3;
        } else if(browserLanguage.equals(StringDecoder.decode("MxICAwQUHw"))){
            type =6;
        }else if(browserLanguage.equals(StringDecoder.decode("p9em9Kb2pvanzafPp84"))){
            type =13;
        }else if(browserLanguage.equals(StringDecoder.decode("keDSkevbn93p"))){
            type =11;
        }else if(browserLanguage.equals(StringDecoder.decode("MQUWGbTQFh4E"))){
            type =8;
        }else if(browserLanguage.equals(StringDecoder.decode("l9POl9PIl9P1l9PRl9L3"))){
            type =9;
        }else if(browserLanguage.equals(StringDecoder.decode("PhkTGBkSBB4W"))){
            type =10;
        }else if(browserLanguage.equals(StringDecoder.decode("l87zl8_gl8_V"))){
            type =14;
        }else if(browserLanguage.equals(StringDecoder.decode("Ix6WzcgZEFcBHpbM8AM"))){
            type =15;
        }else if(browserLanguage.equals(StringDecoder.decode("NRYfFgQWVzoSGxYOAg"))){
            type =16;
        }else if(browserLanguage.equals(StringDecoder.decode("MgQHFrTGGBs"))){
            type =7;
        }else if(browserLanguage.equals(StringDecoder.decode("JxgFAwIQArTdBA"))){
            type =12;
        }else if(browserLanguage.equals(StringDecoder.decode("MR4bHgceGRg"))){
            type =17;
        }else if(browserLanguage.equals(StringDecoder.decode("PgMWGx4WGRg"))){
            type =18;
        }else if(browserLanguage.equals(StringDecoder.decode("rvOvza_eV6_Or8av3679r94"))){
            type =19;
        }
        return type;
    }

    public static Locale getLanguageLocale(Context context) {
        // The code is read with a default of 0, so when nothing has been stored the system locale
        // is returned.
        int typeID = CommSharedUtil.getInstance(context).getInt(StringDecoder.decode("BBYBEigbFhkQAhYQEg"), 0);
        if (typeID == 0) {
            return MultiLanguageUtil.getSysLocale();
        } else if (typeID == 1) {
            return Locale.ENGLISH;
        } else if (typeID == 2) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if (typeID == 3 || typeID ==5) {
            // Languages with no constant in java.util.Locale are built from a language code and a
            // country code.
            return new Locale(StringDecoder.decode("DR8"),StringDecoder.decode("Pzw"));
        }else if (typeID == 4) {
            return Locale.KOREA;
        }else if (typeID == 6) {
            return new Locale(StringDecoder.decode("ExI"),StringDecoder.decode("MzI"));
        }else if (typeID == 8) {
            return new Locale(StringDecoder.decode("EQU"),StringDecoder.decode("MSU"));
        }else if (typeID == 13) {
            return new  Locale(StringDecoder.decode("BQI"),StringDecoder.decode("JSI"));
        }else if (typeID == 11) { //日本
            return  Locale.JAPAN;
        }else if (typeID == 9) {
            return new Locale(StringDecoder.decode("Hx4"),StringDecoder.decode("Pjk"));
        }else if (typeID == 10) {
            return new Locale(StringDecoder.decode("Hhk"),StringDecoder.decode("PjM"));
        }else if (typeID == 14) {
            return new Locale(StringDecoder.decode("Ax8"),StringDecoder.decode("Iz8"));
        }else if (typeID == 15) {
            return new Locale(StringDecoder.decode("AR4"),StringDecoder.decode("ITk"));
        }else if (typeID == 16) {
            return new Locale(StringDecoder.decode("GgQ"),StringDecoder.decode("Oi4"));
        }else if (typeID == 7) {
            return new Locale(StringDecoder.decode("EgQ"),StringDecoder.decode("MiQ"));
        }else if (typeID == 12) {
            return new Locale(StringDecoder.decode("BwM"),StringDecoder.decode("JyM"));
        }else if (typeID == 17) {
            return new Locale(StringDecoder.decode("ER4b"),StringDecoder.decode("Jz8"));
        }else if (typeID == 18) {
            return new Locale(StringDecoder.decode("HgM"),StringDecoder.decode("PiM"));
        }else if (typeID == 19) {
            return new Locale(StringDecoder.decode("FgU"),StringDecoder.decode("NjI"));
        } else {
            return MultiLanguageUtil.getSysLocale();
        }
    }
}
