/*
 * Holds a fund transfer reply as Content, then ContentBean.result, then ResultBean, which carries
 * a type code, a newfunder block and an oldfunder list. newfunder splits into deposite and
 * withdraw lists, and each entry has an icon, a name and DataBean rows giving account, address,
 * fee, min and max as text. oldfunder rows hold charge, rate, date and a list of currency strings.
 * All types are serializable beans with no logic: getters return stored references, setters
 * overwrite them, and any level may be null, so readers walk Content, result and each list with
 * null checks.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested types, so the computed one changes with
 * any member change, and earlier serialized copies no longer read back.
 */
public class TraderTransferResponse implements Serializable {
    /**
     * Through getContent and setContent, the capitalised field maps to the bean property content.
     * Tools binding by field see Content and tools binding by accessor see content, so a rename
     * must keep both in step.
     */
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
            private NewfunderBean newfunder;
            /**
             * getOldfunder hands out this list itself, not a copy, so a caller adding or removing
             * rows changes this response.
             */
            private List<OldfunderBean> oldfunder;
            /**
             * Defaults to 0 when never set. Nothing in this class ties the value to whether
             * newfunder or oldfunder is filled, so readers should check both for null.
             */
            private int type;

            public NewfunderBean getNewfunder() {
                return newfunder;
            }

            public void setNewfunder(NewfunderBean newfunder) {
                this.newfunder = newfunder;
            }

            public List<OldfunderBean> getOldfunder() {
                return oldfunder;
            }

            public void setOldfunder(List<OldfunderBean> oldfunder) {
                this.oldfunder = oldfunder;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public static class NewfunderBean implements Serializable {
                /**
                 * deposite and withdraw are separate lists of separate types, even though their
                 * entries share one shape. Either may be null or empty independently of the other.
                 */
                private List<DepositeBean> deposite;
                private List<WithdrawBean> withdraw;

                public List<DepositeBean> getDeposite() {
                    return deposite;
                }

                public void setDeposite(List<DepositeBean> deposite) {
                    this.deposite = deposite;
                }

                public List<WithdrawBean> getWithdraw() {
                    return withdraw;
                }

                public void setWithdraw(List<WithdrawBean> withdraw) {
                    this.withdraw = withdraw;
                }

                /**
                 * Pairs a name and icon with its rows in data. Nothing requires data to be
                 * non-null or non-empty.
                 */
                public static class DepositeBean implements Serializable {
                    private List<DataBean> data;
                    private String icon;
                    private String name;

                    public List<DataBean> getData() {
                        return data;
                    }

                    public void setData(List<DataBean> data) {
                        this.data = data;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public void setIcon(String icon) {
                        this.icon = icon;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public static class DataBean implements Serializable {
                        private String account;
                        private String address;
                        /**
                         * fee, max and min are text, so comparing an amount against them needs
                         * parsing first. As text, "100" sorts before "20", and the caller must
                         * handle a null or non-numeric value.
                         */
                        private String fee;
                        private String max;
                        private String min;
                        private String name;

                        public String getAccount() {
                            return account;
                        }

                        public void setAccount(String account) {
                            this.account = account;
                        }

                        public String getAddress() {
                            return address;
                        }

                        public void setAddress(String address) {
                            this.address = address;
                        }

                        public String getFee() {
                            return fee;
                        }

                        public void setFee(String fee) {
                            this.fee = fee;
                        }

                        public String getMax() {
                            return max;
                        }

                        public void setMax(String max) {
                            this.max = max;
                        }

                        public String getMin() {
                            return min;
                        }

                        public void setMin(String min) {
                            this.min = min;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }
                    }
                }

                /**
                 * Has the same fields as DepositeBean but its own nested DataBean, so a
                 * WithdrawBean.DataBean cannot be passed where a DepositeBean.DataBean is
                 * expected. Code shared across both needs copying or separate handling.
                 */
                public static class WithdrawBean implements Serializable {
                    private List<DataBean> data;
                    private String icon;
                    private String name;

                    public List<DataBean> getData() {
                        return data;
                    }

                    public void setData(List<DataBean> data) {
                        this.data = data;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public void setIcon(String icon) {
                        this.icon = icon;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public static class DataBean implements Serializable {
                        private String account;
                        private String address;
                        /**
                         * As in the deposit rows, these amounts are unparsed text and may be null.
                         */
                        private String fee;
                        private String max;
                        private String min;
                        private String name;

                        public String getAccount() {
                            return account;
                        }

                        public void setAccount(String account) {
                            this.account = account;
                        }

                        public String getAddress() {
                            return address;
                        }

                        public void setAddress(String address) {
                            this.address = address;
                        }

                        public String getFee() {
                            return fee;
                        }

                        public void setFee(String fee) {
                            this.fee = fee;
                        }

                        public String getMax() {
                            return max;
                        }

                        public void setMax(String max) {
                            this.max = max;
                        }

                        public String getMin() {
                            return min;
                        }

                        public void setMin(String min) {
                            this.min = min;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }
                    }
                }
            }

            /**
             * One row of charge, rate and date as text plus a currency list, stored by reference
             * with no format check.
             */
            public static class OldfunderBean implements Serializable {
                private String charge;
                /**
                 * A list of plain strings. Duplicates and empty entries are kept as given.
                 */
                private List<String> currency;
                /**
                 * This is text, not a date type, so ordering rows by date as text only works when
                 * all values share one zero-padded layout. Otherwise, parse first.
                 */
                private String date;
                private String rate;

                public String getCharge() {
                    return charge;
                }

                public void setCharge(String charge) {
                    this.charge = charge;
                }

                public List<String> getCurrency() {
                    return currency;
                }

                public void setCurrency(List<String> currency) {
                    this.currency = currency;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getRate() {
                    return rate;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }
            }
        }
    }
}
