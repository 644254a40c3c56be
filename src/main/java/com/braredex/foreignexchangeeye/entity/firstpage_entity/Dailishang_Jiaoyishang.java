/*
 * Holds a list of items under getContent().getResult().getItems(), with no succeed flag on
 * ContentBean, unlike most Content-based entities. Each item extends RegulatorItem and adds names,
 * links, a score kept as text, an ImagesBean leading to a LOGO url, and a map from integer keys to
 * string lists. The beans hold data only; a caller fills them through the setters and reads them
 * back, guarding each nested reference against null.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Dailishang_Jiaoyishang implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * Default serialization writes the fields inherited from RegulatorItem only if
             * RegulatorItem itself implements Serializable. Otherwise those fields are skipped and
             * its no-argument constructor runs when an instance is read back, so that constructor
             * must be accessible.
             */
            public static class ItemsBean extends RegulatorItem implements Serializable {
                private String annotation;
                private String chineseName;
                private String color;
                private String englishName;
                private ImagesBean images;
                /**
                 * Declared as HashMap, not Map, so setLabelsMap accepts only a HashMap or a
                 * subclass such as LinkedHashMap. Keys are boxed Integers, so labelsMap.get(3)
                 * autoboxes 3 and finds the entry stored under key 3. A missing key returns null
                 * rather than an empty list.
                 */
                private HashMap<Integer,List<String>> labelsMap;
                private String mobileUrl;
                /**
                 * score is a String, so "9.5" and "10" compare as text with "9.5" after "10";
                 * numeric ranking needs parsing.
                 */
                private String score;
                private String traderCode;
                private String webUrl;

                public String getAnnotation() {
                    return annotation;
                }

                public void setAnnotation(String annotation) {
                    this.annotation = annotation;
                }

                public String getChineseName() {
                    return chineseName;
                }

                public void setChineseName(String chineseName) {
                    this.chineseName = chineseName;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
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

                /**
                 * Yields the bean property labelsMap and returns the stored map itself, so edits
                 * by the caller change this item.
                 */
                public HashMap<Integer,List<String>> getLabelsMap() {
                    return labelsMap;
                }

                public void setLabelsMap(HashMap<Integer,List<String>> labelsMap) {
                    this.labelsMap = labelsMap;
                }

                public String getMobileUrl() {
                    return mobileUrl;
                }

                public void setMobileUrl(String mobileUrl) {
                    this.mobileUrl = mobileUrl;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getTraderCode() {
                    return traderCode;
                }

                public void setTraderCode(String traderCode) {
                    this.traderCode = traderCode;
                }

                public String getWebUrl() {
                    return webUrl;
                }

                public void setWebUrl(String webUrl) {
                    this.webUrl = webUrl;
                }

                public static class ImagesBean implements Serializable {
                    private LOGOBean LOGO;

                    public LOGOBean getLOGO() {
                        return LOGO;
                    }

                    public void setLOGO(LOGOBean LOGO) {
                        this.LOGO = LOGO;
                    }

                    public static class LOGOBean implements Serializable {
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
