/*
 * Flat holder for one shareable item: code, title, content text, picture, url, type name and
 * forward type, all strings that start null. None of the setters validates or trims its input, so
 * an empty url or picture is stored as given.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class ShareEntity implements Serializable {
    private String code;
    /**
     * Only Content starts with a capital letter. Its getter and setter still read getContent and
     * setContent, so the field's spelling matters only to code that matches private fields by
     * name.
     */
    private String Content;
    private String fordwardType;
    private String picture;
    private String title;
    private String typeName;
    private String url;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getFordwardType() {
        return fordwardType;
    }

    public void setFordwardType(String fordwardType) {
        this.fordwardType = fordwardType;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
