/*
 * Binds the views of PostSendActivity's post composer through the Butter Knife helpers, and nulls
 * them when unbound. Alongside the top bar and send button, it binds a separate title input, a
 * message input typed as EmoticonsEditText, an emoticon panel, send-progress views and a list.
 * Construction fails immediately on any missing or mistyped view, and only the first unbind is
 * allowed.
 */
package com.vallatec.exposure.exposureui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

public class PostSendActivity_ViewBinding implements Unbinder {
  private PostSendActivity target;

  public PostSendActivity_ViewBinding(PostSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostSendActivity_ViewBinding(PostSendActivity target, View source) {
    this.target = target;

    target.topNavTitle = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'topNavTitle'", TextView.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.layout_top_right_1, "field 'sendTv'", TextView.class);
    // The emoticon panel here must be a SimpleCommomView, unlike the comment screen, which expects
    // a different class under this id.
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.test_simple_commom_view, "field 'ekBar'", SimpleCommomView.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.exposure_send_title, "field 'titleEt'", EditText.class);
    // The check is against EmoticonsEditText, so a plain EditText under this id fails at binding
    // time.
    target.chatEt = Utils.findRequiredViewAsType(source, R.id.simple_et_chat, "field 'chatEt'", EmoticonsEditText.class);
    target.sendPrograssBar = Utils.findRequiredViewAsType(source, R.id.send_prograss_bar, "field 'sendPrograssBar'", ProgressBar.class);
    target.sendSelectIv = Utils.findRequiredViewAsType(source, R.id.send_select_iv, "field 'sendSelectIv'", ImageView.class);
    // The selection layout and the tip text are bound in the opposite order to the comment screen.
    // Lookups are independent, so the order has no effect.
    target.send_select_layout = Utils.findRequiredViewAsType(source, R.id.send_select_layout, "field 'send_select_layout'", RelativeLayout.class);
    target.sendTipTextView = Utils.findRequiredViewAsType(source, R.id.send_tipTextView, "field 'sendTipTextView'", TextView.class);
    target.sendLoad = Utils.findRequiredViewAsType(source, R.id.send_load, "field 'sendLoad'", LinearLayout.class);
    target.mdStyleProgress = Utils.findRequiredViewAsType(source, R.id.send_md_progress, "field 'mdStyleProgress'", MdStyleProgress.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostSendActivity target = this.target;
    // The guard and the reset together keep unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNavTitle = null;
    target.sendTv = null;
    target.ekBar = null;
    target.titleEt = null;
    target.chatEt = null;
    target.sendPrograssBar = null;
    target.sendSelectIv = null;
    target.send_select_layout = null;
    target.sendTipTextView = null;
    target.sendLoad = null;
    target.mdStyleProgress = null;
    target.recyclerview = null;
  }
}
