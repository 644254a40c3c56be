/*
 * A serializable reply listing payment channels, each a ResultBean with a display name and a
 * channel code. ContentBean declares no fields, only the nested type.
 */
package com.peldatro.entity;

import java.io.Serializable;

public class Pay_wayEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    /**
     * Each nested class implements Serializable too, since Java serialization fails on any object
     * in the graph that does not.
     */
    public static class ContentBean implements Serializable {

        public static class ResultBean implements Serializable {
            private String name;
            private int type; // payment channel code (70, 71, 72, 76, 78)

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
