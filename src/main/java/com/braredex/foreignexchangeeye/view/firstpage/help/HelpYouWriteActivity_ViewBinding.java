/*
 * Looks up the activity's views by resource id, stores them in its fields and attaches debounced
 * click listeners to three of them, each forwarding to onViewClicked. The lookups are required, so
 * a missing id or wrong type fails during binding, which is why it must run after the layout is
 * set. unbind undoes this once, nulling the fields and detaching the listeners, and a second call
 * throws.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class HelpYouWriteActivity_ViewBinding implements Unbinder {
  private HelpYouWriteActivity target;

  private View readNoticeView;
  private View xieyiView;
  private View returnView;

  /**
   * The window's decor view is the search root, so lookups cover all the content the activity set.
   */
  public HelpYouWriteActivity_ViewBinding(HelpYouWriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpYouWriteActivity_ViewBinding(final HelpYouWriteActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.xingEditText = Utils.findRequiredViewAsType(source, R.id.et_xing_input, "field 'xingEditText'", EditText.class);
    target.mingEditText = Utils.findRequiredViewAsType(source, R.id.et_ming_input, "field 'mingEditText'", EditText.class);
    target.shengfenzhengEditText = Utils.findRequiredViewAsType(source, R.id.et_shengfenzheng_input, "field 'shengfenzhengEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone_input, "field 'phoneEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.et_email_input, "field 'emailEditText'", EditText.class);
    // nextMenu gets no listener here; the activity's handler attaches and removes one itself.
    target.nextMenu = Utils.findRequiredView(source, R.id.help_you_next_menu, "field 'nextMenu'");
    // The same view fills the field and takes the click, and it is kept in readNoticeView so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_yuedu, "field 'readNotice' and method 'onViewClicked'");
    target.readNotice = Utils.castView(view, R.id.iv_yuedu, "field 'readNotice'", ImageView.class);
    readNoticeView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // toggles the notice only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi' and method 'onViewClicked'");
    target.tv_xieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'progressView'", ProgressView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    // rl_return gets only a listener and no field, so only its view reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'onViewClicked'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HelpYouWriteActivity target = this.target;
    // target is nulled next, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopName = null;
    target.ivProgress = null;
    target.xingEditText = null;
    target.mingEditText = null;
    target.shengfenzhengEditText = null;
    target.phoneEditText = null;
    target.emailEditText = null;
    target.nextMenu = null;
    target.readNotice = null;
    target.tv_xieyi = null;
    target.tv_tips = null;
    target.progressView = null;
    target.tv_progress = null;

    // Detaching the listeners releases their references to the activity along with the stored
    // views.
    readNoticeView.setOnClickListener(null);
    readNoticeView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
