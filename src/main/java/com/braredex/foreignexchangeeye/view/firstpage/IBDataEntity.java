/*
 * Holds the parsed form of a response about one introducing-broker record: an outer envelope
 * carries a request id, a timestamp and a ContentBean, which holds a success flag, a message and
 * one ResultBean. The ResultBean carries the record's commission, spread and rebate figures,
 * assorted flags, two time strings and a list of IBContactBean contact entries. Every class here
 * only stores and returns values through plain getters and setters, with no validation or derived
 * values. Each nested class also implements Serializable, so a whole tree can be written out or
 * put into an Intent or Bundle as a single object.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:IB介绍数据实体类
 */
public class IBDataEntity implements Serializable {

    /**
     * Field names keep the capitalised spelling of the response keys, because name-based JSON
     * mappers such as Gson match keys to field names by default. Renaming a field without an alias
     * would leave it unset after parsing.
     */
    private ContentBean Content;
    /**
     * Kept as an opaque string. Nothing in this class reads or checks it.
     */
    private String RequestId;
    /**
     * Stored as text rather than a date type, so any format is kept unchanged. Comparing two
     * timestamps compares strings, not instants.
     */
    private String Timestamp;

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

    /**
     * Inner payload of the envelope. The caller should check isSucceed before relying on result,
     * which may be null when the request failed or the key is absent.
     */
    public static class ContentBean implements Serializable{

        private String message;
        /**
         * A primitive boolean, so a missing key reads as false. A response that omits the flag
         * therefore looks like a failure.
         */
        private boolean succeed;
        private ResultBean result;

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

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * Detail record for one entry. Primitive fields fall back to 0 or false when their keys
         * are missing, so a zero here cannot be told apart from an absent value.
         */
        public static class ResultBean implements Serializable {

            private int Id;
            private String TraderCode;
            private boolean IsEA;
            private boolean IsCommission;
            /**
             * The spread and rebate figures are doubles, so fractional values such as 1.5 are kept
             * exactly as received.
             */
            private double CommissionSpread;
            /**
             * Unlike the spread fields beside it, this is an int and cannot hold a fractional
             * amount.
             */
            private int CommissionDollar;
            private double DollarSpreadHigh;
            private double DollarSpreadLow;
            private double DollarSpreadRebate;
            private double GoldSpreadHigh;
            private double GoldSpreadLow;
            private double GoldSpreadRebate;
            /**
             * Plain integers with no unit or range enforced here. Any interpretation, such as days
             * or a speed level, happens where they are displayed.
             */
            private int RebateCycle;
            private int WithdrawalSpeed;
            private String Features;
            private boolean IsBChannel;
            private boolean IsEnable;
            /**
             * Both time fields are raw strings and are never parsed in this class.
             */
            private String UpdateTime;
            private String CreateTime;
            /**
             * Declared as the List interface, so serialising the tree works only when the concrete
             * list placed here is itself serializable, as java.util.ArrayList is. The list is
             * null, not empty, when never set.
             */
            private List<IBContactBean> IBContact;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getTraderCode() {
                return TraderCode;
            }

            public void setTraderCode(String TraderCode) {
                this.TraderCode = TraderCode;
            }

            public boolean isIsEA() {
                return IsEA;
            }

            public void setIsEA(boolean IsEA) {
                this.IsEA = IsEA;
            }

            public boolean isIsCommission() {
                return IsCommission;
            }

            public void setIsCommission(boolean IsCommission) {
                this.IsCommission = IsCommission;
            }

            public double getCommissionSpread() {
                return CommissionSpread;
            }

            public void setCommissionSpread(double CommissionSpread) {
                this.CommissionSpread = CommissionSpread;
            }

            public int getCommissionDollar() {
                return CommissionDollar;
            }

            public void setCommissionDollar(int CommissionDollar) {
                this.CommissionDollar = CommissionDollar;
            }

            public double getDollarSpreadHigh() {
                return DollarSpreadHigh;
            }

            public void setDollarSpreadHigh(double DollarSpreadHigh) {
                this.DollarSpreadHigh = DollarSpreadHigh;
            }

            public double getDollarSpreadLow() {
                return DollarSpreadLow;
            }

            public void setDollarSpreadLow(double DollarSpreadLow) {
                this.DollarSpreadLow = DollarSpreadLow;
            }

            public double getDollarSpreadRebate() {
                return DollarSpreadRebate;
            }

            public void setDollarSpreadRebate(double DollarSpreadRebate) {
                this.DollarSpreadRebate = DollarSpreadRebate;
            }

            public double getGoldSpreadHigh() {
                return GoldSpreadHigh;
            }

            public void setGoldSpreadHigh(double GoldSpreadHigh) {
                this.GoldSpreadHigh = GoldSpreadHigh;
            }

            public double getGoldSpreadLow() {
                return GoldSpreadLow;
            }

            public void setGoldSpreadLow(double GoldSpreadLow) {
                this.GoldSpreadLow = GoldSpreadLow;
            }

            public double getGoldSpreadRebate() {
                return GoldSpreadRebate;
            }

            public void setGoldSpreadRebate(double GoldSpreadRebate) {
                this.GoldSpreadRebate = GoldSpreadRebate;
            }

            public int getRebateCycle() {
                return RebateCycle;
            }

            public void setRebateCycle(int RebateCycle) {
                this.RebateCycle = RebateCycle;
            }

            public int getWithdrawalSpeed() {
                return WithdrawalSpeed;
            }

            public void setWithdrawalSpeed(int WithdrawalSpeed) {
                this.WithdrawalSpeed = WithdrawalSpeed;
            }

            public String getFeatures() {
                return Features;
            }

            public void setFeatures(String Features) {
                this.Features = Features;
            }

            public boolean isIsBChannel() {
                return IsBChannel;
            }

            public void setIsBChannel(boolean IsBChannel) {
                this.IsBChannel = IsBChannel;
            }

            public boolean isIsEnable() {
                return IsEnable;
            }

            public void setIsEnable(boolean IsEnable) {
                this.IsEnable = IsEnable;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            /**
             * Returns the stored list itself, so callers that change it also change this record.
             */
            public List<IBContactBean> getIBContact() {
                return IBContact;
            }

            public void setIBContact(List<IBContactBean> IBContact) {
                this.IBContact = IBContact;
            }

            /**
             * One contact entry attached to the enclosing record. Every string field may be null
             * when its key is missing.
             */
            public static class IBContactBean implements Serializable {

                private int Id;
                /**
                 * Nothing here checks that this matches the Id of the enclosing ResultBean.
                 */
                private int IBId;
                private String UserName;
                /**
                 * The same attribute is held twice, as an int code and as a string form, and
                 * nothing here keeps the two consistent.
                 */
                private int Sex;
                private String SexEnum;
                private String Position;
                private String AreaCode;
                private String PhoneNumber;
                private String Email;
                private String QQ;
                private String WeChat;
                private String Remark;
                /**
                 * A sort key for display. Entries without it all read as 0 and tie.
                 */
                private int Order;

                public int getId() {
                    return Id;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }

                public int getIBId() {
                    return IBId;
                }

                public void setIBId(int IBId) {
                    this.IBId = IBId;
                }

                public String getUserName() {
                    return UserName;
                }

                public void setUserName(String UserName) {
                    this.UserName = UserName;
                }

                public int getSex() {
                    return Sex;
                }

                public void setSex(int Sex) {
                    this.Sex = Sex;
                }

                public String getSexEnum() {
                    return SexEnum;
                }

                public void setSexEnum(String SexEnum) {
                    this.SexEnum = SexEnum;
                }

                public String getPosition() {
                    return Position;
                }

                public void setPosition(String Position) {
                    this.Position = Position;
                }

                public String getAreaCode() {
                    return AreaCode;
                }

                public void setAreaCode(String AreaCode) {
                    this.AreaCode = AreaCode;
                }

                public String getPhoneNumber() {
                    return PhoneNumber;
                }

                public void setPhoneNumber(String PhoneNumber) {
                    this.PhoneNumber = PhoneNumber;
                }

                public String getEmail() {
                    return Email;
                }

                public void setEmail(String Email) {
                    this.Email = Email;
                }

                public String getQQ() {
                    return QQ;
                }

                public void setQQ(String QQ) {
                    this.QQ = QQ;
                }

                public String getWeChat() {
                    return WeChat;
                }

                public void setWeChat(String WeChat) {
                    this.WeChat = WeChat;
                }

                public String getRemark() {
                    return Remark;
                }

                public void setRemark(String Remark) {
                    this.Remark = Remark;
                }

                public int getOrder() {
                    return Order;
                }

                public void setOrder(int Order) {
                    this.Order = Order;
                }
            }
        }
    }
}
