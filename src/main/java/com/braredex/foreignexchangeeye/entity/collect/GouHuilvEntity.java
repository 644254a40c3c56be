/*
 * Mirrors the Content → result list shape of DangqianHuilvEntity, but its entries carry
 * chineseName, currencyCode and flag instead. Because the field names differ, an entry of one
 * class cannot stand in for the other without copying each value by hand. Every level implements
 * Serializable, and any level may be null until its setter runs.
 */
package com.braredex.foreignexchangeeye.entity.collect;

import java.io.Serializable;
import java.util.List;

public class GouHuilvEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private List<ResultBean> result;

        /**
         * Hands back the stored list by reference, so changes through it are shared with this
         * object; the result is null if setResult was never called.
         */
        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * All three fields are plain strings with no checks, so empty or malformed values are
         * stored exactly as given.
         */
        public static class ResultBean implements Serializable {
            private String chineseName;
            private String currencyCode;
            private String flag;

            public String getChineseName() {
                return chineseName;
            }

            public void setChineseName(String chineseName) {
                this.chineseName = chineseName;
            }

            public String getCurrencyCode() {
                return currencyCode;
            }

            public void setCurrencyCode(String currencyCode) {
                this.currencyCode = currencyCode;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }
        }
    }
}
