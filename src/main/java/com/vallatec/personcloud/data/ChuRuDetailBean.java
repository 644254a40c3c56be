package com.vallatec.personcloud.data;

import com.braredex.foreignexchangeeye.R;
import java.util.List;

/**
 * Deposit/withdrawal history of a cloud account (mt4Os): {"Data":[{time,type,money,…}]}.
 * Rows the screen adds itself (the header) carry their kind in types and no JSON values.
 */
public class ChuRuDetailBean {
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String time;
        private String type;
        private double money;
        private String month;
        private String currency;
        private Types types;
        private int drawable_type;

        /** Row background of the list header (none: the header keeps its layout's own). */
        public static final int drawable_top = 0;
        /** Row background of the last row of the list. */
        public static final int drawable_bottom = R.drawable.shape_churujin_bottom;

        public DataBean(Types types, int drawable_type, String currency) {
            this.types = types;
            this.drawable_type = drawable_type;
            this.currency = currency;
        }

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

        public void setTypes(Types types) {
            this.types = types;
        }

        public int getDrawable_type() {
            return drawable_type;
        }

        public void setDrawable_type(int drawable_type) {
            this.drawable_type = drawable_type;
        }

        public enum Types {
            TypeOne, TypeTwo, TypeThree, TypeFour
        }
    }
}
