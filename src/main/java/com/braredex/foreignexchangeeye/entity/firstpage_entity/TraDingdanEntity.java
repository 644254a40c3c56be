/*
 * Holds a top-level Success flag and a list of DataBean entries, each carrying text fields for
 * address, arr, clickText, describe and name along with a popup flag and an int type. The list is
 * null until setData is called and is stored by reference, so later changes to the caller's list
 * appear through getData. Success and the list are independent, so a true flag does not guarantee
 * the list was set.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class TraDingdanEntity implements Serializable {
    private List<DataBean> Data;
    private boolean Success;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public static class DataBean implements Serializable {
        private String address;
        private String arr;
        private String clickText;
        private String describe;
        private String name;
        /**
         * Defaults to false, so an entry built without setPopup reads as having popup off.
         */
        private boolean popup;
        /**
         * Defaults to 0 when unset; the setter accepts any int without checking it against a set
         * of known values.
         */
        private int type;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getArr() {
            return arr;
        }

        public void setArr(String arr) {
            this.arr = arr;
        }

        public String getClickText() {
            return clickText;
        }

        public void setClickText(String clickText) {
            this.clickText = clickText;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isPopup() {
            return popup;
        }

        public void setPopup(boolean popup) {
            this.popup = popup;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
