/*
 * Holds the reply of ApiService.getMagazineDetailData for one product: Content carries succeed and
 * message, and its result carries the product fields, image lists, purchase buttons and four small
 * nested objects for delivery, returns, buying notes and a video. Every class here is
 * Serializable, so the whole reply or any level of it can go through Java serialization. Only
 * getters exist; Gson fills the fields from the JSON, and a missing key leaves an object null, a
 * number 0 and a flag false.
 */
package com.telbelix.model.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One magazine's details (Action GetProductDetails).
 */
public class MagazineDetailsResponse implements Serializable {
    /**
     * Bound to the reply's Content key by the exact field name, capital C included.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean implements Serializable {
        private boolean succeed;
        private String message;
        private ResultBean result;

        public boolean isSucceed() {
            return succeed;
        }

        public String getMessage() {
            return message;
        }

        public ResultBean getResult() {
            return result;
        }

        /**
         * All flat product fields sit on this one bean; the nested beans below cover the
         * structured parts.
         */
        public static class ResultBean implements Serializable {
            private String id;
            private String pid;
            /**
             * typeCode, isNew and stock are primitives, so a missing key reads as 0 or false
             * rather than null.
             */
            private int typeCode;
            private boolean isNew;
            private String newTime;
            private String title;
            private String subTitle;
            /**
             * Two separate image lists; either may be null, so check before reading an index such
             * as bigImg.get(0).
             */
            private List<String> bigImg;
            private List<String> smallImg;
            private String author;
            private String ISBN;
            private String publisher;
            private String bookName;
            @SerializedName("package")
            private String packageX;
            private String paper;
            private String format;
            private String isSuit;
            /**
             * price, sellPrice and originalPrice are separate strings; parse them before
             * comparing, since as text "9.00" sorts after "10.00".
             */
            private String price;
            private String publicationDate;
            private String delivery;
            private int stock;
            /**
             * A list here, unlike the single language string of each buy edition.
             */
            private List<String> language;
            private String sellPrice;
            private String originalPrice;
            private String currency;
            private String currencyCode;
            private String overseas;
            private String introduction;
            /**
             * sales is text like the prices, not a number.
             */
            private String sales;
            /**
             * Declared as ArrayList rather than List; getButtonList() returns this same list, not
             * a copy.
             */
            private ArrayList<ButtonListBean> buttonList;
            private AboutSendBean aboutSend;
            private AboutReturnBean aboutReturn;
            private BuyIntroductionBean buyIntroduction;
            /**
             * The field and VedioBean keep the spelling vedio because that field name is the key
             * it binds to.
             */
            private VedioBean vedio;

            public String getId() {
                return id;
            }

            public String getPid() {
                return pid;
            }

            public int getTypeCode() {
                return typeCode;
            }

            public boolean isNew() {
                return isNew;
            }

            public String getNewTime() {
                return newTime;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public List<String> getBigImg() {
                return bigImg;
            }

            public List<String> getSmallImg() {
                return smallImg;
            }

            public String getAuthor() {
                return author;
            }

            public String getISBN() {
                return ISBN;
            }

            public String getPublisher() {
                return publisher;
            }

            public String getBookName() {
                return bookName;
            }

            public String getPackage() {
                return packageX;
            }

            public String getPaper() {
                return paper;
            }

            public String getFormat() {
                return format;
            }

            public String getIsSuit() {
                return isSuit;
            }

            public String getPrice() {
                return price;
            }

            public String getPublicationDate() {
                return publicationDate;
            }

            public String getDelivery() {
                return delivery;
            }

            public int getStock() {
                return stock;
            }

            public List<String> getLanguage() {
                return language;
            }

            public String getSellPrice() {
                return sellPrice;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getCurrency() {
                return currency;
            }

            public String getCurrencyCode() {
                return currencyCode;
            }

            public String getOverseas() {
                return overseas;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getSales() {
                return sales;
            }

            public ArrayList<ButtonListBean> getButtonList() {
                return buttonList;
            }

            public AboutSendBean getAboutSend() {
                return aboutSend;
            }

            public AboutReturnBean getAboutReturn() {
                return aboutReturn;
            }

            public BuyIntroductionBean getBuyIntroduction() {
                return buyIntroduction;
            }

            public VedioBean getVedio() {
                return vedio;
            }

            /**
             * Only name and color, with no type field unlike the ButtonListBean of the buy reply,
             * so these buttons carry no action code.
             */
            public static class ButtonListBean implements Serializable {
                private String name;
                private String color;

                public String getName() {
                    return name;
                }

                public String getColor() {
                    return color;
                }
            }

            /**
             * AboutSendBean, AboutReturnBean and BuyIntroductionBean share the same name/value
             * shape but stay separate classes, one per key.
             */
            public static class AboutSendBean implements Serializable {
                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }

            public static class AboutReturnBean implements Serializable {
                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }

            public static class BuyIntroductionBean implements Serializable {
                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }

            /**
             * path and img are plain strings from the reply; either is null when its key is
             * missing.
             */
            public static class VedioBean implements Serializable {
                private String path;
                private String img;

                public String getPath() {
                    return path;
                }

                public String getImg() {
                    return img;
                }
            }
        }
    }
}
