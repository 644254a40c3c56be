/*
 * Holds a falg string, an int image and a name for one entry.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;

public class Share_Entity implements Serializable {
    private String falg;
    /**
     * int, so an unset image reads 0.
     */
    private int image;
    private String name;

    public String getFalg() {
        return falg;
    }

    public void setFalg(String falg) {
        this.falg = falg;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
