/*
 * Pairs a price and a type, both kept as Strings, so no numeric parsing or validation happens here
 * and either can be null.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class DanggeEntity implements Serializable {
    private String price;
    private String type;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
