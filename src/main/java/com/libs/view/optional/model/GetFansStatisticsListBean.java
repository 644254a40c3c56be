/*
 * Wraps a reply holding a succeed flag, a message and a list of per-date rows. Each row gives VIP,
 * registration and magazine counts and a sum. There are only getters; the values come from the
 * reply.
 */
package com.libs.view.optional.model;

import java.util.ArrayList;

/**
 * Invitation counts per day (VIP, registrations, magazines).
 */
public class GetFansStatisticsListBean {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean {
        private boolean succeed;
        private String message;
        /**
         * Declared as a concrete ArrayList, with one entry per date.
         */
        private ArrayList<ResultBean> result;

        public boolean isSucceed() {
            return succeed;
        }

        public String getMessage() {
            return message;
        }

        public ArrayList<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String date;
            private int vipCount;
            private int registerCount;
            private int magazineCount;
            /**
             * The total as given by the reply; it is not computed here from the three counts.
             */
            private int sum;

            public String getDate() {
                return date;
            }

            public int getVipCount() {
                return vipCount;
            }

            public int getRegisterCount() {
                return registerCount;
            }

            public int getMagazineCount() {
                return magazineCount;
            }

            public int getSum() {
                return sum;
            }
        }
    }
}
