/*
 * Holds a response object with RequestId, Timestamp and one ContentBean, which in turn carries its
 * own request_id and a list of RecdataBean entries. Each RecdataBean is a flat record of string
 * fields, an int mediatype and a list of image strings. Data moves only through the plain getters
 * and setters, so whatever fills the object sets each level separately. Nothing is validated, and
 * any field left unset stays null, or 0 for mediatype. Each level's toString builds a readable
 * dump and appends nested levels through their own toString.
 */
package com.vallatec.fx_hang_qing_library.entity.firstpage_entity;

import java.util.List;

import protect.strings.StringDecoder;

public class FirstRecommendNewsResponse {

    /**
     * Single nested payload, not a list; getContent returns null until setContent has been called.
     */
    private ContentBean Content;
    private String RequestId;
    private String Timestamp;

    @Override
    public String toString() {
        // Label text comes from StringDecoder.decode on every call; string fields are wrapped in
        // single quotes, while Content is appended through its own toString, or as the text null
        // when unset.
        return StringDecoder.decode("MR4FBAMlEhQYGhoSGRM5EgAEJRIEBxgZBBIMNBgZAxIZA0o") + Content +
                StringDecoder.decode("W1clEgYCEgQDPhNKUA") + RequestId + '\'' +
                StringDecoder.decode("W1cjHhoSBAMWGgdKUA") + Timestamp + '\'' +
                '}';
    }

    public ContentBean getContent() {
        return Content;
    }

    /**
     * Stores the reference as given, so later changes to that ContentBean are visible through this
     * response.
     */
    public void setContent(ContentBean Content) {
        this.Content = Content;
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

    /**
     * Static nested class, so it can be created without an outer response instance and then
     * attached with setContent.
     */
    public static class ContentBean {

        private String request_id;
        /**
         * Ordered list of entries; if it was never set it stays null, and toString prints null.
         */
        private List<RecdataBean> recdata;

        @Override
        public String toString() {
            // recdata is rendered by the List's own toString, which calls RecdataBean.toString for
            // each element, so one call dumps the whole tree.
            return StringDecoder.decode("NBgZAxIZAzUSFhkMBRIGAhIEAygeE0pQ") + request_id + '\'' +
                    StringDecoder.decode("W1cFEhQTFgMWSg") + recdata +
                    '}';
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that adds or removes entries
         * changes this bean.
         */
        public List<RecdataBean> getRecdata() {
            return recdata;
        }

        public void setRecdata(List<RecdataBean> recdata) {
            this.recdata = recdata;
        }

        /**
         * One entry of recdata; each field is set on its own and none is derived from another.
         */
        public static class RecdataBean {

            private String code;
            private String title;
            private String url;
            private String zhaiyao;
            private String showtime;
            private String refermedia;
            private String extent1;
            private String extent2;
            private String mediaid;
            private String medianame;
            /**
             * Only numeric field; it defaults to 0 when never set, which reads the same as an
             * explicit 0.
             */
            private int mediatype;
            /**
             * List of strings that toString appends without quotes, in List form such as [a, b].
             */
            private List<String> img;

            @Override
            public String toString() {
                // Output order differs from declaration order: img is printed right after url;
                // string values are single-quoted, while img and mediatype are not.
                return StringDecoder.decode("JRIUExYDFjUSFhkMFBgTEkpQ") + code + '\'' +
                        StringDecoder.decode("W1cDHgMbEkpQ") + title + '\'' +
                        StringDecoder.decode("W1cCBRtKUA") + url + '\'' +
                        StringDecoder.decode("W1ceGhBK") + img +
                        StringDecoder.decode("W1cNHxYeDhYYSlA") + zhaiyao + '\'' +
                        StringDecoder.decode("W1cEHxgAAx4aEkpQ") + showtime + '\'' +
                        StringDecoder.decode("W1cFEhESBRoSEx4WSlA") + refermedia + '\'' +
                        StringDecoder.decode("W1cSDwMSGQNGSlA") + extent1 + '\'' +
                        StringDecoder.decode("W1cSDwMSGQNFSlA") + extent2 + '\'' +
                        StringDecoder.decode("W1caEhMeFh4TSlA") + mediaid + '\'' +
                        StringDecoder.decode("W1caEhMeFhkWGhJKUA") + medianame + '\'' +
                        StringDecoder.decode("W1caEhMeFgMOBxJK") + mediatype +
                        '}';
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Shares the stored list with the caller, the same way getRecdata does.
             */
            public List<String> getImg() {
                return img;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }

            public String getZhaiyao() {
                return zhaiyao;
            }

            public void setZhaiyao(String zhaiyao) {
                this.zhaiyao = zhaiyao;
            }

            public String getShowtime() {
                return showtime;
            }

            public void setShowtime(String showtime) {
                this.showtime = showtime;
            }

            public String getRefermedia() {
                return refermedia;
            }

            public void setRefermedia(String refermedia) {
                this.refermedia = refermedia;
            }

            public String getExtent1() {
                return extent1;
            }

            public void setExtent1(String extent1) {
                this.extent1 = extent1;
            }

            public String getExtent2() {
                return extent2;
            }

            public void setExtent2(String extent2) {
                this.extent2 = extent2;
            }

            public String getMediaid() {
                return mediaid;
            }

            public void setMediaid(String mediaid) {
                this.mediaid = mediaid;
            }

            public String getMedianame() {
                return medianame;
            }

            public void setMedianame(String medianame) {
                this.medianame = medianame;
            }

            public int getMediatype() {
                return mediatype;
            }

            public void setMediatype(int mediatype) {
                this.mediatype = mediatype;
            }
        }
    }
}
