/*
 * A nesting of Serializable static classes down to ItemsBean, whose only state is the string tcd
 * with plain accessors; the outer classes declare no fields, so none of them holds an ItemsBean.
 */
package com.braredex.foreignexchangeeye.view.advertising;

import java.io.Serializable;

public class AllQiJianDianAdsResponse implements Serializable {

    public static class ContentBean implements Serializable {

        public static class ResultBean implements Serializable {

            public static class ItemsBean implements Serializable {
                private String tcd;

                public String getTcd() {
                    return tcd;
                }

                public void setTcd(String tcd) {
                    this.tcd = tcd;
                }
            }
        }
    }
}
