/*
 * Bundles a short type code, a RecyclerView reference, a code string and a boolean flag, all set
 * by the constructor.
 */
package com.braredex.foreignexchangeeye.entity.collect;

import android.support.v7.widget.RecyclerView;

public class MessageJietu {
    public short m_nType;
    public RecyclerView view;
    public String m_code;
    public boolean falg;

    public MessageJietu(short m_nType, RecyclerView view, String m_code, boolean falg) {
        this.m_nType = m_nType;
        this.view = view;
        this.m_code = m_code;
        this.falg = falg;
    }
}
