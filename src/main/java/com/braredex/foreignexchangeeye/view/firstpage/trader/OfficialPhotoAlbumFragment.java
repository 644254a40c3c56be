/*
 * One zoomable page of the gallery: it shows a single image and keeps the caption data that the
 * host activity reads when the page is selected. newInstance writes the values into the arguments
 * bundle, onCreate reads them back, and onCreateView binds the PhotoView and starts the Glide
 * load. When the bitmap arrives, its width is compared with the screen width to set the minimum
 * zoom, and for wide images an initial fit-to-width scale. A custom double-tap listener toggles
 * between minimum and maximum zoom.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.braredex.foreignexchangeeye.util_tool.DUtils;

import protect.strings.StringDecoder;

public class OfficialPhotoAlbumFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    /**
     * initView calls trim on this, so it must not be null by the time the view is created.
     */
    private String imgUrl;
    private String content;
    /**
     * Zero-based position in the gallery; the activity adds one for display.
     */
    private int pageNum;
    /**
     * Gallery size, repeated in every page so the caption can be built from a single fragment.
     */
    private int totle;

    @BindView(R.id.pv_photo_img)
    PhotoView pvPhotoImg;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Read by the activity's page listener.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotle() {
        return totle;
    }

    public void setTotle(int totle) {
        this.totle = totle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only newInstance sets the arguments. Without them the fields keep their defaults, null
        // and 0.
        if (getArguments() != null) {
            // These keys must match the ones written in newInstance.
            imgUrl = getArguments().getString(StringDecoder.decode("BxYFFhpG"));
            content = getArguments().getString(StringDecoder.decode("BxYFFhpF"));
            pageNum = getArguments().getInt(StringDecoder.decode("BxYFFhpE"));
            totle = getArguments().getInt(StringDecoder.decode("BxYFFhpD"));
        }
    }

    /**
     * The values go into the arguments bundle rather than only into fields, so they survive the
     * system recreating the fragment.
     */
    public static OfficialPhotoAlbumFragment newInstance(String imgUrl, String content, int position, int totle) {
        OfficialPhotoAlbumFragment fragment = new OfficialPhotoAlbumFragment();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode("BxYFFhpG"), imgUrl);
        args.putString(StringDecoder.decode("BxYFFhpF"), content);
        args.putInt(StringDecoder.decode("BxYFFhpE"), position);
        args.putInt(StringDecoder.decode("BxYFFhpD"), totle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_official_photo_album, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound view.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The attacher wraps the same PhotoView and holds the zoom state that the load callback
        // and the double-tap listener both change.
        PhotoViewAttacher mAttacher = new PhotoViewAttacher(pvPhotoImg);
        // The same placeholder image shows while loading and stays if the load fails.
        Glide.with(getActivity())
                .asBitmap()
                .placeholder(R.mipmap.trader_default_logo)
                .error(R.mipmap.trader_default_logo)
                .load(imgUrl.trim())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (null == resource ){
                            return;
                        }
                        // The view may already be unbound when the load finishes; then nothing is
                        // drawn.
                        if (null == pvPhotoImg ){
                            return;
                        }
                        pvPhotoImg.setImageBitmap(resource);
                        // 让图片自适应宽度满屏 并启用手机双击缩小
                        int bWidth = resource.getWidth();
                        int tWidth = DUtils.getWindowWidth();
                        // Images at least 600 px wide that still fit the screen get a minimum
                        // scale of 1, so they can't be zoomed out below natural size.
                        if(tWidth != 0 && bWidth >= 600 && tWidth >= bWidth){//手机宽度不为0 且图片宽不小于600 并且屏幕宽不小于图片宽度 即不缩放
                            mAttacher.setMinimumScale(1);//最小缩小的倍数
                            mAttacher.update();
                        }else{
                            // Ratio of screen width to image width. A 540 px image on a 1080 px
                            // screen gives 2.0, and a 2160 px image gives 0.5.
                            float tm = 1F* tWidth / (bWidth *1F);
                            // Ratios above 0.99, which covers images no wider than the screen,
                            // only set the minimum to 0.99 and keep the current scale.
                            if(tm>0.99f){
                                mAttacher.setMinimumScale(0.99F);
                            }else {
                                // For images wider than the screen, the minimum and the current
                                // scale both become the ratio, so the image opens fitted to the
                                // screen width. A 2160 px image on a 1080 px screen starts at 0.5.
                                mAttacher.setMinimumScale(tm);
                                //图片长宽以相同比例适配，宽度与手机同宽
                                mAttacher.setScale(tm, true);
                            }
                            mAttacher.update();
                        }
                    }
                });
        // Set before the bitmap arrives; the load callback only adjusts the scales.
        mAttacher.setScaleType(ImageView.ScaleType.CENTER);
        // Replaces the attacher's default double-tap handling with the toggle below.
        mAttacher.setOnDoubleTapListener(new DefaultOnDoubleTapListener(mAttacher));
        mAttacher.update();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears pvPhotoImg, which is why the load callback checks it for null.
        unbinder.unbind();
    }

    /**
     * A double tap zooms to the maximum scale at the tap point, or back to the minimum once
     * already at the maximum.
     */
    public class DefaultOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {

        private PhotoViewAttacher photoViewAttacher;

        /**
         * Default constructor
         *
         * @param photoViewAttacher PhotoViewAttacher to bind to
         */
        public DefaultOnDoubleTapListener(PhotoViewAttacher photoViewAttacher) {
            setPhotoViewAttacher(photoViewAttacher);
        }

        /**
         * Allows to change PhotoViewAttacher within range of single instance
         *
         * @param photoViewAttacher PhotoViewAttacher to bind to
         */
        public void setPhotoViewAttacher(PhotoViewAttacher photoViewAttacher) {
            this.photoViewAttacher = photoViewAttacher;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Returning false leaves single taps unhandled here.
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent ev) {
            // Without an attacher the tap isn't consumed.
            if (photoViewAttacher == null)
                return false;

            // An ArrayIndexOutOfBoundsException from scaling is ignored, and the tap is still
            // reported as handled.
            try {
                float x = ev.getX();
                float y = ev.getY();

                float scale = photoViewAttacher.getScale();
                // Any scale below the maximum, including mid zooms, goes to the maximum. Only a
                // scale at or above the maximum returns to the minimum.
                if(scale < photoViewAttacher.getMaximumScale()){
                    photoViewAttacher.setScale(photoViewAttacher.getMaximumScale(), x, y, true);
                }else{
                    photoViewAttacher.setScale(photoViewAttacher.getMinimumScale(), x, y, true);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
            }

            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // The events within a double tap are not handled here.
            return false;
        }
    }
}
