/*
 * Holds a top-level Success flag and a chain getData().getResult() leading to a ResultBean with an
 * isShowOnlinePic flag and a list of ServerlistBean contact entries. Each entry carries an account
 * string, a name, an avatar, a phone with a separate area code, a list of language strings and an
 * online flag. All references are null until set and all flags start false, so a freshly built
 * object reports failure, no online picture and every entry offline. Lists are kept as the
 * reference passed in, with no copying.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class TraderKefuListBean implements Serializable {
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
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            /**
             * The field name already starts with is, so the getter becomes isIsShowOnlinePic and
             * the bean property is isShowOnlinePic, not showOnlinePic.
             */
            private boolean isShowOnlinePic;
            private List<ServerlistBean> serverlist;

            public boolean isIsShowOnlinePic() {
                return isShowOnlinePic;
            }

            public void setIsShowOnlinePic(boolean isShowOnlinePic) {
                this.isShowOnlinePic = isShowOnlinePic;
            }

            public List<ServerlistBean> getServerlist() {
                return serverlist;
            }

            public void setServerlist(List<ServerlistBean> serverlist) {
                this.serverlist = serverlist;
            }

            public static class ServerlistBean implements Serializable {
                /**
                 * Held separately from phone, and no method here combines the two values.
                 */
                private String areaCode;
                private String imaccount;
                /**
                 * May hold several entries per contact or be null; for Java serialization the list
                 * passed in must itself be a serializable implementation.
                 */
                private List<String> language;
                /**
                 * Defaults to false, so a contact whose online state was never set reads as
                 * offline.
                 */
                private boolean online;
                private String phone;
                private String useravatar;
                private String username;

                public String getAreaCode() {
                    return areaCode;
                }

                public void setAreaCode(String areaCode) {
                    this.areaCode = areaCode;
                }

                public String getImaccount() {
                    return imaccount;
                }

                public void setImaccount(String imaccount) {
                    this.imaccount = imaccount;
                }

                public List<String> getLanguage() {
                    return language;
                }

                public void setLanguage(List<String> language) {
                    this.language = language;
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

                public String getUseravatar() {
                    return useravatar;
                }

                public void setUseravatar(String useravatar) {
                    this.useravatar = useravatar;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }
        }
    }
}
