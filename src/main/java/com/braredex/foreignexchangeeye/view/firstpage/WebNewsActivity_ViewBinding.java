/*
 * Looks up WebNewsActivity's views by id under a root view and stores them in the activity's
 * fields. It gives the return and share containers click listeners that call the activity's single
 * onViewClicked method. The constructor must run before the activity uses those fields, and unbind
 * undoes the work exactly once.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.widget.LoadNoticeGroup;

/**
 * Holds the activity plus the two views that carry listeners, because unbind needs those views
 * after it has cleared the activity's fields.
 */
public class WebNewsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what makes a second unbind call fail.
     */
    private WebNewsActivity target;

    private View rlReturnView;
    private View rlTopShareView;

    public WebNewsActivity_ViewBinding(WebNewsActivity target) {
        // Uses the window's decor view as the root, so an id can be found anywhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public WebNewsActivity_ViewBinding(final WebNewsActivity target, View source) {
        this.target = target;

        // The lookup fails with a message that names the field when the id is absent or the view
        // has the wrong type, so a changed layout shows up here rather than later as a null field.
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebview'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.prograss_bar, "field 'progressBar'", ProgressBar.class);
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        // Looked up once and then cast, because the same view is kept both as a typed field and,
        // untyped, for listener removal.
        View view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
        target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
        rlReturnView = view;
        // Rapid repeated clicks are filtered out before the view is forwarded, and onViewClicked
        // has to tell return from share by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_top_share, "field 'rlTopShare' and method 'onViewClicked'");
        target.rlTopShare = Utils.castView(view, R.id.rl_top_share, "field 'rlTopShare'", RelativeLayout.class);
        rlTopShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivTopShare = Utils.findRequiredViewAsType(source, R.id.iv_top_share, "field 'ivTopShare'", ImageView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadNoticeGroup.class);
    }

    @Override
    public void unbind() {
        WebNewsActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebview = null;
        target.progressBar = null;
        target.ivReturn = null;
        target.rlReturn = null;
        target.tvTopName = null;
        target.rlTop = null;
        target.rlTopShare = null;
        target.ivTopShare = null;
        target.loading = null;

        // Clearing the listeners drops the references that the anonymous classes keep back to the
        // activity.
        rlReturnView.setOnClickListener(null);
        rlReturnView = null;
        rlTopShareView.setOnClickListener(null);
        rlTopShareView = null;
    }
}
