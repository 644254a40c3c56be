/*
 * Builds a drop-down menu: a small up-pointing arrow above a column of tappable text rows taken
 * from the tail of mMinPeriodArray. Colours are picked from night-mode or day resources before any
 * view is built, so the arrow and the box share one background. Each row carries its array index
 * as its tag and uses the caller's click listener, which can then tell which row was chosen. The
 * window wraps its content and closes on outside touches.
 */
package com.vallatec.fx_hang_qing_library.optional.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.controller.AboutController;
import com.vallatec.fx_hang_qing_library.optional.anaother.ArrawView;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;

import protect.strings.StringDecoder;

public class SelectTimePopupWindowFutures extends PopupWindow {

    private int mDip1 = FunctionHelper.dp2pxInt(1);
    private int mDip10 = FunctionHelper.dp2pxInt(10);
    private int mDip50 = FunctionHelper.dp2pxInt(50);
    private int dip20 = FunctionHelper.dp2pxInt(20);
    private int dip5 = FunctionHelper.dp2pxInt(5);
    private int dip1 = FunctionHelper.dp2pxInt(1);
    private int dip2 = FunctionHelper.dp2pxInt(2);
    private int dip25 = FunctionHelper.dp2pxInt(25);
    private int dip12 = FunctionHelper.dp2pxInt(12);
    private int dip10 = FunctionHelper.dp2pxInt(10);

    /**
     * Defaults that the constructor overwrites in either mode; only the divider colour is used as
     * set here.
     */
    private int mPopWindowTextColor = Color.BLACK;
    private int mPopBgColor = 0xFFE7EFF5;
    private int mMinPopWindowDividerColor = 0xFFD3D3D3;

    /**
     * Ten labels. The constructor shows only indices 5 to 9, but the tags refer to positions in
     * this whole array.
     */
    public static final String[] mMinPeriodArray = { StringDecoder.decode("kv_xkeDB"),
            StringDecoder.decode("RpL_8Q"), StringDecoder.decode("QpL_8Q"),
            StringDecoder.decode("RkKS__E"), StringDecoder.decode("REeS__E"),
            StringDecoder.decode("RpLH-JHgwQ"), StringDecoder.decode("Q5LH-JHgwQ"),
            StringDecoder.decode("RpHg0g"), StringDecoder.decode("RpLm3w"),
            StringDecoder.decode("RpHr_w") };

    private LinearLayout mMenuView;


    public SelectTimePopupWindowFutures(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        // Night mode uses a fixed background value and a night text colour from resources; day
        // mode takes both colours from resources.
        if (AboutController.getNightModle(context)) {
            mPopBgColor = -14933207;
            mPopWindowTextColor = context.getResources().getColor(R.color.dazong_bai_fenshi_back);
        } else {
            mPopBgColor = context.getResources().getColor(R.color.zixuan_bai_bianji);
            mPopWindowTextColor = context.getResources().getColor(R.color.tv_zixuan_zuo_shu_bai);
        }
        mMenuView = new LinearLayout(context);
        mMenuView.setOrientation(LinearLayout.VERTICAL);
        mMenuView.setGravity(Gravity.CENTER_HORIZONTAL);

        ArrawView arrawView = new ArrawView(context);
        arrawView.setType(ArrawView.ArrawType.ARRAW_UP_SOLID);
        // The arrow is painted in the box background so it reads as part of the popup. It is 10dp
        // wide and 5dp tall, centred by the parent's gravity.
        arrawView.setColor(mPopBgColor);
        LinearLayout.LayoutParams arratLPs = new LinearLayout.LayoutParams(mDip10, dip5);
        arratLPs.rightMargin = 0;
        mMenuView.addView(arrawView, arratLPs);

        LinearLayout containerView = new LinearLayout(context);
        containerView.setOrientation(LinearLayout.VERTICAL);
        containerView.setGravity(Gravity.CENTER);
        containerView.setBackgroundColor(mPopBgColor);

        // Starting at 5 skips the first five labels, so the ten entries yield five rows.
        for (int i = 5; i < mMinPeriodArray.length; i ++) {
            TextView tvItem = new TextView(context);
            tvItem.setTextColor(mPopWindowTextColor);
            tvItem.setTextSize(12);
            tvItem.setGravity(Gravity.CENTER);
            tvItem.setText(mMinPeriodArray[i]);
            // Each row is 100dp by 30dp, matching the 100dp container width.
            LinearLayout.LayoutParams tvItemLPs = new LinearLayout.LayoutParams(mDip10 * 10, mDip10 * 3);
            containerView.addView(tvItem, tvItemLPs);
            // The tag is the absolute array index (5 to 9), not the row position, so the listener
            // can index mMinPeriodArray directly.
            tvItem.setTag(i);
            tvItem.setOnClickListener(itemsOnClick);

            // Dividers go only between rows, with none after index 9, so five rows get four
            // dividers.
            if (i < (mMinPeriodArray.length - 1)) {
                View div = new View(context);
                div.setBackgroundColor(mMinPopWindowDividerColor);
                // The divider is one raw pixel high, not 1dp, and inset 10dp on each side.
                LinearLayout.LayoutParams divLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                divLP.leftMargin = mDip10;
                divLP.rightMargin = mDip10;
                containerView.addView(div, divLP);
            }
        }

        LinearLayout.LayoutParams containerLP = new LinearLayout.LayoutParams(mDip10 * 10, LinearLayout.LayoutParams.WRAP_CONTENT);
        mMenuView.addView(containerView, containerLP);

        this.setContentView(mMenuView);
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        // A transparent background together with outside-touchable lets taps outside close the
        // window; focusable lets it receive the back key.
        this.setBackgroundDrawable(new ColorDrawable(0x0));
        this.setFocusable(true);
    }
}
