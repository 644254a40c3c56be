/*
 * Holds a nested response shape: one Content wrapper whose result is a list of entries, each with
 * chineseCurrencyName, code and flag strings. A caller reaches an entry through getContent(), then
 * getResult(), then an index. Each step yields null if its setter was never called, so callers
 * check every level. Every class in the chain implements Serializable, so a whole instance can
 * pass through Java serialization.
 */
package com.braredex.foreignexchangeeye.entity.collect;

import java.io.Serializable;
import java.util.List;

public class DangqianHuilvEntity implements Serializable {
    /**
     * The field keeps the capital-C spelling Content, while the accessors use the usual
     * getContent/setContent bean form.
     */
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
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this object for every holder.
         */
        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * Java serialization only succeeds if the list assigned to result has a serializable
         * runtime type.
         */
        public static class ResultBean implements Serializable {
            private String chineseCurrencyName;
            private String code;
            private String flag;

            public String getChineseCurrencyName() {
                return chineseCurrencyName;
            }

            public void setChineseCurrencyName(String chineseCurrencyName) {
                this.chineseCurrencyName = chineseCurrencyName;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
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
