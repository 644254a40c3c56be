/*
 * Draws a five-axis radar chart: a pentagonal grid with dashed spokes, an icon and a label near
 * each axis, a translucent polygon of five scores with a dot at each vertex, and a grade string at
 * the center. Callers supply values through setTextData or setData, which store halved scores and
 * set isDraw so that onDraw adds the data layer. Icons arrive through downLoadImage, which gathers
 * bitmaps by URL and, once five are held, passes them to setImage to fill the per-axis slots.
 * Every position is derived from the center and radius that onMeasure sets.
 */
package com.braredex.foreignexchangeeye.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;

import java.util.List;

public class RadarChartView extends View {

    private Paint mainPaint; // 雷达圈
    private Paint valuePaint; // 数据区域
    private Paint textPaint;  //标签图片下方文字画笔
    private Paint scorePaint;  //绘制评级画笔

    private Context mContext;
    /**
     * Radius in raw pixels (6) of the dots drawn at each data vertex; it is not scaled by screen
     * density.
     */
    private int dip4;
    /**
     * Stroke width in raw pixels (3), shared by the grid paint and the data paint.
     */
    private int dip1_5;

    private int count = 5; //雷达区域个数
    /**
     * With five axes this is 2π/5, or 72 degrees, and axis k sits k·72° clockwise from straight
     * up; axes at 144° and 216° fall 36° from straight down, which is why the drawing code also
     * uses angle/2.
     */
    private float angle = (float) (2 * Math.PI / count); //每个角的弧度
    /**
     * onMeasure replaces this with measuredHeight/5, so the 400 only holds before the first
     * measure.
     */
    private float radius = 400;//网格最大半径
    /**
     * Halved scores are plotted against this, so one grid spacing equals one unit and the outer
     * ring equals 5, a raw score of 10.
     */
    private float maxValue = 5;//数据最大值
    /**
     * Indexed by axis, clockwise from the upper-right vertex: data[0] to data[3] hold scores 2 to
     * 5, and data[4] holds score 1 on the top axis; it stays null until setData runs.
     */
    private double[] data;//数据
    private float score;//评级

    private List<TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean> mList;
    /**
     * Set only by setData; it gates drawRegion, which reads data, and the use of list labels in
     * addTextByBottom.
     */
    private boolean isDraw = false;
    private Paint bitmapPaint;
    private Bitmap bitmap1, bitmap2, bitmap3, bitmap4, bitmap5;
    private int measuredHeight;
    private int measuredWidth;
    private int centerX;
    private int centerY;

    private Rect mSrcRect;//图片来源区域
    private Rect mDestRect;//图片地址目标区域
    /**
     * One icon per axis slot: 0 top, 1 right, 2 lower right, 3 lower left, 4 left; a null slot
     * leaves both that icon and its label undrawn.
     */
    private SparseArray<Bitmap> sparseArray = new SparseArray<>();
    /**
     * Holds up to five downloaded icons keyed by image URL; the default LruCache sizing counts
     * entries, so a sixth distinct URL evicts the least recently used one.
     */
    private LruCache<String, Bitmap> iconCaches = new LruCache<>(5);

    public RadarChartView(Context context, AttributeSet attrs){
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public RadarChartView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    /**
     * 添加标签图片下方文字
     *
     * @param mList
     * @param score
     */
    public void setTextData(List<TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean> mList, double score) {
        this.mList = mList;
        this.score = (float) score;
        // When the list is non-empty, entries 0 to 4 are read, so it must hold at least five
        // scores; a null or empty list stores the grade but leaves earlier data and isDraw
        // unchanged.
        if (this.mList != null && this.mList.size() > 0) {
            setData(this.mList.get(0).getScore(), this.mList.get(1).getScore(), this.mList.get(2).getScore(),
                    this.mList.get(3).getScore(), this.mList.get(4).getScore());
        }
    }

    /**
     * 设置雷达区域必须要的初始化数据
     * 比对分数
     */
    public void setData(double score1, double score2, double score3,
                        double score4, double score5) {
        // Rotates the scores so the first lands on the top axis and the rest follow clockwise from
        // the upper right; halving maps a 0–10 score onto the five rings, so 7 becomes 3.5,
        // halfway between rings three and four.
        data = new double[]{score2 / 2, score3 / 2, score4 / 2, score5 / 2, score1 / 2};
        isDraw = true;
        // invalidate must run on the UI thread, unlike the postInvalidate used in setImage.
        invalidate();
    }

    private void init(Context context) {
        dip4 = 6;
        dip1_5 = 3;
        mainPaint = new Paint();
        mainPaint.setColor(Color.parseColor("#e5e5e5"));//雷达网格画笔
        mainPaint.setStrokeWidth(dip1_5);
        mainPaint.setAntiAlias(true);//防锯齿
        mainPaint.setStyle(Paint.Style.STROKE);//设置为空心

        valuePaint = new Paint();//数据区域画笔
        valuePaint.setColor(Color.parseColor("#ffffff"));
        valuePaint.setStrokeWidth(dip1_5);
        valuePaint.setAntiAlias(true);  //防锯齿
        valuePaint.setStyle(Paint.Style.FILL);

        bitmapPaint = new Paint();//绘制图片画笔
        bitmapPaint.setColor(Color.parseColor("#ffffff"));
        bitmapPaint.setStrokeWidth(1);
        bitmapPaint.setAntiAlias(true);  //防锯齿
        bitmapPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();//标签图片下方文字画笔
        textPaint.setColor(Color.parseColor("#ffffff"));
        int size = DensityUtil.sp2px(mContext, 11.5f);
        textPaint.setTextSize(size);
        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);

        scorePaint = new Paint();//绘制评级画笔
        scorePaint.setColor(Color.parseColor("#ffffff"));
        int sizeScore = DensityUtil.sp2px(mContext, 30f);
        scorePaint.setTextSize(sizeScore);
        scorePaint.setStrokeWidth(1);
        scorePaint.setAntiAlias(true);
        scorePaint.setStyle(Paint.Style.FILL);
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.otf");
        scorePaint.setTypeface(font);

        // The bitmap fields are still null here, so all five slots start empty and no icons are
        // drawn until setImage fills them.
        sparseArray.put(0, bitmap1);
        sparseArray.put(1, bitmap2);
        sparseArray.put(2, bitmap3);
        sparseArray.put(3, bitmap4);
        sparseArray.put(4, bitmap5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a height of 1000 px the center is at y 500 and the radius is 200, which gives a
        // grid spacing of 50 and an outer ring of 250.
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
        centerX = measuredWidth / 2;
        centerY = measuredHeight / 2;
        radius = measuredHeight / 5f;
    }

    /**
     * 画多边形
     *
     * @param canvas
     */
    private void drawPolygon(Canvas canvas) {
        Path path = new Path();
        // The spacing is radius/4, so rings at 1 to 5 spacings put the outermost ring at 1.25 ×
        // radius.
        float r = radius / (count - 1);//r是蜘蛛丝之间的距离
        // Alpha 62 of 255 gives the grid about quarter opacity, and the dashed spokes drawn next
        // with the same paint inherit it.
        mainPaint.setAlpha(62);
        for (int i = 1; i <= count; i++) {//中心点不用画
            float curR = r * i;//当前半径
            path.reset();//重制path
            for (int j = 0; j < count; j++) {
                if (j == 0) {
                    // Starts at the upper-right vertex; the else branch adds the other four
                    // vertices clockwise and returns to the start, tracing the whole pentagon.
                    path.moveTo((float) (centerX + Math.sin(angle) * curR), (float) (centerY - curR * Math.cos(angle)));
                } else {
                    path.lineTo((float) (centerX + Math.sin(angle / 2) * curR), (float) (centerY + Math.cos(angle / 2) * curR));
                    path.lineTo((float) (centerX - Math.sin(angle / 2) * curR), (float) (centerY + Math.cos(angle / 2) * curR));
                    path.lineTo((float) (centerX - Math.sin(angle) * curR), (float) (centerY - Math.cos(angle) * curR));
                    path.lineTo(centerX, centerY - curR);
                    path.lineTo((float) (centerX + Math.sin(angle) * curR), (float) (centerY - curR * Math.cos(angle)));

                }
            }
            path.close();//闭合路径
            canvas.drawPath(path, mainPaint);//画出路径
            mainPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path , mainPaint);
            mainPaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * 绘制顶点连接线
     *
     * @param canvas
     */
    private void drawLines(Canvas canvas) {
        Path path = new Path();
        path.reset();
        // Dashes of 5 px on and 5 px off; the effect is cleared at the end so that the solid grid
        // on the next frame is not dashed.
        mainPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        // This equals 1.25 × radius, the outermost ring, so each spoke runs from a pentagon vertex
        // to the center.
        float r = radius / (count - 1) * 5;// 中心点到顶点的距离
        float _x = (float) (centerX + Math.sin(angle) * r);
        float _y = (float) (centerY - Math.cos(angle) * r);
        path.moveTo(_x, _y);
        path.lineTo(centerX, centerY);
        _x = (float) (centerX + Math.sin(angle / 2) * r);
        _y = (float) (centerY + Math.cos(angle / 2) * r);
        path.moveTo(_x, _y);
        path.lineTo(centerX, centerY);
        _x = (float) (centerX - Math.sin(angle / 2) * r);
        _y = (float) (centerY + Math.cos(angle / 2) * r);
        path.moveTo(_x, _y);
        path.lineTo(centerX, centerY);
        _x = (float) (centerX - Math.sin(angle) * r);
        _y = (float) (centerY - Math.cos(angle) * r);
        path.moveTo(_x, _y);
        path.lineTo(centerX, centerY);
        _x = centerX;
        _y = centerY - r;
        path.moveTo(_x, _y);
        path.lineTo(centerX, centerY);
        path.close();
        canvas.drawPath(path, mainPaint);
        mainPaint.setPathEffect(null);
    }

    /**
     * 绘制数据（数据区域，圆圈，评分）
     *
     * @param canvas
     */
    private void drawRegion(Canvas canvas) {
        Path path = new Path();
        valuePaint.setAlpha(255);
        float r = radius / (count - 1);//网格间距
        // Keeps a halved score of exactly 5 on the outer ring instead of letting the modulo wrap
        // it to 0; values from 0 up to just below 5 pass through unchanged.
        double record1 = data[0] == maxValue ? maxValue : (data[0] % maxValue);
        // Distance from the center is spacing × value, so with a spacing of 50 a value of 3.5 sits
        // 175 px out along the upper-right axis.
        path.moveTo((float) (centerX + Math.sin(angle) * (r * record1)), (float) (centerY - (r * record1) * Math.cos(angle)));

        double record2 = data[1] == maxValue ? maxValue : (data[1] % maxValue);
        path.lineTo((float) (centerX + Math.sin(angle / 2) * (r * record2)), (float) (centerY + (r * record2) * Math.cos(angle / 2)));

        double record3 = data[2] == maxValue ? maxValue : (data[2] % maxValue);
        path.lineTo((float) (centerX - Math.sin(angle / 2) * (r * record3)), (float) (centerY + (r * record3) * Math.cos(angle / 2)));

        double record4 = data[3] == maxValue ? maxValue : (data[3] % maxValue);
        path.lineTo((float) (centerX - Math.sin(angle) * (r * record4)), (float) (centerY - (r * record4) * Math.cos(angle)));

        double record5 = data[4] == maxValue ? maxValue : (data[4] % maxValue);
        path.lineTo(centerX, (float) (centerY - r * record5));

        path.lineTo((float) (centerX + Math.sin(angle) * (r * record1)), (float) (centerY - (r * record1) * Math.cos(angle)));
        path.close();//闭合
        // The integer arithmetic gives 1 × 144, so the fill is drawn at alpha 144 of 255 (about
        // 56%) and the grid shows through.
        valuePaint.setAlpha(255 / 255 * 144);
        valuePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, valuePaint);//画路径
        // Full opacity again, so the vertex dots are solid white over the translucent fill.
        valuePaint.setAlpha(255);
        canvas.drawCircle((float) (centerX + Math.sin(angle) * (r * record1)), (float) (centerY - (r * record1) * Math.cos(angle)), dip4, valuePaint);
        canvas.drawCircle((float) (centerX + Math.sin(angle / 2) * (r * record2)), (float) (centerY + (r * record2) * Math.cos(angle / 2)), dip4, valuePaint);
        canvas.drawCircle((float) (centerX - Math.sin(angle / 2) * (r * record3)), (float) (centerY + (r * record3) * Math.cos(angle / 2)), dip4, valuePaint);
        canvas.drawCircle((float) (centerX - Math.sin(angle) * (r * record4)), (float) (centerY - (r * record4) * Math.cos(angle)), dip4, valuePaint);
        canvas.drawCircle(centerX, (float) (centerY - r * record5), dip4, valuePaint);

        //复画圆圈轮廓
        valuePaint.setStyle(Paint.Style.STROKE);
        // Outlines the same dots in blue; the paint is switched back to white before the text so
        // that the next frame's fill and dots start white.
        valuePaint.setColor(mContext.getResources().getColor(R.color.color_trader_blue_text));

        canvas.drawCircle((float) (centerX + Math.sin(angle) * (r * record1)), (float) (centerY - (r * record1) * Math.cos(angle)), dip4, valuePaint);
        canvas.drawCircle((float) (centerX + Math.sin(angle / 2) * (r * record2)), (float) (centerY + (r * record2) * Math.cos(angle / 2)), dip4, valuePaint);
        canvas.drawCircle((float) (centerX - Math.sin(angle / 2) * (r * record3)), (float) (centerY + (r * record3) * Math.cos(angle / 2)), dip4, valuePaint);
        canvas.drawCircle((float) (centerX - Math.sin(angle) * (r * record4)), (float) (centerY - (r * record4) * Math.cos(angle)), dip4, valuePaint);
        canvas.drawCircle(centerX, (float) (centerY - r * record5), dip4, valuePaint);

        //画评级文字画笔
        valuePaint.setColor(Color.WHITE);
        String desc = "";
        // A negative score leaves the string empty, so nothing is drawn at the center.
        if (score >= 0) {
            desc += RegulatorController.getGradeStr(score);
        }
        Rect rect = new Rect();
        scorePaint.getTextBounds(desc, 0, desc.length(), rect);
        int textWidth = rect.width();
        int textHeight = rect.height();
        // Centers the text from its measured bounds: a 90×40 text at center (300, 500) starts at x
        // 255 with its baseline at 520.
        canvas.drawText(desc, centerX - textWidth / 2, centerY + textHeight / 2, scorePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Icons and labels are drawn first, so the grid, spokes and polygon paint over any
        // overlap.
        drawImageAndText(canvas);//画标签图片和文字
        drawPolygon(canvas);//画多边形
        drawLines(canvas);//画顶点连接线
        // drawRegion dereferences data, which is null until setData runs.
        if (isDraw) {
            drawRegion(canvas);//画数据
        }
    }

    /**
     * 绘制标签图片和文字
     *
     * @param canvas
     */
    private void drawImageAndText(Canvas canvas) {
        int bottomTextDistance = DensityUtil.dip2px(mContext, 8);

        int bitmapWidth2 = 0;
        int bitmapHeight2 = 0;
        int bitmapHeight1 = 0;
        // 下方图标沿用前一个已绘制图标的顶部位置
        int destTop = 0;

        bitmap1 = sparseArray.get(0);
        int bitmapWidth1 = 0;
        if (bitmap1 != null) {
            bitmapHeight1 = bitmap1.getHeight();
            bitmapWidth1 = bitmap1.getWidth();
            mSrcRect = new Rect(0, 0, bitmapWidth1, bitmapHeight1);
            // The source rect covers the whole bitmap, so each icon is drawn at its own pixel
            // size, here centered horizontally and pinned to the top edge.
            int destLeft1 = centerX - bitmapWidth1 / 2;
            int destRight1 = destLeft1 + bitmapWidth1;
            int destTop1 = 0;
            //顶部图标
            mDestRect = new Rect(destLeft1, destTop1, destRight1, destTop1 + bitmapHeight1);
            canvas.drawBitmap(bitmap1, mSrcRect, mDestRect, bitmapPaint);
            addTextByBottom( canvas,  bottomTextDistance, destLeft1,destTop1, bitmap1.getHeight(),"\u5929\u773c\u8ba4\u8bc1",0);
        }

        bitmap2 = sparseArray.get(1);
        if (bitmap2 != null) {
            bitmapHeight2 = bitmap2.getHeight();
            bitmapWidth2 = bitmap2.getWidth();
            // Centers the right icon at three quarters of the width and a quarter of the height; a
            // width of 600 and a 60 px icon give a left edge of 420.
            int destLeft2 = centerX + centerX / 2 - bitmapWidth2 / 2;
            int destRight2 = destLeft2 + bitmapWidth2;
            destTop = centerY / 2 - bitmapHeight2 / 2;
            //右侧图标
            mSrcRect = new Rect(0, 0, bitmapWidth2, bitmapHeight2);
            mDestRect = new Rect(destLeft2, destTop, destRight2, destTop + bitmapHeight2);
            canvas.drawBitmap(bitmap2, mSrcRect, mDestRect, bitmapPaint);
            addTextByBottom( canvas,  bottomTextDistance, destLeft2, destTop, bitmap2.getHeight(),"\u5929\u773c\u8ba4\u8bc1",1);
        }

        bitmap3 = sparseArray.get(2);
        int bitmapWidth3 = 0;
        if (bitmap3 != null) {
            int bitmapHeight3 = bitmap3.getHeight();
            bitmapWidth3 = bitmap3.getWidth();
            // Shifts the lower-right icon one more full icon width left of the right icon's
            // column.
            int destLeft3 = centerX + centerX / 2 - bitmapWidth3 / 2 - bitmapWidth3;
            int destRight3 = destLeft3 + bitmapWidth3;
            // Half a radius below the center, plus half the top icon's height; bitmapHeight1 stays
            // 0 when the top slot is empty.
            destTop = (int) (centerY + radius / 2 + bitmapHeight1 / 2);
            //右下角图标
            mSrcRect = new Rect(0, 0, bitmapWidth3, bitmapHeight3);
            mDestRect = new Rect(destLeft3, destTop, destRight3, destTop + bitmapHeight3);
            canvas.drawBitmap(bitmap3, mSrcRect, mDestRect, bitmapPaint);
            addTextByBottom( canvas,  bottomTextDistance, destLeft3,destTop, bitmap3.getHeight(),"\u5929\u773c\u8ba4\u8bc1",2);
        }

        bitmap4 = sparseArray.get(3);
        if (bitmap4 != null) {
            int bitmapHeight4 = bitmap4.getHeight();
            int bitmapWidth4 = bitmap4.getWidth();
            // Shifts the lower-left icon right by the lower-right icon's width, mirroring that
            // icon's inward shift; bitmapWidth3 is 0 when that slot is empty.
            int destLeft4 = centerX - centerX / 2 - bitmapWidth4 / 2 + bitmapWidth3;
            int destRight4 = destLeft4 + bitmapWidth4;
            //左下角图标
            mSrcRect = new Rect(0, 0, bitmapWidth4, bitmapHeight4);
            mDestRect = new Rect(destLeft4, destTop, destRight4, destTop + bitmapHeight4);
            canvas.drawBitmap(bitmap4, mSrcRect, mDestRect, bitmapPaint);
            addTextByBottom(canvas, bottomTextDistance, destLeft4, destTop, bitmap4.getHeight(),"\u5929\u773c\u8ba4\u8bc1",3);
        }

        bitmap5 = sparseArray.get(4);
        if (bitmap5 != null) {
            int bitmapHeight5 = bitmap5.getHeight();
            int bitmapWidth5 = bitmap5.getWidth();

            // Uses the right icon's width and height so the left icon mirrors it about the center,
            // giving a left edge of 120 against 420 on the right for the example above; both
            // values are 0 when the right slot is empty.
            int destLeft5 = centerX - centerX / 2 - bitmapWidth2 / 2;
            int destRight5 = destLeft5 + bitmapWidth5;
            int destTop5 = centerY / 2 - bitmapHeight2 / 2;
            //左侧图标
            mSrcRect = new Rect(0, 0, bitmapWidth5, bitmapHeight5);
            mDestRect = new Rect(destLeft5, destTop5, destRight5, destTop5 + bitmapHeight5);
            canvas.drawBitmap(bitmap5, mSrcRect, mDestRect, bitmapPaint);
            addTextByBottom(canvas, bottomTextDistance, destLeft5, destTop5, bitmap5.getHeight(),"\u5929\u773c\u8ba4\u8bc1",4);
        }
    }

    /**
     * Once data is set, draws the list's dimension text for slot description, otherwise the
     * default string; x starts a quarter of the text width left of the icon, and the baseline sits
     * one text height plus bottomTextDistance below the icon.
     */
    private void addTextByBottom(Canvas canvas, int bottomTextDistance, int destLeft, int destTop, int bitmapHeight,String dimension, int description) {
        if (isDraw&&mList != null){
            if(mList.size()>description){
                String item = mList.get(description).getDimension();
               if(!TextUtils.isEmpty(item)){
                   dimension=item;
               }
            }
        }
        Rect rect = new Rect();
        textPaint.getTextBounds(dimension, 0, dimension.length(), rect);
        canvas.drawText(dimension, destLeft-(1*rect.width()/4f), destTop + bitmapHeight + rect.height() + bottomTextDistance, textPaint);
    }

    public void downLoadImage(List<TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean> scores, TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean scoresBean) {
        // The image URL is the key for both the ACache lookup and iconCaches.
        final String image = scoresBean.getImage();
        Bitmap cacheBitmap = ACache.get(MyApplication.getInstance()).getAsBitmap(image);
        // On a miss Glide fetches the bitmap, which is then written to both stores; on a hit it
        // only goes into iconCaches.
        if(cacheBitmap==null){
            GlideApp
                    .with(MyApplication.getInstance())
                    .asBitmap()
                    .load(image)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            iconCaches.put(image,bitmap);
                            ACache.get(MyApplication.getInstance()).put(image,bitmap);
                            // Entries are keyed by URL, so this fires only once five distinct
                            // icons are held, and each later arrival runs setImage again.
                            if(iconCaches.size()>=5){
                                setImage(iconCaches,scores);
                            }
                        }
                    });
        }else {
            iconCaches.put(image,cacheBitmap);
            if(iconCaches.size()>=5){
                setImage(iconCaches,scores);
            }
        }
    }

    public void setImage(LruCache<String,Bitmap> caches,List<TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean> scores){
        // Slot i receives the icon for score i, matching the placement order in drawImageAndText;
        // a URL absent from caches stores null and leaves that slot blank.
        for (int i = 0; i < scores.size(); i++) {
            TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean scoresBean = scores.get(i);
            sparseArray.put(i,caches.get(scoresBean.getImage()));
        }
        // postInvalidate may be called off the UI thread, so either path through downLoadImage can
        // reach it.
        postInvalidate();
    }
}
