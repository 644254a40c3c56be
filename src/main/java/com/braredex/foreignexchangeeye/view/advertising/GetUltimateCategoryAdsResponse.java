/*
 * Serializable bean tree for an ads reply: the top object holds ContentBean, which pairs a succeed
 * flag with a ResultBean; the result carries a list of categories (code and name), a list of ad
 * items and a total count. Each class has only fields with plain getters and setters, no checks
 * and no defaults, so unset String and list fields stay null and int fields stay 0.
 */
package com.braredex.foreignexchangeeye.view.advertising;

import java.io.Serializable;
import java.util.ArrayList;

public class GetUltimateCategoryAdsResponse implements Serializable {
    /**
     * The field keeps the capital C of its name, unlike the lower-case fields inside ContentBean;
     * its accessors are named getContent and setContent all the same.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    /**
     * Static nested, like every class here, so an instance carries no hidden reference to an
     * enclosing object and can be serialized alone.
     */
    public static class ContentBean implements Serializable {
        private ResultBean result;
        /**
         * Holds false until set; nothing in these classes ties it to whether result is present, so
         * a reader has to check both.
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
             * Declared as ArrayList rather than List, so the field's own type is Serializable and
             * a list given to the setter is stored as is.
             */
            private ArrayList<CategoriesBean> categories;
            private ArrayList<ItemsBean> items;
            /**
             * Set independently of items, so it need not equal items.size(); a reply that omits it
             * leaves 0.
             */
            private int total;

            public ArrayList<CategoriesBean> getCategories() {
                return categories;
            }

            public void setCategories(ArrayList<CategoriesBean> categories) {
                this.categories = categories;
            }

            public ArrayList<ItemsBean> getItems() {
                return items;
            }

            public void setItems(ArrayList<ItemsBean> items) {
                this.items = items;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * One category entry, only a code and a display name; nothing here links a category to
             * the items list.
             */
            public static class CategoriesBean implements Serializable {
                private String code;
                private String name;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * One ad entry with two name strings, icon and image addresses, a link, two int fields
             * (position and purpose), a tag and the fields tcd and tco; the two ints default to 0
             * when absent.
             */
            public static class ItemsBean implements Serializable {
                private String csname;
                private String esname;
                private String ico;
                private String image;
                private String link;
                private int position;
                private int purpose;
                private String tag;
                private String tcd;
                private String tco;

                public String getCsname() {
                    return csname;
                }

                public void setCsname(String csname) {
                    this.csname = csname;
                }

                public String getEsname() {
                    return esname;
                }

                public void setEsname(String esname) {
                    this.esname = esname;
                }

                public String getIco() {
                    return ico;
                }

                public void setIco(String ico) {
                    this.ico = ico;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public int getPosition() {
                    return position;
                }

                public void setPosition(int position) {
                    this.position = position;
                }

                public int getPurpose() {
                    return purpose;
                }

                public void setPurpose(int purpose) {
                    this.purpose = purpose;
                }

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public String getTcd() {
                    return tcd;
                }

                public void setTcd(String tcd) {
                    this.tcd = tcd;
                }

                public String getTco() {
                    return tco;
                }

                public void setTco(String tco) {
                    this.tco = tco;
                }
            }
        }
    }
}
