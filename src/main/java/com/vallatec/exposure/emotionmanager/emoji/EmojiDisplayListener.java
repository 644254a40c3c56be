/*
 * Callback that gets an emoji's text, a resource id and its span range to display.
 */
package com.vallatec.exposure.emotionmanager.emoji;

import android.content.Context;
import android.text.Spannable;

public interface EmojiDisplayListener {
    void onEmojiDisplay(Context context, Spannable span, String emojiCharacter, int resourceId, int start, int end);
}
