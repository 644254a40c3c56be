/*
 * Holds a trader reply: a succeed flag and one ResultBean with text fields, a numeric score and an
 * ImagesBean holding ICO and LOGO url beans. Every type is a plain serializable bean whose getters
 * return stored references and whose setters overwrite them with no validation. Nulls pass
 * through, so readers walking result, images and then ICO or LOGO must check each level.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;

/**
 * No serialVersionUID is declared in this class or its nested ones, so the JVM computes one from
 * the class shape, and any member change stops older serialized copies from reading back.
 */
public class TraderResponse implements Serializable {
    private ResultBean result;
    /**
     * This is a primitive, so it reads false when never set, and a missing flag cannot be told
     * apart from an explicit false.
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
        private String annotation;
        private String chineseName;
        private String color;
        private String englishName;
        private ImagesBean images;
        /**
         * The only numeric field defaults to 0.0 when never set, which reads the same as a real
         * score of zero, while star beside it is text.
         */
        private double score;
        private String star;
        private String traderCode;
        private String xls;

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

        public String getXls() {
            return xls;
        }

        public void setXls(String xls) {
            this.xls = xls;
        }

        public static class ImagesBean implements Serializable {
            /**
             * Under JavaBeans rules, getICO and getLOGO map to properties named ICO and LOGO,
             * because a name whose first two letters are capitals is not lower-cased.
             */
            private ICOBean ICO;
            private LOGOBean LOGO;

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

            public static class ICOBean implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * This has the same shape as ICOBean but is a separate type, so a value of one cannot
             * be assigned to the other without copying url.
             */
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
