/*
 * Binds rl_exit of NewsEveryDayWrapperActivity and sends its clicks through a debounced listener
 * to onViewClicked. unbind() removes that listener and clears the field, and it may run only once.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class NewsEveryDayWrapperActivity_ViewBinding implements Unbinder {
    private NewsEveryDayWrapperActivity target;

    private View viewRlExit;

    public NewsEveryDayWrapperActivity_ViewBinding(NewsEveryDayWrapperActivity target) {
        // Searches the activity's whole window, starting at the decor view, so rl_exit may sit
        // anywhere in the content.
        this(target, target.getWindow().getDecorView());
    }

    public NewsEveryDayWrapperActivity_ViewBinding(final NewsEveryDayWrapperActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException, naming the field and the method, if the layout has no
        // rl_exit.
        view = Utils.findRequiredView(source, R.id.rl_exit, "field 'rl_exit' and method 'onViewClicked'");
        target.rl_exit = view;
        viewRlExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewsEveryDayWrapperActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_exit = null;

        viewRlExit.setOnClickListener(null);
        viewRlExit = null;
    }
}
