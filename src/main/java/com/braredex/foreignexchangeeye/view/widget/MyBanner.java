/*
 * Extends Banner so its page dots can be drawn over the pictures. setInsideIndicator adds a dot
 * bar and routes page changes through pageListener; setImages records the page count, start()
 * rebuilds the dots, and each page selection recolours them. The style and page-listener setters
 * are overridden so callers cannot bring back the built-in indicator or skip the dot updates,
 * while the caller's listener still receives every callback.
 */
package com.braredex.foreignexchangeeye.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.youth.banner.Banner;

import java.util.List;

/**
 * Banner of the home page ads. With {@link #setInsideIndicator(boolean)} its page dots are drawn by
 * this view, inside the picture at the bottom ({@link #getIndicatorInside()}, so the page can move
 * them), in place of the banner's own indicator bar.
 */
public class MyBanner extends Banner {

    private LinearLayout indicatorInside;
    private boolean insideIndicator;
    /**
     * Set by setImages and read by buildDots, so setImages must run before start() for the dot
     * count to match the pages.
     */
    private int pageCount;
    private int currentPage;
    /**
     * The caller's listener; once inside dots are on, pageListener forwards every callback to it.
     */
    private ViewPager.OnPageChangeListener userPageListener;

    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Switches the dots drawn inside the picture on (and the banner's own indicator off). */
    public void setInsideIndicator(boolean inside) {
        insideIndicator = inside;
        // The dot bar is built only once; turning the dots off later just hides the bar, and
        // pageListener stays installed.
        if (inside && indicatorInside == null) {
            indicatorInside = new LinearLayout(getContext());
            indicatorInside.setOrientation(LinearLayout.HORIZONTAL);
            indicatorInside.setGravity(Gravity.CENTER);
            int pad = Math.round(6 * getResources().getDisplayMetrics().density);
            indicatorInside.setPadding(pad, pad, pad, pad);
            // The gravity argument pins the bar to the bottom centre, over the pictures.
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            addView(indicatorInside, params);
            // Calls super directly, because the override below would store pageListener as the
            // caller's listener and make it forward to itself without end.
            super.setOnPageChangeListener(pageListener);
        }
        if (indicatorInside != null) {
            indicatorInside.setVisibility(inside ? VISIBLE : GONE);
        }
        super.setBannerStyle(inside ? STYLE_NONE : STYLE_CIRCLE_INDICATOR);
    }

    /** The dots drawn inside the picture (its params are FrameLayout ones), or null when off. */
    public LinearLayout getIndicatorInside() {
        return indicatorInside;
    }

    @Override
    public Banner setBannerStyle(int style) {
        // While inside dots are on, any requested style becomes STYLE_NONE, so the built-in
        // indicator cannot come back.
        return super.setBannerStyle(insideIndicator ? STYLE_NONE : style);
    }

    @Override
    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        userPageListener = listener;
        // Before the dots exist the caller's listener goes straight to Banner; once
        // setInsideIndicator(true) runs, pageListener replaces it there and still forwards to the
        // stored one.
        return super.setOnPageChangeListener(indicatorInside != null ? pageListener : listener);
    }

    @Override
    public Banner setImages(List<?> imageUrls) {
        pageCount = imageUrls == null ? 0 : imageUrls.size();
        return super.setImages(imageUrls);
    }

    @Override
    public Banner start() {
        Banner banner = super.start();
        // Highlights the first dot again after each start, until onPageSelected reports another
        // page.
        currentPage = 0;
        buildDots();
        return banner;
    }

    private void buildDots() {
        if (indicatorInside == null) {
            return;
        }
        indicatorInside.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(6 * density);
        int margin = Math.round(3 * density);
        // The pageCount > 1 test means zero or one image gives no dots at all. With 3 images at
        // density 2, each dot is 12 px wide with a 6 px margin on each side.
        for (int i = 0; i < pageCount && pageCount > 1; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            indicatorInside.addView(dot, params);
        }
        showDot(currentPage);
    }

    private void showDot(int position) {
        if (indicatorInside == null) {
            return;
        }
        for (int i = 0; i < indicatorInside.getChildCount(); i++) {
            // The cast holds because buildDots is the only code that adds children here, and each
            // one gets a GradientDrawable background.
            GradientDrawable shape = (GradientDrawable) indicatorInside.getChildAt(i).getBackground();
            // 0x88FFFFFF is white with alpha 0x88, so unselected dots are about half transparent.
            shape.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
        }
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (userPageListener != null) {
                userPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // When position is not a dot index, showDot highlights no dot, since it only matches i
            // == position.
            currentPage = position;
            showDot(position);
            if (userPageListener != null) {
                userPageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (userPageListener != null) {
                userPageListener.onPageScrollStateChanged(state);
            }
        }
    };
}
