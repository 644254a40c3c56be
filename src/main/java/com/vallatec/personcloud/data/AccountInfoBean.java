/*
 * Holds a display name, a content string and an optional dealer logo reference as a serializable
 * value object. It is filled either through one of its three constructors or through the setters.
 */
package com.vallatec.personcloud.data;

import java.io.Serializable;

public class AccountInfoBean implements Serializable {
    private String name;
    private String content;
    private String dealerLogo;

    public AccountInfoBean() {
    }

    /**
     * Leaves dealerLogo null, so anything reading getDealerLogo after this constructor must handle
     * null.
     */
    public AccountInfoBean(String name, String content) {
        this.name = name;
        this.content = content;
    }
    public AccountInfoBean(String name, String content, String dealerLogo) {
        this.name = name;
        this.content = content;
        this.dealerLogo = dealerLogo;
    }
    public String getDealerLogo() {
        return dealerLogo;
    }

    public void setDealerLogo(String dealerLogo) {
        this.dealerLogo = dealerLogo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
