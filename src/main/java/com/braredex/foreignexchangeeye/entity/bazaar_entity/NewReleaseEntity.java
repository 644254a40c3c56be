/*
 * Models a list of result entries under a ContentBean with a succeed flag. Each entry carries
 * contact strings, a title, an image, a url, an mid, a verified flag, a category holding only an
 * abbreviation, and a list of name/value properties. Data is read top-down through getContent,
 * getResult and the per-entry getters, and none of them guards against null. Every type is static,
 * nested and Serializable, so each layer can be built alone and the full tree serializes together.
 */
package com.braredex.foreignexchangeeye.entity.bazaar_entity;

import java.io.Serializable;
import java.util.List;

public class NewReleaseEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        /**
         * The list sits directly under ContentBean, with no ResultBean wrapper holding a total as
         * in BazaarDetailsItemResponse.
         */
        private List<ResultBean> result;
        private boolean succeed;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * Keeps the passed list as it is; null is accepted, and later reads then return null.
         */
        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        /**
         * One entry; unlike the item types in BazaarDetailsItemResponse and
         * BazaarFirstContentResponse, it has no publisher and adds a url field.
         */
        public static class ResultBean implements Serializable {
            private CategoryBean category;
            private String image;
            private String mid;
            private String phone;
            private List<PropertiesBean> properties;
            private String qq;
            private String title;
            private String url;
            /**
             * Primitive, so it reads false both when unset and when explicitly set to false.
             */
            private boolean verified;
            private String wechat;

            public CategoryBean getCategory() {
                return category;
            }

            public void setCategory(CategoryBean category) {
                this.category = category;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public boolean isVerified() {
                return verified;
            }

            public void setVerified(boolean verified) {
                this.verified = verified;
            }

            public String getWechat() {
                return wechat;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }

            /**
             * Holds only abbreviation, with no color or cid.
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

            /**
             * Name and value only, without the color that the property types elsewhere in this
             * package carry.
             */
            public static class PropertiesBean implements Serializable {
                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Returns the raw string; no conversion to a number or any other type is done
                 * here.
                 */
                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
