/*
 * Image view that clips its drawing to a rounded rectangle before the image is painted. The corner
 * size comes from a layout attribute or from a density-scaled default, onLayout records the view
 * size, and onDraw rebuilds the clip path from those values on every draw.
 */
package com.braredex.foreignexchangeeye.view.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.braredex.foreignexchangeeye.R;

/**
 * Des:圆角ImageView
 */

@SuppressLint({"AppCompatCustomView", "DrawAllocation"})
public class RoundImageView extends AppCompatImageView {
    // Corner size in pixels once the constructor finishes; without attributes the 20 is multiplied
    // by density, giving 60 px at density 3.
    float round = 20;
    float width;
    float height;

    public RoundImageView(Context context) {
        // Both shorter constructors chain to the three-argument one, so the corner setup always
        // runs.
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        if(attrs != null){
            TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            // With attributes, the radius attribute is read in pixels, and the fallback of 20
            // is not density-scaled.
            round = attr.getDimensionPixelSize(R.styleable.RoundImageView_round_image_view_a0_radius,(int)round);
            attr.recycle();
        }else{
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            round = (int) (round*dm.density);
        }

        // 低版本下clipPath需要软件绘制
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw, which needs the final laid-out size to place the corners.
        width = getWidth();
        height = getHeight();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onDraw(Canvas canvas) {
        Path path;
        //        只有在图片宽高都大于定义的圆角时才裁剪圆角
        if (width > round && height > round) {
            //圆角矩形路径
            path = new Path();
            // Each corner is a quadratic curve whose control point is the rectangle's corner,
            // cutting round pixels from both adjoining edges.
            path.moveTo(round, 0);
            path.lineTo(width - round, 0);
            path.quadTo(width, 0, width, round);
            path.lineTo(width, height - round);
            path.quadTo(width, height, width - round, height);
            path.lineTo(round, height);
            path.quadTo(0, height, 0, height - round);
            path.lineTo(0, round);
            path.quadTo(0, 0, round, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
