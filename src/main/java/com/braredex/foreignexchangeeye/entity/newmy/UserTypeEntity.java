/*
 * Plain serializable record of five String fields, each read and written through a get and set
 * pair that stores the value as given and returns null until set.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class UserTypeEntity implements Serializable {
    private String companytype;
    private String tradercode;
    private String tradername;
    private String tradertype;
    /**
     * Kept as raw text with no format check, so callers that use it as an address must validate it
     * themselves.
     */
    private String traderwebsite;

    public String getCompanytype() {
        return companytype;
    }

    public void setCompanytype(String companytype) {
        this.companytype = companytype;
    }

    public String getTradercode() {
        return tradercode;
    }

    public void setTradercode(String tradercode) {
        this.tradercode = tradercode;
    }

    public String getTradername() {
        return tradername;
    }

    public void setTradername(String tradername) {
        this.tradername = tradername;
    }

    public String getTradertype() {
        return tradertype;
    }

    public void setTradertype(String tradertype) {
        this.tradertype = tradertype;
    }

    public String getTraderwebsite() {
        return traderwebsite;
    }

    public void setTraderwebsite(String traderwebsite) {
        this.traderwebsite = traderwebsite;
    }
}
