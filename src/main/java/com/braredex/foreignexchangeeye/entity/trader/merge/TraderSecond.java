/*
 * Holds further trader data in mutable beans, but the outer layers are empty: TraderSecond and its
 * ContentBean declare no fields. All state therefore lives in TraderSecond.ContentBean.ResultBean,
 * which callers create and fill directly. That ResultBean links a SkyRiskBean, a TraderIBInfoBean,
 * a list of TraderRegulationBean entries and a TraderSurveysBean. Getters return the stored
 * objects and setters replace them, with no derived values and no defaults beyond Java's null,
 * false and 0. Every class is static and Serializable, with no declared serialVersionUID.
 */
package com.braredex.foreignexchangeeye.entity.trader.merge;

import java.io.Serializable;
import java.util.List;

/**
 * With no fields or accessors, a TraderSecond instance carries no data; the class only scopes the
 * nested types beneath it.
 */
public class TraderSecond implements Serializable {

    /**
     * Also field-free: unlike TraderFirst.ContentBean it has no result or succeed, so nothing
     * links it to a ResultBean and callers must keep the ResultBean themselves.
     */
    public static class ContentBean implements Serializable {

        /**
         * Its four references start null and each is set on its own, so a ResultBean may hold
         * regulations while its risk or survey parts are still missing.
         */
        public static class ResultBean implements Serializable {
            private SkyRiskBean skyRisk;
            private TraderIBInfoBean traderIBInfo;
            /**
             * The only list among the four parts; the order of entries and any duplicates are left
             * to whoever builds the list.
             */
            private List<TraderRegulationBean> traderRegulation;
            private TraderSurveysBean traderSurveys;

            public SkyRiskBean getSkyRisk() {
                return skyRisk;
            }

            public void setSkyRisk(SkyRiskBean skyRisk) {
                this.skyRisk = skyRisk;
            }

            public TraderIBInfoBean getTraderIBInfo() {
                return traderIBInfo;
            }

            public void setTraderIBInfo(TraderIBInfoBean traderIBInfo) {
                this.traderIBInfo = traderIBInfo;
            }

            public List<TraderRegulationBean> getTraderRegulation() {
                return traderRegulation;
            }

            public void setTraderRegulation(List<TraderRegulationBean> traderRegulation) {
                this.traderRegulation = traderRegulation;
            }

            public TraderSurveysBean getTraderSurveys() {
                return traderSurveys;
            }

            public void setTraderSurveys(TraderSurveysBean traderSurveys) {
                this.traderSurveys = traderSurveys;
            }

            public static class SkyRiskBean implements Serializable {
                /**
                 * Kept as an unparsed String, like effectiveAt and expiredAt below, so comparing
                 * these values orders them as text, not as times.
                 */
                private String detectedAt;
                private List<ItemsBean> items;
                /**
                 * This level and each item's level are separate ints; nothing here computes one
                 * from the others, and both read 0 until set.
                 */
                private int level;
                private String title;
                /**
                 * Stored apart from items, so total is not derived from items.size() and both
                 * setters must be called to keep them consistent; for example, three items with
                 * total left at its default give items.size() of 3 but getTotal() of 0.
                 */
                private int total;

                public String getDetectedAt() {
                    return detectedAt;
                }

                public void setDetectedAt(String detectedAt) {
                    this.detectedAt = detectedAt;
                }

                public List<ItemsBean> getItems() {
                    return items;
                }

                public void setItems(List<ItemsBean> items) {
                    this.items = items;
                }

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getTotal() {
                    return total;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                /**
                 * Shares its simple name with TraderSurveysBean.ItemsBean but holds only a level
                 * int; the two are distinct types, so references must be qualified with the
                 * enclosing class, as in SkyRiskBean.ItemsBean.
                 */
                public static class ItemsBean implements Serializable {
                    private int level;

                    public int getLevel() {
                        return level;
                    }

                    public void setLevel(int level) {
                        this.level = level;
                    }
                }
            }

            /**
             * The field isCommission yields the getter isIsCommission, which introspection maps
             * back to the property isCommission; rebateCycle is a String stored without checks.
             */
            public static class TraderIBInfoBean implements Serializable {
                private boolean isCommission;
                private String rebateCycle;

                public boolean isIsCommission() {
                    return isCommission;
                }

                public void setIsCommission(boolean isCommission) {
                    this.isCommission = isCommission;
                }

                public String getRebateCycle() {
                    return rebateCycle;
                }

                public void setRebateCycle(String rebateCycle) {
                    this.rebateCycle = rebateCycle;
                }
            }

            /**
             * Twenty-six fields: twenty-two Strings, two lists, one JumpBean and the boolean show,
             * with three nested types for the attachment, jump and sharetraders entries.
             */
            public static class TraderRegulationBean implements Serializable {
                private String address;
                private String annotation;
                private List<AttachmentsBean> attachments;
                private String chineseFullName;
                private String chineseName;
                private String color;
                private String effectiveAt;
                private String email;
                private String englishShortName;
                /**
                 * effectiveAt and expiredAt are independent Strings; nothing here checks that one
                 * comes before the other or that either one parses as a date.
                 */
                private String expiredAt;
                private String flag;
                private JumpBean jump;
                private String lcolor;
                private String lienseChineseName;
                private String logo;
                private String name;
                private String number;
                private String phone;
                private String scolor;
                private String seal;
                private String sharename;
                /**
                 * getSharetraders returns this same list, so adding to it through the getter
                 * changes the bean.
                 */
                private List<SharetradersBean> sharetraders;
                /**
                 * Defaults to false, so an entry read back before setShow is called reports
                 * isShow() as false.
                 */
                private boolean show;
                private String site;
                private String summary;
                private String url;

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getAnnotation() {
                    return annotation;
                }

                public void setAnnotation(String annotation) {
                    this.annotation = annotation;
                }

                public List<AttachmentsBean> getAttachments() {
                    return attachments;
                }

                public void setAttachments(List<AttachmentsBean> attachments) {
                    this.attachments = attachments;
                }

                public String getChineseFullName() {
                    return chineseFullName;
                }

                public void setChineseFullName(String chineseFullName) {
                    this.chineseFullName = chineseFullName;
                }

                public String getChineseName() {
                    return chineseName;
                }

                public void setChineseName(String chineseName) {
                    this.chineseName = chineseName;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getEffectiveAt() {
                    return effectiveAt;
                }

                public void setEffectiveAt(String effectiveAt) {
                    this.effectiveAt = effectiveAt;
                }

                public String getEmail() {
                    return email;
                }

                public void setEmail(String email) {
                    this.email = email;
                }

                public String getEnglishShortName() {
                    return englishShortName;
                }

                public void setEnglishShortName(String englishShortName) {
                    this.englishShortName = englishShortName;
                }

                public String getExpiredAt() {
                    return expiredAt;
                }

                public void setExpiredAt(String expiredAt) {
                    this.expiredAt = expiredAt;
                }

                public String getFlag() {
                    return flag;
                }

                public void setFlag(String flag) {
                    this.flag = flag;
                }

                public JumpBean getJump() {
                    return jump;
                }

                public void setJump(JumpBean jump) {
                    this.jump = jump;
                }

                public String getLcolor() {
                    return lcolor;
                }

                public void setLcolor(String lcolor) {
                    this.lcolor = lcolor;
                }

                public String getLienseChineseName() {
                    return lienseChineseName;
                }

                public void setLienseChineseName(String lienseChineseName) {
                    this.lienseChineseName = lienseChineseName;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getScolor() {
                    return scolor;
                }

                public void setScolor(String scolor) {
                    this.scolor = scolor;
                }

                public String getSeal() {
                    return seal;
                }

                public void setSeal(String seal) {
                    this.seal = seal;
                }

                public String getSharename() {
                    return sharename;
                }

                public void setSharename(String sharename) {
                    this.sharename = sharename;
                }

                public List<SharetradersBean> getSharetraders() {
                    return sharetraders;
                }

                public void setSharetraders(List<SharetradersBean> sharetraders) {
                    this.sharetraders = sharetraders;
                }

                public boolean isShow() {
                    return show;
                }

                public void setShow(boolean show) {
                    this.show = show;
                }

                public String getSite() {
                    return site;
                }

                public void setSite(String site) {
                    this.site = site;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * One name and url pair per attachment; either may be null, and nothing constrains
                 * the url's format.
                 */
                public static class AttachmentsBean implements Serializable {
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

                /**
                 * The boolean is named isjump, so its getter is isIsjump and introspection reports
                 * the property as isjump; url is set separately and is not cleared when isjump is
                 * false.
                 */
                public static class JumpBean implements Serializable {
                    private boolean isjump;
                    private String url;

                    public boolean isIsjump() {
                        return isjump;
                    }

                    public void setIsjump(boolean isjump) {
                        this.isjump = isjump;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }

                /**
                 * Its traderCode is a String with the same name as TraderFirst's
                 * TraderBean.traderCode; nothing in these classes looks one up from the other.
                 */
                public static class SharetradersBean implements Serializable {
                    private String ico;
                    private String localShortName;
                    private String shortName;
                    private String traderCode;

                    public String getIco() {
                        return ico;
                    }

                    public void setIco(String ico) {
                        this.ico = ico;
                    }

                    public String getLocalShortName() {
                        return localShortName;
                    }

                    public void setLocalShortName(String localShortName) {
                        this.localShortName = localShortName;
                    }

                    public String getShortName() {
                        return shortName;
                    }

                    public void setShortName(String shortName) {
                        this.shortName = shortName;
                    }

                    public String getTraderCode() {
                        return traderCode;
                    }

                    public void setTraderCode(String traderCode) {
                        this.traderCode = traderCode;
                    }
                }
            }

            /**
             * Has the same split as SkyRiskBean: total is set by hand and can differ from
             * items.size().
             */
            public static class TraderSurveysBean implements Serializable {
                private List<ItemsBean> items;
                private int total;

                public List<ItemsBean> getItems() {
                    return items;
                }

                public void setItems(List<ItemsBean> items) {
                    this.items = items;
                }

                public int getTotal() {
                    return total;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                /**
                 * Four String fields and an int level that defaults to 0 when unset; this is a
                 * different class from SkyRiskBean.ItemsBean despite the shared name and level
                 * field.
                 */
                public static class ItemsBean implements Serializable {
                    private String cover;
                    private String evaluate;
                    private int level;
                    private String sid;
                    private String title;

                    public String getCover() {
                        return cover;
                    }

                    public void setCover(String cover) {
                        this.cover = cover;
                    }

                    public String getEvaluate() {
                        return evaluate;
                    }

                    public void setEvaluate(String evaluate) {
                        this.evaluate = evaluate;
                    }

                    public int getLevel() {
                        return level;
                    }

                    public void setLevel(int level) {
                        this.level = level;
                    }

                    public String getSid() {
                        return sid;
                    }

                    public void setSid(String sid) {
                        this.sid = sid;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }
                }
            }
        }
    }
}
