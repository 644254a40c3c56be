/*
 * Describes search hits as a tree of nested serializable beans. The outer class, its ContentBean
 * and its ResultBean hold no fields and only scope the types inside. ItemsBean carries a hit's
 * names, colors, flags, score, image links, a label map and a list of RegulationsBean, and its
 * ImagesBean groups two url holders, ICOBean and LOGOBean. Each accessor reads or writes one field
 * with no checks, so unset fields stay null, false or zero.
 */
package com.braredex.foreignexchangeeye.entity.collect;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Declares no fields of its own, so an instance carries no data; the types inside are reached by
 * qualified names such as SearchDatalist.ContentBean.ResultBean.ItemsBean.
 */
public class SearchDatalist implements Serializable {

    public static class ContentBean implements Serializable {

        /**
         * RegulationsBean is declared here beside ItemsBean rather than inside it, so ItemsBean
         * refers to it by its simple name from this enclosing scope.
         */
        public static class ResultBean implements Serializable {

            public static class ItemsBean implements Serializable {
                private String annotation;
                private String chineseName;
                private String color;
                private String englishName;
                private boolean hasVR;
                private ImagesBean images;
                /**
                 * Maps Integer keys to lists of strings; the getter hands back the same HashMap,
                 * so changes made through it alter this item, and the lists inside must also be
                 * serializable for the item to serialize.
                 */
                private HashMap<Integer,List<String>> labelsMap;
                /**
                 * match and score are primitives, so a missing value reads as 0 or 0.0 and cannot
                 * be told apart from a real zero.
                 */
                private int match;
                private String matchName;
                /**
                 * offical is a boolean and officalColor, officalImage and officalTip are separate
                 * strings; nothing in this class sets or clears them together.
                 */
                private boolean offical;
                private String officalColor;
                private String officalImage;
                private String officalTip;
                /**
                 * The list is stored and returned as given, with no copy, and may be null when
                 * never set.
                 */
                private List<RegulationsBean> regulations;
                private double score;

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

                public boolean isHasVR() {
                    return hasVR;
                }

                public void setHasVR(boolean hasVR) {
                    this.hasVR = hasVR;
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

                public int getMatch() {
                    return match;
                }

                public void setMatch(int match) {
                    this.match = match;
                }

                public String getMatchName() {
                    return matchName;
                }

                public void setMatchName(String matchName) {
                    this.matchName = matchName;
                }

                public boolean isOffical() {
                    return offical;
                }

                public void setOffical(boolean offical) {
                    this.offical = offical;
                }

                public String getOfficalColor() {
                    return officalColor;
                }

                public void setOfficalColor(String officalColor) {
                    this.officalColor = officalColor;
                }

                public String getOfficalImage() {
                    return officalImage;
                }

                public void setOfficalImage(String officalImage) {
                    this.officalImage = officalImage;
                }

                public String getOfficalTip() {
                    return officalTip;
                }

                public void setOfficalTip(String officalTip) {
                    this.officalTip = officalTip;
                }

                public List<RegulationsBean> getRegulations() {
                    return regulations;
                }

                public void setRegulations(List<RegulationsBean> regulations) {
                    this.regulations = regulations;
                }

                public double getScore() {
                    return score;
                }

                public void setScore(double score) {
                    this.score = score;
                }

                /**
                 * ICO and LOGO are independent and either may be null, so a chain such as
                 * getImages().getICO().getUrl() needs a null check at each level.
                 */
                public static class ImagesBean implements Serializable {
                    private ICOBean ICO;
                    private LOGOBean LOGO;

                    /**
                     * Bean introspection keeps a name starting with two capitals as it is, so
                     * these accessors expose the property ICO and the LOGO pair exposes LOGO,
                     * matching the field names.
                     */
                    public ICOBean getICO() {
                        return ICO;
                    }

                    public void setICO(ICOBean ICO) {
                        this.ICO = ICO;
                    }

                    public LOGOBean getLOGO() {
                        return LOGO;
                    }

                    public void setLOGO(LOGOBean LOGO) {
                        this.LOGO = LOGO;
                    }

                    /**
                     * ICOBean and LOGOBean have the same shape but are distinct classes, so a
                     * value of one cannot be stored in the other's slot.
                     */
                    public static class ICOBean implements Serializable {
                        private String url;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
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

            /**
             * Each instance is one entry of an item's regulations list; number is kept as text, so
             * no numeric parsing or range check happens here.
             */
            public static class RegulationsBean implements Serializable {
                private String englishShortName;
                private String icon;
                private String number;

                public String getEnglishShortName() {
                    return englishShortName;
                }

                public void setEnglishShortName(String englishShortName) {
                    this.englishShortName = englishShortName;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }
            }
        }
    }
}
