/*
 * Pairs a short type code with an AoneEntity list, both public fields set by the constructor.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.util.List;

public class DanxuanEntity {
    public short m_nType;
    public List<AoneEntity> list;

    public DanxuanEntity(short m_nType, List<AoneEntity> list) {
        this.m_nType=m_nType;
        this.list=list;
    }
}
