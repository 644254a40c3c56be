/*
 * Holds a website appraisal reply as a tree of serializable beans. The top level wraps
 * ContentBean, whose succeed flag and message sit beside a list of ResultBean entries. Each
 * ResultBean joins a domain and a show flag to five blocks: licence and site details, registrar
 * and date details, IP and location, traffic counts with per-country rows, and world and country
 * ranks. Apart from accessors, the only code is a toString in each class, which joins labels from
 * StringDecoder.decode with field values and calls down into nested beans. Most values are kept as
 * text, with no parsing or checks.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;
import java.util.List;

import protect.strings.StringDecoder;

/**
 * Holds one website appraisal reply: Content plus RequestId and Timestamp. No serialVersionUID is
 * declared here or in any nested class, so any field change breaks reading back copies serialized
 * before the change.
 */
public class WebsiteAppraisalResponse implements Serializable {

    /**
     * Capitalised field names differ from the getContent-style accessors. Binding by field name
     * and binding by accessor see different names.
     */
    private ContentBean Content;
    /**
     * Kept as given. Nothing here checks that RequestId is non-empty or matches any request sent.
     */
    private String RequestId;
    /**
     * Stored as text rather than a number or date type, so any time arithmetic needs parsing by
     * the caller.
     */
    private String Timestamp;

    /**
     * One call here walks the whole tree through every nested toString, so output length grows
     * with the number of results and per-country rows. Content itself is not wrapped in quotes,
     * unlike RequestId and Timestamp.
     */
    @Override
    public String toString() {
        // String values are quoted without escaping, and nested beans and lists print through
        // their own toString. A null anywhere prints as null rather than failing.
        return StringDecoder.decode("IBIVBB4DEjYHBwUWHgQWGyUSBAcYGQQSDDQYGQMSGQNK") + Content +
                StringDecoder.decode("W1clEgYCEgQDPhNKUA") + RequestId + '\'' +
                StringDecoder.decode("W1cjHhoSBAMWGgdKUA") + Timestamp + '\'' +
                '}';
    }

    /**
     * Returns the stored bean itself. A caller reading getContent().getResult() must check both
     * steps for null, since neither is set by default.
     */
    public ContentBean getContent() {
        return Content;
    }

    /**
     * Stores the caller's ContentBean itself, so later changes made through that reference show up
     * in this response.
     */
    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public String getRequestId() {
        return RequestId;
    }

    /**
     * Accepts any string, including null or empty, without change.
     */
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
     * Only this level carries a succeed flag. The nested beans hold data but no status of their
     * own.
     */
    public static class ContentBean implements Serializable {

        /**
         * Defaults to false when absent, so a missing flag looks like a failed request.
         */
        private boolean succeed;
        /**
         * Held apart from succeed: nothing here requires a message on failure or forbids one on
         * success, and it may be null.
         */
        private String message;
        /**
         * Shared by reference: the getter hands out the stored list itself, not a copy.
         */
        private List<ResultBean> result;

        @Override
        public String toString() {
            // succeed and result print unquoted, and message is followed by a closing single
            // quote. result prints through List.toString, so an empty list shows as [] with each
            // element in ResultBean's format.
            return StringDecoder.decode("NBgZAxIZAzUSFhkMBAIUFBISE0o") + succeed + StringDecoder.decode("W1caEgQEFhASSlA") +
                    message + '\'' + StringDecoder.decode("W1cFEgQCGwNK") + result + '}';
        }

        /**
         * The is-prefix on a primitive boolean makes this bean property succeed, matching the
         * field name, unlike isShow below.
         */
        public boolean isSucceed() {
            return succeed;
        }

        /**
         * Overwrites the flag with no link to message or result, so a caller can mark success
         * while leaving the result list null or empty.
         */
        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * Keeps the passed list itself, without copying, and accepts null.
         */
        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * One result groups the icp, whois, server, ranking and general beans with domain and
         * isShow. Any of these beans may be null, so callers must check before reading into them.
         */
        public static class ResultBean implements Serializable {

            /**
             * With accessors named isShow() and setShow(), JavaBeans rules give this property the
             * name show, not isShow. Tools that go through accessors and tools that go through
             * fields see different names, so keep the field and accessors in step when renaming.
             */
            private boolean isShow;
            /**
             * The five blocks are independent types with no shared base, so code handling them
             * must go through each one's own accessors.
             */
            private IcpBean icp;
            private WhoisBean whois;
            private ServerBean server;
            private RankingBean ranking;
            private GeneralBean general;
            /**
             * Of the fields printed by toString, domain is the only one followed by a closing
             * quote. The five blocks and isShow print unquoted.
             */
            private String domain;

            /**
             * Each block prints through its own toString, so this line's length depends on five
             * other formats plus the per-country list inside ranking.
             */
            @Override
            public String toString() {
                // Prints fields in a different order from their declaration, ending with isShow.
                // Output order is not declaration order.
                return StringDecoder.decode("JRIEAhsDNRIWGQweFAdK") + icp + StringDecoder.decode("W1cAHxgeBEo") + whois + StringDecoder.decode("W1cEEgUBEgVK") + server + StringDecoder.decode("W1cFFhkcHhkQSg") + ranking + StringDecoder.decode("W1cQEhkSBRYbSg") + general + StringDecoder.decode("W1cTGBoWHhlKUA") + domain + '\'' + StringDecoder.decode("W1ceBCQfGABK") + isShow + '}';
            }

            /**
             * Reads the same field setShow writes. With no value set, it reads false.
             */
            public boolean isShow() {
                return isShow;
            }

            /**
             * The parameter shadows the field, so this.isShow is required for the assignment to
             * take effect.
             */
            public void setShow(boolean isShow) {
                this.isShow = isShow;
            }

            /**
             * Returns null until setIcp is called with a value, and the other four block getters
             * behave the same way for their fields.
             */
            public IcpBean getIcp() {
                return icp;
            }

            public void setIcp(IcpBean icp) {
                this.icp = icp;
            }

            public WhoisBean getWhois() {
                return whois;
            }

            public void setWhois(WhoisBean whois) {
                this.whois = whois;
            }

            public ServerBean getServer() {
                return server;
            }

            public void setServer(ServerBean server) {
                this.server = server;
            }

            public RankingBean getRanking() {
                return ranking;
            }

            public void setRanking(RankingBean ranking) {
                this.ranking = ranking;
            }

            public GeneralBean getGeneral() {
                return general;
            }

            public void setGeneral(GeneralBean general) {
                this.general = general;
            }

            /**
             * Nothing checks that domain is unique across the result list, so two entries with the
             * same domain are both kept.
             */
            public String getDomain() {
                return domain;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            public static class IcpBean implements Serializable {

                /**
                 * The underscored names carry into the accessors, so the bean property is
                 * icp_licence, not icpLicence. Every value, including verity_time, is plain text
                 * with no format checked.
                 */
                private String icp_licence;
                private String verity_time;
                private String company_name;
                private String icp_type;
                private String site_name;
                private String site_home;

                @Override
                public String toString() {
                    // Unlike ResultBean, this prints its six fields in declaration order, each
                    // followed by a closing single quote.
                    return StringDecoder.decode("PhQHNRIWGQweFAcoGx4UEhkUEkpQ") + icp_licence +
                            '\'' + StringDecoder.decode("W1cBEgUeAw4oAx4aEkpQ") + verity_time + '\'' + StringDecoder.decode("W1cUGBoHFhkOKBkWGhJKUA") + company_name + '\'' +
                            StringDecoder.decode("W1ceFAcoAw4HEkpQ") + icp_type + '\'' + StringDecoder.decode("W1cEHgMSKBkWGhJKUA") + site_name + '\'' +
                            StringDecoder.decode("W1cEHgMSKB8YGhJKUA") + site_home + '\'' + '}';
                }

                public String getIcp_licence() {
                    return icp_licence;
                }

                public void setIcp_licence(String icp_licence) {
                    this.icp_licence = icp_licence;
                }

                public String getVerity_time() {
                    return verity_time;
                }

                public void setVerity_time(String verity_time) {
                    this.verity_time = verity_time;
                }

                public String getCompany_name() {
                    return company_name;
                }

                public void setCompany_name(String company_name) {
                    this.company_name = company_name;
                }

                public String getIcp_type() {
                    return icp_type;
                }

                public void setIcp_type(String icp_type) {
                    this.icp_type = icp_type;
                }

                public String getSite_name() {
                    return site_name;
                }

                public void setSite_name(String site_name) {
                    this.site_name = site_name;
                }

                public String getSite_home() {
                    return site_home;
                }

                public void setSite_home(String site_home) {
                    this.site_home = site_home;
                }
            }

            public static class WhoisBean implements Serializable {

                /**
                 * All fields are text, dates included. create_date, update_date and expire_date
                 * are not validated, so comparing or ordering them needs parsing by the caller.
                 * Text order only matches date order when every value shares one zero-padded
                 * layout.
                 */
                private String whois_server;
                /**
                 * nsserver and status are single strings, not lists, so splitting them, if needed,
                 * is left to callers.
                 */
                private String nsserver;
                private String status;
                private String registrar;
                /**
                 * contact_person, register_phone and register_mail are kept as given, and toString
                 * prints them in full, so logging this bean writes them out.
                 */
                private String contact_person;
                private String register_phone;
                private String register_mail;
                private String create_date;
                private String update_date;
                private String expire_date;

                @Override
                public String toString() {
                    // Prints all ten fields in declaration order, each followed by a closing
                    // single quote, the contact fields included.
                    return StringDecoder.decode("IB8YHgQ1EhYZDAAfGB4EKAQSBQESBUpQ") + whois_server + '\'' +
                            StringDecoder.decode("W1cZBAQSBQESBUpQ") + nsserver + '\'' + StringDecoder.decode("W1cEAxYDAgRKUA") + status + '\'' + StringDecoder.decode("W1cFEhAeBAMFFgVKUA") + registrar + '\'' +
                            StringDecoder.decode("W1cUGBkDFhQDKAcSBQQYGUpQ") + contact_person + '\'' + StringDecoder.decode("W1cFEhAeBAMSBSgHHxgZEkpQ") + register_phone + '\'' +
                            StringDecoder.decode("W1cFEhAeBAMSBSgaFh4bSlA") + register_mail + '\'' + StringDecoder.decode("W1cUBRIWAxIoExYDEkpQ") + create_date + '\'' +
                            StringDecoder.decode("W1cCBxMWAxIoExYDEkpQ") + update_date + '\'' + StringDecoder.decode("W1cSDwceBRIoExYDEkpQ") + expire_date + '\'' + '}';
                }

                public String getWhois_server() {
                    return whois_server;
                }

                public void setWhois_server(String whois_server) {
                    this.whois_server = whois_server;
                }

                public String getNsserver() {
                    return nsserver;
                }

                public void setNsserver(String nsserver) {
                    this.nsserver = nsserver;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getRegistrar() {
                    return registrar;
                }

                public void setRegistrar(String registrar) {
                    this.registrar = registrar;
                }

                public String getContact_person() {
                    return contact_person;
                }

                public void setContact_person(String contact_person) {
                    this.contact_person = contact_person;
                }

                public String getRegister_phone() {
                    return register_phone;
                }

                public void setRegister_phone(String register_phone) {
                    this.register_phone = register_phone;
                }

                public String getRegister_mail() {
                    return register_mail;
                }

                public void setRegister_mail(String register_mail) {
                    this.register_mail = register_mail;
                }

                public String getCreate_date() {
                    return create_date;
                }

                public void setCreate_date(String create_date) {
                    this.create_date = create_date;
                }

                public String getUpdate_date() {
                    return update_date;
                }

                public void setUpdate_date(String update_date) {
                    this.update_date = update_date;
                }

                public String getExpire_date() {
                    return expire_date;
                }

                public void setExpire_date(String expire_date) {
                    this.expire_date = expire_date;
                }
            }

            public static class ServerBean implements Serializable {

                /**
                 * Address, location and country code are stored as given; no format is checked.
                 */
                private String ip;
                /**
                 * location and country_code are separate strings. Nothing here keeps them
                 * consistent with each other or with ip.
                 */
                private String location;
                private String country_code;

                @Override
                public String toString() {
                    // Prints the three fields in declaration order, each followed by a closing
                    // single quote.
                    return StringDecoder.decode("JBIFARIFNRIWGQweB0pQ") + ip + '\'' + StringDecoder.decode("W1cbGBQWAx4YGUpQ") + location + '\'' +
                            StringDecoder.decode("W1cUGAIZAwUOKBQYExJKUA") + country_code + '\'' + '}';
                }

                /**
                 * Returns the address text unparsed, so any form of address, or any other text,
                 * passes through.
                 */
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

                public String getCountry_code() {
                    return country_code;
                }

                public void setCountry_code(String country_code) {
                    this.country_code = country_code;
                }
            }

            public static class RankingBean implements Serializable {

                /**
                 * Counts and ranks are text. Sorting them as text puts "10" before "9", so parse
                 * them before any numeric comparison, and expect null when a value is absent.
                 */
                private String daily_uv;
                private String daily_pv;
                private String traffic_rank;
                private String pagerank;
                /**
                 * Shared by reference like the other lists; each item must be Serializable for the
                 * bean to serialize.
                 */
                private List<CountryDataBean> country_data;

                @Override
                public String toString() {
                    // country_data prints unquoted through List.toString, so each CountryDataBean
                    // appears in its own format inside brackets, while the other four values are
                    // each followed by a quote.
                    return StringDecoder.decode("JRYZHB4ZEDUSFhkMExYeGw4oAgFKUA") + daily_uv + '\'' +
                            StringDecoder.decode("W1cTFh4bDigHAUpQ") + daily_pv + '\'' + StringDecoder.decode("W1cDBRYRER4UKAUWGRxKUA") + traffic_rank + '\'' + StringDecoder.decode("W1cHFhASBRYZHEpQ") + pagerank +
                            '\'' + StringDecoder.decode("W1cUGAIZAwUOKBMWAxZK") + country_data + '}';
                }

                public String getDaily_uv() {
                    return daily_uv;
                }

                public void setDaily_uv(String daily_uv) {
                    this.daily_uv = daily_uv;
                }

                public String getDaily_pv() {
                    return daily_pv;
                }

                public void setDaily_pv(String daily_pv) {
                    this.daily_pv = daily_pv;
                }

                public String getTraffic_rank() {
                    return traffic_rank;
                }

                public void setTraffic_rank(String traffic_rank) {
                    this.traffic_rank = traffic_rank;
                }

                public String getPagerank() {
                    return pagerank;
                }

                public void setPagerank(String pagerank) {
                    this.pagerank = pagerank;
                }

                /**
                 * May return null or an empty list, so a loop over it needs a null check first.
                 */
                public List<CountryDataBean> getCountry_data() {
                    return country_data;
                }

                public void setCountry_data(List<CountryDataBean> country_data) {
                    this.country_data = country_data;
                }

                /**
                 * One per-country entry. rank is an int while the shares beside it are text.
                 */
                public static class CountryDataBean implements Serializable {

                    private String flag;
                    private String country;
                    /**
                     * code and country are held apart from GeneralBean.country_code and country.
                     * Nothing links a per-country entry to the general block.
                     */
                    private String code;
                    /**
                     * Defaults to 0 when never set, which reads the same as a rank of 0.
                     */
                    private int rank;
                    /**
                     * per_users and per_pageviews are text shares, so summing them across
                     * countries means parsing each entry first and skipping or handling nulls.
                     */
                    private String per_users;
                    private String per_pageviews;

                    /**
                     * rank is the one value here printed without a closing quote. The other four
                     * printed fields are each followed by one.
                     */
                    @Override
                    public String toString() {
                        // flag is left out of this text, so two entries that differ only in flag
                        // print the same.
                        return StringDecoder.decode("NBgCGQMFDjMWAxY1EhYZDBQYAhkDBQ5KUA") + country + '\'' +
                               StringDecoder.decode("W1cUGBMSSlA") + code + '\'' + StringDecoder.decode("W1cFFhkcSg") + rank + StringDecoder.decode("W1cHEgUoAgQSBQRKUA") + per_users +
                               '\'' + StringDecoder.decode("W1cHEgUoBxYQEgEeEgAESlA") + per_pageviews + '\'' + '}';
                    }

                    public String getFlag() {
                        return flag;
                    }

                    public void setFlag(String flag) {
                        this.flag = flag;
                    }

                    public String getCountry() {
                        return country;
                    }

                    public void setCountry(String country) {
                        this.country = country;
                    }

                    public String getCode() {
                        return code;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public int getRank() {
                        return rank;
                    }

                    public void setRank(int rank) {
                        this.rank = rank;
                    }

                    public String getPer_users() {
                        return per_users;
                    }

                    public void setPer_users(String per_users) {
                        this.per_users = per_users;
                    }

                    public String getPer_pageviews() {
                        return per_pageviews;
                    }

                    public void setPer_pageviews(String per_pageviews) {
                        this.per_pageviews = per_pageviews;
                    }
                }
            }

            /**
             * Holds world ranks, their delta and one country's rank, all as text beside the flag.
             */
            public static class GeneralBean implements Serializable {

                private String flag;
                /**
                 * The world ranks and world_rank_delta are text; nothing here reads a sign or a
                 * number from the delta.
                 */
                private String world_pv_rank;
                private String world_uv_rank;
                private String world_rank_delta;
                /**
                 * This country_code and the one in ServerBean are separate fields on separate
                 * beans, and nothing checks that they agree.
                 */
                private String country_code;
                private String country;
                /**
                 * country_rank is text while CountryDataBean.rank is an int, so comparing the two
                 * requires parsing this one first.
                 */
                private String country_rank;

                /**
                 * Output follows declaration order for the six printed fields, each followed by a
                 * closing single quote.
                 */
                @Override
                public String toString() {
                    // flag is left out of this output, as in CountryDataBean.
                    return StringDecoder.decode("MBIZEgUWGzUSFhkMABgFGxMoBwEoBRYZHEpQ") + world_pv_rank + '\'' + StringDecoder.decode("W1cAGAUbEygCASgFFhkcSlA") + world_uv_rank + '\'' +
                            StringDecoder.decode("W1cAGAUbEygFFhkcKBMSGwMWSlA") + world_rank_delta + '\'' +
                            StringDecoder.decode("W1cUGAIZAwUOKBQYExJKUA") + country_code + '\'' + StringDecoder.decode("W1cUGAIZAwUOSlA") + country + '\'' +
                            StringDecoder.decode("W1cUGAIZAwUOKAUWGRxKUA") + country_rank + '\'' + '}';
                }

                public String getFlag() {
                    return flag;
                }

                public void setFlag(String flag) {
                    this.flag = flag;
                }

                /**
                 * Returned as text, so convert before ranking sites by world_pv_rank, since text
                 * order differs from numeric order.
                 */
                public String getWorld_pv_rank() {
                    return world_pv_rank;
                }

                public void setWorld_pv_rank(String world_pv_rank) {
                    this.world_pv_rank = world_pv_rank;
                }

                public String getWorld_uv_rank() {
                    return world_uv_rank;
                }

                public void setWorld_uv_rank(String world_uv_rank) {
                    this.world_uv_rank = world_uv_rank;
                }

                public String getWorld_rank_delta() {
                    return world_rank_delta;
                }

                public void setWorld_rank_delta(String world_rank_delta) {
                    this.world_rank_delta = world_rank_delta;
                }

                public String getCountry_code() {
                    return country_code;
                }

                public void setCountry_code(String country_code) {
                    this.country_code = country_code;
                }

                public String getCountry() {
                    return country;
                }

                public void setCountry(String country) {
                    this.country = country;
                }

                public String getCountry_rank() {
                    return country_rank;
                }

                public void setCountry_rank(String country_rank) {
                    this.country_rank = country_rank;
                }
            }
        }
    }
}
