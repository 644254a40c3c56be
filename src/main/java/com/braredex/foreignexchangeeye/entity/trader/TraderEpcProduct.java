/*
 * Holds a product-list response in the same three-layer bean shape as the account response: an
 * envelope with a request id and timestamp, a ContentBean with a success flag, a message and a
 * result list, and a ResultBean per product entry. All values are stored as set, with no parsing
 * or checks, and object fields left unset are null. toString descends through every layer, so
 * printing the envelope prints every product row.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;
import java.util.List;

public class TraderEpcProduct implements Serializable {
    private ContentBean Content;
    private String RequestId;
    private String Timestamp;

    /**
     * A null Content is printed as null by string concatenation; otherwise ContentBean.toString
     * runs, which in turn prints the result list.
     */
    @Override
    public String toString() {
        return "TraderEpcProduct{" +
                "Content=" + Content +
                ", RequestId='" + RequestId + '\'' +
                ", Timestamp='" + Timestamp + '\'' +
                '}';
    }

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String Timestamp) {
        this.Timestamp = Timestamp;
    }

    /**
     * succeed defaults to false and result to null, so a ContentBean that was never filled reads
     * as a failed call with no rows.
     */
    public static class ContentBean implements Serializable {
        private boolean succeed;
        private String message;
        private List<ResultBean> result;

        /**
         * The result list is printed with List.toString, which calls ResultBean.toString for each
         * entry, giving e.g. result=[ResultBean{code='..', ...}, ...]; a null list prints as null.
         */
        @Override
        public String toString() {
            return "ContentBean{" +
                    "succeed=" + succeed +
                    ", message='" + message + '\'' +
                    ", result=" + result +
                    '}';
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * One product entry: text fields for display, a numeric star value, an isJoined flag and a
         * list of identity strings.
         */
        public static class ResultBean implements Serializable {

            /**
             * Every field but bold appears in the output; star and isJoined print unquoted, and
             * identities prints as a bracketed list such as [a, b].
             */
            @Override
            public String toString() {
                return "ResultBean{" +
                        "code='" + code + '\'' +
                        ", title='" + title + '\'' +
                        ", name='" + name + '\'' +
                        ", star=" + star +
                        ", link='" + link + '\'' +
                        ", description='" + description + '\'' +
                        ", isJoined=" + isJoined +
                        ", flag='" + flag + '\'' +
                        ", status='" + status + '\'' +
                        ", solgan='" + solgan + '\'' +
                        ", project='" + project + '\'' +
                        ", btn='" + btn + '\'' +
                        ", effectivedAt='" + effectivedAt + '\'' +
                        ", expiredAt='" + expiredAt + '\'' +
                        ", damages='" + damages + '\'' +
                        ", identities=" + identities +
                        '}';
            }

            private String bold;
            private String code;
            private String title;
            private String name;
            /**
             * star is an int, so an unset star reads as 0, which cannot be told apart from an
             * explicit 0.
             */
            private int star;
            private String link;
            private String description;
            /**
             * Because the field itself is named isJoined, its getter becomes isIsJoined() and its
             * setter setIsJoined(); it defaults to false.
             */
            private boolean isJoined;
            private String flag;
            /**
             * status here is a String, unlike the int codes that TraderStatusData and StatusData
             * map to labels, so it cannot be passed to them without conversion.
             */
            private String status;
            /**
             * solgan and the other display strings (title, name, description, btn, project, flag)
             * are stored untouched; nothing here trims them or substitutes defaults for null.
             */
            private String solgan;
            private String project;
            private String btn;
            /**
             * effectivedAt and expiredAt are kept as text; no date parsing, and no check on their
             * order, is done here.
             */
            private String effectivedAt;
            private String expiredAt;
            private String damages;
            /**
             * identities may be null when never set; getIdentities returns the stored list itself,
             * so changes made through it affect this object.
             */
            private List<String> identities;

            public String getBold() {
                return bold;
            }

            public void setBold(String bold) {
                this.bold = bold;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public boolean isIsJoined() {
                return isJoined;
            }

            public void setIsJoined(boolean isJoined) {
                this.isJoined = isJoined;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getSolgan() {
                return solgan;
            }

            public void setSolgan(String solgan) {
                this.solgan = solgan;
            }

            public String getProject() {
                return project;
            }

            public void setProject(String project) {
                this.project = project;
            }

            public String getBtn() {
                return btn;
            }

            public void setBtn(String btn) {
                this.btn = btn;
            }

            public String getEffectivedAt() {
                return effectivedAt;
            }

            public void setEffectivedAt(String effectivedAt) {
                this.effectivedAt = effectivedAt;
            }

            public String getExpiredAt() {
                return expiredAt;
            }

            public void setExpiredAt(String expiredAt) {
                this.expiredAt = expiredAt;
            }

            public String getDamages() {
                return damages;
            }

            public void setDamages(String damages) {
                this.damages = damages;
            }

            public List<String> getIdentities() {
                return identities;
            }

            public void setIdentities(List<String> identities) {
                this.identities = identities;
            }
        }
    }
}
