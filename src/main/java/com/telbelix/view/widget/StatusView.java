/*
 * Attaches a status layer around an existing content view: a reload panel inflated from a layout,
 * and a centered loading image overlay. The constructor places both next to the content view and
 * starts in the content state. After that, showNoData and showNetError hide the content and fill
 * the panel, showView restores the content, and showLoading and dismissLoading toggle the overlay
 * and its animation. The last state shown is kept in isNoData, which onViewClicked passes to the
 * reload listener when isNoDataClickable is set.
 */
package com.telbelix.view.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;

public class StatusView {
    RelativeLayout rlReloading, rlReloadingBg;
    TextView tvReloading;
    ImageView ivReloading;
    TextView tvReloadingBtn;
    private OnReLoadViewListener onReLoadViewListener;
    private OnShowNoDataListener onShowNoDataListener;
    private OnShowNetErrorListener onShowNetErrorListener;
    private View showView, loadingView;
    private ImageView imageView;
    private Context mContext;
    private int dip_14, dip_8;
    private int dip_96, dip_71;
    /**
     * Set to true by showNoData and to false by showNetError. It starts true before either has
     * run.
     */
    public boolean isNoData = true;
    public boolean isNoDataClickable = false;//whether a reload click passes the no-data state to the listener

    public StatusView(Context context, View showView){
        this(context,showView,null);
    }

    public StatusView(Context context, View showView, OnReLoadViewListener listener) {
        // The context comes from showView, so this constructor does not use its context argument.
        mContext = showView.getContext();
        this.showView = showView;
        this.onReLoadViewListener = listener;
        // Sizes are converted before loadingView() runs, because it uses dip_96 and dip_71 for the
        // image size. imageView must also exist before that call adds it.
        dip_14 = DensityUtil.dip2px(mContext, 14);
        dip_8 = DensityUtil.dip2px(mContext, 8);
        dip_96 = DensityUtil.dip2px(mContext, 96);
        dip_71 = DensityUtil.dip2px(mContext, 71);
        View reloadingView = LayoutInflater.from(mContext).inflate(R.layout.layout_reloading, null);
        // Binding must come before the showView() call at the end, which dereferences rlReloading.
        ButterKnife.bind(this, reloadingView);
        imageView = new ImageView(mContext);
        loadingView = loadingView();
        ViewGroup parent = (ViewGroup) showView.getParent();
        // A FrameLayout parent gets both overlays directly: the reload panel last, with the
        // loading view just below it. Any other parent has showView replaced by a new full-size
        // FrameLayout holding showView, the reload panel and, on top, the loading view. That
        // wrapper takes showView's place and layout params in the parent. With no parent,
        // nothing is attached.
        if (parent instanceof FrameLayout) {
            parent.addView(reloadingView);
            // Example: with showView as the only child, adding the panel makes two children, so
            // the overlay is inserted at index 1, between showView and the panel.
            parent.addView(loadingView, parent.getChildCount() - 1);
        } else if (parent != null) {
            int index = parent.indexOfChild(showView);
            ViewGroup.LayoutParams params = showView.getLayoutParams();
            // showView is removed before it is added to the wrapper, because a view can have only
            // one parent. The wrapper then takes over showView's index and layout params.
            parent.removeView(showView);
            FrameLayout viewGroup = new FrameLayout(mContext);
            viewGroup.setLayoutParams(params);
            viewGroup.addView(showView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            reloadingView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewGroup.addView(reloadingView);
            viewGroup.addView(loadingView);
            parent.addView(viewGroup, index);
        }
        showView();
    }

    public RelativeLayout getRlReloading() {
        return rlReloading;
    }

    public void setRlReloading(RelativeLayout rlReloading) {
        this.rlReloading = rlReloading;
    }

    public TextView getTvReloading() {
        return tvReloading;
    }

    public void setTvReloading(TextView tvReloading) {
        this.tvReloading = tvReloading;
    }

    public ImageView getIvReloading() {
        return ivReloading;
    }

    public void setIvReloading(ImageView ivReloading) {
        this.ivReloading = ivReloading;
    }

    /**
     * Builds a full-size, initially hidden RelativeLayout that centers imageView at 96 by 71 dp.
     */
    private View loadingView() {
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(R.drawable.xlistview_refreshing_frame);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dip_96, dip_71);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(lp);
        relativeLayout.addView(imageView, lp);
        relativeLayout.setVisibility(View.GONE);
        return relativeLayout;
    }

    /**
     * Restyles the shared imageView with a background, padding and a different image. Call it
     * before showLoading if that image is the one to animate.
     */
    public void setLoadingView() {
        imageView.setBackgroundResource(R.drawable.shape_loading_bg);
        imageView.setPadding(dip_14, dip_8, dip_14, dip_8);
        imageView.setImageResource(R.drawable.animation_list_loading_magazine);
    }

    /**
     * The cast throws ClassCastException unless imageView's current drawable is an
     * AnimationDrawable. The resource set by loadingView or setLoadingView must therefore be an
     * animation.
     */
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        ((AnimationDrawable) imageView.getDrawable()).start();
    }

    public void dismissLoading() {
        loadingView.setVisibility(View.GONE);
        ((AnimationDrawable) imageView.getDrawable()).stop();
    }

    public boolean isNoDataClickable() {
        return isNoDataClickable;
    }

    public void setNoDataClickable(boolean noDataClickable) {
        isNoDataClickable = noDataClickable;
    }

    /**
     * Only the panel and the content swap visibility; the loading overlay is left as it is.
     */
    public void showView() {
        rlReloading.setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);
    }

    public void setOnShowNoDataListener(OnShowNoDataListener onShowNoDataListener) {
        this.onShowNoDataListener = onShowNoDataListener;
    }

    public void setOnShowNetErrorListener(OnShowNetErrorListener onShowNetErrorListener) {
        this.onShowNetErrorListener = onShowNetErrorListener;
    }

    public void setOnReLoadViewListener(OnReLoadViewListener onReLoadViewListener) {
        this.onReLoadViewListener = onReLoadViewListener;
    }

    public interface OnShowNoDataListener {
        void onShowNoDataed();
    }

    public interface OnReLoadViewListener {
        void onReLoading(View view, View gone, boolean isNoData);
    }

    public interface OnShowNetErrorListener {
        void showNetErrored();
    }

    /**
     * Hides the reload button, so the panel shows only the no-data image and text. The listener
     * runs after the panel is filled.
     */
    public void showNoData() {
        isNoData = true;
        showView.setVisibility(View.GONE);
        rlReloading.setVisibility(View.VISIBLE);
        tvReloadingBtn.setVisibility(View.GONE);
        ivReloading.setImageResource(R.mipmap.no_data_content);
        tvReloading.setText(mContext.getResources().getString(R.string.no_data));
        if (onShowNoDataListener != null) {
            onShowNoDataListener.onShowNoDataed();
        }
    }

    public void setCenterImage(int resId) {
        ivReloading.setImageResource(resId);
    }
    public void setCenterTis(String string){
        tvReloading.setText(string);
    }
    /**
     * Unlike showNoData, this also shows a toast and the reload button, and it sets fixed text.
     */
    public void showNetError() {
        isNoData = false;
        showView.setVisibility(View.GONE);
        DUtils.toastShow(R.string.wangluotishi);
        rlReloading.setVisibility(View.VISIBLE);
        tvReloadingBtn.setVisibility(View.VISIBLE);
        ivReloading.setImageResource(R.mipmap.reloading);
        tvReloading.setText("网络拥堵，信号挤丢了");
        if (onShowNetErrorListener != null) {
            onShowNetErrorListener.showNetErrored();
        }
    }

    /**
     * Only the iv_reloading and rl_reloading ids trigger a reload. The listener gets the clicked
     * view and the content view, plus isNoData when isNoDataClickable is set, or false otherwise.
     */
    public void onViewClicked(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_reloading:
            case R.id.rl_reloading:
                if (onReLoadViewListener != null) {
                    if (isNoDataClickable) {
                        onReLoadViewListener.onReLoading(v, showView, isNoData);
                    } else {
                        onReLoadViewListener.onReLoading(v, showView, false);
                    }
                }
                break;
        }
    }
}
