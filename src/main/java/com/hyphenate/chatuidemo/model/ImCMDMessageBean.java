package com.hyphenate.chatuidemo.model;

import java.util.List;

/**
 * EventBus payload of an IM command message: its type, its text parts and its send time.
 */
public class ImCMDMessageBean {
    private int type;
    private List<String> contents;
    private long msgTime;

    public ImCMDMessageBean(int type, List<String> contents, long msgTime) {
        this.type = type;
        this.contents = contents;
        this.msgTime = msgTime;
    }

    public int getType() {
        return type;
    }

    public List<String> getContents() {
        return contents;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
