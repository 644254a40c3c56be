/*
 * Looks up each view of the photo screen by id, stores it into the matching field of
 * MyPhotoActivity, and wires the return, save and share views to the activity's single
 * onViewClicked method. The three clickable views are also kept here so that unbind can detach
 * their listeners. Construction must come after the activity's layout is set, because every lookup
 * is required and fails when its id is absent; unbind may run only once.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.braredex.foreignexchangeeye.R;
import com.github.chrisbanes.photoview.PhotoView;

public class MyPhotoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private MyPhotoActivity target;

    /**
     * Kept only so that unbind can remove the listeners set on these three views.
     */
    private View viewIvPhotoReturn;
    private View viewLlPhotoSave;
    private View viewLlPhotoShare;

    public MyPhotoActivity_ViewBinding(MyPhotoActivity target) {
        // Searches from the window's decor view, so the views must already be in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public MyPhotoActivity_ViewBinding(final MyPhotoActivity target, View source) {
        this.target = target;

        View view;
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", PhotoView.class);
        // One lookup serves both the field and the listener, so the error text for a missing id
        // names both.
        view = Utils.findRequiredView(source, R.id.iv_photo_return, "field 'ivPhotoReturn' and method 'onViewClicked'");
        target.ivPhotoReturn = Utils.castView(view, R.id.iv_photo_return, "field 'ivPhotoReturn'", ImageView.class);
        viewIvPhotoReturn = view;
        // All three clickable views call the same onViewClicked with the clicked view, so the
        // activity must tell them apart by id; DebouncingOnClickListener filters repeated rapid
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvPhotoTopName = Utils.findRequiredViewAsType(source, R.id.tv_photo_top_name, "field 'tvPhotoTopName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_photo_save, "field 'btnPhotoSave' and method 'onViewClicked'");
        target.btnPhotoSave = Utils.castView(view, R.id.ll_photo_save, "field 'btnPhotoSave'", LinearLayout.class);
        viewLlPhotoSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_photo_share, "field 'btnPhotoShare' and method 'onViewClicked'");
        target.btnPhotoShare = Utils.castView(view, R.id.ll_photo_share, "field 'btnPhotoShare'", LinearLayout.class);
        viewLlPhotoShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivPhotoTest = Utils.findRequiredViewAsType(source, R.id.iv_photo_test, "field 'ivPhotoTest'", ImageView.class);
        target.ssivPhoto = Utils.findRequiredViewAsType(source, R.id.ssiv_photo, "field 'ssivPhoto'", SubsamplingScaleImageView.class);
    }

    @Override
    public void unbind() {
        MyPhotoActivity target = this.target;
        // Clearing target before the fields makes any second call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPhoto = null;
        target.ivPhotoReturn = null;
        target.tvPhotoTopName = null;
        target.btnPhotoSave = null;
        target.btnPhotoShare = null;
        target.ivPhotoTest = null;
        target.ssivPhoto = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        viewIvPhotoReturn.setOnClickListener(null);
        viewIvPhotoReturn = null;
        viewLlPhotoSave.setOnClickListener(null);
        viewLlPhotoSave = null;
        viewLlPhotoShare.setOnClickListener(null);
        viewLlPhotoShare = null;
    }
}
