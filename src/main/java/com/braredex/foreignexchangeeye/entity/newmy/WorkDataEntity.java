/*
 * Wraps one work record: an outer holder points to DataBean, which pairs a succeed flag with a
 * single ResultBean of seven strings covering company, dates and occupation. Nothing is parsed or
 * checked; each setter stores its argument, so entryTime and leaveTime stay in whatever text form
 * they were given.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class WorkDataEntity implements Serializable {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * succeed is false and result null until set, so a reader checks both before trusting any
     * ResultBean value.
     */
    public static class DataBean implements Serializable {
        private ResultBean result;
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
            /**
             * company and companyId are stored separately, as are occupationId and occupationName;
             * the class never keeps either pair consistent, so updating one leaves the other
             * unchanged.
             */
            private String company;
            private String companyId;
            private String entryTime;
            private String id;
            /**
             * leaveTime may be null whatever entryTime holds, since each has its own setter.
             */
            private String leaveTime;
            private String occupationId;
            private String occupationName;

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getEntryTime() {
                return entryTime;
            }

            public void setEntryTime(String entryTime) {
                this.entryTime = entryTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLeaveTime() {
                return leaveTime;
            }

            public void setLeaveTime(String leaveTime) {
                this.leaveTime = leaveTime;
            }

            public String getOccupationId() {
                return occupationId;
            }

            public void setOccupationId(String occupationId) {
                this.occupationId = occupationId;
            }

            public String getOccupationName() {
                return occupationName;
            }

            public void setOccupationName(String occupationName) {
                this.occupationName = occupationName;
            }
        }
    }
}
