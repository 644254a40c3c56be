/*
 * Holds the values shown on a course detail banner page: prices and currency, banner images,
 * lesson title and activity text, goods info, and button label and colours. It is a plain getter
 * and setter holder with no checks or conversion, so every value comes back exactly as it was set.
 */
package com.braredex.foreignexchangeeye.entity.agents;

import java.util.List;

/**
 *课程详情banner页面的Model
 */

public class CourseDetailLoadData {

    /**
     * Prices are kept as strings; a caller that needs to compare or calculate must parse them
     * itself.
     */
    private String current_price;
    private String originol_price;
    /**
     * setBanner_img stores the caller's list itself, so later changes to that list show through
     * getBanner_img.
     */
    private List<String> banner_img;
    private String money_type;
    private String lesson_title;
    private String lesson_active;
    private String goods_info;
    /**
     * Button name and colours are stored as given; no colour format is checked here.
     */
    private String ButtonName;
    private String ButtonColor;
    private String ActiveBtnColor;
    private String ActiveBorderColor;

    public void setActiveBtnColor(String activeBtnColor) {
        ActiveBtnColor = activeBtnColor;
    }

    public void setActiveBorderColor(String activeBorderColor) {
        ActiveBorderColor = activeBorderColor;
    }

    public List<String> getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(List<String> banner_img) {
        this.banner_img = banner_img;
    }

    public String getOriginol_price() {
        return originol_price;
    }

    public void setOriginol_price(String originol_price) {
        this.originol_price = originol_price;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getMoney_type() {
        return money_type;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
    }

    public String getLesson_title() {
        return lesson_title;
    }

    public void setLesson_title(String lesson_title) {
        this.lesson_title = lesson_title;
    }

    public String getLesson_active() {
        return lesson_active;
    }

    public void setLesson_active(String lesson_active) {
        this.lesson_active = lesson_active;
    }

    public String getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
    }

    public String getButtonName() {
        return ButtonName;
    }

    public void setButtonName(String buttonName) {
        ButtonName = buttonName;
    }

    public String getButtonColor() {
        return ButtonColor;
    }

    public void setButtonColor(String buttonColor) {
        ButtonColor = buttonColor;
    }
}
