package com.libs.view.optional.anaother;

/**
 * A quote to open on the detail screen: name, code, code type and previous close.
 */
public class CodeBean {

    public String code;
    public String name;
    public int m_codeType;
    public String m_lPreClose1;

    /**
     * Name first, as the quote lists build it from a code-table row (stock name, stock code, code
     * type, previous close).
     */
    public CodeBean(String name, String code, int m_codeType, String m_lPreClose1) {
        this.code = code;
        this.name = name;
        this.m_codeType = m_codeType;
        this.m_lPreClose1 = m_lPreClose1;
    }
}
