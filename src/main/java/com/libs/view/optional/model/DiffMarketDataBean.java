/*
 * Holds a broker's quote rows, each as plain strings: name n, bid and sel prices, spread, and the
 * swap figures swapbid and swapsel. The swap figures are not in the reply shape given above, so
 * they stay null unless the reply carries them or they are set.
 */
package com.libs.view.optional.model;

import java.util.List;

/**
 * A broker's quotes (Action GetTraderMarket): {"Content":[{"n","bid","sel","spread"}]}.
 */
public class DiffMarketDataBean {
    private List<ContentBean> Content;

    public List<ContentBean> getContent() {
        return Content;
    }

    public static class ContentBean {
        private String n;
        /**
         * Prices stay as strings, which keeps the reply's formatting; callers parse them when they
         * need numbers.
         */
        private String bid;
        private String sel;
        private String spread;
        private String swapbid;
        private String swapsel;

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public String getSel() {
            return sel;
        }

        public void setSel(String sel) {
            this.sel = sel;
        }

        public String getSpread() {
            return spread;
        }

        public void setSpread(String spread) {
            this.spread = spread;
        }

        public String getSwapbid() {
            return swapbid;
        }

        public void setSwapbid(String swapbid) {
            this.swapbid = swapbid;
        }

        public String getSwapsel() {
            return swapsel;
        }

        public void setSwapsel(String swapsel) {
            this.swapsel = swapsel;
        }
    }
}
