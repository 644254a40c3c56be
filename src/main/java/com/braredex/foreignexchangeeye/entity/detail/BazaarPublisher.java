/*
 * Describes a publisher: photo, nickname, an identify string, contact strings for mobile, wechat
 * and qq, a consult string, an online flag and an Identity string. The constructor sets all nine,
 * and setters can change each one later.
 */
package com.braredex.foreignexchangeeye.entity.detail;

public class BazaarPublisher {

    /**
     * Identity and Online are capitalised, so their setters assign them without this; that works
     * only because the lowercase parameters do not shadow them.
     */
    private String Identity;
    private String photo_url;
    private String nickname;
    /**
     * A separate field from Identity; the two are set and read independently.
     */
    private String publisher_identify;
    private String publisher_mobile;
    private String publisher_wechat;
    private String publisher_qq;
    private String publisher_consult;

    private boolean Online;

    /**
     * Takes online and identity last, after the seven strings, even though Identity is declared
     * first; positional calls must follow this order.
     */
    public BazaarPublisher(String photo_url, String nickname, String publisher_identify, String publisher_mobile, String publisher_wechat, String publisher_qq, String publisher_consult, boolean online, String identity) {
        this.photo_url = photo_url;
        this.nickname = nickname;
        this.publisher_identify = publisher_identify;
        this.publisher_mobile = publisher_mobile;
        this.publisher_wechat = publisher_wechat;
        this.publisher_qq = publisher_qq;
        this.publisher_consult = publisher_consult;
        Online = online;
        Identity = identity;
    }

    /**
     * Prints only the photo, nickname, identify and the three contact fields; consult, Online and
     * Identity are left out.
     */
    @Override
    public String toString() {
        return "BazaarPublisher{" +
                "photo_url='" + photo_url + '\'' +
                ", nickname='" + nickname + '\'' +
                ", publisher_identify='" + publisher_identify + '\'' +
                ", publisher_mobile='" + publisher_mobile + '\'' +
                ", publisher_wechat='" + publisher_wechat + '\'' +
                ", publisher_qq='" + publisher_qq + '\'' +
                '}';
    }

    public String getIdentity() {
        return Identity;
    }

    public void setIdentity(String identity) {
        Identity = identity;
    }

    /**
     * Uses a get prefix for a boolean, so code that looks for isOnline will not find it.
     */
    public boolean getOnline() {
        return Online;
    }

    public void setOnline(boolean online) {
        Online = online;
    }

    public String getPublisher_consult() {
        return publisher_consult;
    }

    public void setPublisher_consult(String publisher_consult) {
        this.publisher_consult = publisher_consult;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPublisher_identify() {
        return publisher_identify;
    }

    public void setPublisher_identify(String publisher_identify) {
        this.publisher_identify = publisher_identify;
    }

    public String getPublisher_mobile() {
        return publisher_mobile;
    }

    public void setPublisher_mobile(String publisher_mobile) {
        this.publisher_mobile = publisher_mobile;
    }

    public String getPublisher_wechat() {
        return publisher_wechat;
    }

    public void setPublisher_wechat(String publisher_wechat) {
        this.publisher_wechat = publisher_wechat;
    }

    public String getPublisher_qq() {
        return publisher_qq;
    }

    public void setPublisher_qq(String publisher_qq) {
        this.publisher_qq = publisher_qq;
    }
}
