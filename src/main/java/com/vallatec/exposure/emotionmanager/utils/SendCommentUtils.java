package com.vallatec.exposure.emotionmanager.utils;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.EditText;

import com.vallatec.exposure.emotionmanager.emoji.EmojiDisplay;
import com.vallatec.exposure.emotionmanager.emoji.EmojiParse;

/**
 * Input filters of the comment and post boxes: emoji outside the built-in table are dropped from
 * typed or pasted text.
 */
public class SendCommentUtils {

    /**
     * Keeps plain text and the built-in emoji; drops other emoji characters.
     */
    public static InputFilter getCharFilter() {
        return new EmojiInputFilter(true);
    }

    /**
     * Installs the emoji filter as the box's only filter: with keepUsable true the built-in emoji
     * stay, with false every emoji is dropped.
     */
    public static void setInputFilter(EditText editText, boolean keepUsable) {
        editText.setFilters(new InputFilter[]{new EmojiInputFilter(keepUsable)});
    }

    private static class EmojiInputFilter implements InputFilter {
        private final boolean keepUsable;

        EmojiInputFilter(boolean keepUsable) {
            this.keepUsable = keepUsable;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            SpannableStringBuilder out = null;
            int i = start;
            while (i < end) {
                int cp = Character.codePointAt(source, i);
                int len = Math.min(Character.charCount(cp), end - i);
                boolean emoji = len == 2 || (len == 1 && Character.getType(source.charAt(i)) == Character.OTHER_SYMBOL
                        && EmojiParse.isEmojiCharacter(source.charAt(i)));
                boolean keep = !emoji || (keepUsable && EmojiDisplay.isKnownEmoji(source.subSequence(i, i + len).toString()));
                if (!keep && out == null) {
                    out = new SpannableStringBuilder(source, start, i);
                } else if (keep && out != null) {
                    out.append(source, i, i + len);
                }
                i += len;
            }
            return out;
        }
    }
}
