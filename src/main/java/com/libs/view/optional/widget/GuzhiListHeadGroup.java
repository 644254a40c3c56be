/*
 * The header row for a price list. It holds fixed column labels, adjusts column widths to fit the
 * screen, and recolours labels for day or night mode. It is meant to be inflated from XML:
 * onFinishInflate resolves the header TextViews by id and rewrites some column widths. initField
 * or initModeOfDayOrNight can only run after that, because both dereference the cached views.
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

public class GuzhiListHeadGroup extends LinearLayout {

    private LayoutInflater mInflater;
    private Scroller mScroller;
    private int mScreenWidth = 0;

    /**
     * Set in the constructor to 100dp. It is the width subtracted for the list's left-hand column
     * when sizing the second header column.
     */
    private int mLeftListWidth = 0;
    private final int DIP80 = FunctionHelper.dp2pxInt(80);
    /**
     * DIP80 and DIP5 are converted to pixels once, when the instance is created.
     */
    private final int DIP5 = FunctionHelper.dp2pxInt(5);

    private TextView zuoShou;//昨收
    private TextView newPre;//最新价
    private TextView zhangFu;//涨幅
    private TextView zhangdie;//涨跌
    private TextView  huanShouLv;//换手率
    private TextView zongShou;//总手
    private TextView jinE;//金额
    private TextView zuigao;//最高
    private TextView zuiDi;//最低

    public GuzhiListHeadGroup(Context context) {
        this(context, null);
    }

    public GuzhiListHeadGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuzhiListHeadGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mInflater = LayoutInflater.from(context);
        mScroller = new Scroller(context, new LinearInterpolator());

        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        // Taken from the display metrics, not from the parent, so the column arithmetic below
        // assumes the header spans the full screen width.
        mScreenWidth = dm.widthPixels;

        mLeftListWidth = FunctionHelper.dp2pxInt(100);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        newPre = (TextView) findViewById(R.id.right_item_textview0);
        zhangFu = (TextView) findViewById(R.id.right_item_textview1);
        zhangdie = (TextView) findViewById(R.id.right_item_textview3);
        zongShou = (TextView) findViewById(R.id.right_item_textview4);
          jinE = (TextView) findViewById(R.id.right_item_textview5);
        zuigao = (TextView) findViewById(R.id.right_item_textview6);
        zuiDi = (TextView) findViewById(R.id.right_item_textview7);
        huanShouLv = (TextView) findViewById(R.id.right_item_textview8);
        zuoShou = (TextView) findViewById(R.id.right_item_textview9);
        zuoShou.setPadding(0, 0 ,FunctionHelper.dp2pxInt(10),0);

        // These LayoutParams are changed in place, before the first layout pass. The arithmetic
        // assumes the layout gives these columns fixed pixel widths, since the MATCH_PARENT and
        // WRAP_CONTENT constants are negative.
        LinearLayout.LayoutParams newpreLP = (LayoutParams) newPre.getLayoutParams();
        newpreLP.width -= DIP5; // 对item每列宽度进行设置

        LinearLayout.LayoutParams zhangdieLP = (LayoutParams) zhangdie.getLayoutParams();
        LinearLayout.LayoutParams zhangfuLP = (LayoutParams) zhangFu.getLayoutParams();
        // The width is computed after the first column has already been reduced, so the second
        // column absorbs the space given up. Example: a 1080px screen at density 3, with a left
        // column of 300 and column widths of 225 and 240, gives 1080 - 300 - 225 - 240 - 15 = 300.
        zhangfuLP.width = mScreenWidth - mLeftListWidth - newpreLP.width
                - zhangdieLP.width - DIP5;

        LinearLayout.LayoutParams zongshouLP = (LayoutParams) zongShou.getLayoutParams();
        // This column gets a fixed 85dp, independent of screen width.
        zongshouLP.width = DIP80 + DIP5;

    }

    public void setSelect(boolean select, TextView text) {
        if (select) {
            text.setTextColor(Color.parseColor("#3D76D8"));
        } else {
            text.setTextColor(Color.parseColor("#2180be"));
        }
    }

    /**
     * Writes every label and then colours them all for the given mode. huanShouLv is null-checked
     * because it is the only header view that may be missing from the layout.
     */
    public void initField(boolean isNightMode) {
        newPre.setText("最新");
        zhangFu.setText("涨幅");
        zhangdie.setText( "涨跌");
        zongShou.setText("总手");
        jinE.setText("金额");

        zuigao.setText("最高");
        zuiDi.setText("最低");
        if (huanShouLv != null) {
            huanShouLv.setText("换手率");
        }

        zuoShou.setText("昨收");

        if (isNightMode) {
            newPre.setTextColor(Color.parseColor("#FFFFFF"));
            zhangFu.setTextColor(Color.parseColor("#FFFFFF"));
            zhangdie.setTextColor(Color.parseColor("#FFFFFF"));
            zongShou.setTextColor(Color.parseColor("#FFFFFF"));
            jinE.setTextColor(Color.parseColor("#FFFFFF"));
            zuigao.setTextColor(Color.parseColor("#FFFFFF"));
            zuiDi.setTextColor(Color.parseColor("#FFFFFF"));
            if (huanShouLv != null) {
                huanShouLv.setTextColor(Color.parseColor("#FFFFFF"));
            }
            zuoShou.setTextColor(Color.parseColor("#FFFFFF"));

        } else {
            newPre.setTextColor(Color.parseColor("#666666"));
            zhangFu.setTextColor(Color.parseColor("#666666"));
            zhangdie.setTextColor(Color.parseColor("#666666"));
            zongShou.setTextColor(Color.parseColor("#666666"));
            jinE.setTextColor(Color.parseColor("#666666"));
            zuigao.setTextColor(Color.parseColor("#666666"));
            zuiDi.setTextColor(Color.parseColor("#666666"));
            if (huanShouLv != null) {
                huanShouLv.setTextColor(Color.parseColor("#666666"));
            }
            zuoShou.setTextColor(Color.parseColor("#666666"));

        }
    }

    /**
     * When the flag is true, all labels turn white and zhangFu is recoloured last, so its
     * highlight overrides the white set a few lines above. The false branch follows the same order
     * with a different highlight.
     */
    public void initModeOfDayOrNight(boolean down) {
        if (down) {
            newPre.setTextColor(Color.WHITE);
            zhangFu.setTextColor(Color.WHITE);
            zhangdie.setTextColor(Color.WHITE);
            zongShou.setTextColor(Color.WHITE);
            jinE.setTextColor(Color.WHITE);
            zuigao.setTextColor(Color.WHITE);
            zuiDi.setTextColor(Color.WHITE);
            if (huanShouLv != null) {
                huanShouLv.setTextColor(Color.WHITE);
            }
            zuoShou.setTextColor(Color.WHITE);
            zhangFu.setTextColor(Color.parseColor("#3D76D8"));

        } else {

            newPre.setTextColor(0XFF666666);
            zhangFu.setTextColor(0XFF666666);
            zhangdie.setTextColor(0XFF666666);
            zongShou.setTextColor(0XFF666666);
            jinE.setTextColor(0XFF666666);
            zuigao.setTextColor(0XFF666666);
            zuiDi.setTextColor(0XFF666666);
            if (huanShouLv != null) {
                huanShouLv.setTextColor(0XFF666666);
            }
            zuoShou.setTextColor(0XFF666666);
            zhangFu.setTextColor(Color.parseColor("#b92e2e"));
        }
    }
}
