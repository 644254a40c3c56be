/*
 * Holds a three-level response tree as plain mutable beans. The outer object carries a request id,
 * a timestamp and one ContentBean. ContentBean carries a success flag, a message and a list of
 * ResultBean, and each ResultBean carries text amounts and a list of CurrenciesBean. Nothing here
 * parses, validates or copies: setters store what they are given and getters return that same
 * reference. Calling toString on the outer object walks the whole tree, because each level appends
 * the next level's toString and lists print element by element.
 */
package com.vallatec.fx_hang_qing_library.entity.trader;

import java.io.Serializable;
import java.util.List;

import protect.strings.StringDecoder;

/**
 * Java serialization needs every reachable object to be serializable, which is why each nested
 * type implements Serializable; the List objects handed to the setters must be serializable too.
 * No serialVersionUID is declared, so the default one is computed from the class shape and changes
 * when fields are added, removed or renamed.
 */
public class TraderTransferResponse implements Serializable {

    /**
     * Stays null until setContent runs, so callers of getContent must check for null.
     */
    private ContentBean Content;
    private String RequestId;
    private String Timestamp;

    @Override
    public String toString() {
        // RequestId and Timestamp are each closed with a quote character. Content is appended
        // bare, so its text comes from ContentBean.toString, or prints as null if unset.
        return StringDecoder.decode("IwUWExIFIwUWGQQREgUlEgQHGBkEEgw0GBkDEhkDSg") + Content +
                StringDecoder.decode("W1clEgYCEgQDPhNKUA") + RequestId + '\'' +
                StringDecoder.decode("W1cjHhoSBAMWGgdKUA") + Timestamp + '\'' +
                '}';
    }

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String Timestamp) {
        this.Timestamp = Timestamp;
    }

    public static class ContentBean implements Serializable {

        private String message;
        /**
         * Defaults to false, so a response whose flag was never set reads the same as an explicit
         * failure.
         */
        private boolean succeed;
        /**
         * setResult keeps the caller's list object, so later changes to that list show up here.
         */
        private List<ResultBean> result;

        @Override
        public String toString() {
            return StringDecoder.decode("NBgZAxIZAzUSFhkMGhIEBBYQEkpQ") + message + '\''
                    + StringDecoder.decode("W1cEAhQUEhITSg") + succeed
                    + StringDecoder.decode("W1cFEgQCGwNK") + result + '}';
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {

            /**
             * Amounts and rates stay text and are never parsed here. Compared as strings they
             * order by character, so "10.00" sorts before "9.50"; convert them to numbers before
             * comparing or doing arithmetic.
             */
            private String minAmount;
            private String accountingDate;
            /**
             * As an int it reads 0 when never set, which cannot be told apart from a real category
             * of 0.
             */
            private int category;
            private String charge;
            private String pattern;
            private String rate;
            private List<CurrenciesBean> currencies;

            @Override
            public String toString() {
                // category is appended without quotes because it is an int, while each string
                // field is wrapped in quote characters; currencies prints through List.toString.
                return StringDecoder.decode("JRIEAhsDNRIWGQwWFBQYAhkDHhkQMxYDEkpQ") + accountingDate +
                        '\'' + StringDecoder.decode("W1cUFgMSEBgFDko") + category + StringDecoder.decode("W1cUHxYFEBJKUA") + charge + '\'' + StringDecoder.decode("W1cHFgMDEgUZSlA") + pattern +
                        '\'' + StringDecoder.decode("W1cFFgMSSlA") + rate + '\'' + StringDecoder.decode("W1caHhk2GhgCGQNKUA") + minAmount + '\'' + StringDecoder.decode("W1cUAgUFEhkUHhIESg") + currencies + '}';
            }

            public String getMinAmount() {
                return minAmount;
            }

            public void setMinAmount(String minAmount) {
                this.minAmount = minAmount;
            }

            public String getAccountingDate() {
                return accountingDate;
            }

            public void setAccountingDate(String accountingDate) {
                this.accountingDate = accountingDate;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public String getCharge() {
                return charge;
            }

            public void setCharge(String charge) {
                this.charge = charge;
            }

            public String getPattern() {
                return pattern;
            }

            public void setPattern(String pattern) {
                this.pattern = pattern;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public List<CurrenciesBean> getCurrencies() {
                return currencies;
            }

            public void setCurrencies(List<CurrenciesBean> currencies) {
                this.currencies = currencies;
            }

            /**
             * Being static, it holds no reference to an enclosing ResultBean, so it can be built
             * and serialized on its own.
             */
            public static class CurrenciesBean implements Serializable {

                private String chineseName;
                private String currencyCode;
                private String englishName;

                @Override
                public String toString() {
                    return StringDecoder.decode("NAIFBRIZFB4SBDUSFhkMFB8eGRIEEjkWGhJKUA") +
                            chineseName + '\'' + StringDecoder.decode("W1cUAgUFEhkUDjQYExJKUA") + currencyCode + '\''
                            + StringDecoder.decode("W1cSGRAbHgQfORYaEkpQ") + englishName + '\'' + '}';
                }

                public String getChineseName() {
                    return chineseName;
                }

                public void setChineseName(String chineseName) {
                    this.chineseName = chineseName;
                }

                public String getCurrencyCode() {
                    return currencyCode;
                }

                public void setCurrencyCode(String currencyCode) {
                    this.currencyCode = currencyCode;
                }

                public String getEnglishName() {
                    return englishName;
                }

                public void setEnglishName(String englishName) {
                    this.englishName = englishName;
                }
            }
        }
    }
}
