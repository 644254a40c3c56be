package com.vallatec.exposure.emotionmanager.interfaces;

/**
 * A tap in the emoticon panel: the emoticon (an EmojiBean or EmoticonEntity), the kind of action
 * (Constants.EMOTICON_CLICK_TEXT or EMOTICON_CLICK_BIGIMAGE) and whether it was the delete key.
 */
public interface EmoticonClickListener<T> {
    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}
