/*
 * Read-only bean for one headline: six string fields with getters and no setters, so its values
 * come only from deserialization, and being Serializable lets a single headline be written with
 * Java serialization.
 */
package com.telbelix.model.entity;

import java.io.Serializable;

/**
 * One headline of the news strip (an element of the bare headline array).
 */
public class EyeHeadLineEntity implements Serializable {
    private String code;
    private String title;
    private String summary;
    private String categoryName;
    private String color;
    private String showtime;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getColor() {
        return color;
    }

    public String getShowtime() {
        return showtime;
    }
}
