package com.braredex.foreignexchangeeye.entity.detail;

/**
 * Source line of a news article (icon, tag, time), turned into JSON for the detail page.
 */
public class NewsSourse {

    private String icon;
    private String tag;
    private String time;

    public NewsSourse(String icon, String tag, String time) {
        this.icon = icon;
        this.tag = tag;
        this.time = time;
    }
}
