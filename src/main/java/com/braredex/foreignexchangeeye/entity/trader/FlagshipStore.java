/*
 * Groups two item types under nested scopes: the outer class, ContentBean and ResultBean declare
 * no fields and only enclose AlbumsBean and GloriesBean. Those two carry the same four strings
 * (code, description, image, title) but are distinct classes with no common parent besides Object,
 * so a list of one cannot hold the other, and code that renders both must handle each type or copy
 * fields across.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;

public class FlagshipStore implements Serializable {

    public static class ContentBean implements Serializable {

        public static class ResultBean implements Serializable {

            /**
             * Each field is stored and returned as is; a missing value stays null rather than
             * becoming an empty string.
             */
            public static class AlbumsBean implements Serializable {
                private String code;
                private String description;
                private String image;
                private String title;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * Mirrors AlbumsBean field for field, but a change to one class is not carried to the
             * other, so both must be edited by hand to stay matched.
             */
            public static class GloriesBean implements Serializable {
                private String code;
                private String description;
                private String image;
                private String title;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
