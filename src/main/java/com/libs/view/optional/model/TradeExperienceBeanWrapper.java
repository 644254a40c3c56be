/*
 * Holds a broker's trading-environment reply as a tree of read-only beans. The wrapper holds a
 * content bean with a success flag, a message and a result. The result holds an image string,
 * groups of chart series, lists of integer x-axis values and detail rows. No class here has
 * setters or a constructor that takes values, so every field must be written from outside by
 * something that sets fields directly. A reader walks down from getContent through getResult to
 * the series, points and rows.
 */
package com.libs.view.optional.model;

import java.util.List;

/**
 * Trading environment figures of a broker (mt4/{code}/…/tradeEnv.json etc.): chart series, x axes and detail rows.
 */
public class TradeExperienceBeanWrapper {
    /**
     * The upper-case field name is used as it stands, and getContent returns null until this field
     * has been filled.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean {
        /**
         * This defaults to false, so a content bean whose flag was never filled reads as a failed
         * reply.
         */
        private boolean succeed;
        private String message;
        private ResultBean result;

        public boolean isSucceed() {
            return succeed;
        }

        public String getMessage() {
            return message;
        }

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            private String image;
            /**
             * Each inner list is one group of series; a null outer list means no figures were
             * filled, which callers must check before iterating.
             */
            private List<List<FigureDataBean>> figureData;
            /**
             * Each inner list holds integer axis values; the getter hands back the stored list
             * itself, so changes made by a caller show up in this bean.
             */
            private List<List<Integer>> xAxis;
            private List<DetailsBean> details;

            public String getImage() {
                return image;
            }

            public List<List<FigureDataBean>> getFigureData() {
                return figureData;
            }

            public List<List<Integer>> getXAxis() {
                return xAxis;
            }

            public List<DetailsBean> getDetails() {
                return details;
            }

            public static class FigureDataBean {
                private String name;
                private String color;
                /**
                 * The last-data part carries only a name string, separate from the point list
                 * below.
                 */
                private LastDataBean lastData;
                private List<DataBean> data;

                public String getName() {
                    return name;
                }

                public String getColor() {
                    return color;
                }

                public LastDataBean getLastData() {
                    return lastData;
                }

                public List<DataBean> getData() {
                    return data;
                }

                public static class LastDataBean {
                    private String name;

                    public String getName() {
                        return name;
                    }
                }

                /**
                 * In one chart point the value and date stay text, and type and the three counts
                 * are ints that read 0 when they were not filled.
                 */
                public static class DataBean {
                    private String value;
                    private int type;
                    private String date;
                    private int vipCount;
                    private int registerCount;
                    private int magazineCount;

                    public String getValue() {
                        return value;
                    }

                    public int getType() {
                        return type;
                    }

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
                }
            }

            /**
             * A detail row keeps its value and its unit in separate strings, so a display has to
             * join them itself.
             */
            public static class DetailsBean {
                private String name;
                private String value;
                private String unit;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }

                public String getUnit() {
                    return unit;
                }
            }
        }
    }
}
