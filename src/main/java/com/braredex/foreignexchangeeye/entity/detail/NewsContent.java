package com.braredex.foreignexchangeeye.entity.detail;

/**
 * Title and body of a news article, turned into JSON for the detail page.
 */
public class NewsContent {

    private String title;
    private String content;

    public NewsContent(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
