/*
 * Holds one response as a Serializable bean: a request id, a timestamp, and a list of ContentBean
 * entries, each with three strings. Every field is read and written through plain getters and
 * setters, with no checks.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * renaming fields changes it. toString prints null fields as "null".
 */
public class SWAPResponse implements Serializable {

    private String RequestId;
    private String Timestamp;
    private List<ContentBean> Content;

    @Override
    public String toString() {
        return "SWAPResponse{" +
                "RequestId='" + RequestId + '\'' +
                ", Timestamp='" + Timestamp + '\'' +
                ", Content=" + Content +
                '}';
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String Timestamp) {
        this.Timestamp = Timestamp;
    }

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    /**
     * Must stay Serializable because instances sit in Content. Java serialization throws
     * NotSerializableException on any element that is not Serializable.
     */
    public static class ContentBean implements Serializable {

        private String n;
        private String b;
        private String s;

        @Override
        public String toString() {
            return "ContentBean{" +
                    "n='" + n + '\'' +
                    ", b='" + b + '\'' +
                    ", s='" + s + '\'' +
                    '}';
        }

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getB() {
            return b;
        }

        public void setB(String b) {
            this.b = b;
        }

        public String getS() {
            return s;
        }

        public void setS(String s) {
            this.s = s;
        }
    }
}
