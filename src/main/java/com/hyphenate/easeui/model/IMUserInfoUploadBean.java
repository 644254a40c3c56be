/*
 * Holds values that Gson can write as JSON, each under its own field name except ifX. Callers fill
 * it through setters. The nested UsBean and the UcBean type borrowed from IMUserInfoBean hold
 * grouped values. The outer class and UsBean are both Serializable, so the object can also pass
 * through Java serialization.
 */
package com.hyphenate.easeui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Upload payload; field names are the short JSON keys.
 */
public class IMUserInfoUploadBean implements Serializable {

    private String ip;
    private UsBean us;
    private int et;
    private int pt;
    private int my;
    /**
     * The JSON key is "if", a Java keyword that cannot be a field name, so the field is called ifX
     * and mapped back to "if" here.
     */
    @SerializedName("if")
    private int ifX;
    private int ik;

    /**
     * Fixed so that objects serialized earlier stay loadable after compatible changes to the
     * class; changing the value makes those older forms fail to load.
     */
    private static final long serialVersionUID = 3616537792261599041L;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public UsBean getUs() {
        return us;
    }

    public void setUs(UsBean us) {
        this.us = us;
    }

    public int getEt() {
        return et;
    }

    public void setEt(int et) {
        this.et = et;
    }

    public int getPt() {
        return pt;
    }

    public void setPt(int pt) {
        this.pt = pt;
    }

    public int getMy() {
        return my;
    }

    public void setMy(int my) {
        this.my = my;
    }

    public IMUserInfoBean.DataBean.ResultBean.UcBean getUc() {
        return uc;
    }

    public void setUc(IMUserInfoBean.DataBean.ResultBean.UcBean uc) {
        this.uc = uc;
    }

    public int getIfX() {
        return ifX;
    }

    public void setIfX(int ifX) {
        this.ifX = ifX;
    }

    /**
     * Declared after the accessors, which Java allows; reusing IMUserInfoBean's UcBean type gives
     * this payload the same shape for that part.
     */
    private IMUserInfoBean.DataBean.ResultBean.UcBean uc;

    /**
     * Written under the key us; it is Serializable too because the Serializable outer bean holds
     * it.
     */
    public static class UsBean implements Serializable {

        private String lc;
        private String cc;

        public String getLc() {
            return lc;
        }

        public void setLc(String lc) {
            this.lc = lc;
        }

        public String getCc() {
            return cc;
        }

        public void setCc(String cc) {
            this.cc = cc;
        }
    }

    public int getIk() {
        return ik;
    }

    public void setIk(int ik) {
        this.ik = ik;
    }

}
