/*
 * Builds a list of named groups of trader entries: the outer object wraps a ContentBean with a
 * success flag and a list of ResultBean groups, each holding a name and a list of ItemsBean. An
 * item has a title, a boolean type and a TraderBean, whose names and trader code sit beside an
 * ImagesBean that reaches a single url through ICOBean. ItemsBean can also be built from just a
 * type and a title, so one list may mix such entries with ones that carry a trader.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private List<ResultBean> result;
        /**
         * False until set, so an unfilled ContentBean reads as unsuccessful.
         */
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

        public static class ResultBean implements Serializable {
            private List<ItemsBean> items;
            private String name;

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

            public static class ItemsBean implements Serializable {
                private String title;
                private TraderBean trader;
                private boolean type;

                /**
                 * Declared explicitly because the two-argument constructor removes the implicit
                 * default one.
                 */
                public ItemsBean() {
                }
                
                /**
                 * Leaves trader null, so code calling getTrader().getImages() on such an item must
                 * check for null first.
                 */
                public ItemsBean(boolean type, String title) {
                    this.type = type;
                    this.title = title;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public TraderBean getTrader() {
                    return trader;
                }

                public void setTrader(TraderBean trader) {
                    this.trader = trader;
                }

                public boolean isType() {
                    return type;
                }

                public void setType(boolean type) {
                    this.type = type;
                }

                public static class TraderBean implements Serializable {
                    private String chineseName;
                    private String englishName;
                    /**
                     * Reaching the image url takes getImages().getICO().getUrl(), and images or
                     * ICO may each be null when never set.
                     */
                    private ImagesBean images;
                    private String traderCode;

                    public String getChineseName() {
                        return chineseName;
                    }

                    public void setChineseName(String chineseName) {
                        this.chineseName = chineseName;
                    }

                    public String getEnglishName() {
                        return englishName;
                    }

                    public void setEnglishName(String englishName) {
                        this.englishName = englishName;
                    }

                    public ImagesBean getImages() {
                        return images;
                    }

                    public void setImages(ImagesBean images) {
                        this.images = images;
                    }

                    public String getTraderCode() {
                        return traderCode;
                    }

                    public void setTraderCode(String traderCode) {
                        this.traderCode = traderCode;
                    }

                    public static class ImagesBean implements Serializable {
                        /**
                         * The field and its accessors keep the all-caps name ICO, giving getICO
                         * and setICO.
                         */
                        private ICOBean ICO;

                        public ICOBean getICO() {
                            return ICO;
                        }

                        public void setICO(ICOBean ICO) {
                            this.ICO = ICO;
                        }

                        public static class ICOBean implements Serializable {
                            private String url;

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
        }
    }

    /**
     * This top-level ItemsBean has no fields and shares its simple name with
     * ContentBean.ResultBean.ItemsBean, so imports and references must name the nested one fully
     * or they reach this empty class.
     */
    public static class ItemsBean implements Serializable {
    }
}
