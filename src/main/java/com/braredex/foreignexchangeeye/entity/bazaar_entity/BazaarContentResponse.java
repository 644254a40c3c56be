/*
 * Holds a list of result entries under a ContentBean that also carries a succeed flag; each entry
 * has display strings and two flags. Reading an entry means calling getContent, then getResult,
 * then indexing the list. None of these steps checks for null, so the caller must check each
 * level. Every type implements Serializable, so the whole tree can be serialized together.
 */
package com.braredex.foreignexchangeeye.entity.bazaar_entity;

import java.io.Serializable;
import java.util.List;

public class BazaarContentResponse implements Serializable {
    /**
     * This field starts with a capital C, unlike the other fields here; anything that binds by
     * field name depends on this exact spelling.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private List<ResultBean> result;
        private boolean succeed;

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * object.
         */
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

        public static class ResultBean implements Serializable {
            /**
             * authorised and verified are primitives, so they read false when never set.
             */
            private boolean authorised;
            private String icon;
            private String id;
            private String name;
            private String url;
            private boolean verified;

            public boolean isAuthorised() {
                return authorised;
            }

            public void setAuthorised(boolean authorised) {
                this.authorised = authorised;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public boolean isVerified() {
                return verified;
            }

            public void setVerified(boolean verified) {
                this.verified = verified;
            }
        }
    }
}
