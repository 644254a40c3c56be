/*
 * Holds a list of content items under a different envelope from the Content-based beans: top-level
 * Data and Success fields, with Data wrapping a ResultBean of items and an int total. Each
 * ItemsBean carries a code, a country name, an original title and content, a time string, a
 * hasNewAppend flag, a TraderBean with ico and name, and lists of CategoriesBean (color and name)
 * and ImagesBean (abbr). Nothing is computed, and getters return the stored references.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class OneVOneEntity implements Serializable {
    /**
     * Capitalized like Content in the other beans. With no declared serialVersionUID, renaming it
     * changes the computed one, and old serialized forms stop loading.
     */
    private DataBean Data;
    /**
     * The success flag sits beside Data at the top level rather than inside it, and defaults to
     * false when unset.
     */
    private boolean Success;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public static class DataBean implements Serializable {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            /**
             * Declared as List, so serializing needs a serializable list implementation to be
             * assigned. It stays null until set.
             */
            private List<ItemsBean> items;
            /**
             * Not derived from items; for example, total may be 50 while items holds 10, and
             * nothing keeps the two in step.
             */
            private int total;

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public static class ItemsBean implements Serializable {
                private List<CategoriesBean> categories;
                private String code;
                private String countryName;
                /**
                 * Defaults to false when unset, and the getter uses the JavaBeans is-prefix,
                 * giving isHasNewAppend.
                 */
                private boolean hasNewAppend;
                private List<ImagesBean> images;
                /**
                 * Held as given, with no trimming, escaping or length limit applied here.
                 */
                private String originalContent;
                private String originalTitle;
                /**
                 * A raw string that is never parsed here. Sorting items by it compares text, not
                 * moments, unless the caller parses it first.
                 */
                private String time;
                /**
                 * A single TraderBean per item that stays null until set, so callers reading its
                 * name or ico must guard against null.
                 */
                private TraderBean trader;

                public List<CategoriesBean> getCategories() {
                    return categories;
                }

                public void setCategories(List<CategoriesBean> categories) {
                    this.categories = categories;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getCountryName() {
                    return countryName;
                }

                public void setCountryName(String countryName) {
                    this.countryName = countryName;
                }

                public boolean isHasNewAppend() {
                    return hasNewAppend;
                }

                public void setHasNewAppend(boolean hasNewAppend) {
                    this.hasNewAppend = hasNewAppend;
                }

                public List<ImagesBean> getImages() {
                    return images;
                }

                public void setImages(List<ImagesBean> images) {
                    this.images = images;
                }

                public String getOriginalContent() {
                    return originalContent;
                }

                public void setOriginalContent(String originalContent) {
                    this.originalContent = originalContent;
                }

                public String getOriginalTitle() {
                    return originalTitle;
                }

                public void setOriginalTitle(String originalTitle) {
                    this.originalTitle = originalTitle;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public TraderBean getTrader() {
                    return trader;
                }

                public void setTrader(TraderBean trader) {
                    this.trader = trader;
                }

                public static class CategoriesBean implements Serializable {
                    /**
                     * Color is a String held as set, and its format is not checked.
                     */
                    private String color;
                    private String name;

                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }

                /**
                 * Wraps one abbr string per image, so images is a list of single-field beans
                 * rather than a list of strings.
                 */
                public static class ImagesBean implements Serializable {
                    private String abbr;

                    public String getAbbr() {
                        return abbr;
                    }

                    public void setAbbr(String abbr) {
                        this.abbr = abbr;
                    }
                }

                public static class TraderBean implements Serializable {
                    /**
                     * Ico and name are held as set, and each stays null until assigned.
                     */
                    private String ico;
                    private String name;

                    public String getIco() {
                        return ico;
                    }

                    public void setIco(String ico) {
                        this.ico = ico;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }
    }
}
