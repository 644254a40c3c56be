/*
 * Holds a nested data tree: top-level text and flag fields sit beside a list of OrdersBean, each
 * order holds a list of ProductsBean, and each product carries text fields plus an int count and
 * an int type. Getters hand back the stored references, so a caller that edits a returned list
 * edits this object's data. Nothing here computes totals or checks values; the concession, freight
 * and poundage amounts stay strings, so any arithmetic on them needs parsing first.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class Zhifuentity implements Serializable {
    private String cy_code;
    private String cy_symbol;
    private String fu_tital;
    private String introduce;
    /**
     * Both booleans start false, so an object whose setters were never called reads as neither
     * is_spon nor isoverseas.
     */
    private boolean is_spon;
    private boolean isoverseas;
    /**
     * Null until setOrders runs; callers iterating orders must check for null, while an empty list
     * simply yields no orders.
     */
    private List<OrdersBean> orders;
    private String subject;

    public String getCy_code() {
        return cy_code;
    }

    public void setCy_code(String cy_code) {
        this.cy_code = cy_code;
    }

    public String getCy_symbol() {
        return cy_symbol;
    }

    public void setCy_symbol(String cy_symbol) {
        this.cy_symbol = cy_symbol;
    }

    public String getFu_tital() {
        return fu_tital;
    }

    public void setFu_tital(String fu_tital) {
        this.fu_tital = fu_tital;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * The getter name is built by putting "is" before the field name, so bean introspection reads
     * the property as is_spon; renaming either the field or the accessor changes what such tools
     * see.
     */
    public boolean isIs_spon() {
        return is_spon;
    }

    public void setIs_spon(boolean is_spon) {
        this.is_spon = is_spon;
    }

    public boolean isIsoverseas() {
        return isoverseas;
    }

    public void setIsoverseas(boolean isoverseas) {
        this.isoverseas = isoverseas;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * One order; its only state is the product list, so an order with a null or empty products
     * list contributes no items.
     */
    public static class OrdersBean implements Serializable {
        private List<ProductsBean> products;

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public static class ProductsBean implements Serializable {
            /**
             * Concessions, freight and poundage are kept as text exactly as set; nothing here
             * parses or sums them, and a null stays null.
             */
            private String concessions;
            /**
             * Primitive int: zero until set, and no check here stops a negative count.
             */
            private int count;
            private String freight;
            /**
             * id and pid are separate strings; this class does not link them or require either to
             * be present.
             */
            private String id;
            private String image;
            private String name;
            private String op;
            private String pid;
            private String poundage;
            private String property;
            private String sp;
            private String tag;
            /**
             * Primitive int defaulting to zero; no value range is enforced here.
             */
            private int type;

            public String getConcessions() {
                return concessions;
            }

            public void setConcessions(String concessions) {
                this.concessions = concessions;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOp() {
                return op;
            }

            public void setOp(String op) {
                this.op = op;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getPoundage() {
                return poundage;
            }

            public void setPoundage(String poundage) {
                this.poundage = poundage;
            }

            public String getProperty() {
                return property;
            }

            public void setProperty(String property) {
                this.property = property;
            }

            public String getSp() {
                return sp;
            }

            public void setSp(String sp) {
                this.sp = sp;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
