/*
 * Keeps its data only in ResultBean, reached as GuessYouLikeResult.ContentBean.ResultBean, with
 * four String fields set and read through accessors; the two enclosing classes declare no fields.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;

public class GuessYouLikeResult implements Serializable {

    public static class ContentBean implements Serializable {

        /**
         * Its fields match PopularVisitsResult.ContentBean.ResultBean, yet the two are separate
         * types and neither can be assigned to the other.
         */
        public static class ResultBean implements Serializable {
            private String cname;
            private String code;
            private String ename;
            private String path;

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getEname() {
                return ename;
            }

            public void setEname(String ename) {
                this.ename = ename;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
