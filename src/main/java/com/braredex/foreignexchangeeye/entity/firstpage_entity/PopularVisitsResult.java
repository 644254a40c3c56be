/*
 * Holds a list of entries, each with cname, code, ename and path strings, inside a ContentBean
 * that also carries a success flag; the outer object wraps that ContentBean under a capital-C
 * field. No method transforms or validates the values.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class PopularVisitsResult implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Null until set, so callers must handle both a missing list and an empty one, which are
         * different states.
         */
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

        /**
         * Same four fields as GuessYouLikeResult.ContentBean.ResultBean but a separate type, so a
         * list of one cannot be passed where a list of the other is expected.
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
