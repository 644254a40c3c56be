/*
 * Draws a horizontal progress track made of a thin rounded line with seven evenly spaced round
 * dots, recoloring the part up to the current progress. Styled attributes supply the starting
 * progress and colors. onMeasure picks a 29:1 width-to-height size when the size is not fixed.
 * onSizeChanged then works out the line length, offsets, dot radius and dot centers that onDraw
 * reads. Setting progress clamps it to [0,1] and requests a redraw.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.braredex.foreignexchangeeye.R

class EAProgressBar : View {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Kotlin runs the field initializers below before this body, so mPaint already exists and the
     * progress read here is not overwritten by the 0f default.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        //获取自定义属性
        val attr = context.obtainStyledAttributes(attrs, R.styleable.EAProgressBar)
        // Clamped the same way as the setter, so an attribute value of 1.5 is stored as 1.
        mProgress = progressLimit(attr.getFloat(R.styleable.EAProgressBar_e_a_progress_bar_a1_progress, 0.0f))
        mBgColor = attr.getColor(R.styleable.EAProgressBar_e_a_progress_bar_a0_bg_color, Color.parseColor("#F8F8F7"))
        mProgressColor = attr.getColor(R.styleable.EAProgressBar_e_a_progress_bar_a0_bg_color, Color.parseColor("#F99126"))
        attr.recycle()
        //设置画笔防抖动与抗锯齿
        mPaint.isDither = true
        mPaint.isAntiAlias = true
        //设置画笔的填充模式
        mPaint.style = Paint.Style.FILL_AND_STROKE
    }

    private val mPaint = Paint()
    private var mProgress = 0f
    private var mBgColor = 0
    private var mProgressColor = 0

    //圆点个数
    private val mPointSize = 7
    //绘制控制线的长度
    private var mLength = 0f
    //控制线X轴方向偏移量
    private var mLeft = 0f
    //控制线Y轴方向偏移量
    private var mTop = 0f
    //需要绘制圆点的中心X坐标组
    private val mPointXList = ArrayList<Float>()
    //绘点半径
    private var mPointRadius = 0f

    var progress: Float
        get() = mProgress
        set(progress) {
            this.mProgress = progressLimit(progress)
            //重绘
            postInvalidate()
        }

    /**
     * Only EXACTLY specs are honored; AT_MOST and UNSPECIFIED both fall back to 100dp plus
     * horizontal padding, ignoring the offered size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //默认尺寸
        val defaultSelfWidth = (resources.displayMetrics.density * 100).toInt()
        //宽度处理
        val specModeW = View.MeasureSpec.getMode(widthMeasureSpec)
        val specSizeW = View.MeasureSpec.getSize(widthMeasureSpec)
        var mWidth: Int
        when (specModeW) {
            View.MeasureSpec.EXACTLY -> mWidth = specSizeW
            else -> mWidth = defaultSelfWidth + this.paddingLeft + this.paddingRight
        }
        //高度处理
        val specModeH = View.MeasureSpec.getMode(heightMeasureSpec)
        val specSizeH = View.MeasureSpec.getSize(heightMeasureSpec)
        // A non-exact height is one twenty-ninth of the full width, padding included, plus
        // vertical padding. For example, a 200px width with no padding gives 6.89, truncated to
        // 6px.
        var mHeight: Int
        when (specModeH) {
            View.MeasureSpec.EXACTLY -> mHeight = specSizeH
            else -> //此处设置了长宽比
                mHeight = (mWidth * (1f / 29) + this.paddingTop + this.paddingBottom).toInt()
        }
        //强制踢回父布局
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val effectivelyWidth = this.measuredWidth - this.paddingLeft - this.paddingRight
        val effectivelyHeight = this.measuredHeight - this.paddingTop - this.paddingBottom
        // The ratio test uses integer division, so 2950x100 yields 29 and takes the height-limited
        // branch. Both branches make mLength equal to 58 dot radii: here r = h/2 and the length is
        // 29h, while in the other branch r = width/58. For example, 200x6 gives 33 ≥ 29, so the
        // length is 174, r is 3 and mLeft is 13.
        if (effectivelyHeight > 0 && effectivelyWidth / effectivelyHeight >= 29) {
            //控制线长度
            mLength = effectivelyHeight * 29f
            //控制线X轴方向偏移量-水平居中
            mLeft = ((effectivelyWidth - mLength) / 2)
            //圆点半径
            mPointRadius = effectivelyHeight / 2f
            //控制线Y轴方向偏移量-可以直接使用内边距
            mTop = this.paddingTop.toFloat()
        } else {
            //控制线长度
            mLength = effectivelyWidth.toFloat()
            //控制线X轴方向偏移量-可以直接使用内边距
            mLeft = this.paddingLeft.toFloat()
            //圆点半径
            mPointRadius = mLength / 29 / 2
            //控制线Y轴方向偏移量-居中绘制
            mTop = (effectivelyHeight / 2 - mPointRadius + this.paddingTop)
        }
        //计算绘点坐标
        mPointXList.clear()
        for (i in 0 until mPointSize) {
            // Dot centers sit at 5r, 13r, ..., 53r from the line's left end, spaced 8r apart.
            mPointXList.add(mPointRadius * (i * 8 + 5) + mLeft)
        }
    }

    /**
     * The grey track is drawn into an offscreen layer. A progress-colored bar is then drawn with
     * SRC_IN, so only pixels already covered by the track change color. The bar is drawn at full
     * length but shifted left by mLength times (1 − progress), so its right end lands at the
     * filled point. For example, progress 0.5 with a length of 58r shifts it by −29r. filledRadii
     * is then 29, inside the middle dot's 28–30 range, so the full-radius end is used.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //离屏绘制一个Layer层
        val iconSave = canvas?.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        //注意对齐ui使用 MOde.SRC_IN，此处实现了按进度染色的效果
        val mSrcIn = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        //背景控制线
        mPaint.color = mBgColor
        // The background line is one radius thick, centered on the dot row, with half-radius round
        // caps drawn just after.
        canvas?.drawRect(
            mLeft + mPointRadius / 2f,
            mTop + mPointRadius / 2f,
            mLeft + mLength - mPointRadius / 2f,
            mTop + mPointRadius * 3 / 2f,
            mPaint
        )
        //背景控制线-开始端畫圓點
        canvas?.drawCircle(
            mLeft + mPointRadius / 2f,
            mTop + mPointRadius,
            mPointRadius / 2f,
            mPaint
        )
        //背景控制线-终止端畫圓點
        canvas?.drawCircle(
            mLeft + mLength - mPointRadius / 2f,
            mTop + mPointRadius,
            mPointRadius / 2f,
            mPaint
        )
        //背景控制圓點
        canvas?.apply {
            for (x in mPointXList) {
                // Each dot has the full radius, so the dots are twice as tall as the line.
                drawCircle(x, mTop + mPointRadius, mPointRadius, mPaint)
            }
        }
        //背景层画笔颜色为进度条颜色
        mPaint.color = mProgressColor
        //设置混合模式
        mPaint.xfermode = mSrcIn
        //画布位移
        canvas?.translate(mLength * mProgress - mLength, 0f)
        //进度条控制线
        val filledRadii = mLength * mProgress / mPointRadius
        // filledRadii is the filled length measured in dot radii. The ranges are one radius either side of
        // the dot centers at 5, 13, ..., 53 radii. When the filled end lands inside a dot, the end
        // is drawn at full dot height with a full-radius cap. Otherwise it uses a half-radius cap
        // matching the line.
        if (filledRadii > 4 && filledRadii < 6 || filledRadii > 12 && filledRadii < 14 || filledRadii > 20 && filledRadii < 22 || filledRadii > 28 && filledRadii < 30 || filledRadii > 36 && filledRadii < 38 || filledRadii > 44 && filledRadii < 46 || filledRadii > 52 && filledRadii < 54
        ) {
            //进度条控制线
            canvas?.drawRect(
                mLeft,
                mTop,
                mLeft + mLength - mPointRadius,
                mTop + mPointRadius * 2,
                mPaint
            )
            // After the shift, this cap's outer edge sits exactly at the filled length, so the dot
            // holding the end is covered to the full dot height.
            canvas?.drawCircle(
                mLeft + mLength - mPointRadius,
                mTop + mPointRadius,
                mPointRadius,
                mPaint
            )
        } else {
            //进度条控制线-终止端畫圓點
            canvas?.drawRect(
                mLeft,
                mTop,
                mLeft + mLength - mPointRadius / 2f,
                mTop + mPointRadius * 2f,
                mPaint
            )
            // The half-radius cap matches the line's own end caps, and its outer edge also reaches
            // exactly the filled length.
            canvas?.drawCircle(
                mLeft + mLength - mPointRadius / 2f,
                mTop + mPointRadius,
                mPointRadius / 2f,
                mPaint
            )
        }
        //画笔模式复原,不复影响其他地方的绘图效果
        mPaint.xfermode = null
        //提交Layer层
        canvas?.restoreToCount(iconSave!!)
    }

    //进度限制区间[0,1]
    private fun progressLimit(progress: Float): Float {
        var progress = progress
        // NaN passes through unchanged, because both comparisons are false for it.
        if (progress < 0) {
            progress = 0f
        } else if (progress > 1) {
            progress = 1f
        }
        return progress
    }
}
