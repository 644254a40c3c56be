/*
 * Carries search hits as ResultBean values, each holding a code, a type and two short names, all
 * strings that stay null until set. Neither SearchEntity nor ContentBean declares any field, so
 * the data lives only in ResultBean instances.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;

public class SearchEntity implements Serializable {

    public static class ContentBean implements Serializable {

        /**
         * Static at each nesting level, so it is created directly as new
         * SearchEntity.ContentBean.ResultBean() with no enclosing instance.
         */
        public static class ResultBean implements Serializable {
            private String chineseShortName;
            private String code;
            private String englishShortName;
            private String type;

            public String getChineseShortName() {
                return chineseShortName;
            }

            public void setChineseShortName(String chineseShortName) {
                this.chineseShortName = chineseShortName;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getEnglishShortName() {
                return englishShortName;
            }

            public void setEnglishShortName(String englishShortName) {
                this.englishShortName = englishShortName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
