package com.libs.view.optional.anaother;

/**
 * A quote to open on the detail screen: code, name, code type and previous close.
 */
public class CodeBean {

    public String code;
    public String name;
    public int m_codeType;
    public String m_lPreClose1;

    public CodeBean(String code, String name, int m_codeType, String m_lPreClose1) {
        this.code = code;
        this.name = name;
        this.m_codeType = m_codeType;
        this.m_lPreClose1 = m_lPreClose1;
    }
}
