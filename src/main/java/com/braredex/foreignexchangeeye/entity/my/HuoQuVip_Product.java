/*
 * Holds a response shaped as Content, with a succeed flag and a list of result entries, each
 * carrying a code, color, price, slogan, tag and a checked flag. Entries are mutable, so
 * setChecked changes the very object held in the list that getResult returns.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;
import java.util.List;

public class HuoQuVip_Product implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private List<ResultBean> result;
        private boolean succeed;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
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
             * Primitive, so every entry starts unchecked unless the data or setChecked says
             * otherwise. Nothing here limits how many entries are checked at once; a single-choice
             * rule has to be kept by the caller.
             */
            private boolean checked;
            private String code;
            /**
             * Color and price are kept as text exactly as set. Turning them into a color value or
             * a number, and handling a bad format, is left to the code that reads them.
             */
            private String color;
            private String price;
            private String slogan;
            private String tag;

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSlogan() {
                return slogan;
            }

            public void setSlogan(String slogan) {
                this.slogan = slogan;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }
    }
}
