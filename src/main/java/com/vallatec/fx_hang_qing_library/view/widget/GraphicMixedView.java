/*
 * A TextView that appends inline images: insertDrawable wraps a sized drawable in a span over a
 * placeholder string and appends it to the text. The inner CenterAlignImageSpan draws the image
 * vertically centred on the text line. For single-line text it also moves the view's top edge and
 * can grow its height so the shifted image fits. The offset transY is a field of the outer view
 * and is shared by all spans.
 */
package com.vallatec.fx_hang_qing_library.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import protect.strings.StringDecoder;

public class GraphicMixedView extends AppCompatTextView {

    public GraphicMixedView(Context context) {
        this(context, null);
    }

    public GraphicMixedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraphicMixedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void insertDrawable(int res, int w, int h) {
        //创建一个SpannableString对象
        SpannableString sb = new SpannableString(StringDecoder.decode("FR4DGhYH"));

        Drawable drawable = getResources().getDrawable(res);
        // These bounds set both the drawn size and the bottom value that draw uses for centring.
        drawable.setBounds(0, 0, w, h);
        // The span covers indices 0 to 6, so the placeholder must be at least six characters long
        // or setSpan throws.
        sb.setSpan(new CenterAlignImageSpan(drawable), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        append(sb);
    }

    //垂直居中的ImageSpan
    class CenterAlignImageSpan extends ImageSpan {
        CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Context context, Bitmap b) {
            super(context, b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            // Line centre minus 40 % of the image height. Example: y=40, ascent=-30, descent=8
            // gives (8+40+40-30)/2=29, and a 50 px image gives 50*2/5=20, so transY=9 and the
            // image spans 9 to 59.
            transY = (metricsInt.descent+y+y+metricsInt.ascent)/2 - b.getBounds().bottom*2/5;
            // save/restore confines the translate to this image, so later text drawing is not
            // shifted.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();

            int lineCount = getLineCount();
            if (lineCount == 1) {
                // 单行时,设置TextView顶部坐标为负的图片偏移,即在原本的TextView布局之上偏移
                setTop(top - transY / 2);
            }
            //设置的TextView高度小于图片高度
            if (getMeasuredHeight() < getDrawable().getBounds().height() + transY && transY != 0 && lineCount == 1) {
                //让TextView最小高度等同于图片+偏移
                int h = getMeasuredHeight() + transY;
                setHeight(h);
                transY = 0;
            }
        }
    }

    /**
     * Shared across all spans and overwritten on every draw.
     */
    private int transY;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // These overrides only delegate to the superclass.
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
