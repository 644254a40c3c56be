/*
 * A flat serializable holder that pairs an int big_icon and an int falg with a text string, with
 * no nested types or logic.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class LoginTypeEntity implements Serializable {
    private int big_icon;
    /**
     * Like big_icon, this int defaults to 0 when never set.
     */
    private int falg;
    private String text;

    public int getBig_icon() {
        return big_icon;
    }

    public void setBig_icon(int big_icon) {
        this.big_icon = big_icon;
    }

    public int getFalg() {
        return falg;
    }

    public void setFalg(int falg) {
        this.falg = falg;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
