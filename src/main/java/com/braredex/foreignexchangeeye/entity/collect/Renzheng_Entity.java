/*
 * Carries a reply made of a top-level Success flag and two nested beans, Content and Data, each
 * holding its own succeed flag. All three are plain booleans set independently, so false is both
 * the unset default and a real answer, and nothing keeps them in agreement.
 */
package com.braredex.foreignexchangeeye.entity.collect;

import java.io.Serializable;

public class Renzheng_Entity implements Serializable {
    private ContentBean Content;
    private DataBean Data;
    private boolean Success;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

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

    /**
     * ContentBean and DataBean have the same single flag but are separate types, so one cannot be
     * assigned where the other is expected.
     */
    public static class ContentBean implements Serializable {
        private boolean succeed;

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }
    }

    public static class DataBean implements Serializable {
        private boolean succeed;

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }
    }
}
