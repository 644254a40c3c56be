/*
 * Holds a top-level Success flag and a DataBean that pairs an email string with a DealersVerBean
 * of four flags: buyLatest, exist, first and free. Every flag defaults to false, so a
 * DealersVerBean built without its setters reports all four as false, which cannot be told apart
 * from a response that set them all to false. The email and dealersVer fields stay null until set.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;

public class YanjiubaogaoEntity implements Serializable {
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

        /**
         * The four flags are stored independently, and no method here enforces any relation
         * between them, so any combination can be set.
         */
        public static class DealersVerBean implements Serializable {
            private boolean buyLatest;
            private boolean exist;
            private boolean first;
            private boolean free;

            public boolean isBuyLatest() {
                return buyLatest;
            }

            public void setBuyLatest(boolean buyLatest) {
                this.buyLatest = buyLatest;
            }

            public boolean isExist() {
                return exist;
            }

            public void setExist(boolean exist) {
                this.exist = exist;
            }

            public boolean isFirst() {
                return first;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }

            public boolean isFree() {
                return free;
            }

            public void setFree(boolean free) {
                this.free = free;
            }
        }
    }
}
