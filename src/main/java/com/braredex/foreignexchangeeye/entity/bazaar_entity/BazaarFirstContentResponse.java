/*
 * Models a list of detailed items under a ContentBean that carries a succeed flag and a ResultBean
 * with an int total. Each item bundles a category, a publisher and name/value properties with
 * string fields such as detail, time, modify and share, plus an int relationType and a verified
 * flag. The types nest as ContentBean, then ResultBean, then ItemsBean, then three leaf beans, and
 * callers walk this chain through getters that return stored references unchanged. All the classes
 * are static, nested and Serializable, so the full tree can be written out as one object graph.
 */
package com.braredex.foreignexchangeeye.entity.bazaar_entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BazaarFirstContentResponse implements Serializable {
    /**
     * Starts null, so any read of a nested value must first check that setContent has been called.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private ResultBean result;
        /**
         * Primitive false by default, so an object whose flag was never set looks the same as one
         * marked unsuccessful.
         */
        private boolean succeed;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        public static class ResultBean implements Serializable {
            /**
             * Declared as ArrayList rather than List, so setItems accepts only an ArrayList; a
             * List from elsewhere must first be copied into one, for example with new
             * ArrayList<>(list).
             */
            private ArrayList<ItemsBean> items;
            /**
             * An int, unlike the String total in BazaarDetailsItemResponse; it defaults to 0 and
             * is kept apart from items.size(), so the two can differ, for example a total of 40
             * while 10 items are held.
             */
            private int total;

            /**
             * Returns the same ArrayList instance that was set, so adding to it changes this
             * object's contents.
             */
            public ArrayList<ItemsBean> getItems() {
                return items;
            }

            public void setItems(ArrayList<ItemsBean> items) {
                this.items = items;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * One entry; its reference fields start null, and the primitives relationType and
             * verified start at 0 and false.
             */
            public static class ItemsBean implements Serializable {
                private CategoryBean category;
                private String detail;
                private String image;
                private String mid;
                /**
                 * modify and time are plain strings, so any date handling has to parse them, and
                 * comparing them as strings orders them by character, not by time.
                 */
                private String modify;
                private String phone;
                private List<PropertiesBean> properties;
                private PublisherBean publisher;
                private String qq;
                /**
                 * An int with no range check: setRelationType stores any value passed to it, and 0
                 * is also what an unset object reports.
                 */
                private int relationType;
                private String share;
                private String time;
                private String title;
                private boolean verified;
                private String wechat;

                public CategoryBean getCategory() {
                    return category;
                }

                public void setCategory(CategoryBean category) {
                    this.category = category;
                }

                public String getDetail() {
                    return detail;
                }

                public void setDetail(String detail) {
                    this.detail = detail;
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

                public String getModify() {
                    return modify;
                }

                public void setModify(String modify) {
                    this.modify = modify;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                /**
                 * Returns null when never set, so iterate only after a null check.
                 */
                public List<PropertiesBean> getProperties() {
                    return properties;
                }

                public void setProperties(List<PropertiesBean> properties) {
                    this.properties = properties;
                }

                public PublisherBean getPublisher() {
                    return publisher;
                }

                public void setPublisher(PublisherBean publisher) {
                    this.publisher = publisher;
                }

                public String getQq() {
                    return qq;
                }

                public void setQq(String qq) {
                    this.qq = qq;
                }

                public int getRelationType() {
                    return relationType;
                }

                public void setRelationType(int relationType) {
                    this.relationType = relationType;
                }

                public String getShare() {
                    return share;
                }

                public void setShare(String share) {
                    this.share = share;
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
                 * Adds cid to the abbreviation and color held by the matching class in
                 * BazaarDetailsItemResponse.
                 */
                public static class CategoryBean implements Serializable {
                    private String abbreviation;
                    private String cid;
                    private String color;

                    public String getAbbreviation() {
                        return abbreviation;
                    }

                    public void setAbbreviation(String abbreviation) {
                        this.abbreviation = abbreviation;
                    }

                    public String getCid() {
                        return cid;
                    }

                    public void setCid(String cid) {
                        this.cid = cid;
                    }

                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }
                }

                /**
                 * Each property is a name, value and color triple, and nothing ties the three
                 * together.
                 */
                public static class PropertiesBean implements Serializable {
                    private String color;
                    private String name;
                    private String value;

                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }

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
                 * Held apart from the item's own contact fields: avatar and nick are strings, and
                 * identity is an int that reads 0 when unset.
                 */
                public static class PublisherBean implements Serializable {
                    private String avatar;
                    private int identity;
                    private String nick;

                    public String getAvatar() {
                        return avatar;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }

                    /**
                     * Returns the stored int directly; no code here maps values to meanings, so
                     * callers decide how to handle each value.
                     */
                    public int getIdentity() {
                        return identity;
                    }

                    public void setIdentity(int identity) {
                        this.identity = identity;
                    }

                    public String getNick() {
                        return nick;
                    }

                    public void setNick(String nick) {
                        this.nick = nick;
                    }
                }
            }
        }
    }
}
