/*
 * Fills XieyiDialog's four @BindView fields from a view tree and clears them again on unbind.
 * ButterKnife.bind on the dialog reaches it through the one-argument constructor, which searches
 * the window's decor view.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class XieyiDialog_ViewBinding implements Unbinder {
	private XieyiDialog target;

	public XieyiDialog_ViewBinding(XieyiDialog target) {
		// The decor view holds the layout from setContentView, so binding must come after that
		// call.
		this(target, target.getWindow().getDecorView());
	}

	public XieyiDialog_ViewBinding(XieyiDialog target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has the wrong type, naming the
		// quoted field in the message.
		target.ivDialogCancel = Utils.findRequiredViewAsType(source, R.id.iv_dialog_cancel, "field 'ivDialogCancel'", ImageView.class);
		target.tvTraderRegulationTitle = Utils.findRequiredViewAsType(source, R.id.tv_trader_regulation_title, "field 'tvTraderRegulationTitle'", TextView.class);
		target.tvTraderDialogRegulation = Utils.findRequiredViewAsType(source, R.id.tv_trader_dialog_regulation, "field 'tvTraderDialogRegulation'", TextView.class);
		target.rlUpdateContent = Utils.findRequiredViewAsType(source, R.id.ll_trader_regulation_content, "field 'rlUpdateContent'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		XieyiDialog target = this.target;
		// The target is nulled before the fields, so a second unbind fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivDialogCancel = null;
		target.tvTraderRegulationTitle = null;
		target.tvTraderDialogRegulation = null;
		target.rlUpdateContent = null;
	}
}
