/*
 * Draws a radar-style rating chart: six concentric rings and two dashed diagonals form the
 * background. Once setData has been called, it also draws a label at each diagonal end, a filled
 * quadrilateral whose four corners sit on the diagonals at distances picked from the four scores,
 * small markers on those corners, and a centred grade string. onMeasure fixes the centre and
 * radius that every draw step reads. The shared paints are changed during a frame and reset
 * afterwards, so the next onDraw starts from the same state, and the animator's update listener
 * invalidates the view so the region follows its phases.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader.rate;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.libs.view.optional.util.Dip;

public class TraderRateView extends View {

    private int centerX;//中心点
    private int centerY;

    /**
     * Placeholder until onMeasure replaces it with half the measured height minus
     * topOrBottomMargin.
     */
    private float radius = 400;//半径
    private float maxValue = 4;//最大值
    private int measuredHeight;
    private int measuredWidth;
    private static final int topOrBottomMargin = 5;

    protected TraderRateAnimator mAnimator;

    private Paint mainPaint;
    private Paint valuePaint;
    private TextPaint textPaint;
    /**
     * Only count - 1 = 7 is used, as the number of equal steps from the centre to the radius;
     * rings are drawn at steps 2 to 7.
     */
    private static final int count = 8;//背景主色块数量
    /**
     * 45 degrees, the slope of both diagonals and of the region's corners when mPhaseX is 1.
     */
    private static final float angle = (float) (Math.PI / 4);
    /**
     * Stays false until setData, so before data arrives only the rings and diagonals are painted.
     */
    private boolean isDraw = false;

    /**
     * Scores by corner: [0] upper-left, [1] lower-left, [2] upper-right, [3] lower-right; nameArr
     * uses the same order, and both need at least four entries.
     */
    private int[] valueArr = {9,5,7,1};
    private String[] nameArr = {"交易体验", "行情环境", "点差环境","隔夜成本"};
    private String levelStr = "A+";

    private Context mContext;

    private int DIP15 = 0;

    public TraderRateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    public TraderRateView(Context context) {
        this(context, null);
    }

    public TraderRateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TraderRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    private void init() {
        DIP15 = Dip.dip15;
        resetMainPaint();
        resetValuePaint();
        resetTextPaint();

        // Each animation frame posts an invalidate, so onDraw reruns and drawRegion reads the
        // animator's updated mPhaseX and mPhaseY.
        mAnimator = new TraderRateAnimator(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                TraderRateView.this.postInvalidate();
            }
        });
    }

    private void resetMainPaint(){
        if (mainPaint == null) {
            mainPaint = new Paint();
        }
        mainPaint.setColor(Color.parseColor("#24f0d5"));
        mainPaint.setStrokeWidth(1);
        mainPaint.setAlpha(255);
        mainPaint.setAntiAlias(true);//抗锯齿
        mainPaint.setStyle(Paint.Style.STROKE);// 描边
    }

    private void resetValuePaint(){
        if (valuePaint == null) {
            valuePaint = new Paint();
        }
        valuePaint.setColor(Color.parseColor("#3e9ae8"));
        valuePaint.setStrokeWidth(3);
        valuePaint.setAntiAlias(true);//抗锯齿
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);// 填充+描边
    }

    private void resetTextPaint(){
        if (textPaint == null) {
            textPaint = new TextPaint();
        }
        textPaint.setColor(Color.parseColor("#9197b1"));
        //字体大小
        textPaint.setTextSize(DensityUtil.sp2px(mContext, 12));
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);// 填充+描边
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: rings first, then diagonals and labels, then the region and grade painted
        // on top.
        drawPolygon(canvas);
        drawLine(canvas);
        if(isDraw){
            drawRegion(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
        centerX = measuredWidth / 2;
        centerY = measuredHeight / 2;
        // Only the height sets the radius, so a view narrower than it is tall clips the rings at
        // the sides. Example: height 300 gives centerY 150 and radius 145.
        radius = measuredHeight / 2 - topOrBottomMargin;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 画背景同心圆
     */
    private void drawPolygon(Canvas canvas) {
        float r;
        // With radius 145, step is about 20.7, so the six rings have radii of about 41.4, 62.1, up
        // to 145; the step-1 ring is skipped, matching level4Value's smallest distance of 2/7
        // radius.
        float step = radius / (count - 1);
        mainPaint.setColor(Color.parseColor("#24f0d5"));
        mainPaint.setStyle(Paint.Style.STROKE);// 描边
        for (int i = 2; i < count; i++) {//画圆，从内圆扩张到外圆
            r = i * step;
            RectF rectF = new RectF(centerX - r, centerY - r, centerX + r, centerY + r);
            canvas.drawArc(rectF, 0, 360, false, mainPaint);
            mainPaint.setStyle(Paint.Style.STROKE);// 描边
        }
    }

    private void drawLine(Canvas canvas) {
        Path path = new Path();
        path.reset();//重置到原点

        mainPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));//实线:虚线

        // Diagonal ends on the outer ring: qx and ex are the left and right x, startY is the lower
        // y and endY the upper y, since screen y grows downwards.
        float qx = (float) (centerX - radius * Math.cos(angle));
        float startY = (float) (centerY + radius * Math.sin(angle));
        float ex = (float) (centerX + radius * Math.cos(angle));
        float endY = (float) (centerY - radius * Math.sin(angle));

        path.moveTo(qx, startY);//起点
        path.lineTo(ex, endY);
        canvas.drawPath(path, mainPaint);

        // Second diagonal, from upper-left to lower-right.
        path.moveTo(qx, endY);//起点
        path.lineTo(ex, startY);
        canvas.drawPath(path, mainPaint);

        // Cleared so that the region fill drawn later in this frame is not dashed.
        mainPaint.setPathEffect(null);

        if(isDraw){
            drawText(canvas, startY, endY);
        }
    }

    /**
     * 画文字
     * @param canvas
     * @param startY 下方文字的y
     * @param endY 上方文字的y
     */
    private void drawText(Canvas canvas, float startY, float endY){
        // qx + DIP15 equals centerX - radius, the free width left of the outer ring, which each
        // test below compares with the label width.
        float qx = centerX - radius - DIP15;//左侧留白
        String text = nameArr[0];
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        int width = rect.width();//得到字符串的宽
        int textHeight;
        //左上方区域
        //如果文字显示不下，就贴边显示
        float srcNum = DIP15 + qx < width ? DIP15 : centerX - radius - width;
        // Example: with a gap of 100 and a label width of 60, the label starts at x 40 and ends
        // exactly at the ring's left edge.
        canvas.drawText(text, srcNum, endY, textPaint);


        //左下方区域
        text = nameArr[1];
        rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        width = rect.width();//得到字符串的宽
        textHeight = rect.height();//得到字符串的高
        //最下面
        //如果文字显示不下，就贴边显示
        srcNum = DIP15 + qx < width ? DIP15 : centerX - radius - width;
        // Lower labels are shifted down by their own height so they sit below the diagonal end
        // rather than across it.
        canvas.drawText(text, srcNum, startY + textHeight, textPaint);

        //右上方区域
        text = nameArr[2];
        rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        width = rect.width();//得到字符串的宽
        //最上面
        //如果文字显示不下，就贴边显示
        srcNum = DIP15 + qx < width ? measuredWidth - width : centerX + radius;
        canvas.drawText(text, srcNum, endY, textPaint);

        //右下方区域
        text = nameArr[3];
        rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        width = rect.width();//得到字符串的宽
        textHeight = rect.height();//得到字符串的高
        //最下面
        //如果文字显示不下，就贴边显示
        srcNum = qx + DIP15 < width ? measuredWidth - width : centerX + radius;
        canvas.drawText(text, srcNum, startY + textHeight, textPaint);

    }

    private void drawRegion(Canvas canvas) {
        Path path = new Path();
        path.reset();//重置到原点

        // % 11 keeps non-negative scores in 0..10; a negative score stays negative and falls into
        // level4Value's lowest bucket.
        float left = (float) (valueArr[0] % 11);
        float left1 = level4Value(left) * mAnimator.mPhaseY;

        // The distance is scaled by mPhaseY and the angle from the horizontal by mPhaseX. With
        // both at 1 and the default score 9, this corner lies on the upper-left diagonal at 6/7 of
        // the radius.
        float leftX = (float) (centerX - left1 * Math.cos(angle * mAnimator.mPhaseX));
        float leftY = (float) (centerY - left1 * Math.sin(angle * mAnimator.mPhaseX));
        // Corners are visited upper-left, upper-right, lower-right, lower-left, so the path
        // outlines a quadrilateral whose fill closes it without an explicit close().
        path.moveTo(leftX, leftY);//左点

        left = (float) (valueArr[2] % 11);
        left1 = level4Value(left) * mAnimator.mPhaseY;
        float rightX = (float) (centerX + left1 * Math.cos(angle * mAnimator.mPhaseX));
        float rightY = (float) (centerY - left1 * Math.sin(angle * mAnimator.mPhaseX));
        path.lineTo(rightX, rightY);//右点

        left = (float) (valueArr[3] % 11);
        left1 = level4Value(left) * mAnimator.mPhaseY;
        float bottomX = (float) (centerX + left1 * Math.cos(angle * mAnimator.mPhaseX));
        float bottomY = (float) (centerY + left1 * Math.sin(angle * mAnimator.mPhaseX));
        path.lineTo(bottomX, bottomY);//下点

        left = (float) (valueArr[1] % 11);
        left1 = level4Value(left) * mAnimator.mPhaseY;
        float lowerLeftX = (float) (centerX - left1 * Math.cos(angle * mAnimator.mPhaseX));
        float lowerLeftY = (float) (centerY + left1 * Math.sin(angle * mAnimator.mPhaseX));
        path.lineTo(lowerLeftX, lowerLeftY);

        mainPaint.setStyle(Paint.Style.FILL_AND_STROKE);// 填充+描边
        // 153 of 255 is 60% opacity, letting the rings show through the region.
        mainPaint.setAlpha(153);

        canvas.drawPath(path, mainPaint);

        //画圆
        drawCir(canvas, leftX, leftY);
        drawCir(canvas, lowerLeftX, lowerLeftY);
        drawCir(canvas, rightX, rightY);
        drawCir(canvas, bottomX, bottomY);

        // mainPaint is shared, and drawPolygon sets its colour and style but not its alpha, so
        // without this reset the next frame's rings would be drawn at alpha 153.
        resetMainPaint();

        //绘制文字
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtil.sp2px(mContext, 24));

        Rect rectTxt = new Rect();
        textPaint.getTextBounds(levelStr, 0, levelStr.length(), rectTxt);
        // Centres the grade: x moves left by half the text width, and the baseline moves down by
        // half its height.
        canvas.drawText(levelStr, centerX - rectTxt.width() / 2f, centerY + rectTxt.height() / 2f, textPaint);

        // Restores the 12sp grey label style, because drawText runs before drawRegion in the next
        // onDraw.
        resetTextPaint();
    }

    /**
     * Maps a score to a ring distance, two score points per ring. 0..1 maps to 2/7 radius (the
     * innermost drawn ring), 2..3 to 3/7, and so on, with 10 and above reaching the outer ring;
     * for example, 7 gives radius*5/7.
     */
    private float level4Value(float left){
        if(left <= 1){
            return radius*2/7;
        }else if(left <= 3){
            return radius*3/7;
        }else if(left <= 5){
            return radius*4/7;
        }else if(left <= 7){
            return radius*5/7;
        }else if(left <= 9){
            return radius*6/7;
        }else{
            return radius*7/7;
        }
    }

    /**
     * Draws a corner marker of 8 px radius: a dark filled disc, then an accent-coloured ring over
     * it at valuePaint's stroke width of 3.
     */
    private void drawCir(Canvas canvas, float sx, float sy) {
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);// 填充+描边
        valuePaint.setColor(Color.parseColor("#29556f"));
        canvas.drawCircle(sx, sy, 8, valuePaint);

        valuePaint.setStyle(Paint.Style.STROKE);// 描边
        valuePaint.setColor(Color.parseColor("#24f0d5"));
        canvas.drawCircle(sx, sy, 8, valuePaint);

    }

    /**
     * An animation that will result in a polygon being animated to the specified
     * x and y values.
     */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        // Only starts the animator; the redraws come from the update listener set in init.
        mAnimator.animateXY(durationMillisX, durationMillisY, easing);
    }

    /**
     * The arrays are kept by reference. levelStr must be non-null because drawRegion measures it,
     * and the redraw uses whatever phases the animator currently holds.
     */
    public void setData(String levelStr, int[] valueArr, String[] nameArr){
        this.levelStr = levelStr;
        this.valueArr = valueArr;
        this.nameArr = nameArr;
        isDraw = true;
        invalidate();
    }

}
