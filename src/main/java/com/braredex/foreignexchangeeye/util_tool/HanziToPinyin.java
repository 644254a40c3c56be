/*
 * Splits text into tokens for pinyin lookup in a single pass. get gathers runs of ASCII letters
 * and digits in a buffer, which becomes a LATIN token whenever another character or the end of
 * input arrives. Each common CJK ideograph becomes a PINYIN token carrying its first reading, and
 * other non-space characters become UNKNOWN tokens. One shared instance, created lazily under a
 * lock, holds the output format.
 */
package com.braredex.foreignexchangeeye.util_tool;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;

/**
 * 汉字转拼音：把文字切成片段，汉字片段给出拼音（pinyin4j）
 */
public class HanziToPinyin {

    /**
     * One piece of the input: runs of Latin letters/digits ({@link #LATIN}), single Chinese
     * characters with their pinyin ({@link #PINYIN}), anything else ({@link #UNKNOWN}).
     */
    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        /**
         * One of LATIN, PINYIN or UNKNOWN. target equals source except in PINYIN tokens.
         */
        public int type;
        public String source;
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private static HanziToPinyin sInstance;

    private final HanyuPinyinOutputFormat format;

    private HanziToPinyin() {
        format = new HanyuPinyinOutputFormat();
        // Readings come back in upper case, without tone marks, and with ü written as v.
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized HanziToPinyin getInstance() {
        if (sInstance == null) {
            sInstance = new HanziToPinyin();
        }
        return sInstance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null || input.length() == 0) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Only ASCII letters and digits join a Latin run; accented or other non-ASCII letters
            // become UNKNOWN tokens.
            if (c < 128 && Character.isLetterOrDigit(c)) {
                latin.append(c);
                continue;
            }
            if (latin.length() > 0) {
                tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            String pinyin = null;
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
                try {
                    // For a character with several readings only the first is kept. A lookup
                    // failure or null result leaves the character as UNKNOWN.
                    String[] all = PinyinHelper.toHanyuPinyinStringArray(c, format);
                    if (all != null && all.length > 0) {
                        pinyin = all[0];
                    }
                } catch (Exception ignored) {
                }
            }
            if (pinyin != null) {
                tokens.add(new Token(Token.PINYIN, Character.toString(c), pinyin));
            } else if (!Character.isWhitespace(c)) {
                tokens.add(new Token(Token.UNKNOWN, Character.toString(c), Character.toString(c)));
            }
        }
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        }
        return tokens;
    }
}
