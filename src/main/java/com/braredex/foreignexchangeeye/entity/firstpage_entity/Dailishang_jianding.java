/*
 * Groups three independent sub-records under one result: general holds a country and a flag, icp
 * holds company, licence, site and time strings, and server holds an ip and a location. The outer
 * object, ContentBean and ResultBean only nest these, with a succeed flag at the ContentBean
 * level. Reading a server ip takes getContent().getResult().getServer().getIp(), and any link may
 * be null.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;

public class Dailishang_jianding implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private ResultBean result;
        private boolean succeed;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        /**
         * The three sub-beans are set separately, so a result may carry, for example, a server
         * bean while general and icp stay null; each must be checked on its own.
         */
        public static class ResultBean implements Serializable {
            private GeneralBean general;
            private IcpBean icp;
            private ServerBean server;

            public GeneralBean getGeneral() {
                return general;
            }

            public void setGeneral(GeneralBean general) {
                this.general = general;
            }

            public IcpBean getIcp() {
                return icp;
            }

            public void setIcp(IcpBean icp) {
                this.icp = icp;
            }

            public ServerBean getServer() {
                return server;
            }

            public void setServer(ServerBean server) {
                this.server = server;
            }

            /**
             * country and flag are both strings; the bean neither relates one to the other nor
             * checks either.
             */
            public static class GeneralBean implements Serializable {
                private String country;
                private String flag;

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
            }

            /**
             * Field names use underscores, and introspection keeps them, so getCompany_name yields
             * the property company_name and getIcp_licence yields icp_licence.
             */
            public static class IcpBean implements Serializable {
                private String company_name;
                private String icp_licence;
                private String site_home;
                private String site_name;
                /**
                 * verity_time is held as text; no time format is enforced, so a caller that needs
                 * a time value must parse it and handle failure.
                 */
                private String verity_time;

                public String getCompany_name() {
                    return company_name;
                }

                public void setCompany_name(String company_name) {
                    this.company_name = company_name;
                }

                public String getIcp_licence() {
                    return icp_licence;
                }

                public void setIcp_licence(String icp_licence) {
                    this.icp_licence = icp_licence;
                }

                public String getSite_home() {
                    return site_home;
                }

                public void setSite_home(String site_home) {
                    this.site_home = site_home;
                }

                public String getSite_name() {
                    return site_name;
                }

                public void setSite_name(String site_name) {
                    this.site_name = site_name;
                }

                public String getVerity_time() {
                    return verity_time;
                }

                public void setVerity_time(String verity_time) {
                    this.verity_time = verity_time;
                }
            }

            /**
             * ip is a string with no address validation, so IPv4 text, IPv6 text or malformed text
             * are all stored unchanged.
             */
            public static class ServerBean implements Serializable {
                private String ip;
                private String location;

                public String getIp() {
                    return ip;
                }

                public void setIp(String ip) {
                    this.ip = ip;
                }

                public String getLocation() {
                    return location;
                }

                public void setLocation(String location) {
                    this.location = location;
                }
            }
        }
    }
}
