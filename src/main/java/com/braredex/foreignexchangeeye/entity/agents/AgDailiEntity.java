/*
 * Flat Serializable bean of 29 String fields, each with a plain getter and setter and no other
 * logic. Nothing is converted, trimmed or checked, so every value reads back exactly as it was
 * set, and any field never set reads null. No serialVersionUID is declared, so Java derives one
 * from the class shape. Adding, removing or renaming a field changes that value, and a form
 * written under one shape then will not read back under another.
 */
package com.braredex.foreignexchangeeye.entity.agents;

import java.io.Serializable;

public class AgDailiEntity implements Serializable {
    /**
     * Every field, including those whose names suggest numbers or flags, is text. A missing value
     * is therefore null rather than 0 or false, and callers test for it, for example with
     * TextUtils.isEmpty.
     */
    private String abort;
    private String acode;
    private String aid;
    private String annotation;
    private String audit;
    private String badge;
    private String caname;
    private String color;
    private String company;
    private String country;
    private String csname;
    private String duration;
    private String esname;
    private String exchange;
    private String flag;
    private String gold;
    private String hico;
    private String hierarchy;
    /**
     * Plain String holders. TraderController.setLogo looks up getICO and getLOGO by exact name
     * through reflection and expects a bean with getUrl, so it does not find these getters.
     */
    private String ico;
    private String level;
    private String logo;
    private String period;
    private String seal;
    private String start;
    private String status;
    private String tcode;
    private String tinct;
    private String tone;
    /**
     * The URL text is stored as given, and nothing in this class checks its form.
     */
    private String url;

    public String getAbort() {
        return abort;
    }

    public void setAbort(String abort) {
        this.abort = abort;
    }

    public String getAcode() {
        return acode;
    }

    public void setAcode(String acode) {
        this.acode = acode;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getCaname() {
        return caname;
    }

    public void setCaname(String caname) {
        this.caname = caname;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCsname() {
        return csname;
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEsname() {
        return esname;
    }

    public void setEsname(String esname) {
        this.esname = esname;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getHico() {
        return hico;
    }

    public void setHico(String hico) {
        this.hico = hico;
    }

    public String getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(String hierarchy) {
        this.hierarchy = hierarchy;
    }

    /**
     * Returns the stored text, which is null if never set.
     */
    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Stores the reference as given. Passing null clears the value, and "" stays distinct from
     * null.
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSeal() {
        return seal;
    }

    public void setSeal(String seal) {
        this.seal = seal;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTcode() {
        return tcode;
    }

    public void setTcode(String tcode) {
        this.tcode = tcode;
    }

    public String getTinct() {
        return tinct;
    }

    public void setTinct(String tinct) {
        this.tinct = tinct;
    }

    public String getTone() {
        return tone;
    }

    public void setTone(String tone) {
        this.tone = tone;
    }

    /**
     * Returns the same reference that was set, with no copy or normalising.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
