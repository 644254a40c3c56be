/*
 * Adapter that shows video entries as list rows, each with a default cover image and a running
 * loading animation. getView inflates a row only when no recycled view is given, keeps its
 * children in a ViewHold set as the row tag, sizes the cover and tags the clickable area with the
 * row position. One shared click listener reads that position back, finds the row's holder through
 * the clicked view's parent, and either opens a video player for the item's path or shows a toast
 * when offline.
 */
package com.braredex.foreignexchangeeye.view.vr;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.widget.ConfirmDialog;

import java.util.List;

public class VideoListAllAdapter extends BaseAdapter {
    /**
     * 12 × 60 × 60 × 1000 = 43,200,000 ms.
     */
    public static final long HOUR_12 = 12 * 60 * 60 * 1000L;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private List<TraderFirst.ContentBean.ResultBean.UltimateBean.VideoBean> list;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * 40 dp converted to pixels once, when the adapter is created.
     */
    private int margin = FunctionHelper.dp2pxInt(40f);

    public VideoListAllAdapter(Context context, List<TraderFirst.ContentBean.ResultBean.UltimateBean.VideoBean> list, String name, String codeName) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.tabName = name;
        this.tabStatus = codeName;
        // Screen size is read only once, at construction, and getView uses it for every row.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }


    @Override
    public int getCount() {
        // A null list is shown as zero rows.
        if (list != null)
            return list.size();
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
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
        ViewHold holder;
        if (convertView == null) {
            holder = new ViewHold();
            convertView = inflater.inflate(R.layout.video_list_item, null);
            holder.linearLayout = convertView.findViewById(R.id.linearLayout);
            holder.iv_book_logo = convertView.findViewById(R.id.iv_book_logo);
            holder.vr_loading_animation = convertView.findViewById(R.id.vr_loading_animation);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.iv_book_logo.getLayoutParams();
            // Cover height is half of the screen width less the margin: a 1080 px screen with a 40
            // dp margin at density 3 (120 px) gives (1080 − 120) / 2 = 480 px.
            params.height = (mScreenWidth - margin) / 2;
            holder.iv_book_logo.setLayoutParams(params);
            // The listener is attached once per inflated row; it tells rows apart by the position
            // tag, not by the view.
            holder.linearLayout.setOnClickListener(mListItemOnClickListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        try {
            // Reset on every bind because a recycled row may now show a different position.
            holder.linearLayout.setTag(position);
            final TraderFirst.ContentBean.ResultBean.UltimateBean.VideoBean record = list.get(position);
            // Every bind resets the cover to the default image, so a recycled row never keeps an
            // earlier picture.
            holder.iv_book_logo.setImageResource(R.mipmap.vr_list_default_bg);
            holder.iv_book_logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The loading image's drawable must be an AnimationDrawable; it is restarted on each
            // bind, and a failing cast is caught.
            final AnimationDrawable frameAnim = (AnimationDrawable) holder.vr_loading_animation.getDrawable();
            frameAnim.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    static class ViewHold {
        public View linearLayout;
        public int type = 0;
        public ImageView iv_book_logo, vr_loading_animation;
    }

    private ConfirmDialog confirmDialog;
    private String tabName = "";
    private String tabStatus = "";

    private void checkNetWork(TraderFirst.ContentBean.ResultBean.UltimateBean.VideoBean trader, ViewHold viewHold) {
        if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
            ToastUtil.showToast(MyApplication.getInstance(), R.string._018004);
            return;
        } else {
            // mContext is cast to Activity, so the adapter must be built with an Activity context.
            BasicUtils.goToVideoPickPlayer((Activity) mContext, viewHold.iv_book_logo, trader.getPath());
        }
    }


    private final View.OnClickListener mListItemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (BasicUtils.isDoubleClick()) {
                    return;
                }
                int tag = (int) view.getTag();
                TraderFirst.ContentBean.ResultBean.UltimateBean.VideoBean record = list.get(tag);
                if (record != null) {
                    // Relies on the clicked view being a direct child of the row root that carries
                    // the ViewHold tag; otherwise the cast throws and is caught below.
                    ViewHold vh = (ViewHold) ((View) view.getParent()).getTag();
                    checkNetWork(record, vh);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
