/*
 * Holds a list of per-code entries. Each entry has an optional broker name gys and a list d of
 * name and spread-text pairs.
 */
package com.libs.view.optional.model;

import java.util.List;

/**
 * Current spreads per broker (Action GetTraderSpread): {"Content":[{"code","d":[{"n","s"}]}]}.
 */
public class DiffListDataBean {
    /**
     * One entry per code, in the order the reply gives them.
     */
    private List<ContentBean> Content;

    public List<ContentBean> getContent() {
        return Content;
    }

    public static class ContentBean {
        private String code;
        /**
         * Not part of the reply shape given above, so it stays null unless the reply carries it or
         * setGys is called.
         */
        private String gys; //broker name
        private List<DBean> d;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getGys() {
            return gys;
        }

        public void setGys(String gys) {
            this.gys = gys;
        }

        public List<DBean> getD() {
            return d;
        }

        public void setD(List<DBean> d) {
            this.d = d;
        }

        public static class DBean {
            private String n;
            /**
             * The spread is kept as text, so callers parse it if they need a number.
             */
            private String s;

            public String getN() {
                return n;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getS() {
                return s;
            }

            public void setS(String s) {
                this.s = s;
            }
        }
    }
}
