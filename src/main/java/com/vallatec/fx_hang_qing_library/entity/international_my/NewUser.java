/*
 * A plain holder of eight string fields for one user, each with a getter and a setter that store
 * and return the value unchanged. Nothing is checked, so every field is null until its setter runs
 * or a deserializer fills it.
 */
package com.vallatec.fx_hang_qing_library.entity.international_my;

import java.io.Serializable;

/**
 * The signed-in user of the second version, as stored by UserController.setNewBDUserInfo (JSON).
 */
public class NewUser implements Serializable {
    /**
     * Kept as a string, not a number, so leading zeros or non-digit ids stay as received.
     */
    private String userId;
    private String identity;
    private String areaCode;
    private String areaFlag;
    private String avatar;
    private String email;
    private String mdp;
    private String phone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaFlag() {
        return areaFlag;
    }

    public void setAreaFlag(String areaFlag) {
        this.areaFlag = areaFlag;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMdp() {
        return mdp;
    }

    public void setMdp(String mdp) {
        this.mdp = mdp;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
