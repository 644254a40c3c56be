package com.vallatec.fx_hang_qing_library.optional.baseview;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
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
import com.vallatec.fx_hang_qing_library.optional.anaother.StockData;
import com.vallatec.fx_hang_qing_library.optional.waihuiview.KChartMoveLineDetailViewWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.waihuiview.MinChartMoveLineDetailViewWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.widget.XListViewScrollIsGroup;

import protect.strings.StringDecoder;

/**
 * Screen base that acts as its own ActivityHolder for the K-line and minute-chart detail views. It
 * keeps the selected chart identifier in MyViewBiaoshi and uses it to pick the highlighted tab and
 * the history request.
 */
public class BaseDetailsViewWaihuiTianyan extends BaseFragmentActivity implements OnLoadMoreListener, OnRefreshListener, ActivityHolder {

    protected StockData mStockData = new StockData();
    protected KChartMoveLineDetailViewWaihuiTianyan mKLineDetailView;
    protected MinChartMoveLineDetailViewWaihuiTianyan mMinDetailView;

    @Override
    public void changeKLinePeriod(KChartMiddleLayout.KLinePeriod kLinePeriod) {
    }

    @Override
    public StockData getDataModel() {
        return mStockData;
    }

    @Override
    public void showKChartParaSelectMenu() {
        showPopo();
    }

    @Override
    public void updateKChartDetailView() {
        // The detail data is refreshed only in portrait. In landscape the call does nothing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mKLineDetailView.setDetailData();
        }
    }

    @Override
    public void updateLandScapeViewVisibility(boolean stickPointAvailable) {
    }

    /**
     * mKLineDetailView must be bound before this is called, because it is dereferenced without a
     * null check.
     */
    @Override
    public void setKChartDetailViewVisible(boolean isVisible) {
        // Hiding works in any orientation. A show request in landscape leaves the view in whatever
        // state it already had.
        if (isVisible) {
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
    public void setMinChartDetailViewVisible(boolean isVisible) {
        if (isVisible) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mMinDetailView.setVisibility(View.VISIBLE);
            }
        } else {
            mMinDetailView.setVisibility(View.GONE);
        }
    }

    protected boolean isNight = false;

    @Override
    public boolean isNight() {
        return isNight;
    }



    /**
     * Unlike the K-line detail view, this view is checked for null, so the call is a no-op until
     * it is bound.
     */
    @Override
    public void updateMinChartDetailView() {
        if (mMinDetailView != null) {
            mMinDetailView.invalidate();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    protected SmartRefreshLayout mPullRefreshLayout;

    protected XListViewScrollIsGroup ll_fenshilist;

    // A pull is not allowed when the touch point lies inside the visible detail list
    public boolean canPullFromTop(float x, float y) {

        // The touch is only tested when identifier 0 is selected and the detail list is shown. In
        // every other case the pull is allowed.
        if (mPullRefreshLayout != null && ll_fenshilist != null && MyViewBiaoshi == 0) {
            if (ll_gupiao_mingxi != null && ll_gupiao_mingxi.getVisibility() == View.VISIBLE) {
                int[] decorViewLoc = new int[2];
                int[] listViewLoc = new int[2];

                mPullRefreshLayout.getLocationOnScreen(decorViewLoc);
                ll_fenshilist.getLocationOnScreen(listViewLoc);
                int rawX = (int) x;
                int rawY = (int) y;
                // Shifts the raw point by the offset between the refresh layout and the list on
                // screen. For example, raw x 300, list at screen x 100 and refresh layout at
                // screen x 20 give x2 = 220, which is then tested against the list's hit rect.
                int x2 = rawX - listViewLoc[0] + decorViewLoc[0];
                int y2 = rawY - listViewLoc[1] + decorViewLoc[1];

                Rect frame2 = new Rect();
                ll_fenshilist.getHitRect(frame2);

                if (frame2.contains(x2, y2)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Applies the same hit test as canPullFromTop, so both pull directions are refused for touches
     * inside the detail list.
     */
    public boolean canPullFromBottom(float x, float y) {
        if (mPullRefreshLayout != null && ll_fenshilist != null && MyViewBiaoshi == 0) {
            if (ll_gupiao_mingxi != null && ll_gupiao_mingxi.getVisibility() == View.VISIBLE) {
                int[] decorViewLoc = new int[2];
                int[] listViewLoc = new int[2];

                mPullRefreshLayout.getLocationOnScreen(decorViewLoc);
                ll_fenshilist.getLocationOnScreen(listViewLoc);
                int rawX = (int) x;
                int rawY = (int) y;
                int x2 = rawX - listViewLoc[0] + decorViewLoc[0];
                int y2 = rawY - listViewLoc[1] + decorViewLoc[1];

                Rect frame2 = new Rect();
                ll_fenshilist.getHitRect(frame2);
                if (frame2.contains(x2, y2)) {
                    return false;
                }

            }
        }
        return true;
    }

    protected TextView tv_fenshi;
    protected View fenshi_line;
    protected TextView tv_1fen;
    protected View line_1fen;
    protected TextView tv_5fen;
    protected View line_5fen;
    protected TextView tv_15fen;
    protected View line_15fen;
    protected TextView tv_30fen;
    protected View line_30fen;
    protected TextView huodong_fenzhong;
    protected View fenzhong_line;
    protected TextView all_tv_fenshi;
    protected View all_fenshi_line;
    protected TextView tv_redu;
    protected View redu_line;

    protected int MyViewBiaoshi = 0;
    protected boolean fenshiAll = false;
    /**
     * Every tab is reset to the normal colour and its underline hidden before the selected one is
     * highlighted. The selected tab is among those reset, so reversing this order would undo the
     * highlight.
     */
    protected void setSelectMenu() {
        // These locals shadow the fields of the same name. Unqualified names below mean the
        // selected tab, and this.-qualified names mean the fixed views.
        TextView tv_fenshi = this.tv_fenshi;
        View fenshi_line = this.fenshi_line;
        if (MyViewBiaoshi == 0) {
            if (fenshiAll) {
                tv_fenshi = this.all_tv_fenshi;
                fenshi_line = this.all_fenshi_line;
            }
        } else if (MyViewBiaoshi == 11) {
            tv_fenshi = this.tv_1fen;
            fenshi_line = this.line_1fen;
        } else if (MyViewBiaoshi == 5) {
            tv_fenshi = this.tv_5fen;
            fenshi_line = this.line_5fen;
        } else if (MyViewBiaoshi == 6) {
            tv_fenshi = this.tv_15fen;
            fenshi_line = this.line_15fen;
        } else if (MyViewBiaoshi == 7) {
            tv_fenshi = this.tv_30fen;
            fenshi_line = this.line_30fen;
        } else if (MyViewBiaoshi == 100) {
            tv_fenshi = this.tv_redu;
            fenshi_line = this.redu_line;
        } else {
            tv_fenshi = this.huodong_fenzhong;
            fenshi_line = this.fenzhong_line;
        }
        if (AboutController.getNightModle(this)) {
            this.tv_fenshi.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            this.tv_1fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            this.tv_5fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            this.tv_15fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            this.tv_30fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            this.huodong_fenzhong.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            // tv_redu, all_tv_fenshi and their underlines may be null and are skipped. The other
            // tab views must already be bound before this runs.
            if (this.tv_redu != null) {
                this.tv_redu.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            }
            if (this.all_tv_fenshi != null) {
                this.all_tv_fenshi.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            }

            tv_fenshi.setTextColor(getResources().getColor(R.color.zixuan_bai));
        } else {
            this.tv_fenshi.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            this.tv_1fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            this.tv_5fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            this.tv_15fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            this.tv_30fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            this.huodong_fenzhong.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            if (this.tv_redu != null) {
                this.tv_redu.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            }
            if (this.all_tv_fenshi != null) {
                this.all_tv_fenshi.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            }
            tv_fenshi.setTextColor(getResources().getColor(R.color.zixuan_back_bai));
        }
        this.fenshi_line.setVisibility(View.GONE);
        this.line_1fen.setVisibility(View.GONE);
        this.line_5fen.setVisibility(View.GONE);
        this.line_15fen.setVisibility(View.GONE);
        this.line_30fen.setVisibility(View.GONE);
        this.fenzhong_line.setVisibility(View.GONE);
        if (this.redu_line != null) {
            this.redu_line.setVisibility(View.GONE);
        }
        if (this.all_fenshi_line != null) {
            this.all_fenshi_line.setVisibility(View.GONE);
        }
        fenshi_line.setVisibility(View.VISIBLE);
    }


    public void showPopo() {

    }

    /**
     * The holder's activity is this screen itself.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    private LinearLayout ll_gupiao_mingxi;

    @Override
    public void requestPastKData(int currentPageIndex) {
        // A positive page index is shifted down by one before the request, while zero is passed
        // unchanged: page 3 asks for start 2, and both page 1 and page 0 ask for start 0.
        int start = currentPageIndex > 0 ? currentPageIndex - 1 : currentPageIndex;
        // Identifiers 2 and 100 send the same request. Any identifier not listed here, such as 0
        // or 11, sends no request at all.
        if (MyViewBiaoshi == 2) {
            getHistory((short) 16, (short) 150, (short) 1, StringDecoder.decode("FQ"), start);
        } else if (MyViewBiaoshi == 100) {
            getHistory((short) 16, (short) 150, (short) 1, StringDecoder.decode("FQ"), start);
        } else if (MyViewBiaoshi == 3) {
            getHistory((short) 16, (short) 1050, (short) 7, StringDecoder.decode("FA"), start);
        } else if (MyViewBiaoshi == 4) {
            getHistory((short) 16, (short) 4500, (short) 30, StringDecoder.decode("Ew"), start);
        } else if (MyViewBiaoshi == 5) {
            getHistory((short) 48, (short) 150, (short) 1, StringDecoder.decode("Eg"), start);
        } else if (MyViewBiaoshi == 6) {
            getHistory((short) 48, (short) 450, (short) 3, StringDecoder.decode("EQ"), start);
        } else if (MyViewBiaoshi == 7) {
            getHistory((short) 48, (short) 900, (short) 6, StringDecoder.decode("EA"), start);
        } else if (MyViewBiaoshi == 8) {
            getHistory((short) 48, (short) 1800, (short) 12, StringDecoder.decode("Hw"), start);
        } else if (MyViewBiaoshi == 9) {
            getHistory((short) 48, (short) 4800, (short) 24, StringDecoder.decode("Hg"), start);
        }
    }


}
