/*
 * Pairs a View with a short type flag so list code can tell kinds of view apart.
 */
package com.braredex.foreignexchangeeye.entity.agents;

import android.view.View;

public class AgentTop {
    //View代理的类型标识
    public short m_nType;
    public View view;

    public AgentTop(short nType, View view) {
        m_nType = nType;
        this.view = view;
    }
}
