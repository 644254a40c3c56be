/*
 * Binds TabTraderEnvFragment's chart view field to a view in the inflated layout and clears it
 * again on unbind.
 */
package com.libs.view.optional.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.widget.TraderEnvDiffChatView;

public class TabTraderEnvFragment_ViewBinding implements Unbinder {

    private TabTraderEnvFragment target;

    /**
     * A required lookup of trader_env_diff_chat: it throws if the id is missing or the view is not
     * a TraderEnvDiffChatView.
     */
    public TabTraderEnvFragment_ViewBinding(TabTraderEnvFragment target, View source) {
        this.target = target;


        target.mTraderEnvDiffChatView = Utils.findRequiredViewAsType(source, R.id.trader_env_diff_chat, "field 'mTraderEnvDiffChatView'", TraderEnvDiffChatView.class);

    }

    @Override
    public void unbind() {
        TabTraderEnvFragment target = this.target;
        // A second unbind() throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTraderEnvDiffChatView = null;
    }
}
