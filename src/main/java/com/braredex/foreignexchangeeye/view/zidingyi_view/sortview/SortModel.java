package com.braredex.foreignexchangeeye.view.zidingyi_view.sortview;

/**
 * One row of a letter-indexed list (countries, provinces, cities, districts): its name, its code,
 * its flag or parent, and the index letter worked out from the name's pinyin ("#" when not A-Z).
 */
public class SortModel {

    private String name;
    private String number;
    private String flag;
    private String twoCharCode;
    private String xianshi_code;
    private String letters;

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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTwoCharCode() {
        return twoCharCode;
    }

    public void setTwoCharCode(String twoCharCode) {
        this.twoCharCode = twoCharCode;
    }

    public String getXianshi_code() {
        return xianshi_code;
    }

    public void setXianshi_code(String xianshi_code) {
        this.xianshi_code = xianshi_code;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
