/*
 * Serializable bean for a course list reply shaped {Data:{succeed, result:{total, courses:[…]}}}.
 * Each level is a static nested class with plain getters and setters, and every level implements
 * Serializable, so the whole tree can be serialized together. Nothing in it checks, converts or
 * derives values.
 */
package com.braredex.foreignexchangeeye.entity.agents;

import java.io.Serializable;
import java.util.List;

public class AgCourseEntity implements Serializable {
    /**
     * The field keeps the capital letter of the Data key. Renaming it changes the key that
     * name-based mapping looks for.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        private ResultBean result;
        /**
         * A primitive boolean, so it reads false when never set.
         */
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
             * The list may be null when never set. Callers check it before iterating or calling
             * size().
             */
            private List<CoursesBean> courses;
            /**
             * An int that is separate from the list. It reads 0 when never set, and nothing here
             * ties it to courses.size().
             */
            private int total;

            public List<CoursesBean> getCourses() {
                return courses;
            }

            public void setCourses(List<CoursesBean> courses) {
                this.courses = courses;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * Every field is a String, including sellprice, so no number or colour parsing happens
             * in this class. null means never set and stays distinct from "".
             */
            public static class CoursesBean implements Serializable {
                private String cid;
                private String coursename;
                private String coursetype;
                private String coursetypebackcolor;
                private String coursetypebordercolor;
                private String coursetypecolor;
                private String currency;
                /**
                 * Kept as text exactly as stored. Any arithmetic or formatting needs parsing at
                 * the use site, which must handle null or non-numeric text.
                 */
                private String sellprice;

                public String getCid() {
                    return cid;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                public String getCoursename() {
                    return coursename;
                }

                public void setCoursename(String coursename) {
                    this.coursename = coursename;
                }

                public String getCoursetype() {
                    return coursetype;
                }

                public void setCoursetype(String coursetype) {
                    this.coursetype = coursetype;
                }

                public String getCoursetypebackcolor() {
                    return coursetypebackcolor;
                }

                public void setCoursetypebackcolor(String coursetypebackcolor) {
                    this.coursetypebackcolor = coursetypebackcolor;
                }

                public String getCoursetypebordercolor() {
                    return coursetypebordercolor;
                }

                public void setCoursetypebordercolor(String coursetypebordercolor) {
                    this.coursetypebordercolor = coursetypebordercolor;
                }

                public String getCoursetypecolor() {
                    return coursetypecolor;
                }

                public void setCoursetypecolor(String coursetypecolor) {
                    this.coursetypecolor = coursetypecolor;
                }

                public String getCurrency() {
                    return currency;
                }

                public void setCurrency(String currency) {
                    this.currency = currency;
                }

                public String getSellprice() {
                    return sellprice;
                }

                public void setSellprice(String sellprice) {
                    this.sellprice = sellprice;
                }
            }
        }
    }
}
