/*
 * Fills the thirteen package-private view fields of a MyAccountActivity from its layout and clears
 * them again on unbind. ButterKnife.bind in MyAccountActivity locates this class by its name. The
 * constructor does every lookup at once, each by resource id and checked against the expected view
 * class, so it must run after setContentView. unbind then nulls the same thirteen fields and
 * refuses a second call.
 */
package com.vallatec.personcloud;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Searches from the window's decor view, so any view in the window's content can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws an exception naming the quoted field, so
    // layout edits that break a binding fail here at bind time.
    target.top_nav_title = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'top_nav_title'", TextView.class);
    target.cloudPriceTv = Utils.findRequiredViewAsType(source, R.id.cloud_price_tv, "field 'cloudPriceTv'", TextView.class);
    target.cloudValueTv = Utils.findRequiredViewAsType(source, R.id.cloud_value_tv, "field 'cloudValueTv'", TextView.class);
    target.cloudDespoitTv = Utils.findRequiredViewAsType(source, R.id.cloud_despoit_tv, "field 'cloudDespoitTv'", TextView.class);
    target.cloudFloatTv = Utils.findRequiredViewAsType(source, R.id.cloud_float_tv, "field 'cloudFloatTv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_account_info = Utils.findRequiredViewAsType(source, R.id.tv_account_info, "field 'tv_account_info'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    // Field and id names differ here: stateTv comes from cloud_account_statue_tv, and cloudPriceTv
    // above comes from cloud_price_tv. Renaming an id in the layout means editing these lines.
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.cloud_account_statue_tv, "field 'stateTv'", TextView.class);
    target.cloudPriceNameTv = Utils.findRequiredViewAsType(source, R.id.cloud_price_name_tv, "field 'cloudPriceNameTv'", TextView.class);
    target.cloudValueName = Utils.findRequiredViewAsType(source, R.id.cloud_value_name, "field 'cloudValueName'", TextView.class);
    target.cloudDespoitName = Utils.findRequiredViewAsType(source, R.id.cloud_despoit_name, "field 'cloudDespoitName'", TextView.class);
    target.cloudFloatName = Utils.findRequiredViewAsType(source, R.id.cloud_float_name, "field 'cloudFloatName'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any repeat call throw at the check above.
    this.target = null;

    target.top_nav_title = null;
    target.cloudPriceTv = null;
    target.cloudValueTv = null;
    target.cloudDespoitTv = null;
    target.cloudFloatTv = null;
    target.recyclerview = null;
    target.tv_account_info = null;
    target.tv_detail = null;
    target.stateTv = null;
    target.cloudPriceNameTv = null;
    target.cloudValueName = null;
    target.cloudDespoitName = null;
    target.cloudFloatName = null;
  }
}
