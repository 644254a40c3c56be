/*
 * Models a list of items with an int total under getContent().getResult(), plus a succeed flag on
 * ContentBean. Each ItemsBean holds only strings, including logo, which here is a direct string
 * rather than the ImagesBean-to-LOGO chain used in DaiLiShangEntity. The beans carry data without
 * logic or validation, so every nested reference can be null until set.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class FeatureEntity implements Serializable {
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
            private List<ItemsBean> items;
            /**
             * Defaults to 0 when never set. It is stored apart from items, so a total of 30 with
             * an empty items list is a valid state the caller must handle.
             */
            private int total;

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * Every field is a String read and written as given, so code, names and introduction
             * may each be null or empty independently.
             */
            public static class ItemsBean implements Serializable {
                private String chineseName;
                private String code;
                private String company;
                private String englishName;
                private String introduction;
                /**
                 * logo is read directly with getLogo(), giving the bean property logo, with no
                 * nested LOGOBean to unwrap.
                 */
                private String logo;

                public String getChineseName() {
                    return chineseName;
                }

                public void setChineseName(String chineseName) {
                    this.chineseName = chineseName;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getCompany() {
                    return company;
                }

                public void setCompany(String company) {
                    this.company = company;
                }

                public String getEnglishName() {
                    return englishName;
                }

                public void setEnglishName(String englishName) {
                    this.englishName = englishName;
                }

                public String getIntroduction() {
                    return introduction;
                }

                public void setIntroduction(String introduction) {
                    this.introduction = introduction;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }
            }
        }
    }
}
