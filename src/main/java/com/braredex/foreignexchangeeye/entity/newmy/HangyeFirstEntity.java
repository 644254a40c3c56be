/*
 * Declares only a nested ResultBean with an industryName string. The outer class and DataBean have
 * no fields and serve as namespaces for that entry type.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class HangyeFirstEntity implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * Same shape as the ResultBean in HangyeEntity but a separate type, so values of one are
         * not assignable to the other.
         */
        public static class ResultBean implements Serializable {
            private String industryName;

            public String getIndustryName() {
                return industryName;
            }

            public void setIndustryName(String industryName) {
                this.industryName = industryName;
            }
        }
    }
}
