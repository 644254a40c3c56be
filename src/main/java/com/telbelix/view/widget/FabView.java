/*
 * Draws a pill-shaped button that slides between a compact form, with only a centred icon, and a
 * wider form, with the icon at its left and a label beside it. Attributes are read first, then the
 * paints, the text bounds and the scaled icon are prepared, and the full widening distance is set
 * to label width plus icon width. open() and close() run value animators that step open_distance,
 * fade the label's alpha and re-measure the view on every frame. onDraw then fills the current
 * bounds and places the text and icon from that shared state. A flag stops one animation from
 * starting while another runs, and FABListener hears clicks and animation ends.
 */
package com.telbelix.view.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;

/**
 * 自定义FAB，带动画功能的fabview
 */

public class FabView extends View {

    public static final String TAG = FabView.class.getSimpleName();

    private FABListener fabListener;
    //图标id
    private int mIconRes = R.mipmap.icon_trader_baoguang;
    //图标宽
    private float mIconWidth;
    //图标高
    private float mIconHeight;
    //图标位图
    private Bitmap iconBitmap;

    //文字画笔
    private Paint textPaint;
    //图标画笔
    private Paint iconPaint;
    //整个形状的画笔
    private Paint paint;
    //整个view的宽
    private int width;
    //整个view的高
    private int height;
    //是否显示收起按钮
    private boolean isShow = false;
    //打开动画的位移距离
    private int open_distance;

    /**
     * Full widening distance; init() replaces it with label width plus icon width, and it serves
     * as the end value of both animations and as the distance resetClose() jumps to.
     */
    private int default_open_distance =500;
    //背景色
    private int bgColor = 0xCC3E9AE8;

    private int textWidth;
    private int textHeight;

    //默认文字
    private String textStr = "";

    /**
     * Corner radius, set to half the height in onSizeChanged so the short ends are fully round.
     */
    private int circleAngle;
    private float textSize = 24;
    private RectF rectf = new RectF();
    private Rect textRect = new Rect();
    private Rect iconRect = new Rect();
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;
    private int duration = 500;
    /**
     * Set when open() or close() starts an animation and cleared when that animation ends or is
     * cancelled; while it is set, further open() and close() calls do nothing.
     */
    private boolean startAnimationBool = false;
    /**
     * Becomes false when the open set ends and in resetClose(), and true when the close set ends
     * and in resetOpen(); each frame of the open animator sets it true and each frame of the close
     * animator sets it false.
     */
    private boolean viewStatus = true;
    /**
     * Both sets are filled in initAnimation(), which runs from onSizeChanged, so before the first
     * size change they hold no animators.
     */
    private AnimatorSet openAnimatorSet = new AnimatorSet();
    private AnimatorSet closeAnimatorSet = new AnimatorSet();

    public void setFabListener(FABListener fabListener) {
        this.fabListener = fabListener;
    }

    /**
     * Callbacks for a click on the view and for the end of the open and close animation sets; each
     * is skipped while no listener is set.
     */
    public interface FABListener {

        void onClick();

        void openAnimationFinish();

        void closeAnimationFinish();

    }

    //图标左侧内边距
    private int dip15;
    //图标和文字的间距
    private int dip7;
    /**
     * 动态属性动画
     */
    private ValueAnimator animator_rect_to_circle;
    private ValueAnimator animator_circle_to_rect;

    public FabView(Context context) {
        this(context, null);
    }

    public FabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FabView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Attributes must be read before init(), because init() builds the paints from textSize and
     * bgColor and measures textStr with them. Field initialisers, including textBound and
     * mianfei_textStr declared further down, have already run at this point.
     */
    public FabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttr(context, attrs);
        init();
    }

    private void init() {
        initPaint();

        //获取文字textWidth
        initText();

        initIcon();

        //默认和文字的宽度一致
        textWidth = textBound.width();
        textHeight = textBound.height();
        //打开动画的位移距离：文字宽度加图标宽度
        default_open_distance = textWidth + iconBitmap.getWidth();

        //设置点击监听
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fabListener != null) {
                    fabListener.onClick();
                }
            }
        });
        // On end the flag is released, viewStatus becomes false and the listener is told; on
        // cancel only the flag is released.
        openAnimatorSet.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        viewStatus = false;
                        startAnimationBool = false;
                        if (fabListener != null) {
                            fabListener.openAnimationFinish();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        startAnimationBool = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
        // On end the flag is released, viewStatus becomes true and the listener is told; on cancel
        // only the flag is released.
        closeAnimatorSet.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        viewStatus = true;
                        startAnimationBool = false;
                        if (fabListener != null) {
                            fabListener.closeAnimationFinish();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        startAnimationBool = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
    }

    /**
     * 初始化自定义配置
     *
     * @param context context
     * @param attrs   attrs
     */
    private void initAttr(Context context, AttributeSet attrs) {
        // With no attributes the field initialisers stand: the default icon, empty text, 24px text
        // and the default background colour. The icon size falls back to 16dp square.
        mIconWidth = DensityUtil.dip2px(getContext(), 16);
        mIconHeight = DensityUtil.dip2px(getContext(), 16);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FabView);
            // Styleable entries are read by position (0 colour, 1 icon, 2 height, 3 width, 4
            // second text, 6 text size, 7 text), so these indices depend on the attribute order in
            // R.styleable.FabView.
            mIconRes = typedArray.getResourceId(1, mIconRes);
            mIconWidth = typedArray.getDimension(3, mIconWidth);
            mIconHeight = typedArray.getDimension(2, mIconHeight);
            String text = typedArray.getString(7);
            if (text != null) {
                textStr = text;
            }
            // Becomes null when the attribute is absent; drawText tests it with TextUtils.isEmpty,
            // which accepts null.
            mianfei_textStr = typedArray.getString(4);
            textSize = typedArray.getDimension(6, 24);
            bgColor = typedArray.getColor(0, 0xCC3E9AE8);

            typedArray.recycle();
        }
    }

    private void initIcon() {
        dip15 = DensityUtil.dip2px(getContext(), 15);
        dip7 = DensityUtil.dip2px(getContext(), 7);

        Bitmap b = BitmapFactory.decodeResource(getResources(), mIconRes);
        int bW = b.getWidth();
        int bH = b.getHeight();
        Matrix matrix = new Matrix();
        // Scales the decoded icon to the configured size. For example, a 64px-square resource with
        // a 48px target gets a factor of 0.75 on each axis.
        matrix.setScale(mIconWidth / bW, mIconHeight / bH);
        //设置图案大小
        iconBitmap = Bitmap.createBitmap(b, 0, 0, bW, bH, matrix, true);
        // createBitmap can return the source itself when no scaling is needed, so the source is
        // recycled only when a new bitmap was made.
        if (iconBitmap != b) {
            b.recycle();
        }
    }

    private Rect textBound = new Rect();

    private void initText() {
        //获取文字的宽高
        textPaint.getTextBounds(textStr, 0, textStr.length(), textBound);
    }

    /**
     * 启动打开动画
     */
    public void open() {
        if (startAnimationBool) {
            return;
        }
        startAnimationBool = true;
        openAnimatorSet.start();
    }

    /**
     * 启动关闭动画
     */
    public void close() {
        if (startAnimationBool) {
            return;
        }
        startAnimationBool = true;
        closeAnimatorSet.start();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        //图形画笔
        paint = new Paint();
        paint.setStrokeWidth(4f);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        //设置背景色
        paint.setColor(bgColor);

        //文本画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(0XFFFFFFFF);
        // The label starts fully transparent; the animations and resetClose() raise the alpha to
        // show it.
        textPaint.setAlpha(0);
        // Centre alignment makes the x passed to drawText the horizontal middle of the label.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        //图标画笔
        iconPaint = new Paint();
        iconPaint.setStrokeWidth(1f);
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setAntiAlias(true);
        //设置图标画笔颜色
        iconPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i(TAG, "view ====>>>> onMeasure: widthMeasureSpec = " + widthMeasureSpec + " ; heightMeasureSpec = " + heightMeasureSpec);
        super.onMeasure(widthMeasureSpec + open_distance, heightMeasureSpec);
    }

    /**
     * 更新左上、右下坐标
     *
     * @param changed 是否已经改变改变
     * @param left    左
     * @param top     上
     * @param right   右
     * @param bottom  下
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mLeft = left + open_distance;
        mTop = top;
        mRight = right;
        mBottom = bottom;

        super.onLayout(changed, left, top, right, bottom);

        Log.i(getClass().getSimpleName(), "view ====>>>> onLayout: left = " + left + " ; top = " + top + " ; right = " + right + " ; bottom = " + bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制圆角矩形
        if (viewStatus) {
            // Both branches fill the whole current bounds with a rounded rectangle of radius
            // height/2, so the visible change in shape comes from the width that the animations
            // re-measure.
            draw_circle_to_rect(canvas);
        } else {
            draw_rect_to_circle(canvas);
        }
        // The text is drawn before the icon, so the icon paints over any overlap.
        drawText(canvas);
        drawIcon(canvas);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // Using half the height as the radius makes the ends semicircles; when width equals height
        // the shape is a circle.
        this.circleAngle = height / 2;
        Log.i(getClass().getSimpleName(), "view ====>>>> onSizeChanged: w = " + w + " ; h = " + h + " ; oldw = " + oldw + " ; oldh = " + oldh);

        // The animators are rebuilt on every size change and added to the two sets.
        initAnimation();

    }

    /**
     * 绘制圆角矩形
     *
     * @param canvas 画布
     */
    private void draw_circle_to_rect(Canvas canvas) {
        rectf.left = 0;
        rectf.top = 0;
        rectf.right = width;
        rectf.bottom = height;
        //绘制圆行
        canvas.drawRoundRect(rectf, circleAngle, circleAngle, paint);
    }

    /**
     * @param canvas 画布
     */
    private void draw_rect_to_circle(Canvas canvas) {
        //绘制圆角矩形
        rectf.left = 0;
        rectf.top = 0;
        rectf.right = width;
        rectf.bottom = height;
        //绘制圆行
        canvas.drawRoundRect(rectf, circleAngle, circleAngle, paint);
    }

    /**
     * 绘制文字
     *
     * @param canvas 画布
     */
    private void drawText(Canvas canvas) {
        textRect.left = 0;
        textRect.top = 0;
        textRect.right = width;
        textRect.bottom = height;

        //取画笔的一些关于字体尺寸的数据，便于居中计算
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centres the text vertically. With height 40, fontMetrics.top -20 and fontMetrics.bottom
        // 5, the baseline is (40 + 0 - 5 + 20) / 2 = 27.
        int baseline = (textRect.bottom + textRect.top - fontMetrics.bottom - fontMetrics.top) / 2;

        //绘制文字
        canvas.drawText(textStr, dip15 + iconBitmap.getWidth() + dip7 + textWidth / 2, baseline, textPaint);
        // The optional second text uses its own paint and sits 80px right of and 10px below the
        // main text. Without it, textPaint's size and colour are restored, keeping the alpha the
        // fold animations set.
        if (!TextUtils.isEmpty(mianfei_textStr)) {
            textPaint_moren = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint_moren.setAlpha(0);
            textPaint_moren.setTextAlign(Paint.Align.CENTER);
            textPaint_moren.setAntiAlias(true);
            textPaint_moren.setColor(Color.parseColor("#ff6600"));
            textPaint_moren.setTextSize(20);
            canvas.drawText(mianfei_textStr, dip15 + iconBitmap.getWidth() + dip7 + textWidth / 2 + 80,
                    baseline + 10, textPaint_moren);
        } else {
            textPaint.setTextSize(textSize);
            // setColor replaces alpha too, so the current alpha is shifted into the top byte and
            // combined with white to keep the fade level; alpha 128 gives 0x80FFFFFF.
            textPaint.setColor(textPaint.getAlpha() << 24 | 0XFFFFFF);
        }

    }

    private Paint textPaint_moren;

    //免费
    private String mianfei_textStr = "";

    /**
     * 绘制图标
     *
     * @param canvas 画布
     */
    private void drawIcon(Canvas canvas) {

        if (viewStatus) {
            iconRect.left = getPaddingStart() + width / 2 - iconBitmap.getWidth() / 2;
            iconRect.right = getPaddingStart() + width / 2 + iconBitmap.getWidth() / 2;
        } else {
            iconRect.left = getPaddingStart() + dip15;
            iconRect.right = getPaddingStart() + dip15 + iconBitmap.getWidth();
        }

        // The icon is always centred vertically on the view height.
        iconRect.top = height / 2 - iconBitmap.getHeight() / 2;
        iconRect.bottom = height / 2 + iconBitmap.getHeight() / 2;

        // The final horizontal position depends on open_distance: above zero the icon sits dip15
        // from the start padding, otherwise it is centred. The check below still centres it once
        // that inset would reach the centred position.
        if (open_distance > 0) {
            iconRect.left = getPaddingStart() + dip15;
            iconRect.right = getPaddingStart() + dip15 + iconBitmap.getWidth();
        } else {
            iconRect.left = getPaddingStart() + width / 2 - iconBitmap.getWidth() / 2;
            iconRect.right = getPaddingStart() + width / 2 + iconBitmap.getWidth() / 2;
        }

        // Example with no padding: width 40 and icon 24 give a centred left of 8, and a dip15 of
        // 30 is at least 8, so the icon is centred.
        if (iconRect.left >= getPaddingStart() + width / 2 - iconBitmap.getWidth() / 2) {
            iconRect.left = getPaddingStart() + width / 2 - iconBitmap.getWidth() / 2;
            iconRect.right = getPaddingStart() + width / 2 + iconBitmap.getWidth() / 2;
        }

        canvas.drawBitmap(iconBitmap, iconRect.left, iconRect.top, iconPaint);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        int color = bgColor;
        try {
            paint.setColor(color);
            requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Jumps straight to the compact state without animating: no widening, a hidden label,
     * viewStatus true and the animation flag cleared.
     */
    public void resetOpen() {
        startAnimationBool = false;
        viewStatus = true;
        open_distance = 0;
        //设置文字不显示
        textPaint.setAlpha(0);
        measure(width, height);
        requestLayout();
    }

    /**
     * Jumps straight to the fully widened state: the label is fully visible, viewStatus is false
     * and the animation flag is cleared.
     */
    public void resetClose() {
        startAnimationBool = false;
        viewStatus = false;
        open_distance = default_open_distance;
        //设置文字显示
        textPaint.setAlpha(255);
        measure(width, height);
        requestLayout();
    }

    private void initAnimation() {
        set_rect_to_circle_animation();
        set_circle_to_rect_animation();
        // open() plays the widening animator and close() plays the narrowing one.
        openAnimatorSet.play(animator_circle_to_rect);
        closeAnimatorSet.play(animator_rect_to_circle);
    }

    /**
     * 设置圆形到矩形的动画
     */
    private void set_circle_to_rect_animation() {
        // Counts open_distance from 0 up to the full distance over duration milliseconds, which is
        // 500 by default.
        animator_circle_to_rect = ValueAnimator.ofInt(0, default_open_distance);
        animator_circle_to_rect.setDuration(duration);//动画时长
        animator_circle_to_rect.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        viewStatus = true;
                        open_distance = (Integer) animation.getAnimatedValue();

                        // The label fades in only over the stretch beyond its own width. With text
                        // width 100 and a full distance of 148, a value of 124 gives alpha 24 *
                        // 255 / 48 = 127; at 148 the alpha is set to 255 directly.
                        if (open_distance == default_open_distance) {
                            //设置文字显示
                            textPaint.setAlpha(255);
                        } else if (open_distance > textBound.width()) {//设置文字渐进
                            int alpha = (open_distance - textBound.width()) * 255 / (default_open_distance - textBound.width());
                            textPaint.setAlpha(alpha);
                        }

                        // Re-measuring and requesting layout on every frame lets the new
                        // open_distance reach onMeasure and onLayout.
                        measure(width, height);
                        requestLayout();
                    }
                });
    }

    /**
     * 设置矩形到圆形的动画
     */
    private void set_rect_to_circle_animation() {
        animator_rect_to_circle = ValueAnimator.ofInt(default_open_distance, 0);
        animator_rect_to_circle.setDuration(duration);//动画时长
        animator_rect_to_circle.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        viewStatus = false;
                        open_distance = (Integer) animation.getAnimatedValue();
                        // Mirror of the fade-in: the alpha drops as the distance falls toward the
                        // label width and is 0 from there down.
                        if (open_distance > textBound.width()) {//设置文字渐进
                            int mianfei_alph = open_distance - textBound.width();
                            int alpha = mianfei_alph * 255 / (default_open_distance - textBound.width());

                            textPaint.setAlpha(alpha);
                        } else {
                            textPaint.setAlpha(0);
                        }

                        measure(width, height);
                        requestLayout();

                    }
                });
    }

    public boolean isViewStatus() {
        return viewStatus;
    }

    /**
     * true goes through resetOpen() and false through resetClose(), so the state change applies at
     * once without animation.
     */
    public void setViewStatus(boolean viewStatus) {
        this.viewStatus = viewStatus;

        if (viewStatus) {
            resetOpen();
        } else {
            resetClose();
        }
    }
}
