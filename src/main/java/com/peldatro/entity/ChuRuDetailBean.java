/*
 * One history entry lives in DataBean and is read only through its getters; the outer class
 * declares no field of its own, so the list of entries is not held here.
 */
package com.peldatro.entity;

/**
 * Deposit/withdrawal history of a cloud account: {"Data":[{time,type,money,…}]}.
 */
public class ChuRuDetailBean {

    public static class DataBean {
        private String time;
        private String type;
        private double money;
        private String month;
        private String currency;
        private Types types;
        private int drawable_type;

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public double getMoney() {
            return money;
        }

        public String getMonth() {
            return month;
        }

        public String getCurrency() {
            return currency;
        }

        public Types getTypes() {
            return types;
        }

        public int getDrawable_type() {
            return drawable_type;
        }

        /**
         * Four bare constants with no values or labels attached; which entry gets which is decided
         * outside this class.
         */
        public enum Types {
            TypeOne, TypeTwo, TypeThree, TypeFour
        }
    }
}
