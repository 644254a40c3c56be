/*
 * Holds a course-detail tree. The outer bean wraps a DataBean with a success flag and one
 * ResultBean. That ResultBean gathers course text, price strings, an image list, a list of
 * ButtonlistBean entries and a list of ContactlistBean entries, and each contact may hold one
 * ButtonBean. The wrapping matches AgentInformationEntity, with Data in place of Content. All
 * classes are static nested Serializable holders whose accessors only store and return values,
 * with no defaults beyond Java's null, false and 0.
 */
package com.braredex.foreignexchangeeye.entity.agents;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any field change alters the computed identifier and breaks
 * loading of earlier serialized instances.
 */
public class CourseDetailBean implements Serializable {
    /**
     * The field name has a capital D, while getData implies the property data, so field-based and
     * property-based mappings see different names. The field is null until setData is called.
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
         * Defaults to false and is not tied to result, so a true flag with a null result is
         * possible.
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
            private List<ButtonlistBean> buttonlist;
            private List<ContactlistBean> contactlist;
            private String coursename;
            private String coursetype;
            /**
             * The two color strings for the course type are stored as given, with no format check
             * and no fallback when null.
             */
            private String coursetypebackcolor;
            private String coursetypebordercolor;
            /**
             * Currency, originalprice and sellprice are all free text and are never parsed or
             * compared here. A caller computing a discount must parse both prices and handle a
             * failed parse, and nothing keeps sellprice at or below originalprice.
             */
            private String currency;
            /**
             * The list may be null, empty or contain null entries. The getter returns the held
             * list, so changes made through it alter this ResultBean.
             */
            private List<String> imglist;
            private String introduction;
            private String originalprice;
            private String sellprice;

            public List<ButtonlistBean> getButtonlist() {
                return buttonlist;
            }

            public void setButtonlist(List<ButtonlistBean> buttonlist) {
                this.buttonlist = buttonlist;
            }

            public List<ContactlistBean> getContactlist() {
                return contactlist;
            }

            public void setContactlist(List<ContactlistBean> contactlist) {
                this.contactlist = contactlist;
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

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public List<String> getImglist() {
                return imglist;
            }

            public void setImglist(List<String> imglist) {
                this.imglist = imglist;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getOriginalprice() {
                return originalprice;
            }

            public void setOriginalprice(String originalprice) {
                this.originalprice = originalprice;
            }

            public String getSellprice() {
                return sellprice;
            }

            public void setSellprice(String sellprice) {
                this.sellprice = sellprice;
            }

            /**
             * Has only a color and a name, with no type or separate font and border colors like
             * ContactlistBean's ButtonBean, so the two kinds of button are not interchangeable.
             */
            public static class ButtonlistBean implements Serializable {
                private String color;
                private String name;

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            public static class ContactlistBean implements Serializable {
                /**
                 * Null unless set. A contact may exist without a button, so code reading
                 * getButton() must guard against null.
                 */
                private ButtonBean button;
                private String logo;
                private String name;
                private String value;

                public ButtonBean getButton() {
                    return button;
                }

                public void setButton(ButtonBean button) {
                    this.button = button;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                /**
                 * Carries its own name, stored independently of the enclosing ContactlistBean's
                 * name; setting one does not change the other.
                 */
                public static class ButtonBean implements Serializable {
                    private String backcolor;
                    private String bordercolor;
                    private String fontcolor;
                    private String name;
                    /**
                     * Primitive int defaulting to 0, so an unset button type reads the same as
                     * type 0.
                     */
                    private int type;

                    public String getBackcolor() {
                        return backcolor;
                    }

                    public void setBackcolor(String backcolor) {
                        this.backcolor = backcolor;
                    }

                    public String getBordercolor() {
                        return bordercolor;
                    }

                    public void setBordercolor(String bordercolor) {
                        this.bordercolor = bordercolor;
                    }

                    public String getFontcolor() {
                        return fontcolor;
                    }

                    public void setFontcolor(String fontcolor) {
                        this.fontcolor = fontcolor;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public int getType() {
                        return type;
                    }

                    /**
                     * Plain store with no range check, so any int, including a negative one, is
                     * kept.
                     */
                    public void setType(int type) {
                        this.type = type;
                    }
                }
            }
        }
    }
}
