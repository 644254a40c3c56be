/*
 * Models a list of entries: the outer holder wraps DataBean, which carries a succeed flag and a
 * ResultBean holding a total and a list of ItemsBean. Each item has text fields, an int type and
 * up to three nested beans, MessageBean, ReplysUserBean and UserBean, any of which may be null.
 * Setters store references unchanged, so a reader walks getData().getResult().getItems() and
 * guards each level and each nested bean.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class XiaoXientity implements Serializable {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until setResult is called; succeed likewise reads false until set.
         */
        private ResultBean result;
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
             * getItems returns this exact list, so changes through the returned reference show up
             * in the bean; a list that is later serialized must itself be serializable.
             */
            private List<ItemsBean> items;
            /**
             * Independent of items; it is not computed from the list and can differ from its size.
             */
            private int total;

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public static class ItemsBean implements Serializable {
                private String content;
                private String dateFormat;
                private String image;
                /**
                 * message, replysUser and user are three independent references; setting one never
                 * fills the others, so each is checked for null on its own.
                 */
                private MessageBean message;
                private ReplysUserBean replysUser;
                /**
                 * Accepts any int and defaults to 0; nothing in this class ties the value to which
                 * nested beans are present.
                 */
                private int type;
                private UserBean user;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getDateFormat() {
                    return dateFormat;
                }

                public void setDateFormat(String dateFormat) {
                    this.dateFormat = dateFormat;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public MessageBean getMessage() {
                    return message;
                }

                public void setMessage(MessageBean message) {
                    this.message = message;
                }

                public ReplysUserBean getReplysUser() {
                    return replysUser;
                }

                public void setReplysUser(ReplysUserBean replysUser) {
                    this.replysUser = replysUser;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public UserBean getUser() {
                    return user;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                /**
                 * Three strings; this content is separate from the item's own content field, and
                 * neither is derived from the other.
                 */
                public static class MessageBean implements Serializable {
                    private String content;
                    private String cover;
                    private String id;

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public String getCover() {
                        return cover;
                    }

                    public void setCover(String cover) {
                        this.cover = cover;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }
                }

                /**
                 * Holds only userid and username, a subset of UserBean's fields; the two classes
                 * are distinct types, so one cannot be assigned to the other.
                 */
                public static class ReplysUserBean implements Serializable {
                    private String userid;
                    private String username;

                    public String getUserid() {
                        return userid;
                    }

                    public void setUserid(String userid) {
                        this.userid = userid;
                    }

                    public String getUsername() {
                        return username;
                    }

                    public void setUsername(String username) {
                        this.username = username;
                    }
                }

                /**
                 * Adds avatar to the two fields ReplysUserBean has; converting between them means
                 * copying userid and username by hand.
                 */
                public static class UserBean implements Serializable {
                    private String avatar;
                    private String userid;
                    private String username;

                    public String getAvatar() {
                        return avatar;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }

                    public String getUserid() {
                        return userid;
                    }

                    public void setUserid(String userid) {
                        this.userid = userid;
                    }

                    public String getUsername() {
                        return username;
                    }

                    public void setUsername(String username) {
                        // Like every setter in the file, this stores the argument directly, null
                        // included.
                        this.username = username;
                    }
                }
            }
        }
    }
}
