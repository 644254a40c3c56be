/*
 * Holds one message's Content, time and title as strings. With no declared serialVersionUID,
 * renaming a field changes the computed one and breaks reading older serialized copies.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;

public class Messages implements Serializable {
    private String Content;
    private String time;
    private String title;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
