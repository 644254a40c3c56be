/*
 * Carries the region list response: an envelope of error code, request id and a DataBean holding
 * an id and a list of ZoneListBean entries. Each ZoneListBean joins region display data (zone,
 * flag, name, amount, colours, icon, goods id, config, default selection, foreign flag) with three
 * UI fields: title, icon and a boolean type. Those three are the fields its only constructor sets.
 * Every nested level implements Serializable.
 */
package com.vallatec.personcloud.data;

import java.io.Serializable;
import java.util.List;

public class RegionInfoBean implements Serializable {

    private DataBean Data;
    private int ErrorCode;
    private String requestId;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public static class DataBean implements Serializable {

        private String id;
        /**
         * Null until set; an empty list and a null list are different states that callers must
         * treat separately.
         */
        private List<ZoneListBean> zoneList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<ZoneListBean> getZoneList() {
            return zoneList;
        }

        public void setZoneList(List<ZoneListBean> zoneList) {
            this.zoneList = zoneList;
        }

        /**
         * Mirrors the region fields of DiquDataEntity, but its foreign accessors are
         * isForeign/setForeign instead of isIsForeign/setIsForeign. It has no tips, system type,
         * commission charge or supported languages.
         */
        public static class ZoneListBean implements Serializable {

            private boolean IsForeign;



            /**
             * Held as an int and read back through getDefaultSelect; it is 0 until set.
             */
            private int DefaultSelect;
            private int Config;
            private String GoodsId;

            private String BorderColor;
            private String BackgroundColor;
            private String rightBottomIcon;


            private String Zone;
            private String Flag;
            private String RegionName;
            /**
             * Kept as a string, so any price arithmetic needs parsing first.
             */
            private String Amount;

            /**
             * The only constructor, so the class has no no-argument constructor. Every instance
             * built with new must supply type, title and icon, and the region fields start as
             * null, 0 or false until their setters run.
             */
            public ZoneListBean(boolean type, String title, String icon) {
                this.type = type;
                this.title = title;
                this.icon = icon;
            }
            private String title;
            private String icon;


            /**
             * The initializer runs before the constructor body, whatever its position in the
             * source, so the constructor argument decides: new ZoneListBean(true, "t", "i") gives
             * isType() true.
             */
            private boolean type=false;


            public int getDefaultSelect() {
                return DefaultSelect;
            }

            public void setDefaultSelect(int defaultSelect) {
                DefaultSelect = defaultSelect;
            }

            /**
             * Named isForeign rather than isIsForeign, so the bean property here is foreign while
             * the field stays IsForeign.
             */
            public boolean isForeign() {
                return IsForeign;
            }

            public void setForeign(boolean foreign) {
                IsForeign = foreign;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public boolean isType() {
                return type;
            }

            public void setType(boolean type) {
                this.type = type;
            }



            public String getBorderColor() {
                return BorderColor;
            }

            public void setBorderColor(String borderColor) {
                BorderColor = borderColor;
            }

            public String getBackgroundColor() {
                return BackgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                BackgroundColor = backgroundColor;
            }

            public String getRightBottomIcon() {
                return rightBottomIcon;
            }

            public void setRightBottomIcon(String rightBottomIcon) {
                this.rightBottomIcon = rightBottomIcon;
            }

            public int getConfig() {
                return Config;
            }

            public void setConfig(int config) {
                Config = config;
            }

            public String getGoodsId() {
                return GoodsId;
            }

            public void setGoodsId(String goodsId) {
                GoodsId = goodsId;
            }

            public String getZone() {
                return Zone;
            }

            public void setZone(String zone) {
                Zone = zone;
            }



            public String getFlag() {
                return Flag;
            }

            public void setFlag(String flag) {
                Flag = flag;
            }

            public String getRegionName() {
                return RegionName;
            }

            public void setRegionName(String regionName) {
                RegionName = regionName;
            }

            public String getAmount() {
                return Amount;
            }

            public void setAmount(String amount) {
                Amount = amount;
            }
        }
    }
}
