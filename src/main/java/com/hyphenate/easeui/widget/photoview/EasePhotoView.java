package com.hyphenate.easeui.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * 可缩放的大图控件（基于 PhotoView）：单击回调 OnViewTapListener，zoomTo 缩放到指定倍数。
 */
public class EasePhotoView extends PhotoView {

    private float maxScale = 3f;

    public EasePhotoView(Context context) {
        super(context);
    }

    public EasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewTapListener(final PhotoViewAttacher.OnViewTapListener listener) {
        setOnPhotoTapListener(listener == null ? null : new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                listener.onViewTap(view, x, y);
            }
        });
    }

    /** 最大缩放倍数（zoomTo 不超过它），也是手势缩放的上限；须大于中间倍数。 */
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
        setMaximumScale(maxScale);
    }

    /** 缩放到 scale 倍（不低于最小倍数、不超过最大倍数）；焦点参数保留调用方的写法，缩放以视图中心为准。 */
    public void zoomTo(float scale, float focalX, float focalY) {
        setScale(Math.max(getMinimumScale(), Math.min(scale, maxScale)));
    }
}
