/*
 * Binds the views of PhotoCommentActivity's comment composer through the Butter Knife helpers, and
 * clears them again on unbind. These cover the top bar and its send button, the emoticon panel,
 * the text input, send-progress and selection indicators, a loading block with its progress view,
 * and a list. Each lookup is type-checked at construction, and unbind may run only once before it
 * throws.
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
import com.vallatec.exposure.emotionmanager.widget.PhotoCommentView;
import com.vallatec.exposure.framework.view.MdStyleProgress;

public class PhotoCommentActivity_ViewBinding implements Unbinder {
  private PhotoCommentActivity target;

  public PhotoCommentActivity_ViewBinding(PhotoCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoCommentActivity_ViewBinding(PhotoCommentActivity target, View source) {
    this.target = target;

    target.topNavTitle = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'topNavTitle'", TextView.class);
    // The send control is the top bar's right-hand text slot, looked up by that shared id.
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.layout_top_right_1, "field 'sendTv'", TextView.class);
    // This id is bound as PhotoCommentView here; another screen binds the same id as a different
    // class, so each layout must declare the class its own screen expects.
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.test_simple_commom_view, "field 'ekBar'", PhotoCommentView.class);
    target.chatEt = Utils.findRequiredViewAsType(source, R.id.simple_et_chat, "field 'chatEt'", EditText.class);
    // The send-state views are all bound up front, so none of these fields is null while the
    // activity is bound.
    target.sendPrograssBar = Utils.findRequiredViewAsType(source, R.id.send_prograss_bar, "field 'sendPrograssBar'", ProgressBar.class);
    target.sendSelectIv = Utils.findRequiredViewAsType(source, R.id.send_select_iv, "field 'sendSelectIv'", ImageView.class);
    target.sendTipTextView = Utils.findRequiredViewAsType(source, R.id.send_tipTextView, "field 'sendTipTextView'", TextView.class);
    target.send_select_layout = Utils.findRequiredViewAsType(source, R.id.send_select_layout, "field 'send_select_layout'", RelativeLayout.class);
    target.sendLoad = Utils.findRequiredViewAsType(source, R.id.send_load, "field 'sendLoad'", LinearLayout.class);
    target.mdStyleProgress = Utils.findRequiredViewAsType(source, R.id.send_md_progress, "field 'mdStyleProgress'", MdStyleProgress.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhotoCommentActivity target = this.target;
    // Reading target into a local first lets the method null the field and still clear the
    // activity's references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNavTitle = null;
    target.sendTv = null;
    target.ekBar = null;
    target.chatEt = null;
    target.sendPrograssBar = null;
    target.sendSelectIv = null;
    target.sendTipTextView = null;
    target.send_select_layout = null;
    target.sendLoad = null;
    target.mdStyleProgress = null;
    target.recyclerview = null;
  }
}
