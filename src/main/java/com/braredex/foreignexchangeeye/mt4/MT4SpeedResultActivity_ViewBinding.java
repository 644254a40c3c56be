/*
 * Connects MT4SpeedResultActivity's views to its fields and sends clicks on four views to
 * target.onViewClicked. The constructor looks every view up under a root view, and unbind undoes
 * that work. Call unbind at most once after construction, because the second call finds target
 * already cleared and throws.
 */
package com.braredex.foreignexchangeeye.mt4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

import protect.strings.StringDecoder;

public class MT4SpeedResultActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value means this binding has already been released.
     */
    private MT4SpeedResultActivity target;
    /**
     * These four views get click listeners but are not stored on the target, so they are kept here
     * for unbind to detach.
     */
    private View viewBack;
    private View tvRetest;
    private View tvExplain;
    private View viewRefer11;

    public MT4SpeedResultActivity_ViewBinding(MT4SpeedResultActivity target) {
        // Passes the window's decor view as the root, so lookups search every view in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public MT4SpeedResultActivity_ViewBinding(final MT4SpeedResultActivity target, View source) {
        this.target = target;
        View view;

        // findRequiredView throws when the id is not found under source, and the decoded third
        // argument is the description used in that error.
        target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, StringDecoder.decode("ER4SGxNXUAEeEgAkAxYDAgQ1FgVQ"));
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, StringDecoder.decode("ER4SGxNXUAUBOx4EA1A"), RecyclerView.class);
        target.ivTestResultTop = Utils.findRequiredViewAsType(source, R.id.iv_test_result_top, StringDecoder.decode("ER4SGxNXUB4BIxIEAyUSBAIbAyMYB1A"), ImageView.class);
        target.tvMT4ResultTop = Utils.findRequiredViewAsType(source, R.id.tv_mt4_result_top, StringDecoder.decode("ER4SGxNXUAMBOiNDJRIEAhsDIxgHUA"), TextView.class);
        target.tvMT4Desc = Utils.findRequiredViewAsType(source, R.id.tv_mt4_desc, StringDecoder.decode("ER4SGxNXUAMBOiNDMxIEFFA"), TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, StringDecoder.decode("ER4SGxNXUAMBMxIEFFA"), TextView.class);
        // The trader-name field is bound to R.id.refer9.
        target.tvTraderName = Utils.findRequiredViewAsType(source, R.id.refer9, StringDecoder.decode("ER4SGxNXUAMBIwUWExIFORYaElA"), TextView.class);
        view = Utils.findRequiredView(source, R.id.view_back, StringDecoder.decode("GhIDHxgTV1AYGSEeEgA0Gx4UHBITUA"));
        viewBack = view;
        // The debouncing listener ignores rapid repeat clicks. All four listeners call the same
        // onViewClicked, which has to tell the views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_retest, StringDecoder.decode("GhIDHxgTV1AYGSEeEgA0Gx4UHBITUA"));
        tvRetest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_explain, StringDecoder.decode("GhIDHxgTV1AYGSEeEgA0Gx4UHBITUA"));
        tvExplain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.refer11, StringDecoder.decode("GhIDHxgTV1AYGSEeEgA0Gx4UHBITUA"));
        viewRefer11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MT4SpeedResultActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException(StringDecoder.decode("NR4ZEx4ZEARXFhsFEhYTDlcUGxIWBRITWQ"));
        this.target = null;

        target.viewStatusBar = null;
        target.rvList = null;
        target.ivTestResultTop = null;
        target.tvMT4ResultTop = null;
        target.tvMT4Desc = null;
        target.tvDesc = null;
        target.tvTraderName = null;

        // Removes each listener before dropping the view, so the anonymous listener, which holds
        // the activity, is no longer held by the view.
        viewBack.setOnClickListener(null);
        viewBack = null;
        tvRetest.setOnClickListener(null);
        tvRetest = null;
        tvExplain.setOnClickListener(null);
        tvExplain = null;
        viewRefer11.setOnClickListener(null);
        viewRefer11 = null;
    }
}
