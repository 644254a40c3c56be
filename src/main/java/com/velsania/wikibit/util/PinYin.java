/*
 * Converts text to pinyin via HanziToPinyin and lowercases the result; empty or null token lists
 * yield an empty string.
 */
package com.velsania.wikibit.util;

import com.braredex.foreignexchangeeye.util_tool.HanziToPinyin;

import java.util.ArrayList;

public class PinYin {

    public static String getPinYin(String input) {
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(input);
        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                // A token of type 2 adds its target text; every other token keeps its source text
                // unchanged.
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        return sb.toString().toLowerCase();
    }
}
