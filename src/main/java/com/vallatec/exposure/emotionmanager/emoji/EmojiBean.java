package com.vallatec.exposure.emotionmanager.emoji;

/**
 * One emoji of the keyboard: its picture resource and the emoji text it inserts.
 */
public class EmojiBean {

    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }
}
