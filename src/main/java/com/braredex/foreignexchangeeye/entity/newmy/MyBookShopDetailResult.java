/*
 * Holds one detailed record under ContentBean's succeed flag. It is a single ResultBean with an
 * AddressBean of consignee, phone and region strings, created_at and delivered_at strings,
 * cy_symbol, oid, a status string, and lists of LogisticsBean, ManifestsBean and ProductsBean
 * entries. Data goes in only through setters and comes back out through getters, and nothing is
 * derived. Lists are returned by reference, so a caller that changes one changes the list this
 * bean holds.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class MyBookShopDetailResult implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        /**
         * A single ResultBean that stays null until setResult is called.
         */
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

        /**
         * Unlike the list view's item, status here is a String and there is one result rather than
         * a list. Code shared between the two views cannot treat these fields the same way.
         */
        public static class ResultBean implements Serializable {
            /**
             * Null until set. The nested AddressBean must also be Serializable, which it is, or
             * writing this bean would throw NotSerializableException.
             */
            private AddressBean address;
            /**
             * Dates are kept as raw strings with no parsing or time zone handling, so ordering or
             * comparing them is left to the caller.
             */
            private String created_at;
            private String cy_symbol;
            private String delivered_at;
            /**
             * Each of the three lists stays null until set, so callers iterating them must handle
             * null as well as empty.
             */
            private List<LogisticsBean> logistics;
            private List<ManifestsBean> manifests;
            private String oid;
            /**
             * The declared type is List, which is not itself Serializable. Serializing this bean
             * succeeds only if the list assigned here is a serializable implementation such as
             * ArrayList.
             */
            private List<ProductsBean> products;
            private String status;

            public AddressBean getAddress() {
                return address;
            }

            public void setAddress(AddressBean address) {
                this.address = address;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getCy_symbol() {
                return cy_symbol;
            }

            public void setCy_symbol(String cy_symbol) {
                this.cy_symbol = cy_symbol;
            }

            public String getDelivered_at() {
                return delivered_at;
            }

            public void setDelivered_at(String delivered_at) {
                this.delivered_at = delivered_at;
            }

            public List<LogisticsBean> getLogistics() {
                return logistics;
            }

            public void setLogistics(List<LogisticsBean> logistics) {
                this.logistics = logistics;
            }

            public List<ManifestsBean> getManifests() {
                return manifests;
            }

            public void setManifests(List<ManifestsBean> manifests) {
                this.manifests = manifests;
            }

            public String getOid() {
                return oid;
            }

            public void setOid(String oid) {
                this.oid = oid;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public void setProducts(List<ProductsBean> products) {
                this.products = products;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * One address per result, stored as separate province, city, county and detailed
             * parts; combining them into a display string is up to the caller.
             */
            public static class AddressBean implements Serializable {
                private String city;
                private String consignee;
                private String county;
                private String detailed;
                /**
                 * Phone is a String, so any leading zero or plus sign is kept exactly as set.
                 */
                private String phone;
                private String province;

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getConsignee() {
                    return consignee;
                }

                public void setConsignee(String consignee) {
                    this.consignee = consignee;
                }

                public String getCounty() {
                    return county;
                }

                public void setCounty(String county) {
                    this.county = county;
                }

                public String getDetailed() {
                    return detailed;
                }

                public void setDetailed(String detailed) {
                    this.detailed = detailed;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }
            }

            /**
             * Each entry pairs a company string with a number string. Because the number is a
             * String, leading zeros or letters survive.
             */
            public static class LogisticsBean implements Serializable {
                private String company;
                private String number;

                public String getCompany() {
                    return company;
                }

                public void setCompany(String company) {
                    this.company = company;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }
            }

            /**
             * Line entries with a double price and an int type. Type defaults to 0 when unset, and
             * each entry carries its own cy_symbol, separate from the result's.
             */
            public static class ManifestsBean implements Serializable {
                private String color;
                private String cy_symbol;
                private String name;
                /**
                 * Held as a double, so decimal amounts are binary approximations; for example, 0.1
                 * plus 0.2 gives 0.30000000000000004. Round before showing or summing.
                 */
                private double price;
                private int type;

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getCy_symbol() {
                    return cy_symbol;
                }

                public void setCy_symbol(String cy_symbol) {
                    this.cy_symbol = cy_symbol;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }

            /**
             * Product entries keep count as a String, so arithmetic on it needs parsing and can
             * fail on non-numeric input.
             */
            public static class ProductsBean implements Serializable {
                private String count;
                private String image;
                private String name;
                private String sp;

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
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

                public String getSp() {
                    return sp;
                }

                public void setSp(String sp) {
                    this.sp = sp;
                }
            }
        }
    }
}
