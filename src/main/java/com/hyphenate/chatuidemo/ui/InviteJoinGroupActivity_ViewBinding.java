/*
 * Finds the invite screen's views and assigns them to the activity's fields, and forwards clicks
 * on the confirm view to onViewClicked. The constructor must run after the layout is set so the
 * lookups succeed. unbind reverses the work once and refuses a second call.
 */
package com.hyphenate.chatuidemo.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteJoinGroupActivity_ViewBinding implements Unbinder {

    private InviteJoinGroupActivity target;
    private View tvConfirmView;

    public InviteJoinGroupActivity_ViewBinding(InviteJoinGroupActivity target) {
        // With no source view given, lookups start from the window's decor view, which contains
        // the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public InviteJoinGroupActivity_ViewBinding(final InviteJoinGroupActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.swing_card = Utils.findRequiredViewAsType(source, R.id.swing_card, "field 'swing_card'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_confirm_tips = Utils.findRequiredViewAsType(source, R.id.tv_confirm_tips, "field 'tv_confirm_tips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
        target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        // Kept so unbind can detach the click listener later.
        tvConfirmView = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        InviteJoinGroupActivity target = this.target;
        // A null target means unbind already ran, so a second call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swing_card = null;
        target.tv_name = null;
        target.tv_number = null;
        target.tv_confirm_tips = null;
        target.tv_confirm = null;

        // Removing the listener drops the view's reference to the activity held by the anonymous
        // listener.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
