/*
 * Nests a ResultBean holding one profession name inside DataBean inside the outer class; only
 * ResultBean has a field, so the outer class and DataBean carry no data and serve as scopes.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class ZhiweiEntity implements Serializable {

    public static class DataBean implements Serializable {

        public static class ResultBean implements Serializable {
            private String professionName;

            public String getProfessionName() {
                return professionName;
            }

            public void setProfessionName(String professionName) {
                this.professionName = professionName;
            }
        }
    }
}
