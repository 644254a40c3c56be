package com.braredex.foreignexchangeeye.util_tool;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字拼音首字母
 */
public class FirstLetter {

    /**
     * Each Chinese character becomes the first letter of its pinyin (lower case); other characters
     * are kept, letters in lower case.
     */
    public static String getSpells(String characters) {
        if (characters == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < characters.length(); i++) {
            char c = characters.charAt(i);
            String letter = null;
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
                try {
                    String[] all = PinyinHelper.toHanyuPinyinStringArray(c);
                    if (all != null && all.length > 0 && all[0].length() > 0) {
                        letter = all[0].substring(0, 1);
                    }
                } catch (Exception ignored) {
                }
            }
            sb.append(letter != null ? letter : Character.toString(c));
        }
        return sb.toString().toLowerCase();
    }
}
