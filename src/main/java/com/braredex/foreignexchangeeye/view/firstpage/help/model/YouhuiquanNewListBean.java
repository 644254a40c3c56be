/*
 * Declares the shape of one entry in a second entry list: thirteen values, twelve Strings and an
 * int jump. Compared with the entries in YouhuiquanMyListBean, it adds company and has no
 * chineseName, englishName, ico or overdue.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help.model;

import java.io.Serializable;

/**
 * The outer class declares no fields, so an instance holds no data; it serves only as the name
 * scope for ContentBean.
 */
public class YouhuiquanNewListBean implements Serializable {

    /**
     * Also declares no fields. Its only member is the nested ResultBean, which as a static class
     * can be created on its own without a ContentBean.
     */
    public static class ContentBean implements Serializable {

        public static class ResultBean implements Serializable {
            private String banner;
            private String btn;
            /**
             * cid and code are separate Strings, each stored as given.
             */
            private String cid;
            private String code;
            private String company;
            private String description;
            private String detail;
            /**
             * Kept as a String, so a caller parses it before comparing it with a time. Unlike the
             * other entry list, there is no overdue flag beside it.
             */
            private String expiredAt;
            private String home;
            /**
             * An int that defaults to 0 when never set.
             */
            private int jump;
            private String link;
            private String name;
            private String spot;

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public String getBtn() {
                return btn;
            }

            public void setBtn(String btn) {
                this.btn = btn;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getExpiredAt() {
                return expiredAt;
            }

            public void setExpiredAt(String expiredAt) {
                this.expiredAt = expiredAt;
            }

            public String getHome() {
                return home;
            }

            public void setHome(String home) {
                this.home = home;
            }

            public int getJump() {
                return jump;
            }

            public void setJump(int jump) {
                this.jump = jump;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSpot() {
                return spot;
            }

            public void setSpot(String spot) {
                this.spot = spot;
            }
        }
    }
}
