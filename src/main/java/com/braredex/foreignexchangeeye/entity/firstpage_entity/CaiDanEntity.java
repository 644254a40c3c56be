/*
 * Wraps one code string two levels down: the outer object holds a ContentBean, which holds a
 * single ResultBean beside a succeed flag. Reading it takes getContent().getResult().getCode(),
 * and either link can be null because no constructor fills it.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;

public class CaiDanEntity implements Serializable {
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
         * A primitive boolean, so an instance whose flag was never set reports false rather than
         * null.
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
            private String code;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
