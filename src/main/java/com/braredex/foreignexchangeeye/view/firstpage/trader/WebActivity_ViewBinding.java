/*
 * Binds the views of a WebActivity layout into the activity's fields and routes clicks on the
 * reload area, the collect icon and the share icon to the activity's onViewClicked method. The
 * two-argument constructor looks up every view against a source view. unbind then clears each
 * assigned field and detaches the three click listeners, after which the binding cannot be used
 * again.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    /**
     * These hold the three views that received click listeners so unbind can detach them; no other
     * view references are kept in this object.
     */
    private View view2131298860;
    private View view2131297553;
    private View view2131297557;

    public WebActivity_ViewBinding(WebActivity target) {
        // The window's decor view is the search root, so every id looked up below must exist
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        target.wbWeb = Utils.findRequiredViewAsType(source, R.id.wb_web, "field 'wbWeb'", WebView.class);
        target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
        target.ivWebLoading = Utils.findRequiredViewAsType(source, R.id.iv_web_loading, "field 'ivWebLoading'", ImageView.class);
        target.rlWebLoading = Utils.findRequiredViewAsType(source, R.id.rl_web_loading, "field 'rlWebLoading'", RelativeLayout.class);
        // findRequiredView throws when the id is absent; the description names both the field and
        // the method so the error message shows what needed this view.
        View view = Utils.findRequiredView(source, R.id.rl_reloading, "field 'rlReLoading' and method 'onViewClicked'");
        target.rlReLoading = Utils.castView(view, R.id.rl_reloading, "field 'rlReLoading'", RelativeLayout.class);
        view2131298860 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks. Every listener here passes the
        // clicked view, so the activity tells reload, collect and share apart by id inside one
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.iv_news_collect, "field 'ivNewsCollect' and method 'onViewClicked'");
        target.ivNewsCollect = Utils.castView(view1, R.id.iv_news_collect, "field 'ivNewsCollect'", ImageView.class);
        view2131297553 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_news_share, "field 'ivNewsShare' and method 'onViewClicked'");
        target.ivNewsShare = Utils.castView(view2, R.id.iv_news_share, "field 'ivNewsShare'", ImageView.class);
        view2131297557 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlNewsWebBg = Utils.findRequiredViewAsType(source, R.id.rl_news_web_bg, "field 'rlNewsWebBg'", RelativeLayout.class);
        target.llWebActivityBg = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_bg, "field 'llWebActivityBg'", LinearLayout.class);
        target.llShowLogoName = Utils.findRequiredViewAsType(source, R.id.ll_show_logo_name, "field 'llShowLogoName'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        // A second unbind call fails here because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wbWeb = null;
        target.pbWeb = null;
        target.ivWebLoading = null;
        target.rlWebLoading = null;
        target.rlReLoading = null;
        target.ivNewsCollect = null;
        target.ivNewsShare = null;
        target.rlNewsWebBg = null;
        target.llWebActivityBg = null;
        target.llShowLogoName = null;

        // Listeners are removed as well as fields cleared, because each anonymous listener holds
        // the activity and would keep it reachable from these views.
        view2131298860.setOnClickListener(null);
        view2131298860 = null;
        view2131297553.setOnClickListener(null);
        view2131297553 = null;
        view2131297557.setOnClickListener(null);
        view2131297557 = null;
    }
}
