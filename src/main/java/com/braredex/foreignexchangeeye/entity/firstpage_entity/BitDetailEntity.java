/*
 * Holds a parsed detail response as a tree of plain mutable beans. A top-level code, msg and
 * Success flag wrap a DataBean, whose ResultBean gathers one EvaluationbasedataBean, a
 * CompanyBean, an UltimatememberadBean, an untyped risk value, and lists of websites, regulators,
 * score dimensions and tokens. Every method in the tree is a getter or setter, so nothing
 * validates, copies, parses or derives values. No field has an initializer: an unset reference
 * reads as null, an unset boolean as false and an unset int as 0. Callers walking down the tree
 * must therefore check each level before descending.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.util.List;

/**
 * Top of the tree. Its code, msg and Success sit beside the Data payload, so a caller can judge
 * the outcome without touching DataBean, which may be null.
 */
public class BitDetailEntity {

    /**
     * Plain int with no initializer, so a response that never set it cannot be told apart from one
     * that carried 0.
     */
    private int code;
    private String msg;
    /**
     * Declared with a capital D while the accessors are getData and setData. Anything that matches
     * by field name sees Data and anything that matches by property name sees data, so renaming
     * either side changes which spelling lines up.
     */
    private DataBean Data;
    /**
     * A second outcome flag beside DataBean.succeed. The two are stored separately and nothing
     * here keeps them in agreement, so a caller must decide which one governs. Reads false until
     * set.
     */
    private boolean Success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Because this getter is isSuccess, bean-style introspection derives the property name success
     * from it, not the capitalized field name.
     */
    public boolean isSuccess() {
        return Success;
    }

    /**
     * The parameter is lower-case success and the field is Success, so the assignment reaches the
     * field without a this qualifier. Giving the parameter the field's exact name would make it
     * shadow the field and require this.
     */
    public void setSuccess(boolean success) {
        Success = success;
    }

    /**
     * Inner wrapper carrying its own succeed flag and message next to the result. Because it is
     * static, it can be built on its own without a BitDetailEntity instance.
     */
    public static class DataBean {

        /**
         * Null until set. The getter hands back the same ResultBean instance, so edits made
         * through it change this DataBean.
         */
        private ResultBean result;
        /**
         * Independent of the outer Success flag. A response can hold true here and false there, or
         * the reverse, and both are simply stored.
         */
        private boolean succeed;
        private String message;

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

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Payload of the response. Its four list fields and risk start as null, not empty, so
         * iterating over any of them needs a null check first.
         */
        public static class ResultBean {

            /**
             * Single evaluation record, null until set. getEvaluationbasedata returns this same
             * instance rather than a copy.
             */
            private EvaluationbasedataBean evaluationbasedata;
            private boolean ishaswhitelist;
            /**
             * Kept as text, so any arithmetic or comparison needs the caller to parse it, and a
             * non-numeric value only fails at that point.
             */
            private String morethanpercent;
            private CompanyBean company;
            /**
             * Null until set. The getter hands out the stored instance, so edits made through it
             * land here.
             */
            private UltimatememberadBean ultimatememberad;
            /**
             * Typed as Object, so this class fixes no shape for the value. Callers must check its
             * runtime type before casting, and it may be null.
             */
            private Object risk;
            /**
             * Each list getter in this class returns the stored list itself and each setter keeps
             * the given reference. Two holders given the same list therefore share every later
             * change.
             */
            private List<WebsitesBean> websites;
            private List<RegulatorsBean> regulators;
            private List<ScoredimensionsBean> scoredimensions;
            private List<TokensBean> tokens;

            public EvaluationbasedataBean getEvaluationbasedata() {
                return evaluationbasedata;
            }

            public void setEvaluationbasedata(EvaluationbasedataBean evaluationbasedata) {
                this.evaluationbasedata = evaluationbasedata;
            }

            public Object getRisk() {
                return risk;
            }

            public void setRisk(Object risk) {
                this.risk = risk;
            }

            /**
             * The field already begins with is and the boolean getter adds another, giving
             * isIshaswhitelist. Bean-style introspection maps this accessor back to the property
             * ishaswhitelist.
             */
            public boolean isIshaswhitelist() {
                return ishaswhitelist;
            }

            public void setIshaswhitelist(boolean ishaswhitelist) {
                this.ishaswhitelist = ishaswhitelist;
            }

            public String getMorethanpercent() {
                return morethanpercent;
            }

            public void setMorethanpercent(String morethanpercent) {
                this.morethanpercent = morethanpercent;
            }

            public CompanyBean getCompany() {
                return company;
            }

            public void setCompany(CompanyBean company) {
                this.company = company;
            }

            public UltimatememberadBean getUltimatememberad() {
                return ultimatememberad;
            }

            public void setUltimatememberad(UltimatememberadBean ultimatememberad) {
                this.ultimatememberad = ultimatememberad;
            }

            /**
             * No defensive copy is made, so adding or removing entries through the returned list
             * changes this ResultBean's websites directly.
             */
            public List<WebsitesBean> getWebsites() {
                return websites;
            }

            public void setWebsites(List<WebsitesBean> websites) {
                this.websites = websites;
            }

            public List<RegulatorsBean> getRegulators() {
                return regulators;
            }

            public void setRegulators(List<RegulatorsBean> regulators) {
                this.regulators = regulators;
            }

            public List<ScoredimensionsBean> getScoredimensions() {
                return scoredimensions;
            }

            public void setScoredimensions(List<ScoredimensionsBean> scoredimensions) {
                this.scoredimensions = scoredimensions;
            }

            public List<TokensBean> getTokens() {
                return tokens;
            }

            public void setTokens(List<TokensBean> tokens) {
                this.tokens = tokens;
            }

            /**
             * Company block pairing a parent flag with the companyitems list. The flag is not
             * derived from the list, so an empty list with isparentcompany true can be stored.
             */
            public static class CompanyBean {

                private boolean isparentcompany;
                /**
                 * Null until set. Entries keep the order the setter received.
                 */
                private List<CompanyitemsBean> companyitems;

                public boolean isIsparentcompany() {
                    return isparentcompany;
                }

                public void setIsparentcompany(boolean isparentcompany) {
                    this.isparentcompany = isparentcompany;
                }

                public List<CompanyitemsBean> getCompanyitems() {
                    return companyitems;
                }

                public void setCompanyitems(List<CompanyitemsBean> companyitems) {
                    this.companyitems = companyitems;
                }

                /**
                 * One company entry made of three strings. Its evalutioncode and evalutionname are
                 * spelled differently from evaluationcode and evaluationname in
                 * EvaluationbasedataBean, so code copying between these types has to map each
                 * field by name.
                 */
                public static class CompanyitemsBean {

                    private String logo;
                    private String evalutioncode;
                    private String evalutionname;

                    public String getEvalutionname() {
                        return evalutionname;
                    }

                    public void setEvalutionname(String evalutionname) {
                        this.evalutionname = evalutionname;
                    }

                    public String getLogo() {
                        return logo;
                    }

                    public void setLogo(String logo) {
                        this.logo = logo;
                    }

                    public String getEvalutioncode() {
                        return evalutioncode;
                    }

                    public void setEvalutioncode(String evalutioncode) {
                        this.evalutioncode = evalutioncode;
                    }
                }
            }

            /**
             * Holds an int flagshipshop, two color strings and two untyped lists. Nothing here
             * checks the strings' format or ties the colors to the int.
             */
            public static class UltimatememberadBean {

                /**
                 * An unset value reads as 0, so a caller cannot tell an absent value from an
                 * explicit 0.
                 */
                private int flagshipshop;
                /**
                 * Stored as raw text with no color format check, so any string, including an empty
                 * one, is accepted.
                 */
                private String flagshipshopcolortop;
                private String flagshipshopcolorbottom;
                /**
                 * The element type is left open, so items come out as Object and need a cast. The
                 * setter accepts a list of any element type without checking.
                 */
                private List<?> appadlist;
                private List<?> pcadlist;

                public int getFlagshipshop() {
                    return flagshipshop;
                }

                public void setFlagshipshop(int flagshipshop) {
                    this.flagshipshop = flagshipshop;
                }

                public String getFlagshipshopcolortop() {
                    return flagshipshopcolortop;
                }

                public void setFlagshipshopcolortop(String flagshipshopcolortop) {
                    this.flagshipshopcolortop = flagshipshopcolortop;
                }

                public String getFlagshipshopcolorbottom() {
                    return flagshipshopcolorbottom;
                }

                public void setFlagshipshopcolorbottom(String flagshipshopcolorbottom) {
                    this.flagshipshopcolorbottom = flagshipshopcolorbottom;
                }

                public List<?> getAppadlist() {
                    return appadlist;
                }

                public void setAppadlist(List<?> appadlist) {
                    this.appadlist = appadlist;
                }

                public List<?> getPcadlist() {
                    return pcadlist;
                }

                public void setPcadlist(List<?> pcadlist) {
                    this.pcadlist = pcadlist;
                }
            }

            /**
             * A url string with an isnovpn flag. The url is stored as given, with no parsing or
             * format check.
             */
            public static class WebsitesBean {

                private String url;
                private boolean isnovpn;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * Named isIsnovpn because the field already starts with is; the derived bean
                 * property is isnovpn.
                 */
                public boolean isIsnovpn() {
                    return isnovpn;
                }

                public void setIsnovpn(boolean isnovpn) {
                    this.isnovpn = isnovpn;
                }
            }

            /**
             * Largest leaf: names, codes, colors and image strings for one evaluation, nearly all
             * held as String, plus two ints, two booleans and two lists. Fields that share names
             * with fields in RegulatorsBean, such as logo, ico, hico, flag and share, are separate
             * values, so setting one bean never updates the other.
             */
            public static class EvaluationbasedataBean {

                /**
                 * evaluationname, evaluationsimname, evaluationenglishname and
                 * evaluationenglishfullname are four independent strings. None is filled from
                 * another, so a caller wanting a fallback must choose one itself.
                 */
                private String evaluationname;
                private String evaluationsimname;
                private String evaluationenglishname;
                private String evaluationenglishfullname;
                private String evaluationcode;
                /**
                 * The status text and its color live in separate strings and are set
                 * independently, so they can fall out of step.
                 */
                private String evaluationstauts;
                private String evaluationstautscolor;
                private String evaluationbackgroundcolor;
                /**
                 * Numeric type kept beside its own text label, evaluationtypename. Neither is
                 * derived from the other, so both must be set and they can disagree.
                 */
                private int evaluationtype;
                private String evaluationtypename;
                private String logo;
                private String ico;
                private String hico;
                private String flag;
                /**
                 * Score stored as text, so sorting or summing needs parsing first. As strings, "9"
                 * sorts after "10", because the first characters compare '9' against '1'.
                 */
                private String skyeyescore;
                private String tradingbtc;
                /**
                 * Both trading fields are plain strings, with no numeric or list structure imposed
                 * here.
                 */
                private String tradingcurrency;
                private String sealimage;
                /**
                 * Capitalized unlike its neighbours, while the accessors are getBgColorType and
                 * setBgColorType. An unset value reads as 0.
                 */
                private int BgColorType;
                private String influence;
                /**
                 * Both flags read false until set, so an absent value and an explicit false look
                 * the same.
                 */
                private boolean hasvr;
                private boolean isshowexposure;
                private String share;
                private String maincolor;
                /**
                 * Typed as a list of strings, unlike the untyped mt4downloadurl list below. Null
                 * until set.
                 */
                private List<String> tags;
                /**
                 * Untyped list, so elements come out as Object and must be cast by whoever reads
                 * them.
                 */
                private List<?> mt4downloadurl;

                public String getEvaluationname() {
                    return evaluationname;
                }

                public void setEvaluationname(String evaluationname) {
                    this.evaluationname = evaluationname;
                }

                public String getEvaluationsimname() {
                    return evaluationsimname;
                }

                public void setEvaluationsimname(String evaluationsimname) {
                    this.evaluationsimname = evaluationsimname;
                }

                public String getEvaluationenglishname() {
                    return evaluationenglishname;
                }

                public void setEvaluationenglishname(String evaluationenglishname) {
                    this.evaluationenglishname = evaluationenglishname;
                }

                public String getEvaluationenglishfullname() {
                    return evaluationenglishfullname;
                }

                public void setEvaluationenglishfullname(String evaluationenglishfullname) {
                    this.evaluationenglishfullname = evaluationenglishfullname;
                }

                public String getEvaluationcode() {
                    return evaluationcode;
                }

                public void setEvaluationcode(String evaluationcode) {
                    this.evaluationcode = evaluationcode;
                }

                public String getEvaluationstauts() {
                    return evaluationstauts;
                }

                public void setEvaluationstauts(String evaluationstauts) {
                    this.evaluationstauts = evaluationstauts;
                }

                public String getEvaluationstautscolor() {
                    return evaluationstautscolor;
                }

                public void setEvaluationstautscolor(String evaluationstautscolor) {
                    this.evaluationstautscolor = evaluationstautscolor;
                }

                public String getEvaluationbackgroundcolor() {
                    return evaluationbackgroundcolor;
                }

                public void setEvaluationbackgroundcolor(String evaluationbackgroundcolor) {
                    this.evaluationbackgroundcolor = evaluationbackgroundcolor;
                }

                public int getEvaluationtype() {
                    return evaluationtype;
                }

                public void setEvaluationtype(int evaluationtype) {
                    this.evaluationtype = evaluationtype;
                }

                public String getEvaluationtypename() {
                    return evaluationtypename;
                }

                public void setEvaluationtypename(String evaluationtypename) {
                    this.evaluationtypename = evaluationtypename;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public String getIco() {
                    return ico;
                }

                public void setIco(String ico) {
                    this.ico = ico;
                }

                public String getHico() {
                    return hico;
                }

                public void setHico(String hico) {
                    this.hico = hico;
                }

                public String getFlag() {
                    return flag;
                }

                public void setFlag(String flag) {
                    this.flag = flag;
                }

                public String getSkyeyescore() {
                    return skyeyescore;
                }

                public void setSkyeyescore(String skyeyescore) {
                    this.skyeyescore = skyeyescore;
                }

                public String getTradingbtc() {
                    return tradingbtc;
                }

                public void setTradingbtc(String tradingbtc) {
                    this.tradingbtc = tradingbtc;
                }

                public String getTradingcurrency() {
                    return tradingcurrency;
                }

                public void setTradingcurrency(String tradingcurrency) {
                    this.tradingcurrency = tradingcurrency;
                }

                public String getSealimage() {
                    return sealimage;
                }

                public void setSealimage(String sealimage) {
                    this.sealimage = sealimage;
                }

                public int getBgColorType() {
                    return BgColorType;
                }

                /**
                 * The parameter bgColorType differs from the field BgColorType only by case, which
                 * is why the plain assignment reaches the field without this.
                 */
                public void setBgColorType(int bgColorType) {
                    BgColorType = bgColorType;
                }

                public String getInfluence() {
                    return influence;
                }

                public void setInfluence(String influence) {
                    this.influence = influence;
                }

                public boolean isHasvr() {
                    return hasvr;
                }

                public void setHasvr(boolean hasvr) {
                    this.hasvr = hasvr;
                }

                public boolean isIsshowexposure() {
                    return isshowexposure;
                }

                public void setIsshowexposure(boolean isshowexposure) {
                    this.isshowexposure = isshowexposure;
                }

                public String getShare() {
                    return share;
                }

                public void setShare(String share) {
                    this.share = share;
                }

                public String getMaincolor() {
                    return maincolor;
                }

                public void setMaincolor(String maincolor) {
                    this.maincolor = maincolor;
                }

                /**
                 * Returns the live tags list, so a caller that modifies it changes this bean. Null
                 * if never set.
                 */
                public List<String> getTags() {
                    return tags;
                }

                public void setTags(List<String> tags) {
                    this.tags = tags;
                }

                public List<?> getMt4downloadurl() {
                    return mt4downloadurl;
                }

                public void setMt4downloadurl(List<?> mt4downloadurl) {
                    this.mt4downloadurl = mt4downloadurl;
                }
            }

            /**
             * A token entry of three strings; none is checked or derived here.
             */
            public static class TokensBean {

                private String logo;
                private String tokenname;
                private String tokencode;

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public String getTokenname() {
                    return tokenname;
                }

                public void setTokenname(String tokenname) {
                    this.tokenname = tokenname;
                }

                public String getTokencode() {
                    return tokencode;
                }

                public void setTokencode(String tokencode) {
                    this.tokencode = tokencode;
                }
            }

            /**
             * One scored dimension whose score, color and description are all strings, so any
             * numeric use of dimensionscore requires parsing by the caller.
             */
            public static class ScoredimensionsBean {

                private String dimensionname;
                private String dimensionscore;
                private String color;
                private String description;

                public String getDimensionname() {
                    return dimensionname;
                }

                public void setDimensionname(String dimensionname) {
                    this.dimensionname = dimensionname;
                }

                public String getDimensionscore() {
                    return dimensionscore;
                }

                public void setDimensionscore(String dimensionscore) {
                    this.dimensionscore = dimensionscore;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }
            }

            /**
             * One regulator record and the widest bean here: twenty-nine strings, one boolean and
             * six lists. Every list field starts as null, so a record never given licensephone,
             * path or usstatelist returns null from those getters, not an empty list.
             */
            public static class RegulatorsBean {

                /**
                 * regulatorcode, regulationcode and regulationnumber are kept separately, and
                 * nothing here checks that they refer to the same entry.
                 */
                private String regulatorcode;
                private String circularflag;
                /**
                 * price is text, so it must be parsed before any arithmetic.
                 */
                private String price;
                private String regulationcode;
                private String countryname;
                private String logo;
                private String regulatorname;
                private String regulatorshotname;
                private String ico;
                private String hico;
                private String regulatorfullname;
                private String flag;
                private String regulationnumber;
                private String summary;
                /**
                 * Count kept as a string next to usstatelist. Nothing here keeps it equal to the
                 * list's size, so a count of "3" can sit beside a two-item list.
                 */
                private String usstatecount;
                /**
                 * Boolean kept apart from the share and vipshare strings; setting either string
                 * has no effect on it. Reads false until set.
                 */
                private boolean isshare;
                private String vipshare;
                private String share;
                private String licensetype;
                private String state;
                /**
                 * The start is held twice, as starttime and wiki_timestamp_starttimelong, both
                 * strings, and endtime repeats the pattern. Nothing links the pairs, so a caller
                 * parsing one cannot assume the other matches.
                 */
                private String starttime;
                private String wiki_timestamp_starttimelong;
                private String endtime;
                private String wiki_timestamp_endtimelong;
                private String licensename;
                private String licenseico;
                private String organizationaddress;
                private String color;
                private String stateico;
                private String wikibitico;
                /**
                 * The phone, website and email lists are plain string lists, each null until set,
                 * with no format check on their entries.
                 */
                private List<String> licensephone;
                private List<String> licensewebsite;
                private List<String> licenseemail;
                /**
                 * Ordered list of name and url pairs. The order is whatever the setter received,
                 * since nothing here sorts or deduplicates it.
                 */
                private List<PathBean> path;
                private List<String> usstatelist;
                /**
                 * Entries pointing at other evaluations by code, ico and name. Duplicates and
                 * nulls are stored as given.
                 */
                private List<LicensesharelistBean> licensesharelist;

                public String getRegulatorcode() {
                    return regulatorcode;
                }

                public void setRegulatorcode(String regulatorcode) {
                    this.regulatorcode = regulatorcode;
                }

                public String getRegulationcode() {
                    return regulationcode;
                }

                public void setRegulationcode(String regulationcode) {
                    this.regulationcode = regulationcode;
                }

                public String getCountryname() {
                    return countryname;
                }

                public void setCountryname(String countryname) {
                    this.countryname = countryname;
                }

                public String getLicensetype() {
                    return licensetype;
                }

                public void setLicensetype(String licensetype) {
                    this.licensetype = licensetype;
                }

                public String getVipshare() {
                    return vipshare;
                }

                public void setVipshare(String vipshare) {
                    this.vipshare = vipshare;
                }

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public String getRegulatorname() {
                    return regulatorname;
                }

                public void setRegulatorname(String regulatorname) {
                    this.regulatorname = regulatorname;
                }

                public String getRegulatorshotname() {
                    return regulatorshotname;
                }

                public void setRegulatorshotname(String regulatorshotname) {
                    this.regulatorshotname = regulatorshotname;
                }

                public String getRegulatorfullname() {
                    return regulatorfullname;
                }

                public void setRegulatorfullname(String regulatorfullname) {
                    this.regulatorfullname = regulatorfullname;
                }

                public String getRegulationnumber() {
                    return regulationnumber;
                }

                public void setRegulationnumber(String regulationnumber) {
                    this.regulationnumber = regulationnumber;
                }

                public String getStarttime() {
                    return starttime;
                }

                public void setStarttime(String starttime) {
                    this.starttime = starttime;
                }

                /**
                 * The accessor keeps the field's underscores, so bean introspection exposes the
                 * property exactly as wiki_timestamp_starttimelong.
                 */
                public String getWiki_timestamp_starttimelong() {
                    return wiki_timestamp_starttimelong;
                }

                public void setWiki_timestamp_starttimelong(String wiki_timestamp_starttimelong) {
                    this.wiki_timestamp_starttimelong = wiki_timestamp_starttimelong;
                }

                public String getEndtime() {
                    return endtime;
                }

                public void setEndtime(String endtime) {
                    this.endtime = endtime;
                }

                public String getWiki_timestamp_endtimelong() {
                    return wiki_timestamp_endtimelong;
                }

                public void setWiki_timestamp_endtimelong(String wiki_timestamp_endtimelong) {
                    this.wiki_timestamp_endtimelong = wiki_timestamp_endtimelong;
                }

                public String getLicensename() {
                    return licensename;
                }

                public void setLicensename(String licensename) {
                    this.licensename = licensename;
                }

                public String getLicenseico() {
                    return licenseico;
                }

                public void setLicenseico(String licenseico) {
                    this.licenseico = licenseico;
                }

                public String getOrganizationaddress() {
                    return organizationaddress;
                }

                public void setOrganizationaddress(String organizationaddress) {
                    this.organizationaddress = organizationaddress;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getStateico() {
                    return stateico;
                }

                public void setStateico(String stateico) {
                    this.stateico = stateico;
                }

                public String getWikibitico() {
                    return wikibitico;
                }

                public void setWikibitico(String wikibitico) {
                    this.wikibitico = wikibitico;
                }

                public String getCircularflag() {
                    return circularflag;
                }

                public void setCircularflag(String circularflag) {
                    this.circularflag = circularflag;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public String getIco() {
                    return ico;
                }

                public void setIco(String ico) {
                    this.ico = ico;
                }

                public String getHico() {
                    return hico;
                }

                public void setHico(String hico) {
                    this.hico = hico;
                }

                public String getFlag() {
                    return flag;
                }

                public void setFlag(String flag) {
                    this.flag = flag;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public String getUsstatecount() {
                    return usstatecount;
                }

                public void setUsstatecount(String usstatecount) {
                    this.usstatecount = usstatecount;
                }

                /**
                 * Named isIsshare because the field already starts with is; the derived bean
                 * property is isshare.
                 */
                public boolean isIsshare() {
                    return isshare;
                }

                public void setIsshare(boolean isshare) {
                    this.isshare = isshare;
                }

                public String getShare() {
                    return share;
                }

                public void setShare(String share) {
                    this.share = share;
                }

                /**
                 * Returns the stored list without copying, so callers adding entries to it change
                 * this record.
                 */
                public List<String> getLicensephone() {
                    return licensephone;
                }

                public void setLicensephone(List<String> licensephone) {
                    this.licensephone = licensephone;
                }

                public List<String> getLicensewebsite() {
                    return licensewebsite;
                }

                public void setLicensewebsite(List<String> licensewebsite) {
                    this.licensewebsite = licensewebsite;
                }

                public List<String> getLicenseemail() {
                    return licenseemail;
                }

                public void setLicenseemail(List<String> licenseemail) {
                    this.licenseemail = licenseemail;
                }

                public List<PathBean> getPath() {
                    return path;
                }

                public void setPath(List<PathBean> path) {
                    this.path = path;
                }

                public List<String> getUsstatelist() {
                    return usstatelist;
                }

                public void setUsstatelist(List<String> usstatelist) {
                    this.usstatelist = usstatelist;
                }

                public List<LicensesharelistBean> getLicensesharelist() {
                    return licensesharelist;
                }

                public void setLicensesharelist(List<LicensesharelistBean> licensesharelist) {
                    this.licensesharelist = licensesharelist;
                }

                /**
                 * Three strings naming another evaluation. Unlike CompanyitemsBean, it uses the
                 * evaluationcode and evaluationname spellings, matching EvaluationbasedataBean.
                 */
                public static class LicensesharelistBean {

                    private String evaluationcode;
                    private String evaluationico;
                    private String evaluationname;

                    public String getEvaluationcode() {
                        return evaluationcode;
                    }

                    public void setEvaluationcode(String evaluationcode) {
                        this.evaluationcode = evaluationcode;
                    }

                    public String getEvaluationico() {
                        return evaluationico;
                    }

                    public void setEvaluationico(String evaluationico) {
                        this.evaluationico = evaluationico;
                    }

                    public String getEvaluationname() {
                        return evaluationname;
                    }

                    public void setEvaluationname(String evaluationname) {
                        this.evaluationname = evaluationname;
                    }
                }

                /**
                 * A name and url pair. Both are stored exactly as given, and null is accepted.
                 */
                public static class PathBean {

                    private String name;
                    private String url;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }
        }
    }
}
