/*
 * Plain holder for one photo item with a code, title, description and image string, filled and
 * read only through its setters and getters. Every field starts null, and no setter checks its
 * input.
 */
package com.braredex.foreignexchangeeye.entity.collect;

import java.io.Serializable;

/**
 * Serializable, so a filled instance can be put whole into an Intent extra or a Bundle.
 */
public class PhotoEntity implements Serializable {
    private String code;
    private String description;
    private String image;
    private String title;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
