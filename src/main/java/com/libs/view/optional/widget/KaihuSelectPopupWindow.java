/*
 * Builds a full-screen popup that stacks one row per Channel, anchored to the bottom-left over a
 * translucent backdrop. Each row's icons are chosen by its channel code, and the row carries its
 * Channel as a tag so the caller's click listener can tell which row was chosen. Tapping the
 * backdrop or the last row's arrow dismisses the popup.
 */
package com.libs.view.optional.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.R;

import java.util.List;

public class KaihuSelectPopupWindow extends PopupWindow {
    private int mPopWindowTextColor = 0xFF000000;
    private int mPopBgColor = 0xFFE7EFF5;
    private int mMinPopWindowDividerColor = 0xFFD3D3D3;

    private RelativeLayout mMenuView;
    /**
     * Shared dismiss listener, attached to the backdrop and to each row's arrow view.
     */
    private View.OnClickListener close = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    /**
     * Plain data for one row: an integer channel code, a name and an image string, with the code
     * defaulting to 0 and the strings to empty.
     */
    public static class Channel {
        public int channel=0;
        public String name="";
        public String img="";
        public Channel(int channel,String name,String img){
            this.channel=channel;
            this.name=name;
            this.img=img;
        }
    }
    /**
     * The list must be non-null; an empty list gives no rows, only a backdrop that dismisses on
     * tap.
     */
    public KaihuSelectPopupWindow(Activity context, View.OnClickListener itemsOnClick, List<Channel> list) {
        super(context);
        // Theme colors from resources replace the background and text defaults, but the divider
        // keeps its hard-coded color.
        mPopBgColor=context.getResources().getColor(R.color.zixuan_bai_bianji);
        mPopWindowTextColor = context.getResources().getColor(R.color.tv_zixuan_zuo_shu_bai);
        mMenuView = new RelativeLayout(context);
        LinearLayout linearLayout=new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundColor(mPopBgColor);
        for(int i = 0;i<list.size();i++){
            View view=LayoutInflater.from(context).inflate(R.layout.kaihu_select_item_layout,
                    null);
            view.findViewById(R.id.line).setBackgroundColor(mMinPopWindowDividerColor);


            ImageView oldkaihu=(ImageView)view.findViewById(R.id.old_select_kaihu_bottom_menu);
            ImageView arraw=(ImageView)view.findViewById(R.id.arraw);
            // Code 2 and code 1 get their own icon and arrow pair, and every other code, including
            // 0, gets the third pair.
            if (list.get(i).channel==2) {
                oldkaihu.setImageResource(R.drawable.kaihu_shandian_select);
                arraw.setImageResource(R.drawable.kaihu_shandian_select_arraw_down);
            }else if (list.get(i).channel==1) {
                oldkaihu.setImageResource(R.drawable.kaihu_zhineng_select);
                arraw.setImageResource(R.drawable.kaihu_zhineng_select_arraw_down);
            }else{
                oldkaihu.setImageResource(R.drawable.kaihu_guanwang_select);
                arraw.setImageResource(R.drawable.kaihu_guanwang_select_arraw_down);
            }
            // Only the last row hides its divider and shows the arrow; the others keep the divider
            // and hide the arrow.
            if(i == list.size()-1){
                view.findViewById(R.id.line).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.select_menu_arraw).setVisibility(View.VISIBLE);
            }else{
                view.findViewById(R.id.select_menu_arraw).setVisibility(View.INVISIBLE);
            }
            // The tag lets itemsOnClick read the Channel back from the clicked view.
            view.setTag(list.get(i));
            view.setOnClickListener(itemsOnClick);
            // Hidden arrows keep the listener but cannot be tapped, so in practice only the last
            // row's arrow closes the popup.
            view.findViewById(R.id.select_menu_arraw).setOnClickListener(close);
            linearLayout.addView(view,new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // Anchoring to the bottom-left keeps the rows in that corner while the rest of the
        // full-screen root acts as the tap-to-close area.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        mMenuView.addView(linearLayout,params);
        mMenuView.setOnClickListener(close);
        this.setContentView(mMenuView);
        // A MATCH_PARENT size makes the popup cover the whole window, so the translucent
        // background dims everything behind it.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // window, and focusability lets the popup receive key events.
        this.setBackgroundDrawable(new ColorDrawable(0x66000000));
        this.setFocusable(true);

    }

}
