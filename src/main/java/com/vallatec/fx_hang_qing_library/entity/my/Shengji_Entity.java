/*
 * An update answer made of nested beans: the Content wrapper holds a success flag and message plus
 * a result with version, links, force flag and a list of markets. UpdateEntity reuses ContentBean
 * for its Data field, so both answer shapes share the parsing below. The classes only store
 * values; nothing is checked.
 */
package com.vallatec.fx_hang_qing_library.entity.my;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * App-update answer (Action API envelope): the newest version, where to get it, whether it is forced,
 * and the app markets that carry it.
 */
public class Shengji_Entity implements Serializable {

    /**
     * The capital C matches a JSON key named Content when the field name is used as the key; the
     * setter keeps that name.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean content) {
        this.Content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * A primitive, so it stays false when the key is missing.
         */
        private boolean succeed;
        private String message;
        private ResultBean result;

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private String version;
            /**
             * The field keeps the name isForce to match its key, hence the accessor pair isIsForce
             * and setIsForce; it stays false when the key is absent.
             */
            private boolean isForce;
            private String url;
            private String download;
            private String offical;
            /**
             * Null when the answer carries no market list, so callers must check before iterating.
             */
            private List<MarketBean> market;

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public boolean isIsForce() {
                return isForce;
            }

            public void setIsForce(boolean isForce) {
                this.isForce = isForce;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDownload() {
                return download;
            }

            public void setDownload(String download) {
                this.download = download;
            }

            public String getOffical() {
                return offical;
            }

            public void setOffical(String offical) {
                this.offical = offical;
            }

            public List<MarketBean> getMarket() {
                return market;
            }

            public void setMarket(List<MarketBean> market) {
                this.market = market;
            }

            /** An app market: its channel id, package name and the build it carries. */
            public static class MarketBean implements Serializable {
                private String channel;
                /**
                 * package is a Java keyword, so the JSON key package is mapped onto this field
                 * named packageX.
                 */
                @SerializedName("package")
                private String packageX;
                private String build;

                public String getChannel() {
                    return channel;
                }

                public void setChannel(String channel) {
                    this.channel = channel;
                }

                public String getPackageX() {
                    return packageX;
                }

                public void setPackageX(String packageX) {
                    this.packageX = packageX;
                }

                public String getBuild() {
                    return build;
                }

                public void setBuild(String build) {
                    this.build = build;
                }
            }
        }
    }
}
