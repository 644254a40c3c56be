/*
 * Connects EAMallDetailActivity's view fields to the views of a layout and routes clicks on five
 * views to the activity's onViewClicked. The two-argument constructor looks up each view by id
 * under source, casts it to its field's type and stores it on the target. It also keeps the five
 * clickable views in fields of this object, so unbind can detach their listeners later. unbind
 * undoes both steps a single time: it nulls every target field the constructor set, removes the
 * listeners and drops the kept views. After that the missing target makes any further call throw.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds EAMallDetailActivity's views by id and sends their clicks to the target. unbind() clears the fields and removes the click listeners.
 */
public class EAMallDetailActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: non-null from construction until the first unbind, null after it.
     */
    private EAMallDetailActivity target;

    /**
     * These five views are kept only so unbind can clear their listeners. ll_download, iv_agree
     * and btn_buy are also stored on the target; rl_return and tv_risk_agreement are not.
     */
    private View viewLlDownload;
    private View viewIvAgree;
    private View viewBtnBuy;
    private View viewRlReturn;
    private View viewTvRiskAgreement;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    public EAMallDetailActivity_ViewBinding(EAMallDetailActivity target) {
        // Delegates with the decor view as the root, so every id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup under source throws if the id is absent or the view has the wrong class. The
     * quoted string only names the field or method in that error message. A layout change that
     * drops or retypes one of these views therefore fails here, at construction, rather than
     * later.
     */
    public EAMallDetailActivity_ViewBinding(final EAMallDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, from its lookup to the point where its listener is set.
        View view;
        target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
        // The description names both the field and the click method because this view serves both.
        view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClicked'");
        target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
        viewLlDownload = view;
        // ButterKnife's debouncing listener ignores a repeat click that arrives before the
        // previous one has been handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five clickable views share onViewClicked, so the activity must tell them
                // apart by the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        // Views without a click handler are found and cast in one call and get no listener.
        target.ivChartPreview = Utils.findRequiredViewAsType(source, R.id.iv_chart_preview, "field 'ivChartPreview'", ImageView.class);
        target.tvMaskName = Utils.findRequiredViewAsType(source, R.id.tv_mask_name, "field 'tvMaskName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMTType = Utils.findRequiredViewAsType(source, R.id.tv_mttype, "field 'tvMTType'", TextView.class);
        target.llCodeContainer = Utils.findRequiredViewAsType(source, R.id.ll_code_container, "field 'llCodeContainer'", LinearLayout.class);
        target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
        target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
        target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
        target.tvProfitRate = Utils.findRequiredViewAsType(source, R.id.tv_profit_rate, "field 'tvProfitRate'", TextView.class);
        // Cast to the chart library's LineChart, so the layout must declare a view of that class
        // under this id.
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
        target.llHighStatistics = Utils.findRequiredViewAsType(source, R.id.ll_high_statistics, "field 'llHighStatistics'", LinearLayout.class);
        target.llHighStatisticsContent = Utils.findRequiredViewAsType(source, R.id.ll_high_statistics_content, "field 'llHighStatisticsContent'", LinearLayout.class);
        target.flProfitRate = Utils.findRequiredViewAsType(source, R.id.fl_profit_rate, "field 'flProfitRate'", FrameLayout.class);
        target.tvTimeCycle = Utils.findRequiredViewAsType(source, R.id.tv_time_cycle, "field 'tvTimeCycle'", TextView.class);
        target.flTimeCycle = Utils.findRequiredViewAsType(source, R.id.fl_time_cycle, "field 'flTimeCycle'", FrameLayout.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.flAuthorizationCycle = Utils.findRequiredViewAsType(source, R.id.fl_authorization_cycle, "field 'flAuthorizationCycle'", FrameLayout.class);
        target.tvInitialFunds = Utils.findRequiredViewAsType(source, R.id.tv_initial_funds, "field 'tvInitialFunds'", TextView.class);
        target.tvTotalNetProfit = Utils.findRequiredViewAsType(source, R.id.tv_total_net_profit, "field 'tvTotalNetProfit'", TextView.class);
        target.tvTotalProfit = Utils.findRequiredViewAsType(source, R.id.tv_total_profit, "field 'tvTotalProfit'", TextView.class);
        target.tvTotalLoss = Utils.findRequiredViewAsType(source, R.id.tv_total_loss, "field 'tvTotalLoss'", TextView.class);
        target.tvProfitRatio = Utils.findRequiredViewAsType(source, R.id.tv_profit_ratio, "field 'tvProfitRatio'", TextView.class);
        target.tvExpectedProfit = Utils.findRequiredViewAsType(source, R.id.tv_expected_profit, "field 'tvExpectedProfit'", TextView.class);
        target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
        target.tvSalesOrderProfit = Utils.findRequiredViewAsType(source, R.id.tv_sales_order_profit, "field 'tvSalesOrderProfit'", TextView.class);
        target.tvPayOrderProfit = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_profit, "field 'tvPayOrderProfit'", TextView.class);
        target.tvProfitableTransactionsTotal = Utils.findRequiredViewAsType(source, R.id.tv_profitable_transactions_total, "field 'tvProfitableTransactionsTotal'", TextView.class);
        target.tvLossTradingTotal = Utils.findRequiredViewAsType(source, R.id.tv_loss_trading_total, "field 'tvLossTradingTotal'", TextView.class);
        target.tvBiggestProfitableTrade = Utils.findRequiredViewAsType(source, R.id.tv_biggest_profitable_trade, "field 'tvBiggestProfitableTrade'", TextView.class);
        target.tvBiggestLossMakingTransactions = Utils.findRequiredViewAsType(source, R.id.tv_biggest_loss_making_transactions, "field 'tvBiggestLossMakingTransactions'", TextView.class);
        target.tvAvProfitableTrade = Utils.findRequiredViewAsType(source, R.id.tv_av_profitable_trade, "field 'tvAvProfitableTrade'", TextView.class);
        target.tvAvLossMakingTransactions = Utils.findRequiredViewAsType(source, R.id.tv_av_loss_making_transactions, "field 'tvAvLossMakingTransactions'", TextView.class);
        target.tvBigConProfitAmount = Utils.findRequiredViewAsType(source, R.id.tv_big_con_profit_amount, "field 'tvBigConProfitAmount'", TextView.class);
        target.tvBigAmountConLoss = Utils.findRequiredViewAsType(source, R.id.tv_big_amount_con_loss, "field 'tvBigAmountConLoss'", TextView.class);
        target.tvMostNumConProfits = Utils.findRequiredViewAsType(source, R.id.tv_most_num_con_profits, "field 'tvMostNumConProfits'", TextView.class);
        target.tvMostNumConLoss = Utils.findRequiredViewAsType(source, R.id.tv_most_num_con_loss, "field 'tvMostNumConLoss'", TextView.class);
        target.tvAvContinuousProfit = Utils.findRequiredViewAsType(source, R.id.tv_av_continuous_profit, "field 'tvAvContinuousProfit'", TextView.class);
        target.tvAvContinuousLoss = Utils.findRequiredViewAsType(source, R.id.tv_av_continuous_loss, "field 'tvAvContinuousLoss'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // Like ll_download, this view is both a field and a click source, so it is cast from the
        // shared lookup instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
        target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
        viewIvAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // btn_buy is cast as a TextView, so the layout's button must be a TextView or a subclass
        // of it.
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
        target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
        viewBtnBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Only the click is bound here and the target gets no field for rl_return, so viewRlReturn
        // is the sole reference unbind can use.
        view = Utils.findRequiredView(source, R.id.rl_return, "method 'onViewClicked'");
        viewRlReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Click-only like rl_return; this view is reachable afterwards only through
        // viewTvRiskAgreement.
        view = Utils.findRequiredView(source, R.id.tv_risk_agreement, "method 'onViewClicked'");
        viewTvRiskAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be cleared right away while the statements below still
        // reach the activity.
        EAMallDetailActivity target = this.target;
        // A second unbind() throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the other steps makes a second call hit the throw, even if
        // this call fails part way.
        this.target = null;

        // Resets every field the constructor set, one for one. A binding added to the constructor
        // needs a matching line here, or the view stays referenced after unbind.
        target.tvTopName = null;
        target.llDownload = null;
        target.ivChartPreview = null;
        target.tvMaskName = null;
        target.tvType = null;
        target.tvName = null;
        target.tvMTType = null;
        target.llCodeContainer = null;
        target.tvSummary = null;
        target.tvPlatform = null;
        target.tvUpdateTime = null;
        target.tvProfitRate = null;
        target.lineChart = null;
        target.tvHistory = null;
        target.llHighStatistics = null;
        target.llHighStatisticsContent = null;
        target.flProfitRate = null;
        target.tvTimeCycle = null;
        target.flTimeCycle = null;
        target.tvCategory = null;
        target.flAuthorizationCycle = null;
        target.tvInitialFunds = null;
        target.tvTotalNetProfit = null;
        target.tvTotalProfit = null;
        target.tvTotalLoss = null;
        target.tvProfitRatio = null;
        target.tvExpectedProfit = null;
        target.tvOrderCount = null;
        target.tvSalesOrderProfit = null;
        target.tvPayOrderProfit = null;
        target.tvProfitableTransactionsTotal = null;
        target.tvLossTradingTotal = null;
        target.tvBiggestProfitableTrade = null;
        target.tvBiggestLossMakingTransactions = null;
        target.tvAvProfitableTrade = null;
        target.tvAvLossMakingTransactions = null;
        target.tvBigConProfitAmount = null;
        target.tvBigAmountConLoss = null;
        target.tvMostNumConProfits = null;
        target.tvMostNumConLoss = null;
        target.tvAvContinuousProfit = null;
        target.tvAvContinuousLoss = null;
        target.tvDescription = null;
        target.tvPrice = null;
        target.ivAgree = null;
        target.btnBuy = null;

        // Each listener holds the target. Removing it stops a view that outlives unbind from
        // calling onViewClicked on an unbound activity, and the nulls drop the views.
        viewLlDownload.setOnClickListener(null);
        viewLlDownload = null;
        viewIvAgree.setOnClickListener(null);
        viewIvAgree = null;
        viewBtnBuy.setOnClickListener(null);
        viewBtnBuy = null;
        // The last two views are not target fields, so these are the only places their listeners
        // can be removed.
        viewRlReturn.setOnClickListener(null);
        viewRlReturn = null;
        viewTvRiskAgreement.setOnClickListener(null);
        viewTvRiskAgreement = null;
    }
}
