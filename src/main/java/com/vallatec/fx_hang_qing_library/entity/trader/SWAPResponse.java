/*
 * Holds a response made of RequestId, Timestamp and a list of ContentBean items, each with three
 * string fields n, b and s. Both levels implement Serializable, so the whole object graph can go
 * through Java serialization when the stored list implementation allows it. Access is by plain
 * getters and setters with no checks.
 */
package com.vallatec.fx_hang_qing_library.entity.trader;

import java.io.Serializable;
import java.util.List;

import protect.strings.StringDecoder;

public class SWAPResponse implements Serializable {

    private String RequestId;
    private String Timestamp;
    private List<ContentBean> Content;

    @Override
    public String toString() {
        // Content is printed through List.toString, which calls each ContentBean.toString in turn.
        return StringDecoder.decode("JCA2JyUSBAcYGQQSDCUSBgISBAM-E0pQ") + RequestId + '\'' +
                StringDecoder.decode("W1cjHhoSBAMWGgdKUA") + Timestamp + '\'' +
                StringDecoder.decode("W1c0GBkDEhkDSg") + Content +
                '}';
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        // The parameter differs from the field only in case, so this plain assignment writes the
        // field without needing this.
        RequestId = requestId;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String timestamp) {
        Timestamp = timestamp;
    }

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> content) {
        Content = content;
    }

    public static class ContentBean implements Serializable {

        private String n;
        private String b;
        private String s;

        @Override
        public String toString() {
            return StringDecoder.decode("NBgZAxIZAzUSFhkMGUpQ") + n + '\'' +
                    StringDecoder.decode("W1cVSlA") + b + '\'' +
                    StringDecoder.decode("W1cESlA") + s + '\'' +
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
