/*
 * Holds a list response as nested Serializable beans: the outer object wraps a ContentBean, which
 * carries a succeed flag and a ResultBean whose items list holds ItemsBean entries of four
 * strings. Each level is a plain field with a getter and setter, so the whole tree can be passed
 * around as one Serializable object.
 */
package com.braredex.foreignexchangeeye.view.vr;

import java.io.Serializable;
import java.util.List;

public class VRListResult implements Serializable {
    /**
     * Starts null, and getContent returns null until it is set, so callers should check it before
     * reading succeed or the result.
     */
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
         * A primitive, so a flag that was never set reads false rather than null.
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
            /**
             * Null until set, which is a different state from an empty list; code reading the
             * items has to handle both.
             */
            private List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * Each item's ico, localShortName, logo and traderCode start null and are set
             * independently, so any one of them may be missing.
             */
            public static class ItemsBean implements Serializable {
                private String ico;
                private String localShortName;
                private String logo;
                private String traderCode;

                public String getIco() {
                    return ico;
                }

                public void setIco(String ico) {
                    this.ico = ico;
                }

                public String getLocalShortName() {
                    return localShortName;
                }

                public void setLocalShortName(String localShortName) {
                    this.localShortName = localShortName;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public String getTraderCode() {
                    return traderCode;
                }

                public void setTraderCode(String traderCode) {
                    this.traderCode = traderCode;
                }
            }
        }
    }
}
