/*
 * Holds a response shaped as Content, with a succeed flag and one result describing a version. The
 * result has code, download, markets, number, type, url and updatedescurl strings, an upgraded
 * flag, and a list of items, each a title with content lines. All values are kept as given;
 * comparing versions or deciding on an upgrade is left to the reader.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;
import java.util.List;

public class MyVersion implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private ResultBean result;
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
            private String code;
            private String download;
            private List<ItemsBean> items;
            private String markets;
            /**
             * number is a String, so comparing two of them as text puts "10" before "9". Convert
             * them before comparing which is larger.
             */
            private String number;
            private String type;
            private String updatedescurl;
            /**
             * Primitive, so an absent value reads false.
             */
            private boolean upgraded;
            private String url;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getDownload() {
                return download;
            }

            public void setDownload(String download) {
                this.download = download;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public String getMarkets() {
                return markets;
            }

            public void setMarkets(String markets) {
                this.markets = markets;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUpdatedescurl() {
                return updatedescurl;
            }

            public void setUpdatedescurl(String updatedescurl) {
                this.updatedescurl = updatedescurl;
            }

            public boolean isUpgraded() {
                return upgraded;
            }

            public void setUpgraded(boolean upgraded) {
                this.upgraded = upgraded;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * One block of the items list: a title plus its lines in contents. Both lists are
             * returned by reference and may be null, so nested iteration needs a null check for
             * items and for each contents.
             */
            public static class ItemsBean implements Serializable {
                private List<String> contents;
                private String title;

                public List<String> getContents() {
                    return contents;
                }

                public void setContents(List<String> contents) {
                    this.contents = contents;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
