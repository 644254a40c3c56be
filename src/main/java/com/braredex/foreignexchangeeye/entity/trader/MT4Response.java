/*
 * Holds one result object describing a set of servers. It has the text fields annotation,
 * description, image and speedimage, an int pingSuccessCount, and a servers list whose entries
 * carry country, flag, ip, name, type and an int speed. Getters hand back the stored references,
 * so a caller that mutates the list from getServers changes this object's list too. No
 * serialVersionUID is declared, so the JVM derives one from the class shape. Adding or renaming a
 * field or public method then makes earlier serialized copies fail to read with
 * InvalidClassException.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;
import java.util.List;

public class MT4Response implements Serializable {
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
            private String annotation;
            private String description;
            private String image;
            /**
             * pingSuccessCount is an int that starts at 0. Nothing here ties it to the size of
             * servers, so the two can disagree and neither is checked.
             */
            private int pingSuccessCount;
            /**
             * Declared as the List interface. Java serialization of this object succeeds only if
             * the concrete list that was set is itself Serializable, as ArrayList is.
             */
            private List<ServersBean> servers;
            private String speedimage;

            public String getAnnotation() {
                return annotation;
            }

            public void setAnnotation(String annotation) {
                this.annotation = annotation;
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

            public int getPingSuccessCount() {
                return pingSuccessCount;
            }

            public void setPingSuccessCount(int pingSuccessCount) {
                this.pingSuccessCount = pingSuccessCount;
            }

            public List<ServersBean> getServers() {
                return servers;
            }

            public void setServers(List<ServersBean> servers) {
                this.servers = servers;
            }

            public String getSpeedimage() {
                return speedimage;
            }

            public void setSpeedimage(String speedimage) {
                this.speedimage = speedimage;
            }

            /**
             * Each server entry is a static nested class, so it can be created without an
             * enclosing ResultBean.
             */
            public static class ServersBean implements Serializable {
                private String country;
                private String flag;
                private String ip;
                private String name;
                /**
                 * speed is a primitive int, so a server whose speed was never set reads 0, the
                 * same as a stored 0.
                 */
                private int speed;
                private String type;

                public String getCountry() {
                    return country;
                }

                public void setCountry(String country) {
                    this.country = country;
                }

                public String getFlag() {
                    return flag;
                }

                public void setFlag(String flag) {
                    this.flag = flag;
                }

                public String getIp() {
                    return ip;
                }

                public void setIp(String ip) {
                    this.ip = ip;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getSpeed() {
                    return speed;
                }

                public void setSpeed(int speed) {
                    this.speed = speed;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
