/*
 * Holds a broker's server rows and the texts of the result page. The outer class and each row
 * implement Serializable, so the whole object can go through Java serialisation if its list type
 * allows it. The speed test writes back only through setPingSuccessCount and each row's setSpeed;
 * every other field is read-only.
 */
package com.velsania.wikibit.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A broker's MT4/MT5 servers to speed-test, with the texts of the result page.
 */
public class ServerEntity implements Serializable {
    private List<ServersBean> servers;
    /**
     * Nothing in the class updates this count, so any code that sets a row's speed must keep the
     * count in step itself.
     */
    private int pingSuccessCount;
    private String annotation;
    private String description;
    private String speedimage;

    public List<ServersBean> getServers() {
        return servers;
    }

    public int getPingSuccessCount() {
        return pingSuccessCount;
    }

    public void setPingSuccessCount(int pingSuccessCount) {
        this.pingSuccessCount = pingSuccessCount;
    }

    public String getAnnotation() {
        return annotation;
    }

    public String getDescription() {
        return description;
    }

    public String getSpeedimage() {
        return speedimage;
    }

    public static class ServersBean implements Serializable {
        private String name;
        private String ip;
        private String country;
        private String flag;
        private String type;
        /**
         * Until setSpeed runs, the value is whatever the data held, 0 if the data had none, which
         * differs from the -1 timeout mark.
         */
        private int speed; //ping in ms, -1 when it timed out

        public String getName() {
            return name;
        }

        public String getIp() {
            return ip;
        }

        public String getCountry() {
            return country;
        }

        public String getFlag() {
            return flag;
        }

        public String getType() {
            return type;
        }

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }
    }
}
