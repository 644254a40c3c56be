/*
 * Carries the detail of one listing as Content, then result, then a ResultBean with strings for
 * title, code, status, time, contacts and sharing, flags for online, sendMsg and verified, a
 * category, a publisher, a list of name, value and color properties, and a reply state. Every type
 * is a serializable bean whose accessors only copy references, so nothing is validated, derived or
 * defaulted beyond Java's own null, false and zero. Callers walk getContent().getResult() before
 * any field, and each step may return null.
 */
package com.braredex.foreignexchangeeye.entity.detail;

import java.io.Serializable;
import java.util.List;

public class BazaarDetailsResponse implements Serializable {
    /**
     * Content is capitalized, so a field-based mapper binds it under the key Content while
     * accessor-based tools see the property content; renaming the field or the getter changes
     * which key maps here.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    /**
     * ContentBean only wraps the result, so every read takes two getter calls and a null check at
     * each level.
     */
    public static class ContentBean implements Serializable {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * Every nested type implements Serializable so the whole result can be serialized; adding
         * a field of a non-serializable type would make that throw NotSerializableException.
         */
        public static class ResultBean implements Serializable {
            private CategoryBean category;
            private String code;
            private String feedback;
            /**
             * image holds one string and images a list of strings; the two are independent, so
             * setting one neither fills nor clears the other.
             */
            private String image;
            private List<String> images;
            private String mid;
            /**
             * online, sendMsg and verified are primitive booleans, so absent values read false and
             * cannot be told apart from an explicit false.
             */
            private boolean online;
            /**
             * phone, qq and wechat are three separate contact strings, and any of them may be
             * null.
             */
            private String phone;
            /**
             * The properties list is returned as the same reference that was set, so adding to it
             * through getProperties changes this result.
             */
            private List<PropertiesBean> properties;
            private PublisherBean publisher;
            private String qq;
            private String relatedCode;
            /**
             * relationType is an int, so when never set it reads as 0; no set of allowed values is
             * defined in this class.
             */
            private int relationType;
            private ReplyBean reply;
            private boolean sendMsg;
            private String share;
            /**
             * status and time are plain strings, kept as received with no parsing or format check.
             */
            private String status;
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

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getFeedback() {
                return feedback;
            }

            public void setFeedback(String feedback) {
                this.feedback = feedback;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public boolean isOnline() {
                return online;
            }

            public void setOnline(boolean online) {
                this.online = online;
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

            public String getRelatedCode() {
                return relatedCode;
            }

            public void setRelatedCode(String relatedCode) {
                this.relatedCode = relatedCode;
            }

            public int getRelationType() {
                return relationType;
            }

            public void setRelationType(int relationType) {
                this.relationType = relationType;
            }

            public ReplyBean getReply() {
                return reply;
            }

            public void setReply(ReplyBean reply) {
                this.reply = reply;
            }

            public boolean isSendMsg() {
                return sendMsg;
            }

            public void setSendMsg(boolean sendMsg) {
                this.sendMsg = sendMsg;
            }

            public String getShare() {
                return share;
            }

            public void setShare(String share) {
                this.share = share;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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
             * CategoryBean pairs an abbreviation with a color string, both free text.
             */
            public static class CategoryBean implements Serializable {
                private String abbreviation;
                private String color;

                public String getAbbreviation() {
                    return abbreviation;
                }

                public void setAbbreviation(String abbreviation) {
                    this.abbreviation = abbreviation;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }
            }

            /**
             * Each PropertiesBean is one row of name, value and color; all three are strings, so a
             * numeric value keeps whatever formatting it arrived with.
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
             * uid, role and identity are strings, so no numeric range or enum check applies to
             * them.
             */
            public static class PublisherBean implements Serializable {
                private String avatar;
                private String identity;
                private String nick;
                private String role;
                private String uid;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getIdentity() {
                    return identity;
                }

                public void setIdentity(String identity) {
                    this.identity = identity;
                }

                public String getNick() {
                    return nick;
                }

                public void setNick(String nick) {
                    this.nick = nick;
                }

                public String getRole() {
                    return role;
                }

                public void setRole(String role) {
                    this.role = role;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }
            }

            /**
             * resolved and solution are independent primitives; an unset reply reads false and 0,
             * and nothing requires a solution to be present only when resolved is true.
             */
            public static class ReplyBean implements Serializable {
                private boolean resolved;
                private int solution;

                public boolean isResolved() {
                    return resolved;
                }

                public void setResolved(boolean resolved) {
                    this.resolved = resolved;
                }

                public int getSolution() {
                    return solution;
                }

                public void setSolution(int solution) {
                    this.solution = solution;
                }
            }
        }
    }
}
