/*
 * Image view that keeps the width it is given and takes its height from the drawable's aspect
 * ratio; without a drawable it measures normally.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class ResizableImageView extends AppCompatImageView {

    public ResizableImageView(Context context){
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if(d!=null){
            // height follows the drawable's aspect ratio at the measured width
            int width = MeasureSpec.getSize(widthMeasureSpec);   
            // Rounded up; width 1080 with a 200×100 drawable gives a height of 540.
            width = (int) Math.ceil((float) width *(float) d.getIntrinsicHeight()/(float) d.getIntrinsicWidth());
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), width);
        }
        else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
