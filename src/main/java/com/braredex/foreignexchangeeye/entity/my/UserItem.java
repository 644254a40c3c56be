/*
 * Holds one item's Content, image and title strings. It is the element type of UserRole's items
 * list, so it must be Serializable for a UserRole to serialize.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;

public class UserItem implements Serializable {
    private String Content;
    private String image;
    private String title;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
