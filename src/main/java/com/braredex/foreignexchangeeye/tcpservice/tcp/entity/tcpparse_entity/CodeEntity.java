/*
 * Holds one code entry: a short code type plus code, name and previous close as strings, with no
 * checks on any of them.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import protect.strings.StringDecoder;

/**
 * 股票代码包
 */
public class CodeEntity{

    /**
     * A short, matching AllData.stock_codetype, so a code type copied between the two needs no
     * cast.
     */
    private short m_code_type;
    private String code;
    private String name;
    private String preclose;

    public short getM_code_type() {
        return m_code_type;
    }

    public void setM_code_type(short m_code_type) {
        this.m_code_type = m_code_type;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPreclose() {
        return preclose;
    }

    public void setPreclose(String preclose) {
        this.preclose = preclose;
    }

    /**
     * Builds text from StringDecoder.decode results on fixed arguments and the four fields in
     * declaration order; null strings print as null.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("NBgTEjIZAx4DDlcsGigUGBMSKAMOBxJK") + m_code_type
                + StringDecoder.decode("W1cUGBMSSg") + code
                + StringDecoder.decode("W1cZFhoSSg") + name
                + StringDecoder.decode("W1cHBRIUGxgEEko") + preclose + StringDecoder.decode("Kg");
    }
}
