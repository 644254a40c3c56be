/*
 * Holds a list of work records with a top-level Success flag: WorkEntity wraps DataBean, DataBean
 * wraps one ResultBean, and ResultBean carries a display flag, a total and the ItemsBean list.
 * Each item has five strings, the same names as in WorkDataEntity's ResultBean less companyId and
 * occupationId, but the types are separate and cannot be swapped.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class WorkEntity implements Serializable {
    private DataBean Data;
    /**
     * Success sits on this outer object, unlike the succeed flag some sibling classes keep inside
     * their DataBean; code reading the flag must use the accessor of the class at hand.
     */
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
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            /**
             * Primitive boolean, so it reads false both by default and when set false.
             */
            private boolean display;
            private List<ItemsBean> items;
            /**
             * Set independently of items, so it can differ from items.size(); loops should be
             * bounded by the list.
             */
            private int total;

            public boolean isDisplay() {
                return display;
            }

            public void setDisplay(boolean display) {
                this.display = display;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public static class ItemsBean implements Serializable {
                /**
                 * Every field is a String stored as given, so a leaveTime that was never set is
                 * simply null.
                 */
                private String company;
                private String entryTime;
                private String id;
                private String leaveTime;
                private String occupationName;

                public String getCompany() {
                    return company;
                }

                public void setCompany(String company) {
                    this.company = company;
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

                public String getOccupationName() {
                    return occupationName;
                }

                public void setOccupationName(String occupationName) {
                    this.occupationName = occupationName;
                }
            }
        }
    }
}
