/*
 * Groups menu entries into named sections: the outer object wraps a ContentBean with a success
 * flag and a list of ResultBean sections, each holding a name and a list of MenusBean entries.
 * MenusBean can also be built directly from a boolean type and a name, so a section list may mix
 * such two-value entries with entries filled field by field.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class NewFirstFunctionEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private List<ResultBean> result;
        /**
         * False until set, so an unfilled ContentBean reads as unsuccessful.
         */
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
            private List<MenusBean> menus;
            private String name;

            public List<MenusBean> getMenus() {
                return menus;
            }

            public void setMenus(List<MenusBean> menus) {
                this.menus = menus;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public static class MenusBean implements Serializable {
                private String code;
                /**
                 * A primitive int that reads 0 when never set.
                 */
                private int entry;
                private String image;
                private String key;
                private String name;
                /**
                 * A boolean, not a category code, defaulting to false; its accessor is isType.
                 */
                private boolean type;

                /**
                 * Declared explicitly because adding the two-argument constructor removes Java's
                 * implicit default one, and code that creates the bean without arguments needs it.
                 */
                public MenusBean() {
                }
                
                /**
                 * Sets only type and name, leaving code, image and key null and entry at 0.
                 */
                public MenusBean(boolean type, String name) {
                    this.type = type;
                    this.name = name;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public int getEntry() {
                    return entry;
                }

                public void setEntry(int entry) {
                    this.entry = entry;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public boolean isType() {
                    return type;
                }

                public void setType(boolean type) {
                    this.type = type;
                }
            }
        }
    }
}
