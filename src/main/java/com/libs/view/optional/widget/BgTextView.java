/*
 * Draws a filled rounded rectangle in bgColor behind the TextView's own text. The shape spans the
 * full width, from the top padding plus 4 px down to 3 px above the bottom, with corner arcs sized
 * from Dip constants. The background is painted before super.onDraw, so the text sits on top.
 */
package com.libs.view.optional.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import com.libs.view.optional.util.Dip;

public class BgTextView extends TextView {
	private Path mSpecialTextPath = new Path();
	private Paint mSpecialTextPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int bgColor=0xffeb7027;
	private float width;
	private float height;
	float left=0f;// 左侧x
	/**
	 * These initializers run while width and height are still 0, so right and bottom start at 0
	 * until onDraw recomputes them.
	 */
	float right=width;// 右侧x
	float top=0f;// 顶部y
	float bottom=height;// 底部y
	float paddingTop=0;
	float diffTop=1f;
	float diffBottom=1f;
	
	public BgTextView(Context context) {
		this(context,null);
	}

	public BgTextView(Context context,AttributeSet attributeSet) {
		this(context, attributeSet,0);
	}
	
	

	public BgTextView(Context context, AttributeSet attributeSet,int defStyle) {
		super(context,attributeSet, defStyle);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		width=getWidth();
		height=getHeight();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		try{
			width=getWidth();
			height=getHeight();
			// Nothing is drawn before the view has a size, because the corner arcs would have no
			// room.
			if (width>0&&height>0){
				mSpecialTextPath.reset();

				paddingTop=getPaddingTop();
				diffTop=4f;
				diffBottom=3f;
				left=0;// 左侧x
				right = width;// 右侧x

				top=paddingTop+diffTop;// 顶部y
				bottom= height-diffBottom;// 底部y


				// 左上角
				mSpecialTextPath.moveTo(left, top+Dip.dip2);
				// Each corner is a 90 degree arc in a square dip4 wide, going clockwise from 180
				// (top-left) through 270, 0 and 90. Between the arcs, the straight edges are inset
				// by dip2.
				mSpecialTextPath.arcTo(left, top,left+Dip.dip4, top+Dip.dip4, 180, 90, false);
				//右上角
				mSpecialTextPath.lineTo(right-Dip.dip2, top);
				mSpecialTextPath.arcTo(right-Dip.dip4, top,right, top+Dip.dip4, 270, 90, false);
				//右下角
				mSpecialTextPath.lineTo(right, bottom-Dip.dip2);
				mSpecialTextPath.arcTo(right-Dip.dip4, bottom-Dip.dip4, right, bottom, 0, 90, false);
				//左下角
				mSpecialTextPath.lineTo(left+Dip.dip2, bottom);
				mSpecialTextPath.arcTo(left, bottom-Dip.dip4, left+Dip.dip4, bottom, 90, 90, false);
				
				mSpecialTextPath.close();
		        
		        mSpecialTextPathPaint.setAntiAlias(true);
		        // FILL_AND_STROKE with a 1 px stroke makes the shape reach half a pixel past the
		        // path on each side.
		        mSpecialTextPathPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		        mSpecialTextPathPaint.setStrokeWidth(1);
		        mSpecialTextPathPaint.setColor(bgColor);
		        
		        canvas.drawPath(mSpecialTextPath, mSpecialTextPathPaint);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		super.onDraw(canvas);
	}

	public int getBgColor() {
		return bgColor;
	}

	public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        // postInvalidate lets the color change be requested from a non-UI thread.
        postInvalidate();
	}
	
	public void setTextAnimate(double progress){
	}
}
