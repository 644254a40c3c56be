/*
 * Turns Chinese text into lowercase pinyin in two independent ways. getPinYin builds on
 * HanziToPinyin tokens, and getPinyin converts character by character with pinyin4j. Characters
 * that are not converted pass through unchanged in both.
 */
package com.braredex.foreignexchangeeye.util_tool;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class PinYin {

    public static String getPinYin(String src) {

        // A null or empty token list yields "".
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(src);
        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                // type 2: token carries a pinyin target
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
         // The whole result is lowercased, including source text that was passed through
         // unconverted.
         return sb.toString().toLowerCase();

    }

    public static String getPinyin(String inputString) {
        if (inputString == null || inputString.length() == 0) {
            return "";
        }

        char[] input = inputString.toCharArray();
        String output = "";
        String[] temp = new String[input.length];

        // No tone marks, and ü is written as v, so 绿 becomes "lv".
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        for (char curchar : input) {
            try {
                // Only CJK characters in U+4E00–U+9FA5 are converted. Other characters keep their
                // case, so "A股" gives "Agu".
                if (java.lang.Character.toString(curchar)
                        .matches("[\\u4E00-\\u9FA5]+")) {
                    temp = PinyinHelper.toHanyuPinyinStringArray(
                            curchar, format);
                    // A character with several readings takes only the first one.
                    output += temp[0];
                } else
                    output += java.lang.Character.toString(curchar);
            } catch (Exception e) {
                // keep what was converted so far
                break;
            }
        }
         return output;

    }

}
