/*
 * Holds a page of entries as Data, then result, which carries the items list and an int total.
 * Each ItemsBean keeps strings for code, title, translated title, country, flag, image, label,
 * color and time, plus one comment flag. The accessors only store and return values, so total is
 * never checked against the list size.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class BaoguangEntity implements Serializable {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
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
            private List<ItemsBean> items;
            /**
             * total is independent of items.size(): a result could hold 10 items with total 250,
             * and nothing here recomputes or compares them; unset, it reads 0.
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
                private String bgcolor;
                private String code;
                private String countryName;
                private String flag;
                private String image;
                private boolean isCommentClosed;
                private String label;
                /**
                 * time is kept as an unparsed string, so ordering items by it needs parsing by the
                 * caller.
                 */
                private String time;
                /**
                 * title and translateTitle are separate strings; no fallback from one to the other
                 * is done here.
                 */
                private String title;
                private String translateTitle;

                public String getBgcolor() {
                    return bgcolor;
                }

                public void setBgcolor(String bgcolor) {
                    this.bgcolor = bgcolor;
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

                public String getFlag() {
                    return flag;
                }

                public void setFlag(String flag) {
                    this.flag = flag;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                /**
                 * Because the boolean field is itself named isCommentClosed, its getter is
                 * isIsCommentClosed; introspection strips is and lowercases the first letter, so
                 * the exposed property is isCommentClosed, and renaming the getter changes that
                 * name.
                 */
                public boolean isIsCommentClosed() {
                    return isCommentClosed;
                }

                public void setIsCommentClosed(boolean isCommentClosed) {
                    this.isCommentClosed = isCommentClosed;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getTranslateTitle() {
                    return translateTitle;
                }

                public void setTranslateTitle(String translateTitle) {
                    this.translateTitle = translateTitle;
                }
            }
        }
    }
}
