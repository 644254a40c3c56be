/*
 * Holds the parsed reply describing one bazaar category as three nested levels: a Content wrapper
 * with a succeed flag and a result; the result with banner, description, id, name and url text
 * plus a list of items; and each item with its own id, name and url. A reader walks getContent(),
 * then getResult(), then getItems(), and any level may be null when the reply lacks it, since
 * nothing here sets defaults. Every level implements Serializable, so the tree can travel as one
 * Serializable extra when the item list is serializable too.
 */
package com.braredex.foreignexchangeeye.view.bazaar.newbaz.bean;

import java.io.Serializable;
import java.util.List;

public class BazaarTypeDetailsResponse implements Serializable {
    /**
     * Spelled with a capital C, like the top-level "Content" key read elsewhere in this code; keep
     * that spelling if the object is filled by field name.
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
         * Defaults to false, so a reply without the flag reads as a failure.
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
            private String banner;
            private String description;
            private String id;
            /**
             * May be null rather than empty when no items came, so check before iterating.
             */
            private List<ItemsBean> items;
            private String name;
            private String url;

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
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

            /**
             * An entry in the category carries only its identity, label and target url, with no
             * banner or description of its own.
             */
            public static class ItemsBean implements Serializable {
                private String id;
                private String name;
                private String url;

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
            }
        }
    }
}
