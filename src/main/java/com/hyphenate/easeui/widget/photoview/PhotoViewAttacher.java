package com.hyphenate.easeui.widget.photoview;

import android.view.View;

/**
 * 大图预览的点击回调（EasePhotoView 在图片上单击时通知）。
 */
public final class PhotoViewAttacher {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private PhotoViewAttacher() {
    }
}
