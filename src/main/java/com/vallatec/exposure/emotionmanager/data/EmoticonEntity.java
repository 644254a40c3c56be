/*
 * Holds one emoticon as a mutable record of an event type, an icon location and its content text,
 * filled through the constructors or setters and read back through the getters.
 */
package com.vallatec.exposure.emotionmanager.data;

/**
 * 表情实体类
 */

public class EmoticonEntity {

    /**
     * 事件类型
     */
    private long mEventType;

    /**
     * 图标地址
     */
    private String mIconUri;

    /**
     * 表情内容
     */
    private String mContent;

    public long getEventType() {
        return mEventType;
    }

    public void setEventType(long eventType) {
        mEventType = eventType;
    }

    public String getIconUri() {
        return mIconUri;
    }

    public void setIconUri(String iconUri) {
        mIconUri = iconUri;
    }

    /**
     * Stores the integer as its decimal text, so a value of 12 makes getIconUri return "12".
     */
    public void setIconUri(int iconUri) {
        mIconUri = iconUri + "";
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    /**
     * 表情实体类
     *
     * @param eventType 事件类型
     * @param iconUrl   图标地址
     * @param content   表情内容
     */
    public EmoticonEntity(long eventType, String iconUrl, String content) {
        this.mEventType = eventType;
        this.mIconUri = iconUrl;
        this.mContent = content;
    }

    /**
     * 表情实体类
     *
     * @param iconUrl 图标地址
     * @param content 表情内容
     */
    public EmoticonEntity(String iconUrl, String content) {
        this.mIconUri = iconUrl;
        this.mContent = content;
    }

    /**
     * Sets only the content and leaves the event type at 0 and the icon location at null, as the
     * no-argument constructor leaves all three.
     */
    public EmoticonEntity(String content) {
        this.mContent = content;
    }

    public EmoticonEntity() {
    }

}
