/*
 * Carries a short type code together with either a code string or a list of AoneEntity items.
 */
package com.braredex.foreignexchangeeye.entity.collect;

import com.braredex.foreignexchangeeye.entity.newmy.AoneEntity;

import java.util.List;

public class MessageAoneSearch {

    public short m_nType;
    public String code;
    public List<AoneEntity> entityList;

    public MessageAoneSearch(short m_nType, String code) {
        this.m_nType = m_nType;
        this.code = code;
    }

    /**
     * Leaves code null, just as the other constructor leaves entityList null, so readers must
     * check which one was set.
     */
    public MessageAoneSearch(short m_nType, List<AoneEntity> entityList) {
        this.m_nType = m_nType;
        this.entityList = entityList;
    }
}
