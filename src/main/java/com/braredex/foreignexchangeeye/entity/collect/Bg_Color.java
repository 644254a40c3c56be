/*
 * Pairs a short type code with a RelativeLayout reference, both public and set once by the
 * constructor.
 */
package com.braredex.foreignexchangeeye.entity.collect;

import android.widget.RelativeLayout;

public class Bg_Color {

    public short m_nType;
    public RelativeLayout view;

    public Bg_Color(short m_nType, RelativeLayout view) {
        this.m_nType = m_nType;
        this.view = view;
    }
}
