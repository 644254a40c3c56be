/*
 * Holds a list of ResultBean entries under ContentBean, each entry describing one trader by code,
 * names, color, annotation, a float score, a star string and two forms of labels. labels is a
 * single string while labelsMap groups string lists by integer key; both are set separately and
 * nothing here keeps them in step. Getters return stored references, so edits to a returned list
 * or map change the bean.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class CounterfeitResponse implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Null until set; an empty list means no entries, and the declared List type lets any list
         * implementation be stored, though Java serialization of the bean then needs that list to
         * be serializable.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private String annotation;
            private String chineseName;
            private String color;
            private String englishName;
            private ImagesBean images;
            private String labels;
            /**
             * Declared as HashMap, so only a HashMap or a subclass can be set; a key may map to a
             * null or empty list, so readers must check both.
             */
            private HashMap<Integer,List<String>> labelsMap;
            /**
             * score is a float here while star is text; the two are stored separately and neither
             * is derived from the other.
             */
            private float score;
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

            public String getLabels() {
                return labels;
            }

            public void setLabels(String labels) {
                this.labels = labels;
            }

            public HashMap<Integer,List<String>> getLabelsMap() {
                return labelsMap;
            }

            public void setLabelsMap(HashMap<Integer,List<String>> labelsMap) {
                this.labelsMap = labelsMap;
            }

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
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

            public static class ImagesBean implements Serializable {
            }
        }
    }
}
