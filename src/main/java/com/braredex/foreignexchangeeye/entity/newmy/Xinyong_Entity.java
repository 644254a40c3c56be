/*
 * Wraps a top-level Success flag and a DataBean holding a list of name/value string pairs and one
 * PdfProductBean of price and display fields. All classes are plain Serializable beans whose
 * setters store their argument unchanged, so a reader checks getData() and then each member for
 * null before use.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

/**
 * Distinct from XinyongEntity, which has only the Success flag; the trailing underscore is the
 * only difference in their names, so imports must pick the right one.
 */
public class Xinyong_Entity implements Serializable {
    private DataBean Data;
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
        /**
         * The returned list is the stored one, so callers that edit it change this bean; entries
         * keep the order of the list they were set with.
         */
        private List<LanguageArryBean> languageArry;
        private PdfProductBean pdfProduct;

        public List<LanguageArryBean> getLanguageArry() {
            return languageArry;
        }

        public void setLanguageArry(List<LanguageArryBean> languageArry) {
            this.languageArry = languageArry;
        }

        public PdfProductBean getPdfProduct() {
            return pdfProduct;
        }

        public void setPdfProduct(PdfProductBean pdfProduct) {
            this.pdfProduct = pdfProduct;
        }

        /**
         * Two strings per entry; no lookup by name is provided, so finding a value means scanning
         * the list.
         */
        public static class LanguageArryBean implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class PdfProductBean implements Serializable {
            private String concessions;
            private String currency;
            /**
             * A single String, not a list, unlike the image lists in sibling classes.
             */
            private String images;
            private String name;
            /**
             * oldPrice is a String while price is a double, so comparing them requires parsing
             * oldPrice first, and that parse can fail on non-numeric text.
             */
            private String oldPrice;
            /**
             * Primitive double, so it reads 0.0 when never set; as a binary floating-point value,
             * amounts such as 0.1 are not stored exactly.
             */
            private double price;
            private String showContent;
            private String showSymbol;
            private String tag;
            private String vipContent;

            public String getConcessions() {
                return concessions;
            }

            public void setConcessions(String concessions) {
                this.concessions = concessions;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOldPrice() {
                return oldPrice;
            }

            public void setOldPrice(String oldPrice) {
                this.oldPrice = oldPrice;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getShowContent() {
                return showContent;
            }

            public void setShowContent(String showContent) {
                this.showContent = showContent;
            }

            public String getShowSymbol() {
                return showSymbol;
            }

            public void setShowSymbol(String showSymbol) {
                this.showSymbol = showSymbol;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getVipContent() {
                return vipContent;
            }

            /**
             * Stores the reference directly, null included.
             */
            public void setVipContent(String vipContent) {
                this.vipContent = vipContent;
            }
        }
    }
}
