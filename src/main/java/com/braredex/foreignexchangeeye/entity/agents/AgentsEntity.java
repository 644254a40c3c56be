/*
 * Holds a result list and a success flag at the top level, with no wrapper object between them,
 * unlike the Content and Data wrappers in the sibling entities. Each ResultBean record carries
 * strings, an int type, a verification flag, one CategoryBean, and two lists of small name–value
 * and name–color pairs. Every class is a static, Serializable holder whose accessors only store
 * and return values.
 */
package com.braredex.foreignexchangeeye.entity.agents;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed identifier and
 * older serialized data no longer loads.
 */
public class AgentsEntity implements Serializable {
    private List<ResultBean> result;
    /**
     * Primitive false until set, and not derived from result.
     */
    private boolean succeed;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public static class ResultBean implements Serializable {
        private CategoryBean category;
        private String code;
        private String detail;
        private String imgUrl;
        /**
         * The getter is isIsVerified, so under JavaBeans naming the boolean property is
         * isVerified, which matches the field name. Renaming the field alone would make
         * field-based and property-based mappings disagree.
         */
        private boolean isVerified;
        private String nick;
        private String phone;
        /**
         * Each PropertiesBean is an independent name and value pair, and nothing prevents two
         * entries with the same name, so a lookup by name must decide which duplicate wins. The
         * list is null until set.
         */
        private List<PropertiesBean> properties;
        private String qq;
        private String share;
        private List<TagsBean> tags;
        private String time;
        private String title;
        /**
         * Primitive int, so an unset type reads as 0 and cannot be told apart from a type
         * explicitly set to 0.
         */
        private int type;
        private String wechat;

        public CategoryBean getCategory() {
            return category;
        }

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public boolean isIsVerified() {
            return isVerified;
        }

        public void setIsVerified(boolean isVerified) {
            this.isVerified = isVerified;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public List<PropertiesBean> getProperties() {
            return properties;
        }

        public void setProperties(List<PropertiesBean> properties) {
            this.properties = properties;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        /**
         * Wraps a single string, but category itself is null unless set, so
         * getCategory().getAbbreviation() needs a null check first.
         */
        public static class CategoryBean implements Serializable {
            private String abbreviation;

            public String getAbbreviation() {
                return abbreviation;
            }

            public void setAbbreviation(String abbreviation) {
                this.abbreviation = abbreviation;
            }
        }

        public static class PropertiesBean implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * The color and the name travel as separate strings with no check that either is present.
         */
        public static class TagsBean implements Serializable {
            private String tagcolor;
            private String tagname;

            public String getTagcolor() {
                return tagcolor;
            }

            public void setTagcolor(String tagcolor) {
                this.tagcolor = tagcolor;
            }

            public String getTagname() {
                return tagname;
            }

            public void setTagname(String tagname) {
                this.tagname = tagname;
            }
        }
    }
}
