/*
 * A HorizontalScrollView that, once its seven menu children have real widths, spreads any spare
 * width evenly as margins around them. onFinishInflate collects the children and starts a poll
 * message. The Handler repeats checkAdjustTabWidth every 100 ms while the view is attached, until
 * both the children and the view have widths. If they fit with room to spare, it posts message 0,
 * which runs performAdjustTabWidth. Detaching cancels both kinds of message.
 */
package com.vallatec.fx_hang_qing_library.optional.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;

import java.util.ArrayList;

import protect.strings.StringDecoder;

public class MyHorizontalScrollView extends HorizontalScrollView {
    /**
     * What code for the polling message; what code 0 requests the margin adjustment.
     */
    public final static int MSG_REFRESH_MENU= 0x119;

    /**
     * The seven children in fixed order; performAdjustTabWidth divides by this count.
     */
    private ArrayList<View> childViews = new ArrayList<View>();

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        childViews.add(findViewById(R.id.menu_select_1));
        childViews.add(findViewById(R.id.menu_select_2));
        childViews.add(findViewById(R.id.menu_select_3));
        childViews.add(findViewById(R.id.menu_select_4));
        childViews.add(findViewById(R.id.menu_select_5));
        childViews.add(findViewById(R.id.menu_select_6));
        childViews.add(findViewById(R.id.more_select));
        // onAttachedToWindow posts the same message too; handleMessage removes pending copies
        // first, so the two start just one polling chain.
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_MENU, 100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_MENU, 100);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending polls or adjustments would otherwise run against a detached view.
        mHandler.removeMessages(MSG_REFRESH_MENU);
        mHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    /**
     * Created without a Looper argument, so it runs on the thread that builds the view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0: // 调整子视图间距
                        performAdjustTabWidth();
                        break;
                    case MSG_REFRESH_MENU:
                        mHandler.removeMessages(MSG_REFRESH_MENU);
                        try {
                            // It polls again only while no width is available yet and the view is
                            // still attached (it has a window token).
                            if (checkAdjustTabWidth() == false && getWindowToken() != null) {
                                mHandler.sendEmptyMessageDelayed(MSG_REFRESH_MENU, 100);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public boolean checkAdjustTabWidth() {
        int width = getWidth();
        int size = childViews.size();
        int allAreaPadding = 0;
        int itemWidth = 0;

        for (int i = 0; i < size; i++) {
            View child = childViews.get(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();

            // Current margins are counted, so margins set earlier count toward filling the width.
            allAreaPadding = allAreaPadding + lp.leftMargin + lp.rightMargin;

            /*
             * 有一个子视图的宽度为0就认为没有初始化完成, 再发一个消息自己
             */
            if (child.getWidth() > 0) {
                itemWidth += child.getWidth();
            } else {
                // A child with zero width means layout is not done; a zero total makes the check
                // return false, and polling continues.
                itemWidth = 0;
                break;
            }
        }

        /*
         * 子视图总宽度小于view宽度的话, 就调整一下间距
         */
        if (itemWidth > 0 && width > 0) {
            // Returns true whenever widths are known, which ends polling even when no adjustment
            // is needed.
            if (itemWidth + allAreaPadding < width) {
                mHandler.sendEmptyMessageDelayed(0, 0);
            }
            return true;
        }
        return false;
    }

    public void performAdjustTabWidth() {
        int width = getWidth();
        int size = childViews.size();
        int totalWidth = 0;

        for (int i = 0; i < size; i++) {
            View child = childViews.get(i);
            totalWidth += child.getWidth();
        }

        // Example: width 1080, children totalling 700 give 380/7 = 54, then /2 = 27 px per side.
        // After integer division, 2 px are left unused. If the children overflow the width, the
        // result is negative.
        int padding = (width - totalWidth) / size / 2;
        int originalLeftMargin = 0;

        for (int i = 0; i < size; i++) {
            View child = childViews.get(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();

            // Only the last child's previous left margin survives the loop; it is used just for
            // the log line.
            originalLeftMargin = lp.leftMargin;

            lp.leftMargin = padding;
            lp.rightMargin = padding;

            child.setLayoutParams(lp);
        }

        Logx.i(StringDecoder.decode("n9b7kfTykvHyntbCVxYTHQIEAyMWFSAeEwMfVwMfHgQoAB4TAx9K") + width
                + StringDecoder.decode("VxQfHhsTIB4TAx9K") + totalWidth
                + StringDecoder.decode("VxQfHhsTOhYFEB4ZIB4TAx9K") + originalLeftMargin
                + StringDecoder.decode("WlpaSVc") + padding);

        // The new LayoutParams take effect only after a relayout, which these calls request.
        forceLayout();
        requestLayout();
        postInvalidate();
    }
}
