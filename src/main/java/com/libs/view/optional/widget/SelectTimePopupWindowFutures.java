/*
 * Dropdown popup for picking a chart period. It shows a small solid up-arrow above a vertical list
 * of the period labels from index 5 to the end of mMinPeriodArray. Colours follow the night-mode
 * setting. Every item shares the caller's click listener and carries its array index as a tag, so
 * the listener can tell which label was chosen.
 */
package com.libs.view.optional.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.libs.view.optional.anaother.ArrawView;
import com.libs.view.optional.anaother.FunctionHelper;

public class SelectTimePopupWindowFutures extends PopupWindow {
	
	// 岛头弹出菜单数据
	public static final String[] mMinPeriodArray = new String[] { "分时", "1分", "5分", "15分", "30分", "1小时", "4小时", "1日","1周", "1月" };
	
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
	 * Replaced in the constructor, since both night-mode branches assign the text colour and the
	 * background colour.
	 */
	private int mPopWindowTextColor = 0xff000000;;
	// 颜色
	private int mPopBgColor = 0xffe7eff5;
	private LinearLayout mMenuView;
	
	private int mMinPopWindowDividerColor = 0xffd3d3d3;
	
	public SelectTimePopupWindowFutures(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		if(AboutController.getNightModle(context)){
			mPopBgColor =0xff1c2329;
			mPopWindowTextColor = context.getResources().getColor(R.color.dazong_bai_fenshi_back);
		}else{
			mPopBgColor = context.getResources().getColor(R.color.zixuan_bai_bianji);
			mPopWindowTextColor = context.getResources().getColor(R.color.tv_zixuan_zuo_shu_bai);
		}
		
		mMenuView = new LinearLayout(context);
		mMenuView.setOrientation(LinearLayout.VERTICAL);
		mMenuView.setGravity(Gravity.CENTER_HORIZONTAL);
		
		// The arrow takes mPopBgColor, so it must be coloured after the night-mode branch has set
		// that value; it then looks joined to the menu below.
		ArrawView mAllianceMoreArrowIm = new ArrawView(context);
		mAllianceMoreArrowIm.setType(ArrawView.ArrawType.ARRAW_UP_SOLID);
		mAllianceMoreArrowIm.setColor(mPopBgColor);
		
		
		// The arrow is 10dp wide and 5dp tall.
		LinearLayout.LayoutParams alliance_arrow_im_params = new LinearLayout.LayoutParams(mDip10, dip5);
		alliance_arrow_im_params.rightMargin = 0;
		mMenuView.addView(mAllianceMoreArrowIm, alliance_arrow_im_params);
		
		// 岛头弹出的菜单
		LinearLayout minute_more_menu = new LinearLayout(context);
		minute_more_menu.setOrientation(LinearLayout.VERTICAL);
		minute_more_menu.setGravity(Gravity.CENTER);
		minute_more_menu.setBackgroundColor(mPopBgColor);
		// The loop runs i = 5..9, giving five items and four dividers, because no divider follows
		// the last item. Each item is 100dp by 30dp.
		for (int i=5;i<mMinPeriodArray.length; i++) {
			TextView menu_item = new TextView(context);
			menu_item.setTextColor(mPopWindowTextColor);
			menu_item.setTextSize(12);			
			menu_item.setGravity(Gravity.CENTER);
			menu_item.setText(mMinPeriodArray[i]);
			minute_more_menu.addView(menu_item, new LinearLayout.LayoutParams(mDip10*10, mDip10*3));
			// The tag is the boxed array index, which the shared listener can read back from the
			// clicked view.
			menu_item.setTag(i);
			menu_item.setOnClickListener(itemsOnClick);
			
			if(i<mMinPeriodArray.length-1)
			{
				View view1 = new View(context);
				view1.setBackgroundColor(mMinPopWindowDividerColor);
				// Dividers are 1 pixel tall, not 1dp, and are inset 10dp from each side.
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				params1.leftMargin = mDip10;
				params1.rightMargin = mDip10;
				minute_more_menu.addView(view1, params1);
			}
		}

		mMenuView.addView(minute_more_menu,new LinearLayout.LayoutParams(mDip10*10, LinearLayout.LayoutParams.WRAP_CONTENT));

		this.setContentView(mMenuView);

		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		
		this.setOutsideTouchable(true);
		// A transparent background leaves the area around the arrow see-through, while giving the
		// window a background so outside touches can dismiss it.
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));

		// Focusable, so the popup takes key events such as back and closes on them.
		this.setFocusable(true);
	}
	
}
