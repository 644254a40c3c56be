/*
 * Write-only carrier for the magazine detail page: callers fill it through setters and it is
 * serialized to JSON for the page script, which is why there are no getters. Each field name
 * becomes the key the page reads, so renaming a field or fixing its spelling changes the data the
 * page receives. Unset String and List fields stay null and the one int field stays 0; whether
 * null keys appear in the output depends on how the serializer is configured.
 */
package com.telbelix.model.entity;

import java.util.List;

/**
 * Data handed to the magazine detail page as JSON (javascript:doLoadData(…)); keys are the field names.
 */
public class MagazineDetailsLoadData {
    /**
     * Snake_case names such as book_title are the keys themselves, not Java style, so do not
     * rename them to camelCase.
     */
    private String book_address;
    private String book_intro;
    private String book_title;
    /**
     * The only int field, so it is written as a JSON number and, when never set, goes out as 0
     * rather than being left out.
     */
    private int book_inventory;
    private List<String> country_label;
    private String current_price;
    private String goods_info;
    /**
     * A string rather than a boolean, so the page gets whatever text the caller sets here;
     * overseas works the same way.
     */
    private String isFree;
    private String buttonColor;
    private String buttonName;
    private String overseas;
    private String money_type;
    /**
     * originol_price is spelled as the key the page reads; correcting it here would send a
     * different key.
     */
    private String originol_price;
    /**
     * Written as a nested JSON object under publish_info, with its own snake_case keys.
     */
    private PublishInfoBean publish_info;
    private String publish_title;
    private String send_goods_title;
    private String send_goods_info;
    private String return_goods_title;
    private String return_goods_info;
    private String purchase_title;
    private String purchase_info;
    private String sales_volume;
    private String language;
    /**
     * The setters store the given lists themselves, so changes made to them before serialization
     * appear in the output.
     */
    private List<String> banner_video;
    private List<String> banner_img;

    public void setBook_address(String book_address) {
        this.book_address = book_address;
    }

    public void setBook_intro(String book_intro) {
        this.book_intro = book_intro;
    }

    public void setBook_title(String book_title) {
        this.book_title = book_title;
    }

    public void setBook_inventory(int book_inventory) {
        this.book_inventory = book_inventory;
    }

    public void setCountry_label(List<String> country_label) {
        this.country_label = country_label;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setOverseas(String overseas) {
        this.overseas = overseas;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
    }

    public void setOriginol_price(String originol_price) {
        this.originol_price = originol_price;
    }

    public void setPublish_info(PublishInfoBean publish_info) {
        this.publish_info = publish_info;
    }

    public void setPublish_title(String publish_title) {
        this.publish_title = publish_title;
    }

    public void setSend_goods_title(String send_goods_title) {
        this.send_goods_title = send_goods_title;
    }

    public void setSend_goods_info(String send_goods_info) {
        this.send_goods_info = send_goods_info;
    }

    public void setReturn_goods_title(String return_goods_title) {
        this.return_goods_title = return_goods_title;
    }

    public void setReturn_goods_info(String return_goods_info) {
        this.return_goods_info = return_goods_info;
    }

    public void setPurchase_title(String purchase_title) {
        this.purchase_title = purchase_title;
    }

    public void setPurchase_info(String purchase_info) {
        this.purchase_info = purchase_info;
    }

    public void setSales_volume(String sales_volume) {
        this.sales_volume = sales_volume;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setBanner_video(List<String> banner_video) {
        this.banner_video = banner_video;
    }

    public void setBanner_img(List<String> banner_img) {
        this.banner_img = banner_img;
    }

    /**
     * Publication facts nested inside the load data; like its parent it is set-only and exists to
     * be serialized.
     */
    public static class PublishInfoBean {
        private String book_author;
        private String book_code;
        private String book_concern;
        private String book_name;
        private String book_packing;
        private String book_paper;
        private String book_size;
        private String is_suit;
        /**
         * This price is a separate key inside publish_info, apart from the outer current_price and
         * originol_price.
         */
        private String price;
        private String publish_time;

        public void setBook_author(String book_author) {
            this.book_author = book_author;
        }

        public void setBook_code(String book_code) {
            this.book_code = book_code;
        }

        public void setBook_concern(String book_concern) {
            this.book_concern = book_concern;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public void setBook_packing(String book_packing) {
            this.book_packing = book_packing;
        }

        public void setBook_paper(String book_paper) {
            this.book_paper = book_paper;
        }

        public void setBook_size(String book_size) {
            this.book_size = book_size;
        }

        public void setIs_suit(String is_suit) {
            // is_suit is text, not a boolean; the value set is written out unchanged.
            this.is_suit = is_suit;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }
    }
}
