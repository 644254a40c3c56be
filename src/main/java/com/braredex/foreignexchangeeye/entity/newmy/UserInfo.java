/*
 * Flat serializable holder for one user's account data: names, contact details, identity strings,
 * status and confirmation flags, and counters. There is no behaviour beyond get and set pairs, so
 * nothing validates, trims or cross-checks values, such as phone against isPhoneConfirmed. A new
 * instance starts with null strings, false flags and zero ints, so reading an object that was
 * never filled shows every confirmation flag as false and every count as zero.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String areaCode;
    private String areaFlag;
    private String avatar;
    private String chineseshortnaame;
    private String email;
    private String englishshortname;
    /**
     * fullName, realName and lastName are independent fields; none is built from the others, so
     * updating one leaves the rest unchanged.
     */
    private String fullName;
    private String gender;
    private String IDNumber;
    private String identity;
    private String identityName;
    private String inviteCode;
    /**
     * The boolean getters add "is" to names that already start with "is", giving isIsCertified(),
     * isIsDefaultNick() and so on. Code that calls them by name must use these exact forms.
     */
    private boolean isCertified;
    /**
     * Stored separately from nick, so setNick never clears it; callers that change the nickname
     * must update this flag themselves if they rely on it.
     */
    private boolean isDefaultNick;
    /**
     * isEmailConfirmed and isPhoneConfirmed are not tied to email or phone, so replacing either
     * string leaves its flag as it was.
     */
    private boolean isEmailConfirmed;
    private boolean isLifeVip;
    private boolean isPhoneConfirmed;
    private String lastName;
    private String mdp;
    private String nick;
    private String phone;
    private String realName;
    private boolean recentRegister;
    /**
     * Starts at 0. setShoppingAddressCount stores any int it is given, negative ones included,
     * because there is no range check.
     */
    private int shoppingAddressCount;
    /**
     * traderFans and traderSubordinate are Strings while their Type companions are ints. Each is
     * set separately, so nothing keeps a value and its type in step.
     */
    private String traderFans;
    private int traderFansType;
    private String traderSubordinate;
    private int traderSubordinateType;
    private String userId;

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

    public String getChineseshortnaame() {
        return chineseshortnaame;
    }

    public void setChineseshortnaame(String chineseshortnaame) {
        this.chineseshortnaame = chineseshortnaame;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEnglishshortname() {
        return englishshortname;
    }

    public void setEnglishshortname(String englishshortname) {
        this.englishshortname = englishshortname;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    public void setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIdentityName() {
        return identityName;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public boolean isIsCertified() {
        return isCertified;
    }

    public void setIsCertified(boolean isCertified) {
        this.isCertified = isCertified;
    }

    public boolean isIsDefaultNick() {
        return isDefaultNick;
    }

    public void setIsDefaultNick(boolean isDefaultNick) {
        this.isDefaultNick = isDefaultNick;
    }

    public boolean isIsEmailConfirmed() {
        return isEmailConfirmed;
    }

    public void setIsEmailConfirmed(boolean isEmailConfirmed) {
        this.isEmailConfirmed = isEmailConfirmed;
    }

    public boolean isIsLifeVip() {
        return isLifeVip;
    }

    public void setIsLifeVip(boolean isLifeVip) {
        this.isLifeVip = isLifeVip;
    }

    public boolean isIsPhoneConfirmed() {
        return isPhoneConfirmed;
    }

    public void setIsPhoneConfirmed(boolean isPhoneConfirmed) {
        this.isPhoneConfirmed = isPhoneConfirmed;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMdp() {
        return mdp;
    }

    public void setMdp(String mdp) {
        this.mdp = mdp;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public boolean isRecentRegister() {
        return recentRegister;
    }

    public void setRecentRegister(boolean recentRegister) {
        this.recentRegister = recentRegister;
    }

    public int getShoppingAddressCount() {
        return shoppingAddressCount;
    }

    public void setShoppingAddressCount(int shoppingAddressCount) {
        this.shoppingAddressCount = shoppingAddressCount;
    }

    public String getTraderFans() {
        return traderFans;
    }

    public void setTraderFans(String traderFans) {
        this.traderFans = traderFans;
    }

    public int getTraderFansType() {
        return traderFansType;
    }

    public void setTraderFansType(int traderFansType) {
        this.traderFansType = traderFansType;
    }

    public String getTraderSubordinate() {
        return traderSubordinate;
    }

    public void setTraderSubordinate(String traderSubordinate) {
        this.traderSubordinate = traderSubordinate;
    }

    public int getTraderSubordinateType() {
        return traderSubordinateType;
    }

    public void setTraderSubordinateType(int traderSubordinateType) {
        this.traderSubordinateType = traderSubordinateType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
