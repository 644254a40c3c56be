/*
 * Finds each required child view of a posting activity by resource id and assigns it to the
 * matching activity field, then sets those fields back to null on unbind. The one-argument
 * constructor searches the window's decor view and delegates to the two-argument one, which does
 * all the lookups. The binding keeps the target so that unbind can clear the same fields later.
 * Unbind works once per binding, and a second call throws.
 */
package com.vallatec.exposure.exposureui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.exposure.emotionmanager.widget.EmoticonsEditText;
import com.vallatec.exposure.emotionmanager.widget.SimpleCommomView;
import com.vallatec.exposure.framework.view.MdStyleProgress;

public class PostSendZhuiwenActivity_ViewBinding implements Unbinder {
    private PostSendZhuiwenActivity target;

    public PostSendZhuiwenActivity_ViewBinding(PostSendZhuiwenActivity target) {
        // The decor view covers the whole window, so the activity's content view must already be
        // set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public PostSendZhuiwenActivity_ViewBinding(PostSendZhuiwenActivity target, View source) {
        // Stored here only so unbind can reach the same object, and so a null value can mark the
        // binding as already cleared.
        this.target = target;

        // Each required lookup throws if the id is absent from source. The quoted field text goes
        // into that error message, so a layout that lacks top_nav_title fails here rather than
        // later.
        target.topNavTitle = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'topNavTitle'", TextView.class);
        target.sendTv = Utils.findRequiredViewAsType(source, R.id.layout_top_right_1, "field 'sendTv'", TextView.class);

        target.ekBar = Utils.findRequiredViewAsType(source, R.id.test_simple_commom_view, "field 'ekBar'", SimpleCommomView.class);
        target.chatEt = Utils.findRequiredViewAsType(source, R.id.simple_et_chat, "field 'chatEt'", EmoticonsEditText.class);
        target.sendPrograssBar = Utils.findRequiredViewAsType(source, R.id.send_prograss_bar, "field 'sendPrograssBar'", ProgressBar.class);
        target.sendSelectIv = Utils.findRequiredViewAsType(source, R.id.send_select_iv, "field 'sendSelectIv'", ImageView.class);
        target.send_select_layout = Utils.findRequiredViewAsType(source, R.id.send_select_layout, "field 'send_select_layout'", RelativeLayout.class);
        target.sendTipTextView = Utils.findRequiredViewAsType(source, R.id.send_tipTextView, "field 'sendTipTextView'", TextView.class);
        target.sendLoad = Utils.findRequiredViewAsType(source, R.id.send_load, "field 'sendLoad'", LinearLayout.class);
        target.mdStyleProgress = Utils.findRequiredViewAsType(source, R.id.send_md_progress, "field 'mdStyleProgress'", MdStyleProgress.class);

        // These two fields are plain View, so they use the untyped lookup with no cast check.
        target.menu_continue_ask_notice_close = Utils.findRequiredView(source, R.id.menu_continue_ask_notice_close, "field 'menu_continue_ask_notice_close'");
        target.tips_group = Utils.findRequiredView(source, R.id.tips_group, "field 'tips_group'");
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the clearing below still
        // works while any later unbind hits the null check and throws.
        PostSendZhuiwenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset in the same groups, which drops the
        // activity's references to its views.
        target.topNavTitle = null;
        target.sendTv = null;
        target.ekBar = null;
        target.chatEt = null;
        target.sendPrograssBar = null;
        target.sendSelectIv = null;
        target.send_select_layout = null;
        target.sendTipTextView = null;
        target.sendLoad = null;
        target.mdStyleProgress = null;

        target.menu_continue_ask_notice_close = null;
        target.tips_group = null;
        target.recyclerview = null;
    }
}
