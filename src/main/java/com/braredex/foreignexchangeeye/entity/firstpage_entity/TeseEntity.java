/*
 * Holds getContent().getResult(), a list of ResultBean entries each with an id, a name and a
 * pattern string, beside a succeed flag on ContentBean. The flag and the list are set
 * independently, so succeed being true does not by itself guarantee a non-null list. A fresh
 * ContentBean reads as succeed false with a null list.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class TeseEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private List<ResultBean> result;
        private boolean succeed;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        public static class ResultBean implements Serializable {
            private String id;
            private String name;
            /**
             * Stored as plain text; nothing here checks or parses its content, so any
             * interpretation is left to the caller.
             */
            private String pattern;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPattern() {
                return pattern;
            }

            public void setPattern(String pattern) {
                this.pattern = pattern;
            }
        }
    }
}
