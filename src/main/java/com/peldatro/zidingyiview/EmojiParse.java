/*
 * Static helpers that turn chars flagged by isEmojiCharacter into hex-coded text and back, plus a
 * layout-time text cutter for TextViews. getString wraps the hex of each flagged char in decoded
 * markers. getEmoji finds matches of a decoded pattern and swaps each one for the char its inner
 * hex names, while getEmString removes those matches. uncler folds runs of flagged chars into one
 * hex value behind a decoded prefix. isEmojiCharacter is the test that getString and uncler share.
 */
package com.peldatro.zidingyiview;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import protect.strings.StringDecoder;

public class EmojiParse {

    public static String fromChar(char a) {
        return Character.toString(a);
    }

    /**
     * Same result as newString.
     */
    public static String fromCodePoint(int a) {
        return newString(a);
    }

    public static final String newString(int codePoint) {
        // A BMP code point is returned as one char; any other code point becomes its two-char
        // surrogate pair.
        if (Character.charCount(codePoint) == 1) {
            return String.valueOf((char) codePoint);
        } else {
            String ss = new String(Character.toChars(codePoint));
            uncler(ss);
            return ss;
        }
    }


    /**
     * 将一个String字符串各个位置的阿拉伯数字求和
     * <p>
     * 例如:123 求和得6
     *
     * @param str 需要求和的字符串
     * @return int 返回的求和数
     */
    public static int getIngeger(String str) {
        int temp, i, num = 0;
        for (i = 0; i < str.length(); i++) {
            // Each char adds its offset from '0', so "123" gives 1 + 2 + 3 = 6, while a char below
            // '0' adds a negative amount (a space adds -16).
            temp = (int) (str.charAt(i) - '0');
            num += temp;
        }
        return num;
    }

    /**
     * Sums (c - '0') over flagged chars and writes one token when a second flagged char arrives,
     * or when an unflagged char follows a single flagged char. For example, the pair 0xD83D,
     * 0xDE00 gives 55309 + 56784 + 16419 = 128512, written in hex as 1f600.
     */
    public static String uncler(String str) {
        StringBuffer buffer = new StringBuffer();
        int count = 0;
        int eomj = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (isEmojiCharacter(c)) {
                eomj += (c - '0');
                count++;
                if (count < 2) {
                    continue;
                }
            }
            if (eomj != 0) {
                // The hex string parsed back with radix 16 gives eomj's own value through
                // intValue, even when eomj is negative.
                String hex = Integer.toHexString(eomj);
                BigInteger bigInteger = new BigInteger(hex, 16);
                buffer.append(StringDecoder.decode("Rw8")
                        + Integer.toHexString(16419 + bigInteger.intValue()));
                //复写为0
                eomj = 0;
                // Both counters are cleared, so the next flagged char starts a new token.
                count = 0;
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    public static String getString(String sw) {
        String ss = "";
        for (int i = 0, len = sw.length(); i < len; i++) {
            char temp = sw.charAt(i);
            // Each flagged char is wrapped on its own, so a surrogate pair becomes two separate
            // hex tokens, one for each half.
            if (isEmojiCharacter(temp)) {
                ss += StringDecoder.decode("LA") + Integer.toHexString(temp)
                        + StringDecoder.decode("Kg");
            } else {
                ss += temp;
            }
        }
        return ss;
    }

    public static String getEmString(String result) {
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        Pattern pattern = Pattern.compile(StringDecoder.decode("KyxfWV1IXisq"));
        Matcher matcher = pattern.matcher(result);
        while (matcher.find()) {
            String group = matcher.group().toString();
            // The first and last chars of the match are dropped; the hex text between them is the
            // key.
            String key = group.substring(1, group.length() - 1);
            try {
                int hex = Integer.parseInt(key, 16);
                char a = (char) hex;
                String b = String.valueOf(a);
                // Removes every occurrence of the matched text from result. A key that is not
                // valid hex is logged and its match stays.
                result = result.replace(group, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String getEmoji(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        Pattern pattern = Pattern.compile(StringDecoder.decode("KyxfWV1IXisq"));
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            String group = matcher.group().toString();
            // The key is the match without its first and last chars.
            String key = group.substring(1, group.length() - 1);
            try {
                int hex = Integer.parseInt(key, 16);
                // The cast keeps only the low 16 bits, so a key such as d83d gives the single char
                // U+D83D, and two adjacent such tokens rebuild a surrogate pair.
                char a = (char) hex;
                String b = String.valueOf(a);
                str = str.replace(group, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    public static void setTextEmoji(final TextView textEmoji, final SpannableString src, final int line) {
        // The line count and offsets are only known after layout, so the cut is made in a
        // global-layout callback.
        textEmoji.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                if (textEmoji.getLineCount() >= line) {
                    // The cut point comes from the end of line index line - 1 (the last allowed
                    // line). Two more chars are dropped before the suffix is added.
                    int lineEndIndex = textEmoji.getLayout().getLineEnd(line - 1);
                    if (src.length() > lineEndIndex) {
                        builder.append(textEmoji.getText().subSequence(0, lineEndIndex - 2));
                        builder.append(StringDecoder.decode("V1lZWQ"));
                        textEmoji.setText(builder, TextView.BufferType.SPANNABLE);
                    } else {
                        textEmoji.setText(src, TextView.BufferType.SPANNABLE);
                    }
                } else {
                    textEmoji.setText(src, TextView.BufferType.SPANNABLE);
                }
                // Removed after the first pass; without this, the setText calls above would
                // trigger another layout and run the cut again.
                textEmoji.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Returns true for any char outside the listed ranges. That includes the control chars other
     * than NUL, tab, LF and CR, 0x3B to 0x3F, 0xA9 to 0xAE, 0x203C, the whole surrogate block
     * 0xD800 to 0xDFFF, 0xFE0F, 0xFFFE and 0xFFFF.
     */
    public static boolean isEmojiCharacter(char codePoint) {
        return !(codePoint == 0x0 ||
                codePoint == 0x9 ||
                codePoint == 0xA ||
                codePoint == 0xD ||
                (codePoint >= 0x20 && codePoint <= 0x29) ||
                (codePoint >= 0x2A && codePoint <= 0x3A) ||
                (codePoint >= 0x40 && codePoint <= 0xA8) ||
                (codePoint >= 0xAF && codePoint <= 0x203B) ||
                (codePoint >= 0x203D && codePoint <= 0x2048) ||
                (codePoint >= 0x2050 && codePoint <= 0x20E2) ||
                (codePoint >= 0x20E4 && codePoint <= 0x2100) ||
                (codePoint >= 0x21AF && codePoint <= 0x2300) ||
                (codePoint >= 0x23FF && codePoint <= 0x24C1) ||
                (codePoint >= 0x24C3 && codePoint <= 0x2500) ||
                (codePoint >= 0x2800 && codePoint <= 0x2933) ||
                (codePoint >= 0x2936 && codePoint <= 0x2AFF) ||
                (codePoint >= 0x2C00 && codePoint <= 0x3029) ||
                (codePoint >= 0x3031 && codePoint <= 0x303C) ||
                (codePoint >= 0x303E && codePoint <= 0x3296) ||
                (codePoint >= 0x32A0 && codePoint <= 0xD7FF) ||
                (codePoint >= 0xE000 && codePoint <= 0xFE0E) ||
                (codePoint >= 0xFE10 && codePoint <= 0xFFFD) ||
                codePoint >= 0x10000 && codePoint <= 0x10FFFF);
    }


}
