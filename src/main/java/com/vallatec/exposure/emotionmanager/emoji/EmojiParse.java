/*
 * Converts between chars, bracketed hex codes and text for emoji handling, and trims a TextView's
 * spannable text to a line count. getString writes each char that isEmojiCharacter accepts as a
 * bracketed hex code. getEmoji turns such codes back into chars, and getEmString deletes them
 * instead. isEmojiCharacter is the shared test behind getString and uncler.
 */
package com.vallatec.exposure.emotionmanager.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情解析
 */
public class EmojiParse {

    public static String fromChar(char ch) {
        return Character.toString(ch);
    }

    public static String fromCodePoint(int codePoint) {
        return newString(codePoint);
    }

    /**
     * A code point that fits in one char is cast directly; a larger one becomes the surrogate pair
     * built by Character.toChars.
     */
    public static final String newString(int cp) {
        if (Character.charCount(cp) == 1) {
            return String.valueOf((char) cp);
        } else {
            String str = new String(Character.toChars(cp));
            uncler(str);
            return str;
        }
    }

    /**
     * Adds each char's value minus 48, so "12" yields 1 + 2 = 3: the digits are summed, not read
     * as a positional number.
     */
    public static int getIngeger(String str) {
        int sum = 0;
        for (int j = 0; j < str.length(); j++) {
            sum += str.charAt(j) - 48;
        }
        return sum;
    }

    /**
     * Pairs consecutive chars that isEmojiCharacter accepts. Each pair's values, each minus 48,
     * are summed, offset by 0x4023 and appended as a "0x"-prefixed hex string. A lone accepted
     * char followed by a rejected one is copied back unchanged just before that rejected char, and
     * a lone accepted char at the very end is appended after the loop.
     */
    public static String uncler(String string) {
        StringBuffer sb = new StringBuffer();
        int count = 0;
        int temp = 0;
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            if (isEmojiCharacter(c)) {
                temp += ((int) c) - 48;
                count++;
                if (count < 2) {
                    continue;
                }
            }
            if (count == 2) {
                String c_16 = Integer.toHexString(temp);
                BigInteger b = new BigInteger(c_16, 16);
                sb.append("0x" + Integer.toHexString(b.intValue() + 0x4023));
                count = 0;
                temp = 0;
            } else {
                if (count == 1) {
                    sb.append(string.charAt(i - 1));
                    count = 0;
                    temp = 0;
                }
                sb.append(c);
            }
        }
        if (count == 1) {
            sb.append(string.charAt(string.length() - 1));
        }
        return sb.toString();
    }

    /**
     * Tests one char at a time, so each half of a surrogate pair is checked on its own and, if
     * accepted, gets its own bracketed hex code; the result grows by string concatenation.
     */
    public static String getString(String string) {
        int len = string.length();
        String result = "";
        for (int i = 0; i < len; i++) {
            int codePoint = string.charAt(i);
            if (isEmojiCharacter((char) codePoint)) {
                String str = "[" + Integer.toHexString(codePoint) + "]";
                result += str;
            } else {
                result = result + (char) codePoint;
            }
        }
        return result;
    }

    public static String getEmString(String em) {
        if (TextUtils.isEmpty(em)) {
            return "";
        }
        // The lazy group matches the shortest text between a '[' and the next ']', so "[a][b]"
        // gives two matches rather than one.
        Pattern pattern = Pattern.compile("\\[(.*?)\\]");
        Matcher matcher = pattern.matcher(em);
        while (matcher.find()) {
            String temp = matcher.group().toString();
            temp = temp.substring(1, temp.length() - 1);
            try {
                // only brackets holding a valid hex code are removed
                String.valueOf((char) Integer.parseInt(temp, 16));
                // replace deletes every copy of the matched text, not only this one. The matcher
                // still scans the original input, so later matches are found. Text that is not
                // valid hex, such as "[xyz]", fails parseInt, prints a stack trace and stays in
                // the result.
                em = em.replace(matcher.group(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return em;
    }

    public static String getEmoji(Context context, String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }

        Pattern pattern = Pattern.compile("\\[(.*?)\\]");
        Matcher matcher = pattern.matcher(string);
        while (matcher.find()) {
            String temp = matcher.group().toString();
            temp = temp.substring(1, temp.length() - 1);
            try {
                // A valid code such as "4e2d" becomes the single char 0x4E2D, and every copy of
                // "[4e2d]" is replaced by it.
                String s = String.valueOf((char) Integer.parseInt(temp, 16));
                string = string.replace(matcher.group(), s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return string;
    }

    /**
     * Waits for the next global layout so that the TextView's line count and layout exist; the
     * listener runs once and then unregisters itself.
     */
    public static void setTextEmoji(final TextView textEmoji, final SpannableString string, final int line) {
        textEmoji.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                // When the text has at least that many lines and runs past the end of the given
                // line, the shown text is kept up to two chars before that end and " ..." is
                // added. For example, with a line end of 40, chars 0 to 37 are kept.
                if (textEmoji.getLineCount() >= line) {
                    int lineEndIndex = textEmoji.getLayout().getLineEnd(line - 1);
                    if (string.length() > lineEndIndex) {
                        sb.append(textEmoji.getText().subSequence(0, lineEndIndex - 2));
                        sb.append(" ...");
                        textEmoji.setText(sb, TextView.BufferType.SPANNABLE);
                    } else {
                        textEmoji.setText(string, TextView.BufferType.SPANNABLE);
                    }
                } else {
                    textEmoji.setText(string, TextView.BufferType.SPANNABLE);
                }
                textEmoji.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * Returns true only when the char matches none of the listed single values or ranges, so only
     * chars in the gaps between them count.
     */
    public static boolean isEmojiCharacter(char codePoint) {
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0x29)) || ((codePoint >= 0x2A) && (codePoint <= 0x3A)) || (codePoint >= 0x40) && (codePoint <= 0xA8) || (codePoint >= 0xAF) && (codePoint <= 0x203b) || (codePoint >= 0x203d) && (codePoint <= 0x2048) || (codePoint >= 0x2050) && (codePoint <= 0x20e2) || (codePoint >= 0x20e4) && (codePoint <= 0x2100) || (codePoint >= 0x21af) && (codePoint <= 0x2300) || (codePoint >= 0x23ff) && (codePoint <= 0x24c1) || (codePoint >= 0x24c3) && (codePoint <= 0x2500) || (codePoint >= 0x2800) && (codePoint <= 0x2933) || (codePoint >= 0x2936) && (codePoint <= 0x2AFF) || (codePoint >= 0x2C00) && (codePoint <= 0x3029) || (codePoint >= 0x3031) && (codePoint <= 0x303c) || (codePoint >= 0x303e) && (codePoint <= 0x3296) || (codePoint >= 0x32A0) && (codePoint <= 0xD7FF) || (codePoint >= 0xE000) && (codePoint <= 0xFE0E) || (codePoint >= 0xFE10) && (codePoint <= 0xFFFD) || (codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
