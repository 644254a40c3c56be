/*
 * Each view is looked up from the source by id and stored on the activity's fields, and the
 * collect, share and rl_exit views get listeners that pass the clicked view to
 * target.onViewClicked. This class keeps its own references to those three views so that unbind
 * can remove their listeners again.
 */
package com.braredex.foreignexchangeeye.view.pdf;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

/**
 * Binds PdfActivity's views by id and sends their clicks to the target. unbind() clears the fields and removes the click listeners.
 */
public class PdfActivity_ViewBinding implements Unbinder {
    private PdfActivity target;

    /**
     * Held only for unbind; rl_exit has no field on the activity, so viewRlExit is its one
     * reference here.
     */
    private View viewIvNewsCollect;
    private View viewIvNewsShare;
    private View viewRlExit;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    public PdfActivity_ViewBinding(PdfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PdfActivity_ViewBinding(final PdfActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_news_collect, "field 'iv_news_collect' and method 'onViewClicked'");
        target.iv_news_collect = view;
        viewIvNewsCollect = view;
        // DebouncingOnClickListener ignores a click that comes right behind one already being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_news_share, "field 'iv_news_share' and method 'onViewClicked'");
        target.iv_news_share = view;
        viewIvNewsShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The typed lookup also fails when the view it finds is not a TextView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.exit = Utils.findRequiredView(source, R.id.exit, "field 'exit'");
        target.pdf_page_index = Utils.findRequiredViewAsType(source, R.id.pdf_page_index, "field 'pdf_page_index'", TextView.class);
        target.wbWeb = Utils.findRequiredViewAsType(source, R.id.wb_web, "field 'wbWeb'", PdfWebView.class);
        // Click binding only: no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.rl_exit, "method 'onViewClicked'");
        viewRlExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PdfActivity target = this.target;
        // A second unbind() throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are, so the check above catches a repeated call.
        this.target = null;

        target.iv_news_collect = null;
        target.iv_news_share = null;
        target.title = null;
        target.exit = null;
        target.pdf_page_index = null;
        target.wbWeb = null;

        // The listeners hold the activity; removing them keeps the views from referring back to
        // it.
        viewIvNewsCollect.setOnClickListener(null);
        viewIvNewsCollect = null;
        viewIvNewsShare.setOnClickListener(null);
        viewIvNewsShare = null;
        viewRlExit.setOnClickListener(null);
        viewRlExit = null;
    }
}
