/*
 * Mutable model of one row in the magazine list: setters fill the product data, and the bean also
 * keeps the label views made for its languages. Unlike the response beans it has a setter for
 * every data field, and it holds Android View objects, which ties it to the UI layer.
 */
package com.telbelix.model.entity;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

/**
 * One magazine of the store list, built from MagazineResponse for the list screen.
 */
public class MagazineBean {
    private String id;
    private String titlt;
    private String price;
    private String currency;
    private String typeName;
    private int typeCode;
    private String typeColor;
    private String image;
    private String preloadImg;
    private int stock;
    /**
     * The accessors are named isNew() and setNew(); newTime is set separately and is not derived
     * from this flag.
     */
    private boolean isNew;
    private String newTime;
    /**
     * setCountry stores the caller's list itself, so later changes to that list show through here.
     */
    private List<String> country;

    /** Language label views built for this item (kept so a rebound row reuses them). */
    private ArrayList<View> countryViewList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitlt() {
        return titlt;
    }

    public void setTitlt(String titlt) {
        this.titlt = titlt;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeColor() {
        return typeColor;
    }

    public void setTypeColor(String typeColor) {
        this.typeColor = typeColor;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPreloadImg() {
        return preloadImg;
    }

    public void setPreloadImg(String preloadImg) {
        this.preloadImg = preloadImg;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getNewTime() {
        return newTime;
    }

    public void setNewTime(String newTime) {
        this.newTime = newTime;
    }

    public List<String> getCountry() {
        return country;
    }

    public void setCountry(List<String> country) {
        this.country = country;
    }

    /**
     * Returns the field itself, not a copy, so views added through it stay with this bean; the
     * list starts empty and has no setter, so it is never replaced or null.
     */
    public ArrayList<View> getCountryViewList() {
        return countryViewList;
    }
}
