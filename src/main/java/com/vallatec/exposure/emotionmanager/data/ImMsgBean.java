package com.vallatec.exposure.emotionmanager.data;

/**
 * Text typed into the emoticon keyboard, ready to send.
 */
public class ImMsgBean {

    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
