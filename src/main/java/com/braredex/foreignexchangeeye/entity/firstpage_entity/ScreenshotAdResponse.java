/*
 * Holds a three-level tree of plain value objects reached as getContent().getResult(), which
 * carries a code string and an AdsBean with top and bottom strings. Every level stays null until
 * its setter is called, so a reader must check each step of the chain before calling the next
 * getter. Each nested type is static and Serializable, so any level can be built on its own and
 * the whole tree serializes together.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;

public class ScreenshotAdResponse implements Serializable {
    /**
     * The field keeps its capital letter, while the accessor pair exposes it under the bean
     * property name content.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private AdsBean ads;
            private String code;

            public AdsBean getAds() {
                return ads;
            }

            public void setAds(AdsBean ads) {
                this.ads = ads;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public static class AdsBean implements Serializable {
                private String bottom;
                private String top;

                public String getBottom() {
                    return bottom;
                }

                public void setBottom(String bottom) {
                    this.bottom = bottom;
                }

                public String getTop() {
                    return top;
                }

                public void setTop(String top) {
                    this.top = top;
                }
            }
        }
    }
}
