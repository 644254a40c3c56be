/*
 * Groups a date string with the list of Messages for that date. The list is stored and returned by
 * reference, so edits through getMessages change this object.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;
import java.util.List;

public class MessageItems implements Serializable {
    private String date;
    private List<Messages> messages;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Messages> getMessages() {
        return messages;
    }

    public void setMessages(List<Messages> messages) {
        this.messages = messages;
    }
}
