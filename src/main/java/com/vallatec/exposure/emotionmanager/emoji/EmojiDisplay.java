package com.vallatec.exposure.emotionmanager.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the emoji of the built-in table (DefEmoticons) in text as their pictures.
 */
public class EmojiDisplay {

    private static Map<String, Integer> sEmojiMap;

    private static synchronized Map<String, Integer> emojiMap() {
        if (sEmojiMap == null) {
            sEmojiMap = new HashMap<>();
            for (EmojiBean bean : DefEmoticons.sEmojiArray) {
                sEmojiMap.put(bean.emoji, bean.icon);
            }
        }
        return sEmojiMap;
    }

    /**
     * The content with each known emoji drawn as its picture, fontHeight pixels high.
     */
    public static SpannableString getEmotionContent(Context context, String content, int fontHeight) {
        SpannableString span = new SpannableString(content == null ? "" : content);
        spanEmoji(context, span, 0, span.length(), fontHeight);
        return span;
    }

    /**
     * Puts picture spans on the known emoji found between start and end of the text, replacing the
     * picture spans already there.
     */
    public static void spanEmoji(Context context, Spannable span, int start, int end, int size) {
        if (span == null || size <= 0) {
            return;
        }
        start = Math.max(0, start);
        end = Math.min(span.length(), end);
        for (EmojiSpan old : span.getSpans(start, end, EmojiSpan.class)) {
            span.removeSpan(old);
        }
        Map<String, Integer> map = emojiMap();
        int i = start;
        while (i < end) {
            int cp = Character.codePointAt(span, i);
            int len = Character.charCount(cp);
            if (i + len > span.length()) {
                break;
            }
            String s = span.subSequence(i, i + len).toString();
            Integer icon = map.get(s);
            if (icon != null) {
                Drawable drawable = ContextCompat.getDrawable(context, icon);
                if (drawable != null) {
                    drawable.setBounds(0, 0, size, size);
                    span.setSpan(new EmojiSpan(drawable), i, i + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            i += len;
        }
    }

    /**
     * Whether the text is one of the built-in emoji.
     */
    public static boolean isKnownEmoji(String s) {
        return emojiMap().containsKey(s);
    }
}
