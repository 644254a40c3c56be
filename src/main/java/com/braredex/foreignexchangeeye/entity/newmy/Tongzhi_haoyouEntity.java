/*
 * Models a response where a success flag and a DataBean wrap a single ResultBean, which holds a
 * list of ItemsBean entries plus an int total. Nothing here computes or checks values: getters
 * hand back fields directly and setters replace them. Callers reach the entries through getData(),
 * getResult() and getItems() in that order, and each step can yield null if its setter never ran.
 * Because total is stored apart from items, nothing ties it to items.size(), so a total of 12
 * alongside 5 entries is stored as is.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class Tongzhi_haoyouEntity implements Serializable {
    private DataBean Data;
    private boolean Success;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public static class DataBean implements Serializable {
        /**
         * This holds one ResultBean object rather than a list, so the entries sit one level
         * deeper, under items.
         */
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private List<ItemsBean> items;
            /**
             * Starts at 0 before setTotal runs and is never derived from the items list, so it
             * matches the list only if callers set both consistently.
             */
            private int total;

            /**
             * Returns the stored list reference, so a caller that adds or removes entries changes
             * this object's list too.
             */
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
                private String applycontent;
                /**
                 * An int that starts at 0 on a new entry; this class never interprets its values.
                 */
                private int applystatus;
                /**
                 * applytime is kept as a String, so any ordering or date arithmetic needs the
                 * caller to parse it first.
                 */
                private String applytime;
                private String authpic;
                private String avatar;
                private String content;
                private String identityName;
                /**
                 * Starts false on each new entry. Because it is a plain field, a change made
                 * through setIs_select stays on that entry object and travels with any list that
                 * holds it.
                 */
                private boolean is_select;
                private String officialpic;
                private String userid;
                private String username;
                private String vippic;

                public String getApplycontent() {
                    return applycontent;
                }

                public void setApplycontent(String applycontent) {
                    this.applycontent = applycontent;
                }

                public int getApplystatus() {
                    return applystatus;
                }

                public void setApplystatus(int applystatus) {
                    this.applystatus = applystatus;
                }

                public String getApplytime() {
                    return applytime;
                }

                public void setApplytime(String applytime) {
                    this.applytime = applytime;
                }

                public String getAuthpic() {
                    return authpic;
                }

                public void setAuthpic(String authpic) {
                    this.authpic = authpic;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getIdentityName() {
                    return identityName;
                }

                public void setIdentityName(String identityName) {
                    this.identityName = identityName;
                }

                public boolean isIs_select() {
                    return is_select;
                }

                public void setIs_select(boolean is_select) {
                    this.is_select = is_select;
                }

                public String getOfficialpic() {
                    return officialpic;
                }

                public void setOfficialpic(String officialpic) {
                    this.officialpic = officialpic;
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
                    this.username = username;
                }

                public String getVippic() {
                    return vippic;
                }

                public void setVippic(String vippic) {
                    this.vippic = vippic;
                }
            }
        }
    }
}
