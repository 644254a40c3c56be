/*
 * Holds a list of ResultBean entries directly under ContentBean, with no succeed flag and no
 * total, so the list size is the only count. Each entry carries code, key, name and image strings
 * and an int entry.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class FirstFunctionEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * Stores the given list reference; a null list means no entries were set, which differs
         * from an empty list.
         */
        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private String code;
            /**
             * An int, so an entry never set reads as 0, and a caller cannot tell an unset value
             * from an explicit 0.
             */
            private int entry;
            private String image;
            private String key;
            private String name;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getEntry() {
                return entry;
            }

            public void setEntry(int entry) {
                this.entry = entry;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
