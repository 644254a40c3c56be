/*
 * Stores one record as eight independent fields, seven strings and a select flag. Each field is
 * read and written through a plain getter and setter, with no checks and no derived values.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class AoneEntity implements Serializable {
    /**
     * Every String field starts null and is stored exactly as passed, without trimming or empty
     * checks, so callers handle null and blank values themselves.
     */
    private String cname;
    private String code;
    private String ename;
    private String path;
    /**
     * A primitive, so a new instance starts unselected (false), and unlike the string fields it
     * can never be null.
     */
    private boolean select;
    private String tradertype;
    private String traderwebsite;
    private String userDefinedType;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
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

    public String getUserDefinedType() {
        return userDefinedType;
    }

    public void setUserDefinedType(String userDefinedType) {
        this.userDefinedType = userDefinedType;
    }
}
