/*
 * Connects HelpYouWriteThirdActivity to its layout: it finds each annotated view by ID, stores it
 * in the activity's fields, and routes clicks on rl_return to onViewClicked. unbind undoes all of
 * this.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class HelpYouWriteThirdActivity_ViewBinding implements Unbinder {
    private HelpYouWriteThirdActivity target;

    private View returnView;

    @UiThread
    public HelpYouWriteThirdActivity_ViewBinding(HelpYouWriteThirdActivity target) {
        // This form searches the activity's decor view, so it only works after setContentView has
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpYouWriteThirdActivity_ViewBinding(final HelpYouWriteThirdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the ID is absent or the view has another type; the
        // quoted text names the field in that error.
        target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
        target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
        target.bankNumberEditText = Utils.findRequiredViewAsType(source, R.id.et_bank_number_input, "field 'bankNumberEditText'", EditText.class);
        target.bankNameEditText = Utils.findRequiredViewAsType(source, R.id.et_bank_name_input, "field 'bankNameEditText'", EditText.class);
        target.nextMenu = Utils.findRequiredView(source, R.id.help_you_next_menu, "field 'nextMenu'");
        target.progressView = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'progressView'", ProgressView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_return, "method 'onViewClicked'");
        returnView = view;
        // Clicks pass through DebouncingOnClickListener, which ignores rapid repeat clicks, and
        // then reach onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpYouWriteThirdActivity target = this.target;
        // A second call throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopName = null;
        target.ivProgress = null;
        target.bankNumberEditText = null;
        target.bankNameEditText = null;
        target.nextMenu = null;
        target.progressView = null;
        target.tv_progress = null;

        // Removing the listener stops the return view from holding a reference to the activity
        // after unbinding.
        returnView.setOnClickListener(null);
        returnView = null;
    }
}
