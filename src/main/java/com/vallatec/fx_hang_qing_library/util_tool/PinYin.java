/*
 * Converts a string to lowercase pinyin by joining HanziToPinyin tokens, using either each token's
 * converted text or its source text.
 */
package com.vallatec.fx_hang_qing_library.util_tool;

import java.util.ArrayList;

public class PinYin {
    public static String getPinYin(String resource){
        ArrayList<HanziToPinyin.Token> arrayList = HanziToPinyin.getInstance().get(resource);
        StringBuilder strBuffer = new StringBuilder();
        if(arrayList != null && arrayList.size()>0){
            for (HanziToPinyin.Token token : arrayList) {
                // 类型为 2 时取转换结果，否则取原文
                if (2 == token.type) {
                    strBuffer.append(token.target);
                } else {
                    strBuffer.append(token.source);
                }
            }
        }
        // A null or empty token list yields an empty string.
        return strBuffer.toString().toLowerCase();
    }
}
