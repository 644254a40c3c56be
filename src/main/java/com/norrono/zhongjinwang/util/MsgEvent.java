/*
 * Carries a message between screens: a page target, given either as a short or as a string, plus
 * either a date string or a map of values; each constructor fills one pair and leaves the rest at
 * defaults.
 */
package com.norrono.zhongjinwang.util;

import java.util.Map;

public class MsgEvent {
    public static class MsgEventCons {
        public static final String Magazine = "Magazine";
        /**
         * Bazaar and Data_Quick have distinct values, so a pageTarget tells them apart.
         */
        public static final short Bazaar = 0;
        public static final short Data_Quick = 1;

    }

    public MsgEvent(short pageTarget, String date) {
        this.pageTarget = pageTarget;
        this.date = date;
    }

    /**
     * pageTarget stays 0 here, the same value as MsgEventCons.Bazaar, and map stays null.
     */
    public MsgEvent(String pageTargetStr, String date) {
        this.pageTargetStr = pageTargetStr;
        this.date = date;
    }

    public MsgEvent(short pageTarget, Map<String, Object> map) {
        this.pageTarget = pageTarget;
        this.map = map;
    }

    public short pageTarget;

    public String pageTargetStr;

    public String date;

    public Map<String, Object> map;

    @Override
    public String toString() {
        return "MsgEvent{" +
                "pageTarget=" + pageTarget +
                ", date='" + date + '\'' +
                ", map=" + map +
                '}';
    }
}
