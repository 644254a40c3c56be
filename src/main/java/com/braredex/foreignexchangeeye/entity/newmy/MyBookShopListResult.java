/*
 * Holds a list of summary items plus an int total under ContentBean's succeed flag. Each ItemsBean
 * carries time strings, cy_symbol, a String price, int status and entry_type, has_logistics and
 * is_spon flags, an oid, a passback string, ppt, and a list of ProductsBean with count, image,
 * name and pid. The items list is declared as ArrayList rather than List, so both setter and
 * getter callers work with that concrete type.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyBookShopListResult implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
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
             * Declaring ArrayList keeps the field's static type Serializable, so the items
             * container itself cannot make serialization fail. It also means callers must pass an
             * ArrayList, not just any List.
             */
            private ArrayList<ItemsBean> items;
            /**
             * Total is a separate int, not derived from items.size(). The two can differ, for
             * example total 20 with 10 items held, and nothing here checks one against the other.
             */
            private int total;

            public ArrayList<ItemsBean> getItems() {
                return items;
            }

            public void setItems(ArrayList<ItemsBean> items) {
                this.items = items;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public static class ItemsBean implements Serializable {
                private String created_at;
                private String cy_symbol;
                /**
                 * Defaults to 0 when unset, like status and ppt, so code that branches on these
                 * ints sees 0 for a missing value.
                 */
                private int entry_type;
                private String expired_at;
                /**
                 * The boolean getters follow the JavaBeans is-prefix, giving isHas_logistics and
                 * isIs_spon, and an unset flag reads as false.
                 */
                private boolean has_logistics;
                private boolean is_spon;
                private String oid;
                /**
                 * Stored and returned as set; this class never reads or changes it.
                 */
                private String passback;
                private int ppt;
                /**
                 * Price is a String here, while the detail result's manifest entries use a double
                 * price, so converting between the two views needs parsing.
                 */
                private String price;
                /**
                 * Declared as List, so serialization works only if the assigned list is a
                 * serializable implementation. It stays null until set.
                 */
                private List<ProductsBean> products;
                /**
                 * An int here, whereas the detail result holds status as a String.
                 */
                private int status;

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

                public int getEntry_type() {
                    return entry_type;
                }

                public void setEntry_type(int entry_type) {
                    this.entry_type = entry_type;
                }

                public String getExpired_at() {
                    return expired_at;
                }

                public void setExpired_at(String expired_at) {
                    this.expired_at = expired_at;
                }

                public boolean isHas_logistics() {
                    return has_logistics;
                }

                public void setHas_logistics(boolean has_logistics) {
                    this.has_logistics = has_logistics;
                }

                public boolean isIs_spon() {
                    return is_spon;
                }

                public void setIs_spon(boolean is_spon) {
                    this.is_spon = is_spon;
                }

                public String getOid() {
                    return oid;
                }

                public void setOid(String oid) {
                    this.oid = oid;
                }

                public String getPassback() {
                    return passback;
                }

                public void setPassback(String passback) {
                    this.passback = passback;
                }

                public int getPpt() {
                    return ppt;
                }

                public void setPpt(int ppt) {
                    this.ppt = ppt;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public List<ProductsBean> getProducts() {
                    return products;
                }

                public void setProducts(List<ProductsBean> products) {
                    this.products = products;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                /**
                 * Differs from the detail result's ProductsBean: it has pid instead of sp, and
                 * count is again a String.
                 */
                public static class ProductsBean implements Serializable {
                    private String count;
                    private String image;
                    private String name;
                    private String pid;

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

                    public String getPid() {
                        return pid;
                    }

                    public void setPid(String pid) {
                        this.pid = pid;
                    }
                }
            }
        }
    }
}
