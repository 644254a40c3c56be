/*
 * Holds one role: code, type, product, tag, description and price strings, a requirePay flag, and
 * a list of UserItem entries.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;
import java.util.List;

public class UserRole implements Serializable {
    private String code;
    private String description;
    private List<UserItem> items;
    /**
     * price is text, kept as given and independent of requirePay. Nothing here ties a zero price
     * to requirePay being false.
     */
    private String price;
    private String product;
    /**
     * Primitive, so an unset value reads false.
     */
    private boolean requirePay;
    private String tag;
    private String type;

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

    public List<UserItem> getItems() {
        return items;
    }

    public void setItems(List<UserItem> items) {
        this.items = items;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public boolean getRequirePay() {
        return requirePay;
    }

    public void setRequirePay(boolean requirePay) {
        this.requirePay = requirePay;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
