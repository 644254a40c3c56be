/*
 * Fills a list with one row per VR item of a trader. getView inflates the row layout only for a
 * new view, caches its children in a ViewHold and sizes the cover image from the screen width. On
 * every bind it loads the cover and country-flag images, sets the name and time texts and starts
 * the loading animation. Row clicks go to a single listener supplied by the caller, and the row
 * position is stored in the clickable view's tag.
 */
package com.braredex.foreignexchangeeye.view.vr;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GetTraderVRListBean;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.libs.view.optional.anaother.FunctionHelper;

import java.util.List;

public class VRListAllAdapter extends BaseAdapter {

    /**
     * Screen size in pixels, captured once in the constructor from the display metrics.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    //屏幕距离边框的距离
    private int margin = FunctionHelper.dp2pxInt(40);
    /**
     * 12 × 60 × 60 × 1000 = 43,200,000 milliseconds. This product fits in an int before it is
     * widened to long.
     */
    public static final long HOUR_12 = 12 * 60 * 60 * 1000;
    private final View.OnClickListener mListItemOnClickListener;
    private LayoutInflater inflater;
    private List<GetTraderVRListBean.ContentBean.ResultBean.ItemsBean> list;
    private String tabName = "";
    private String tabStatus = "";
    private String traderName = "";
    private Context mContext;

    public VRListAllAdapter(Context context, List<GetTraderVRListBean.ContentBean.ResultBean.ItemsBean> list, String tabName, String tabStatus, View.OnClickListener mListItemOnClickListener, String traderName) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.tabName = tabName;
        this.tabStatus = tabStatus;
        this.traderName = traderName;
        this.mListItemOnClickListener = mListItemOnClickListener;
        //初始化，屏幕宽高
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hold = null;
        // Inflation, child lookup, sizing and attaching the listener happen only for a new view;
        // recycled views reuse the holder stored in their tag.
        if (convertView == null) {
            hold = new ViewHold();
            convertView = inflater.inflate(R.layout.vr_list_item, null);
            hold.linearLayout = convertView.findViewById(R.id.linearLayout);
            hold.iv_book_logo = (ImageView) convertView.findViewById(R.id.iv_book_logo);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) hold.iv_book_logo.getLayoutParams();
            //设置宽高比例为2:1
            lp.height = (mScreenWidth - margin) / 2;
            hold.iv_book_logo.setLayoutParams(lp);

            hold.iv_vr_country_icon = (ImageView) convertView.findViewById(R.id.iv_vr_country_icon);
            hold.tv_vr_item_name = (TextView) convertView.findViewById(R.id.tv_vr_item_name);
            hold.tv_vr_item_time = (TextView) convertView.findViewById(R.id.tv_vr_item_time);
            hold.vr_loading_animation = (ImageView) convertView.findViewById(R.id.vr_loading_animation);
            // The listener is attached once per view; the row it currently serves is given by the
            // tag set on each bind.
            hold.linearLayout.setOnClickListener(mListItemOnClickListener);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        // Any failure while binding is printed, and the row is returned with whatever was set
        // before the failure, which can include values left from a recycled row.
        try {
            // Reset on every bind because a recycled view may now show a different position.
            hold.linearLayout.setTag(position);
            GetTraderVRListBean.ContentBean.ResultBean.ItemsBean itemsBean = list.get(position);
            // Empty URLs skip Glide and show the default picture directly. Otherwise the default
            // serves as both the placeholder and the error image, so a recycled row shows it
            // instead of the previous cover while loading or after a failure.
            if (!TextUtils.isEmpty(itemsBean.getCoverImg())) {
                GlideApp.with(mContext)
                        .load(itemsBean.getCoverImg())
                        .placeholder(R.mipmap.vr_list_default_bg)
                        .error(R.mipmap.vr_list_default_bg)
                        .into(hold.iv_book_logo);
            } else {
                hold.iv_book_logo.setImageResource(R.mipmap.vr_list_default_bg);
            }
            hold.iv_book_logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (!TextUtils.isEmpty(itemsBean.getCountryFlag())) {
                GlideApp.with(mContext)
                        .load(itemsBean.getCountryFlag())
                        .placeholder(R.mipmap.default_ensign)
                        .error(R.mipmap.default_ensign)
                        .into(hold.iv_vr_country_icon);
            } else {
                hold.iv_vr_country_icon.setImageResource(R.mipmap.default_ensign);
            }
            // Without a country the row shows just the trader name; otherwise the trader name and
            // the country name are joined by a middle dot.
            if (TextUtils.isEmpty(itemsBean.getCountryName())) {
                hold.tv_vr_item_name.setText(traderName);
            } else {
                hold.tv_vr_item_name.setText(traderName + "·" + itemsBean.getCountryName());
            }
            hold.tv_vr_item_time.setText(itemsBean.getShowTime());
            // Assumes the layout gives this image an AnimationDrawable. A different drawable
            // throws here, the catch swallows it, and the texts and images set above stay shown.
            AnimationDrawable animationDrawable = (AnimationDrawable) hold.vr_loading_animation.getDrawable();
            animationDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Cached child views of one row, stored as that row's tag.
     */
    static class ViewHold {
        public View linearLayout;
        public ImageView iv_book_logo;
        public ImageView iv_vr_country_icon;
        public TextView tv_vr_item_name;
        public TextView tv_vr_item_time;
        public ImageView vr_loading_animation;
        public int type = 0;
    }
}
