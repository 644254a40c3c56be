/*
 * Models a response in which Content holds a list of ResultBean entries that extend RegulatorItem.
 * Each entry carries names, color, traderCode, a numeric score, a star string, a LOGO image and an
 * integer-keyed label map. A caller walks getContent(), getResult(), an index, and then
 * getImages().getLOGO(). Every level implements Serializable, and references stay null until set.
 */
package com.braredex.foreignexchangeeye.entity.collect;

import com.braredex.foreignexchangeeye.entity.firstpage_entity.RegulatorItem;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class RankEntity_first implements Serializable {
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
         * Returns the stored list itself; reordering or mutating it changes this object.
         */
        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * Fields inherited from RegulatorItem take part in Java serialization only if that
         * superclass is Serializable.
         */
        public static class ResultBean extends RegulatorItem implements Serializable {
            private String annotation;
            private String chineseName;
            private String color;
            private String englishName;
            private ImagesBean images;
            /**
             * A HashMap keyed by Integer with list values; key order is not preserved, and a
             * missing key returns null from get.
             */
            private HashMap<Integer,List<String>> labelsMap;
            /**
             * This double defaults to 0.0 when never set, so an absent score reads as zero.
             */
            private double score;
            /**
             * Kept as a string even though score is numeric, so numeric use requires parsing by
             * the caller.
             */
            private String star;
            private String traderCode;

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

            public HashMap<Integer,List<String>> getLabelsMap() {
                return labelsMap;
            }

            public void setLabelsMap(HashMap<Integer,List<String>> labelsMap) {
                this.labelsMap = labelsMap;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public String getTraderCode() {
                return traderCode;
            }

            public void setTraderCode(String traderCode) {
                this.traderCode = traderCode;
            }

            /**
             * Holds only LOGO, so a caller must null-check both getImages() and getLOGO() before
             * reading the url.
             */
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
