/*
 * Holds an email string and a DealersVerBean under DataBean, next to an outer Success flag.
 * DealersVerBean carries a text content, an int frequency and two flags. Reads go through
 * getData().getDealersVer(), and each level is null until its setter runs.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class EmailEntity implements Serializable {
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
        private DealersVerBean dealersVer;
        private String email;

        public DealersVerBean getDealersVer() {
            return dealersVer;
        }

        public void setDealersVer(DealersVerBean dealersVer) {
            this.dealersVer = dealersVer;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public static class DealersVerBean implements Serializable {
            private String content;
            /**
             * A primitive int, so it reads 0 when unset; nothing here compares it with isUplimit,
             * which is stored separately.
             */
            private int frequency;
            /**
             * Accessed through isIsUplimit and setIsUplimit; it defaults to false.
             */
            private boolean isUplimit;
            /**
             * A boolean here, unlike the String status fields in other entities, so it cannot be
             * null and reads false when unset.
             */
            private boolean status;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getFrequency() {
                return frequency;
            }

            public void setFrequency(int frequency) {
                this.frequency = frequency;
            }

            public boolean isIsUplimit() {
                return isUplimit;
            }

            public void setIsUplimit(boolean isUplimit) {
                this.isUplimit = isUplimit;
            }

            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }
        }
    }
}
