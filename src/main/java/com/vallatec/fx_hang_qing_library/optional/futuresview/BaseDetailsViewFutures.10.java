package com.vallatec.fx_hang_qing_library.optional.futuresview;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.base.BaseFragmentActivity;
import com.vallatec.fx_hang_qing_library.controller.AboutController;
import com.vallatec.fx_hang_qing_library.optional.anaother.ActivityHolder;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockChartUtility;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockData;
import com.vallatec.fx_hang_qing_library.optional.widget.XListViewScrollIsGroup;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import protect.strings.StringDecoder;

/**
 * Base screen for futures detail pages. It holds the page code MyViewBiaoshi, the session string
 * open_close_time and the chart detail views, and answers the ActivityHolder callbacks. Several
 * callbacks are left empty here.
 */
public class BaseDetailsViewFutures extends BaseFragmentActivity implements ActivityHolder, OnRefreshListener, OnLoadMoreListener {
    //分时数据
    protected StockData mStockData = new StockData();
    //当前页
    protected int MyViewBiaoshi = 0;
    //是否为全面分时
    protected boolean fenshiAll = false;

    protected KChartMoveLineDetailViewFutures mKLineDetailView;
    protected MinChartMoveLineDetailViewFutures mMinDetailView;
    private LinearLayout ll_gupiao_mingxi;
    //下拉控制

    protected SmartRefreshLayout mPullRefreshLayout;

    protected TextView tv_redu;
    //分时菜单按钮
    protected TextView all_tv_fenshi, tv_fenshi;//全面分时
    protected TextView tv_1fen;//1分
    protected TextView tv_5fen;//5分
    protected TextView tv_15fen;//15分
    protected TextView tv_30fen;//30分
    protected TextView huodong_fenzhong;//自定义
    //选项头的IMG
    protected View line_1fen, line_5fen, line_15fen, line_30fen, fenzhong_line, redu_line, all_fenshi_line, fenshi_line;

    //分时附加数据
    protected String open_close_time;
    protected boolean isNight = false;
    protected XListViewScrollIsGroup ll_fenshilist;

    /**
     * Returns false, letting the list keep the gesture, only when page code 0 is shown,
     * ll_gupiao_mingxi is visible and the touch lands inside ll_fenshilist's hit rectangle. In
     * every other case, including unbound views, pulling is allowed.
     */
    public boolean canPullFromTop(float x, float y) {
        if (mPullRefreshLayout != null && ll_fenshilist != null) {
            if (MyViewBiaoshi == 0 && ll_gupiao_mingxi != null) {
                if (ll_gupiao_mingxi.getVisibility() == View.VISIBLE) {
                    int[] lo = new int[2];
                    int[] lo_pull = new int[2];
                    mPullRefreshLayout.getLocationOnScreen(lo_pull);
                    ll_fenshilist.getLocationOnScreen(lo);

                    // The touch point is shifted by the offset between the screen origins of
                    // mPullRefreshLayout and ll_fenshilist before the hit test.
                    int touchX = (int) x - lo[0] + lo_pull[0];
                    int touchY = (int) y - lo[1] + lo_pull[1];

                    Rect hitFrame = new Rect();
                    ll_fenshilist.getHitRect(hitFrame);
                    if (hitFrame.contains(touchX, touchY)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Same test as canPullFromTop, so the list blocks loading from the bottom under the same
     * conditions.
     */
    public boolean canPullFromBottom(float x, float y) {
        if (mPullRefreshLayout != null && ll_fenshilist != null) {
            if (MyViewBiaoshi == 0 && ll_gupiao_mingxi != null) {
                if (ll_gupiao_mingxi.getVisibility() == View.VISIBLE) {
                    int[] lo = new int[2];
                    int[] lo_pull = new int[2];
                    mPullRefreshLayout.getLocationOnScreen(lo_pull);
                    ll_fenshilist.getLocationOnScreen(lo);

                    int touchX = (int) x - lo[0] + lo_pull[0];
                    int touchY = (int) y - lo[1] + lo_pull[1];

                    Rect hitFrame = new Rect();
                    ll_fenshilist.getHitRect(hitFrame);
                    if (hitFrame.contains(touchX, touchY)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Maps an offset in minutes from the first session's open to a formatted clock value.
     * open_close_time is read as start/end pairs in minutes of the day. With 8 or more tokens four
     * segments are used, with exactly 6 three, with 4, 5 or 7 two, and with exactly 2 one. With 0,
     * 1 or 3 tokens, or an empty string, the default string is returned unchanged.
     */
    public String getTimeString(int minuteTime) {
        List<String> time = new ArrayList<String>();
        if (!TextUtils.isEmpty(open_close_time)) {
            // Tokens equal to the second decoded string are skipped, so they do not count toward
            // the pairs. Every kept token must parse as an integer, or Integer.parseInt throws
            // NumberFormatException below.
            StringTokenizer token = new StringTokenizer(open_close_time, StringDecoder.decode("LCpa"));
            while (token.hasMoreTokens()) {
                String ele = token.nextToken();
                if (!StringDecoder.decode("Rg").equals(ele)) {
                    time.add(ele);
                }
            }
        }

        int minute;
        String result = StringDecoder.decode("Wlo");
        if (time.size() >= 8) {
            int mStart1 = Integer.parseInt(time.get(0));
            int mStart1_e = Integer.parseInt(time.get(1));
            int mPmStart1 = Integer.parseInt(time.get(2));
            int mPmEnd1 = Integer.parseInt(time.get(3));
            int mStart2 = Integer.parseInt(time.get(4));
            int mStart2_e = Integer.parseInt(time.get(5));
            int mPmStart2 = Integer.parseInt(time.get(6));
            int mPmEnd2 = Integer.parseInt(time.get(7));

            int mAmLen1;//第一段开市时间
            if (mStart1_e > mStart1) {
                mAmLen1 = mStart1_e - mStart1;
            } else {
                // An end not after its start means the segment crosses midnight, so its length
                // wraps through 1440 minutes. For example, start 1260 and end 150 give 1440 - 1260
                // + 150 = 330. Equal start and end count as a full 1440-minute segment.
                mAmLen1 = 1440 - mStart1 + mStart1_e;
            }

            int mPmLen1;//第二段开市时间
            if (mPmEnd1 > mPmStart1) {
                mPmLen1 = mPmEnd1 - mPmStart1;
            } else {
                mPmLen1 = 1440 - mPmStart1 + mPmEnd1;
            }

            int mAmLen2;//第三段开市时间
            if (mStart2_e > mStart2) {
                mAmLen2 = mStart2_e - mStart2;
            } else {
                mAmLen2 = 1440 - mStart2 + mStart2_e;
            }

            int mPmLen2;//第四段开市时间
            if (mPmEnd2 > mPmStart2) {
                mPmLen2 = mPmEnd2 - mPmStart2;
            } else {
                mPmLen2 = 1440 - mPmStart2 + mPmEnd2;
            }

            // Each check is inclusive at both ends, so an offset equal to a segment's length
            // resolves to that segment's close, never to the next segment's open. Offsets below 0
            // or past the summed lengths leave the default result.
            if (minuteTime >= 0 && minuteTime <= mAmLen1) {
                minute = mStart1 + minuteTime;
                // The minute of the day is packed as hours * 100 + minutes before formatting, so
                // minute 570 becomes 9 * 100 + 30 = 930.
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            } else if (minuteTime - mAmLen1 >= 0 && minuteTime - mAmLen1 <= mPmLen1) {
                // Take a first segment from 570 to 690 (length 120) and a second starting at 780.
                // Offset 130 gives 780 + 130 - 120 = 790, which is packed as 1310.
                minute = mPmStart1 + minuteTime - mAmLen1;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            } else if (minuteTime - mAmLen1 - mPmLen1 >= 0 && minuteTime - mAmLen1 - mPmLen1 <= mAmLen2) {
                minute = mStart2 + minuteTime - mAmLen1 - mPmLen1;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            } else if (minuteTime - mAmLen1 - mPmLen1 - mAmLen2 >= 0
                    && minuteTime - mAmLen1 - mPmLen1 - mAmLen2 <= mPmLen2) {
                minute = mPmStart2 + minuteTime - mAmLen1 - mPmLen1 - mAmLen2;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            }
        } else if (time.size() == 6) {
            int mStart1 = Integer.parseInt(time.get(0));
            int mStart1_e = Integer.parseInt(time.get(1));
            int mPmStart1 = Integer.parseInt(time.get(2));
            int mPmEnd1 = Integer.parseInt(time.get(3));
            int mStart2 = Integer.parseInt(time.get(4));
            int mStart2_e = Integer.parseInt(time.get(5));

            int mAmLen1;
            if (mStart1_e > mStart1) {
                mAmLen1 = mStart1_e - mStart1;
            } else {
                mAmLen1 = 1440 - mStart1 + mStart1_e;
            }

            int mPmLen1;
            if (mPmEnd1 > mPmStart1) {
                mPmLen1 = mPmEnd1 - mPmStart1;
            } else {
                mPmLen1 = 1440 - mPmStart1 + mPmEnd1;
            }

            int mAmLen2;
            if (mStart2_e > mStart2) {
                mAmLen2 = mStart2_e - mStart2;
            } else {
                mAmLen2 = 1440 - mStart2 + mStart2_e;
            }

            if (minuteTime >= 0 && minuteTime <= mAmLen1) {
                minute = mStart1 + minuteTime;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            } else if (minuteTime - mAmLen1 >= 0 && minuteTime - mAmLen1 <= mPmLen1) {
                minute = mPmStart1 + minuteTime - mAmLen1;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            } else if (minuteTime - mAmLen1 - mPmLen1 >= 0 && minuteTime - mAmLen1 - mPmLen1 <= mAmLen2) {
                minute = mStart2 + minuteTime - mAmLen1 - mPmLen1;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            }
        } else if (time.size() >= 4) {
            int mStart1 = Integer.parseInt(time.get(0));
            int mStart1_e = Integer.parseInt(time.get(1));
            int mPmStart1 = Integer.parseInt(time.get(2));
            int mPmEnd1 = Integer.parseInt(time.get(3));

            int mAmLen1;
            if (mStart1_e > mStart1) {
                mAmLen1 = mStart1_e - mStart1;
            } else {
                mAmLen1 = 1440 - mStart1 + mStart1_e;
            }

            int mPmLen1;
            if (mPmEnd1 > mPmStart1) {
                mPmLen1 = mPmEnd1 - mPmStart1;
            } else {
                mPmLen1 = 1440 - mPmStart1 + mPmEnd1;
            }

            if (minuteTime >= 0 && minuteTime <= mAmLen1) {
                minute = mStart1 + minuteTime;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            } else if (minuteTime - mAmLen1 >= 0 && minuteTime - mAmLen1 <= mPmLen1) {
                minute = mPmStart1 + minuteTime - mAmLen1;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            }
        } else if (time.size() == 2) {
            int mStart1 = Integer.parseInt(time.get(0));
            int mStart1_e = Integer.parseInt(time.get(1));
            int mAmLen1;
            if (mStart1_e > mStart1) {
                mAmLen1 = mStart1_e - mStart1;
            } else {
                mAmLen1 = 1440 - mStart1 + mStart1_e;
            }
            if (minuteTime >= 0 && minuteTime <= mAmLen1) {
                minute = mStart1 + minuteTime;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            }
        }
        return result;
    }

    /**
     * The parsed value is integer-divided by 60 before the lookup, so "3725" becomes offset 62. A
     * non-numeric string throws NumberFormatException.
     */
    public int getTime(String time) {
        return getTime(Integer.parseInt(time) / 60);
    }

    /**
     * Same segment walk as getTimeString, but returns the raw minute of the day instead of a
     * formatted string. An offset outside every segment returns 0, as does an open_close_time with
     * 0, 1 or 3 usable tokens. Callers cannot tell either case apart from a real result of minute
     * 0.
     */
    public int getTime(int minuteTime) {
        int time_x = 0;
        List<String> time = new ArrayList<String>();
        if (!TextUtils.isEmpty(open_close_time)) {
            StringTokenizer token = new StringTokenizer(open_close_time, StringDecoder.decode("LCpa"));
            while (token.hasMoreTokens()) {
                String ele = token.nextToken();
                if (!StringDecoder.decode("Rg").equals(ele)) {
                    time.add(ele);
                }
            }
        }

        if (time.size() >= 8) {
            int mStart1 = Integer.parseInt(time.get(0));
            int mStart1_e = Integer.parseInt(time.get(1));
            int mPmStart1 = Integer.parseInt(time.get(2));
            int mPmEnd1 = Integer.parseInt(time.get(3));
            int mStart2 = Integer.parseInt(time.get(4));
            int mStart2_e = Integer.parseInt(time.get(5));
            int mPmStart2 = Integer.parseInt(time.get(6));
            int mPmEnd2 = Integer.parseInt(time.get(7));

            int mAmLen1;//第一段开市时间
            if (mStart1_e > mStart1) {
                mAmLen1 = mStart1_e - mStart1;
            } else {
                mAmLen1 = 1440 - mStart1 + mStart1_e;
            }

            int mPmLen1;//第二段开市时间
            if (mPmEnd1 > mPmStart1) {
                mPmLen1 = mPmEnd1 - mPmStart1;
            } else {
                mPmLen1 = 1440 - mPmStart1 + mPmEnd1;
            }

            int mAmLen2;//第三段开市时间
            if (mStart2_e > mStart2) {
                mAmLen2 = mStart2_e - mStart2;
            } else {
                mAmLen2 = 1440 - mStart2 + mStart2_e;
            }

            int mPmLen2;//第四段开市时间
            if (mPmEnd2 > mPmStart2) {
                mPmLen2 = mPmEnd2 - mPmStart2;
            } else {
                mPmLen2 = 1440 - mPmStart2 + mPmEnd2;
            }

            if (minuteTime >= 0 && minuteTime <= mAmLen1) {
                time_x = mStart1 + minuteTime;
                return time_x;
            }
            if (minuteTime - mAmLen1 >= 0 && minuteTime - mAmLen1 <= mPmLen1) {
                time_x = mPmStart1 + minuteTime - mAmLen1;
                return time_x;
            }
            if (minuteTime - mAmLen1 - mPmLen1 >= 0 && minuteTime - mAmLen1 - mPmLen1 <= mAmLen2) {
                time_x = mStart2 + minuteTime - mAmLen1 - mPmLen1;
                return time_x;
            }
            if (minuteTime - mAmLen1 - mPmLen1 - mAmLen2 >= 0
                    && minuteTime - mAmLen1 - mPmLen1 - mAmLen2 <= mPmLen2) {
                time_x = mPmStart2 + minuteTime - mAmLen1 - mPmLen1 - mAmLen2;
                return time_x;
            }
        } else if (time.size() == 6) {
            int mStart1 = Integer.parseInt(time.get(0));
            int mStart1_e = Integer.parseInt(time.get(1));
            int mPmStart1 = Integer.parseInt(time.get(2));
            int mPmEnd1 = Integer.parseInt(time.get(3));
            int mStart2 = Integer.parseInt(time.get(4));
            int mStart2_e = Integer.parseInt(time.get(5));

            int mAmLen1;
            if (mStart1_e > mStart1) {
                mAmLen1 = mStart1_e - mStart1;
            } else {
                mAmLen1 = 1440 - mStart1 + mStart1_e;
            }

            int mPmLen1;
            if (mPmEnd1 > mPmStart1) {
                mPmLen1 = mPmEnd1 - mPmStart1;
            } else {
                mPmLen1 = 1440 - mPmStart1 + mPmEnd1;
            }

            int mAmLen2;
            if (mStart2_e > mStart2) {
                mAmLen2 = mStart2_e - mStart2;
            } else {
                mAmLen2 = 1440 - mStart2 + mStart2_e;
            }

            if (minuteTime >= 0 && minuteTime <= mAmLen1) {
                time_x = mStart1 + minuteTime;
                return time_x;
            }
            if (minuteTime - mAmLen1 >= 0 && minuteTime - mAmLen1 <= mPmLen1) {
                time_x = mPmStart1 + minuteTime - mAmLen1;
                return time_x;
            }
            if (minuteTime - mAmLen1 - mPmLen1 >= 0 && minuteTime - mAmLen1 - mPmLen1 <= mAmLen2) {
                time_x = mStart2 + minuteTime - mAmLen1 - mPmLen1;
                return time_x;
            }
        } else if (time.size() >= 4) {
            int mStart1 = Integer.parseInt(time.get(0));
            int mStart1_e = Integer.parseInt(time.get(1));
            int mPmStart1 = Integer.parseInt(time.get(2));
            int mPmEnd1 = Integer.parseInt(time.get(3));

            int mAmLen1;
            if (mStart1_e > mStart1) {
                mAmLen1 = mStart1_e - mStart1;
            } else {
                mAmLen1 = 1440 - mStart1 + mStart1_e;
            }

            int mPmLen1;
            if (mPmEnd1 > mPmStart1) {
                mPmLen1 = mPmEnd1 - mPmStart1;
            } else {
                mPmLen1 = 1440 - mPmStart1 + mPmEnd1;
            }

            if (minuteTime >= 0 && minuteTime <= mAmLen1) {
                time_x = mStart1 + minuteTime;
                return time_x;
            }
            if (minuteTime - mAmLen1 >= 0 && minuteTime - mAmLen1 <= mPmLen1) {
                time_x = mPmStart1 + minuteTime - mAmLen1;
                return time_x;
            }
        } else if (time.size() == 2) {
            int mStart1 = Integer.parseInt(time.get(0));
            int mStart1_e = Integer.parseInt(time.get(1));
            int mAmLen1;
            if (mStart1_e > mStart1) {
                mAmLen1 = mStart1_e - mStart1;
            } else {
                mAmLen1 = 1440 - mStart1 + mStart1_e;
            }
            if (minuteTime >= 0 && minuteTime <= mAmLen1) {
                time_x = mStart1 + minuteTime;
                return time_x;
            }
        }

        return time_x;
    }

    public void showPopo() {

    }

    @Override
    public void changeKLinePeriod(KChartMiddleLayout.KLinePeriod period) {
    }

    /**
     * Page code 0 selects the time-share tab, or the full time-share tab when fenshiAll is set.
     * Codes 11, 5, 6, 7 and 100 select their own tabs. Any other code falls to the custom-minute
     * tab.
     */
    protected void setSelectMenu() {
        TextView tv_s = tv_fenshi;
        View view = fenshi_line;
        if (MyViewBiaoshi == 0) {

            if (fenshiAll) {
                tv_s = all_tv_fenshi;
                view = all_fenshi_line;
            }
        } else if (MyViewBiaoshi == 11) {
            tv_s = tv_1fen;
            view = line_1fen;
        } else if (MyViewBiaoshi == 5) {
            tv_s = tv_5fen;
            view = line_5fen;
        } else if (MyViewBiaoshi == 6) {
            tv_s = tv_15fen;
            view = line_15fen;
        } else if (MyViewBiaoshi == 7) {
            tv_s = tv_30fen;
            view = line_30fen;
        } else if (MyViewBiaoshi == 100) {
            tv_s = tv_redu;
            view = redu_line;
        } else {
            tv_s = huodong_fenzhong;
            view = fenzhong_line;
        }

        // All tabs first get the unselected colour and only then is the chosen one recoloured;
        // reversing this order would overwrite the highlight. tv_redu, all_tv_fenshi and their
        // underlines are null-checked. The other tab views and lines are used without checks and
        // must be bound before this runs.
        if (AboutController.getNightModle(this)) {
            tv_fenshi.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            tv_1fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            tv_5fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            tv_15fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            tv_30fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            huodong_fenzhong.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));


            if (tv_redu != null) {
                tv_redu.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            }

            if (all_tv_fenshi != null) {
                all_tv_fenshi.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            }
            tv_s.setTextColor(getResources().getColor(R.color.zixuan_bai));
        } else {
            tv_fenshi.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            tv_1fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            tv_5fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            tv_15fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            tv_30fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            huodong_fenzhong.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));


            if (tv_redu != null) {
                tv_redu.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            }

            if (all_tv_fenshi != null) {
                all_tv_fenshi.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            }
            tv_s.setTextColor(getResources().getColor(R.color.zixuan_back_bai));
        }
        // Every underline is hidden before the chosen one is shown, so exactly one stays visible.
        fenshi_line.setVisibility(View.GONE);
        line_1fen.setVisibility(View.GONE);
        line_5fen.setVisibility(View.GONE);
        line_15fen.setVisibility(View.GONE);
        line_30fen.setVisibility(View.GONE);
        fenzhong_line.setVisibility(View.GONE);
        if (redu_line != null) {
            redu_line.setVisibility(View.GONE);
        }
        if (all_fenshi_line != null) {
            all_fenshi_line.setVisibility(View.GONE);
        }

        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateLandScapeViewVisibility(boolean visible) {

    }

    //调整分笔数据

    protected void adjustFenbi() {

    }

    //获取核心数据模型
    @Override
    public StockData getDataModel() {
        return mStockData;
    }

    //请求远端数据
    @Override
    public void requestPastKData(int start) {
        // A positive start is stepped back by one before the request. Zero and negative values
        // pass through unchanged.
        int para;
        if (start > 0) {
            para = start - 1;
        } else {
            para = start;
        }
        // Codes 2 and 100 send the same request. Page codes not listed here, such as 0 or 11, send
        // no request at all.
        if (MyViewBiaoshi == 2 || MyViewBiaoshi == 100) {
            getHistory((short) 16, (short) 150, (short) 1, StringDecoder.decode("FQ"), para);
        } else if (MyViewBiaoshi == 3) {
            getHistory((short) 16, (short) 1050, (short) 7, StringDecoder.decode("FA"), para);
        } else if (MyViewBiaoshi == 4) {
            getHistory((short) 16, (short) 4500, (short) 30, StringDecoder.decode("Ew"), para);
        } else if (MyViewBiaoshi == 5) {
            getHistory((short) 48, (short) 150, (short) 1, StringDecoder.decode("Eg"), para);
        } else if (MyViewBiaoshi == 6) {
            getHistory((short) 48, (short) 450, (short) 3, StringDecoder.decode("EQ"), para);
        } else if (MyViewBiaoshi == 7) {
            getHistory((short) 48, (short) 900, (short) 6, StringDecoder.decode("EA"), para);
        } else if (MyViewBiaoshi == 8) {
            getHistory((short) 48, (short) 1800, (short) 12, StringDecoder.decode("Hw"), para);
        } else if (MyViewBiaoshi == 9) {
            getHistory((short) 48, (short) 4800, (short) 24, StringDecoder.decode("Hg"), para);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @Override
    public void updateKChartDetailView() {
        // The detail view is refreshed only in portrait; in landscape this call does nothing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mKLineDetailView.setDetailData();
        }
    }

    @Override
    public void setKChartDetailViewVisible(boolean visible) {
        // Showing happens only in portrait, with the data set before the view becomes visible.
        // Hiding applies in any orientation.
        if (visible) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mKLineDetailView.setDetailData();
                mKLineDetailView.setVisibility(View.VISIBLE);
                mKLineDetailView.invalidate();
            }
        } else {
            mKLineDetailView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMinChartDetailViewVisible(boolean visible) {
        // As with the K-line detail view, showing is limited to portrait while hiding works in any
        // orientation.
        if (visible) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mMinDetailView.setVisibility(View.VISIBLE);
            }
        } else {
            mMinDetailView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateMinChartDetailView() {
        // The null check makes this a no-op while mMinDetailView is unbound.
        if (mMinDetailView != null) {
            mMinDetailView.invalidate();
        }
    }

    @Override
    public void showKChartParaSelectMenu() {
        // Does nothing unless showPopo is overridden, since it is empty here.
        showPopo();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isNight() {
        // Returns the isNight field, which is separate from the setting read through
        // AboutController.getNightModle in setSelectMenu.
        return isNight;
    }

}
