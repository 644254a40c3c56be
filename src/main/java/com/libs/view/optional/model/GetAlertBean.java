/*
 * Wraps a reply holding a succeed flag, a message and a list of result entries. Each entry carries
 * an id, title, content, two image fields, and English and Chinese short names. There are only
 * getters, so every value comes from the object as it is built from the reply.
 */
package com.libs.view.optional.model;

import java.util.List;

/**
 * Magazine gift offered after sharing: the magazine and its broker.
 */
public class GetAlertBean {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean {
        private boolean succeed;
        private String message;
        /**
         * A list, so a caller that wants a single gift must pick an entry and handle an empty or
         * null list.
         */
        private List<ResultBean> result;

        public boolean isSucceed() {
            return succeed;
        }

        public String getMessage() {
            return message;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * One offered magazine together with its broker's short names.
         */
        public static class ResultBean {
            private String id;
            private String title;
            private String content;
            private String ico;
            private String listImg;
            private String englishShortName;
            private String chineseShortName;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getIco() {
                return ico;
            }

            public String getListImg() {
                return listImg;
            }

            public String getEnglishShortName() {
                return englishShortName;
            }

            public String getChineseShortName() {
                return chineseShortName;
            }
        }
    }
}
