/*
 * Bundles a short type code, a text value and an int position into one public object filled by the
 * constructor.
 */
package com.braredex.foreignexchangeeye.entity.collect;

public class MessageCollect {

    public short m_nType;
    public String messag;
    public int my_postion;

    public MessageCollect(short m_nType, String messag, int my_postion) {
        this.m_nType = m_nType;
        this.messag = messag;
        this.my_postion = my_postion;
    }
}
