/*
 * A header row of column labels: after inflation it finds nine child TextViews by id, resizes some
 * of their widths against the screen width, and then callers fill in the label texts and day or
 * night text colours. onFinishInflate must have run before initField, initModeOfDayOrNight or
 * setSelect are used, since those methods dereference the fields it assigns. Width values come
 * from FunctionHelper.dp2pxInt and the display metrics read in the constructor.
 */
package com.libs.view.optional.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.anaother.FunctionHelper;

public class StockListHeadGroup extends LinearLayout {
    private LayoutInflater mInflater;

    private Scroller mScroller;   //实例化一个Scroller对象

    /**
     * Pixel sizes are converted once per instance at construction and reused in onFinishInflate's
     * width arithmetic.
     */
    private final int DIP80 = FunctionHelper.dp2pxInt(80);
    private final int DIP5 = FunctionHelper.dp2pxInt(5);
    private TextView newPre;
    private TextView zhangFu;
    private TextView zhangdie;
    private TextView zongShou;
    private TextView jinE;
    private TextView zuigao;
    private TextView zuiDi;
    private TextView huanShouLv;
    private TextView zuoShou;

    /**
     * Both widths are read once in the constructor. A later change of screen width, such as
     * rotation, is not reflected unless the view is rebuilt.
     */
    private int mScreenWidth = 0;
    private int mLeftListWidth = 0;

    public StockListHeadGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mInflater = LayoutInflater.from(context);
        mScroller = new Scroller(context, new LinearInterpolator());
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        // 100dp of the row is set aside for a column to the left, and onFinishInflate subtracts it
        // when sizing zhangFu.
        mLeftListWidth = FunctionHelper.dp2pxInt(100);
    }

    public StockListHeadGroup(Context context) {
        this(context, null);
    }

    public StockListHeadGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void onFinishInflate() {
        // Each id must exist in the inflated layout. If it is missing, findViewById returns null
        // and the dereference of zuoShou or the getLayoutParams calls fails. The casts to
        // LinearLayout.LayoutParams also require each child to sit directly in a LinearLayout.
        super.onFinishInflate();
        //根据id得到view对象
        newPre = (TextView) findViewById(R.id.right_item_textview0);
        zhangFu = (TextView) findViewById(R.id.right_item_textview1);
        zhangdie = (TextView) findViewById(R.id.right_item_textview3);
        zongShou = (TextView) findViewById(R.id.right_item_textview4);
        jinE = (TextView) findViewById(R.id.right_item_textview5);
        zuigao = (TextView) findViewById(R.id.right_item_textview6);
        zuiDi = (TextView) findViewById(R.id.right_item_textview7);
        huanShouLv = (TextView) findViewById(R.id.right_item_textview8);
        zuoShou = (TextView) findViewById(R.id.right_item_textview9);
        zuoShou.setPadding(0, 0, FunctionHelper.dp2pxInt(10), 0);
        //设置新的宽高  重写宽度

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) newPre.getLayoutParams();
        // This assumes the layout gives newPre a fixed pixel width. The shrunk value is then used
        // again in the next width sum.
        layoutParams.width -= DIP5;

        LinearLayout.LayoutParams zhangdieLayoutParams = (LinearLayout.LayoutParams) zhangdie.getLayoutParams();

        LinearLayout.LayoutParams zhangFuLayoutParams = (LinearLayout.LayoutParams) zhangFu.getLayoutParams();
        // zhangFu takes whatever width is left. For example, with a 1080px screen at density 3:
        // 1080 - 300 (100dp) - 240 (newPre after shrinking) - 240 (zhangdie) - 15 (5dp) gives
        // 285px. These LayoutParams are changed before the first measure pass, so they take effect
        // without a requestLayout.
        zhangFuLayoutParams.width = mScreenWidth - mLeftListWidth - layoutParams.width - zhangdieLayoutParams.width - DIP5;

        LinearLayout.LayoutParams zongShouLayoutParams = (LinearLayout.LayoutParams) zongShou.getLayoutParams();
        zongShouLayoutParams.width = DIP80 + DIP5;

    }


    /**
     * The highlight colour here is the same one initModeOfDayOrNight gives zhangFu at night, and
     * the plain colour is its day colour.
     */
    public void setSelect(boolean isSelect, TextView textView) {
        if (isSelect) {
            textView.setTextColor(Color.parseColor("#3D76D8"));
        } else {
            textView.setTextColor(Color.parseColor("#2180be"));
        }
    }

    /**
     * This sets all nine label texts and gives them one shared colour for the mode, so no column
     * is highlighted.
     */
    public void initField(boolean isNight) {
        newPre.setText("最新");
        zhangFu.setText("涨幅");
        zhangdie.setText("涨跌");
        zongShou.setText("总手");
        jinE.setText("金额");
        zuigao.setText("最高");
        zuiDi.setText("最低");
        huanShouLv.setText("换手率");
        zuoShou.setText("昨收");
        if (isNight) {
            newPre.setTextColor(Color.parseColor("#FFFFFF"));
            zhangFu.setTextColor(Color.parseColor("#FFFFFF"));
            zhangdie.setTextColor(Color.parseColor("#FFFFFF"));
            zongShou.setTextColor(Color.parseColor("#FFFFFF"));
            jinE.setTextColor(Color.parseColor("#FFFFFF"));
            zuigao.setTextColor(Color.parseColor("#FFFFFF"));
            zuiDi.setTextColor(Color.parseColor("#FFFFFF"));
            huanShouLv.setTextColor(Color.parseColor("#FFFFFF"));
            zuoShou.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            newPre.setTextColor(Color.parseColor("#666666"));
            zhangFu.setTextColor(Color.parseColor("#666666"));
            zhangdie.setTextColor(Color.parseColor("#666666"));
            zongShou.setTextColor(Color.parseColor("#666666"));
            jinE.setTextColor(Color.parseColor("#666666"));
            zuigao.setTextColor(Color.parseColor("#666666"));
            zuiDi.setTextColor(Color.parseColor("#666666"));
            huanShouLv.setTextColor(Color.parseColor("#666666"));
            zuoShou.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * 初始化title模式
     */
    public void initModeOfDayOrNight(boolean isNight) {

        //字体颜色
        if (isNight) {
            newPre.setTextColor(Color.WHITE);
            // zhangFu's white is replaced a few lines below, so in night mode it ends with the
            // same colour that setSelect uses for a selected column.
            zhangFu.setTextColor(Color.WHITE);
            zhangdie.setTextColor(Color.WHITE);
            zongShou.setTextColor(Color.WHITE);
            jinE.setTextColor(Color.WHITE);
            zuigao.setTextColor(Color.WHITE);
            zuiDi.setTextColor(Color.WHITE);
            huanShouLv.setTextColor(Color.WHITE);
            zuoShou.setTextColor(Color.WHITE);
            //涨幅变色
            zhangFu.setTextColor(Color.parseColor("#3D76D8"));
        } else {
            // The ARGB literal 0xff666666 is the fully opaque form of the "#666666" parsed in
            // initField.
            newPre.setTextColor(0xff666666);
            zhangFu.setTextColor(0xff666666);
            zhangdie.setTextColor(0xff666666);
            zongShou.setTextColor(0xff666666);
            jinE.setTextColor(0xff666666);
            zuigao.setTextColor(0xff666666);
            zuiDi.setTextColor(0xff666666);
            huanShouLv.setTextColor(0xff666666);
            zuoShou.setTextColor(0xff666666);
            //涨幅变色
            zhangFu.setTextColor(Color.parseColor("#2180be"));
        }

    }

}
