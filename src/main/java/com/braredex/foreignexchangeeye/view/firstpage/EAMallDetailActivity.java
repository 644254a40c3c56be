/*
 * Shows the detail page for one mall goods item. Start-up reads "GoodsId" from the launching
 * intent, shows a blocking loading dialog and asks CloudNetController for the item, passing
 * mHandler and the message code 1. The handler built in setHandler turns the JSON reply into
 * goodsDetailEntity with Gson and calls initViews, which fills every bound view. initViews returns
 * early while the entity is null, so any call before a reply arrives leaves the views as they
 * were. Whether the buy button is enabled depends on both the isAgree toggle and the item's bought
 * flag. Two EventBus event types trigger the same reload, and onDestroy undoes the registration,
 * the static instance and any pending handler work.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GoodsDetailEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.LoadingView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.utils.HideKeyUtil;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.personcloud.WebViewCloudActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class EAMallDetailActivity extends BaseVcActivity {

    @BindView(R.id.tv_top_name)
    TextView tvTopName;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.iv_chart_preview)
    ImageView ivChartPreview;
    @BindView(R.id.tv_mask_name)
    TextView tvMaskName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mttype)
    TextView tvMTType;
    @BindView(R.id.ll_code_container)
    LinearLayout llCodeContainer;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.tv_profit_rate)
    TextView tvProfitRate;


    // 跟踪报告
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.ll_high_statistics)
    LinearLayout llHighStatistics;
    @BindView(R.id.ll_high_statistics_content)
    LinearLayout llHighStatisticsContent;
    @BindView(R.id.fl_profit_rate)
    FrameLayout flProfitRate;
    @BindView(R.id.tv_time_cycle)
    TextView tvTimeCycle;
    @BindView(R.id.fl_time_cycle)
    FrameLayout flTimeCycle;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.fl_authorization_cycle)
    FrameLayout flAuthorizationCycle;
    @BindView(R.id.tv_initial_funds)
    TextView tvInitialFunds;
    @BindView(R.id.tv_total_net_profit)
    TextView tvTotalNetProfit;
    @BindView(R.id.tv_total_profit)
    TextView tvTotalProfit;
    @BindView(R.id.tv_total_loss)
    TextView tvTotalLoss;
    @BindView(R.id.tv_profit_ratio)
    TextView tvProfitRatio;
    @BindView(R.id.tv_expected_profit)
    TextView tvExpectedProfit;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_sales_order_profit)
    TextView tvSalesOrderProfit;
    @BindView(R.id.tv_pay_order_profit)
    TextView tvPayOrderProfit;
    @BindView(R.id.tv_profitable_transactions_total)
    TextView tvProfitableTransactionsTotal;
    @BindView(R.id.tv_loss_trading_total)
    TextView tvLossTradingTotal;
    @BindView(R.id.tv_biggest_profitable_trade)
    TextView tvBiggestProfitableTrade;
    @BindView(R.id.tv_biggest_loss_making_transactions)
    TextView tvBiggestLossMakingTransactions;
    @BindView(R.id.tv_av_profitable_trade)
    TextView tvAvProfitableTrade;
    @BindView(R.id.tv_av_loss_making_transactions)
    TextView tvAvLossMakingTransactions;
    @BindView(R.id.tv_big_con_profit_amount)
    TextView tvBigConProfitAmount;
    @BindView(R.id.tv_big_amount_con_loss)
    TextView tvBigAmountConLoss;
    @BindView(R.id.tv_most_num_con_profits)
    TextView tvMostNumConProfits;
    @BindView(R.id.tv_most_num_con_loss)
    TextView tvMostNumConLoss;
    @BindView(R.id.tv_av_continuous_profit)
    TextView tvAvContinuousProfit;
    @BindView(R.id.tv_av_continuous_loss)
    TextView tvAvContinuousLoss;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.btn_buy)
    TextView btnBuy;

    /**
     * One Gson instance is reused to parse every detail reply that reaches the handler.
     */
    private Gson gson = new Gson();
    /**
     * Starts true, so an unbought item's buy button is enabled on first render; each iv_agree tap
     * flips it.
     */
    private boolean isAgree = true;
    /**
     * Stays null until the first reply parses; initViews and the click branches check it before
     * reading.
     */
    private GoodsDetailEntity goodsDetailEntity;

    /**
     * Falls back to 0 when the intent has no "GoodsId" extra, and is reused for every reload in
     * onEventMainThread.
     */
    private int mGoodsId; // 商品id
    /**
     * Static reference that is set in initViews and cleared in onDestroy.
     */
    public static EAMallDetailActivity activityInstance;

    /**
     * Created once, on the first showLoading call, then shown and hidden again for each request.
     */
    private Dialog mLoadingDialog;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_ea_mall_detail;
    }

    @Override
    protected void initParams() {
        // Registration is needed for onEventMainThread to receive events and is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        DUtils.statusBarCompat(this, true, true);
        HideKeyUtil.init(this);
        AppManager.getInstance().addActivity(this);
        // The dialog goes up before the request; the handler hides it on both the success code and
        // the -1 failure code.
        showLoading();
        mGoodsId = getIntent().getIntExtra("GoodsId",0);
        // The 1 here is the msg.what value that the handler's switch matches to treat the reply as
        // goods detail data.
        CloudNetController.getEAMallGoodsDetailData(this, mHandler, 1, mGoodsId); // 将ID传过去
    }

    @Override
    protected void initViews() {
        // Assigned before the null guard, so the static reference is set even when no data has
        // arrived yet.
        activityInstance = this;
        if (goodsDetailEntity == null)
            return;
        final GoodsDetailEntity.GoodsEntity eaDetail = goodsDetailEntity.getEaDetail();
        // With a name such as "Alpha", the title reads "Alpha-示例应用".
        tvTopName.setText(String.format("%s-示例应用", eaDetail.getName()));
        // The picture path from the entity is appended to the report prefix that UrlProxy
        // supplies.
        GlideApp
                .with(this)
                .load(UrlProxy.getInstance().getEAMallReportPrefix() + eaDetail.getPicture())
                .into(ivChartPreview);

        tvMaskName.setText(eaDetail.getName());

        final List<GoodsDetailEntity.HistoryTrendEntity> historyTrend = goodsDetailEntity.getHistoryTrend();
        // getTypeBg builds a rounded rectangle filled with the colour string the server sent for
        // this item.
        tvType.setBackground(getTypeBg(eaDetail.getColor()));
        tvType.setText(eaDetail.getType());
        // Only 0 selects the first platform label with the orange background; every other value,
        // not just 1, selects the second label with blue.
        if (eaDetail.getMttype() == 0) {
            tvMTType.setText("MT4");
            tvMTType.setBackgroundResource(R.drawable.bg_text_orange_corner);
            tvPlatform.setText("MT4");
        }else {
            tvMTType.setText("MT5");
            tvMTType.setBackgroundResource(R.drawable.bg_text_blue_corner);
            tvPlatform.setText("MT5");
        }
        tvName.setText(eaDetail.getName());
        tvSummary.setText(eaDetail.getSummary());
        tvUpdateTime.setText(getUpdateTime(eaDetail.getUpdatetime()));

        final String code = eaDetail.getCode();
        // initViews runs again on every reload, so old tag views are removed first; otherwise each
        // reload would append duplicate tags.
        llCodeContainer.removeAllViews();
        if (code != null && !code.isEmpty()) {
            // Each comma-separated code becomes one tag, e.g. "EURUSD,GBPUSD" gives two views;
            // "A,,B" also yields an empty tag between them, while trailing empty parts are dropped
            // by split.
            String[] codes = code.split(",");
            for (String text : codes) {
                TextView codeTextView = new TextView(this);
                codeTextView.setText(text);
                codeTextView.setTextSize(10);
                codeTextView.setTextColor(Color.parseColor("#4EBFFE"));
                codeTextView.setBackgroundResource(R.drawable.bg_ea_mall_text_corner_blue);
                // 4 dp converted to pixels, used both as horizontal padding and as the start
                // margin between tags; at density 3.0 this is 12 px.
                int i = (int) (4 * getResources().getDisplayMetrics().density);
                codeTextView.setPadding(i, 0, i, 0);
                // Width wraps the code text, and height matches the container so every tag fills
                // the row height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMarginStart(i);
                codeTextView.setLayoutParams(layoutParams);
                codeTextView.setGravity(Gravity.CENTER);
                llCodeContainer.addView(codeTextView);
            }
        }

        // With no trend entries there is no report, so the title, chart, statistics blocks, profit
        // rate, time cycle and authorization cycle are all hidden.
        if (historyTrend == null || historyTrend.size() == 0) { // 没有报告
            tvHistory.setVisibility(View.GONE);
            lineChart.setVisibility(View.GONE);
            llHighStatistics.setVisibility(View.GONE);
            llHighStatisticsContent.setVisibility(View.GONE);
            flProfitRate.setVisibility(View.GONE);
            flTimeCycle.setVisibility(View.GONE);
            flAuthorizationCycle.setVisibility(View.GONE);
        } else {
            this.initLineChart(historyTrend);
            // getProfitRate adds a "+" for positive rates and a "%" suffix.
            tvProfitRate.setText(getProfitRate(eaDetail.getProfit_rate()));

            // The statistics object is read only on this branch, when at least one trend entry
            // exists.
            GoodsDetailEntity.EaStat eaStat = goodsDetailEntity.getEaStat();
            tvTimeCycle.setText(getTimeCycle(eaStat.getTimeCycle()));
            tvCategory.setText(eaStat.getCategory());

            tvInitialFunds.setText(getDollar(eaStat.getInitialFunds()));
            tvTotalNetProfit.setText(getDollar(eaStat.getTotalNetProfit()));
            tvTotalProfit.setText(getDollar(eaStat.getTotalProfit()));
            // Total loss is parsed as a float and made positive before the "$" is added, e.g.
            // "-125.5" becomes "$125.5".
            tvTotalLoss.setText(getDollar(getTotalLoss(eaStat.getTotalLoss())));
            tvProfitRatio.setText(eaStat.getProfitRatio());
            tvExpectedProfit.setText(eaStat.getExpectedProfit());

            // The order count shown is the number of trend entries, not a value from eaStat.
            tvOrderCount.setText(String.valueOf(goodsDetailEntity.getHistoryTrend().size()));
            tvSalesOrderProfit.setText(eaStat.getSalesOrderProfit());
            tvPayOrderProfit.setText(eaStat.getPayOrderProfit());
            tvProfitableTransactionsTotal.setText(eaStat.getProfitableTransactionsTotal());
            tvLossTradingTotal.setText(eaStat.getLossTradingTotal());
            tvBiggestProfitableTrade.setText(getDollar(eaStat.getBiggestProfitableTrade()));
            tvBiggestLossMakingTransactions.setText(getDollar(eaStat.getBiggestLossMakingTransactions()));
            tvAvProfitableTrade.setText(getDollar(eaStat.getAvProfitableTrade()));
            tvAvLossMakingTransactions.setText(getDollar(eaStat.getAvLossMakingTransactions()));
            tvBigConProfitAmount.setText(getDollar(eaStat.getBigConProfitAmount()));
            tvBigAmountConLoss.setText(getDollar(eaStat.getBigAmoutConLoss()));
            tvMostNumConProfits.setText(eaStat.getMostNumConProfits());
            tvMostNumConLoss.setText(eaStat.getMostNumConLoss());
            tvAvContinuousProfit.setText(String.valueOf(eaStat.getAvContinuousProfit()));
            tvAvContinuousLoss.setText(String.valueOf(eaStat.getAvContinuousLoss()));
        }

        // The description is rendered as HTML, and its images load asynchronously through
        // NetworkImageGetter.
        tvDescription.setText(getDescription(eaDetail.getDescription()));

        String reportLocation = eaDetail.getReportLocation();
        // The download row appears only when a non-empty report path exists, which ll_download's
        // click handler then appends to the report prefix.
        if (reportLocation != null && !reportLocation.isEmpty()) {
            llDownload.setVisibility(View.VISIBLE);
        } else {
            llDownload.setVisibility(View.GONE);
        }

        tvPrice.setText(eaDetail.getPrice());

        // A bought flag of 0 means not yet bought: the button follows the agreement toggle. Any
        // other value shows the bought label and keeps the button disabled, whatever isAgree is.
        if (eaDetail.getIsBought() == 0) {
            btnBuy.setText("立即购买");
            btnBuy.setEnabled(isAgree);
        } else {
            btnBuy.setText("已购买");
            btnBuy.setEnabled(false);
        }
    }

    /**
     * Only prepends "$" to the server string without numeric formatting, e.g. "100.00" becomes
     * "$100.00".
     */
    private String getDollar(String money) {
        return String.format("$%s", money);
    }

    private String getTotalLoss(String loss) {
        // Float.parseFloat throws on null or non-numeric input; results of 10^7 and above print in
        // exponent form, e.g. "-10000000" becomes "1.0E7".
        return String.valueOf(Math.abs(Float.parseFloat(loss)));
    }

    private String getTimeCycle(String time) {
        // Strips every parenthesis, e.g. "(30 days)" becomes "30 days".
        return time.replace("(", "").replace(")", "");
    }

    /**
     * Chart setup is delegated to EAMallChartUtils; the listener only schedules clearing of the
     * highlight after a point is selected.
     */
    private void initLineChart(List<GoodsDetailEntity.HistoryTrendEntity> controlChartBeans) {
        EAMallChartUtils.initEAMallChartView(lineChart, controlChartBeans);
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The pending clear is removed before posting, so repeated selections restart the
                // 2-second timer instead of stacking several clears.
                mHandler.removeCallbacks(removeHighLight);
                mHandler.postDelayed(removeHighLight, 2000);
            }

            @Override
            public void onNothingSelected() {
            }
        });

    }

    /**
     * Passing null to highlightValues clears every highlight on the chart; this Runnable is also
     * removed in onDestroy through removeCallbacksAndMessages.
     */
    private final Runnable removeHighLight = new Runnable() {
        @Override
        public void run() {
            lineChart.highlightValues(null);
        }
    };

    // 类型背景
    private Drawable getTypeBg(final String colorStr) {
        // A custom Shape is used; the ShapeDrawable resizes the shape to its bounds, which is what
        // getWidth and getHeight return inside draw.
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setShape(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                RectF rectF = new RectF(0, 0, getWidth(), getHeight());
                // Corner radius of 2 dp in pixels, e.g. 6 px at density 3.0.
                float radius = 2 * EAMallDetailActivity.this.getResources().getDisplayMetrics().density;
                // The colour string is parsed on every draw, and a value Color.parseColor does not
                // accept throws at draw time rather than when the drawable is built.
                paint.setColor(Color.parseColor(colorStr));
                canvas.drawRoundRect(rectF, radius, radius, paint);
            }
        });

        return shapeDrawable;
    }

    // 获取更新时间
    private String getUpdateTime(String time) {
        // A value in "yyyy-MM-dd HH:mm:ss" form is shortened to "yyyy.MM.dd"; any string that
        // fails to parse is returned unchanged.
        SimpleDateFormat parsSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        SimpleDateFormat toSDF = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

        try {
            Date date = parsSDF.parse(time);
            if (date != null) {
                return toSDF.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    // 获取描述
    private Spanned getDescription(String text) {
        // CR-LF pairs become "<br/>" because HTML parsing collapses raw line breaks into spaces.
        return Html.fromHtml(text.replace("\r\n", "<br/>"), new NetworkImageGetter(), null);
    }

    // 获取盈利率
    private String getProfitRate(String profitRate) {
        try {
            // The float is parsed only to test the sign; the original string is appended, so
            // "12.50" gives "+12.50%", "-3" gives "-3%" and "0" gives "0%". Null or non-numeric
            // input is caught and yields "".
            float rate = Float.parseFloat(profitRate);

            StringBuilder stringBuilder = new StringBuilder();
            if (rate > 0) {
                stringBuilder.append("+");
            }
            stringBuilder.append(profitRate).append("%");

            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Returns a placeholder drawable at once so Html.fromHtml can finish, then fills it when Glide
     * delivers the bitmap.
     */
    private class NetworkImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            // Has no levels or bounds until the bitmap arrives, so the image takes no space at
            // first.
            final LevelListDrawable drawable = new LevelListDrawable();
            BitmapDrawable empty = new BitmapDrawable();
            Glide.with(EAMallDetailActivity.this).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable1 = new BitmapDrawable(getResources(), resource);
                    // The bitmap is registered for level 1 only, and setLevel(1) then selects it;
                    // bounds match the bitmap's pixel size.
                    drawable.addLevel(1, 1, drawable1);
                    drawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                    drawable.setLevel(1);
                    tvDescription.invalidate();
                    // Setting the same text again makes the TextView lay out its spans with the
                    // new image size; invalidate alone would only redraw the old layout.
                    tvDescription.setText(tvDescription.getText());
                }
            });
            return drawable;
        }
    }

    /**
     * ButterKnife routes clicks on these five views here.
     */
    @OnClick({R.id.rl_return, R.id.iv_agree, R.id.ll_download, R.id.btn_buy,R.id.tv_risk_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.btn_buy:
                // Taps within 500 ms of the previous one are ignored, so only one order screen
                // opens.
                if (DUtils.isDoubleClick(500))
                    return;
                // The checks run in order: network, then login, then whether data exists; each one
                // stops the purchase early.
                if (!NetworkUtil.isNetworkConnected(this.getApplicationContext())) {
                    ToastUtil.showToast(this.getApplicationContext(), "网络异常，请稍候再试");
                    return;
                }

                if (!UserController.isUserLogin(this)) {
                    Intent loginIntent = new Intent(EAMallDetailActivity.this, LoginDialogActivity.class);
                    startActivity(loginIntent);
                    return;
                }
                if (goodsDetailEntity == null)
                    return;
                // A host flag of 0 shows the explanation dialog instead of opening the order
                // screen.
                if (goodsDetailEntity.getEaDetail().getUhostExist() == 0) {
                    showHostNotExistDialog();
                    return;
                }
                Intent intent = new Intent(EAMallDetailActivity.this, EAMallOrderActivity.class);
                intent.putExtra("GoodsEntity", goodsDetailEntity.getEaDetail());
                // Request code 100 is matched in onActivityResult, where RESULT_OK closes this
                // page.
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_agree:

                // The branch tests the old value, because the flip happens after it; the enabled
                // state changes only for unbought items, so a bought item's button stays disabled.
                if (isAgree) {
                    ivAgree.setImageResource(R.drawable.ic_ea_mall_disagree);
                    if (goodsDetailEntity != null && goodsDetailEntity.getEaDetail().getIsBought() == 0) {
                        btnBuy.setEnabled(false);
                    }
                } else {
                    ivAgree.setImageResource(R.drawable.ic_ea_mall_agree);
                    if (goodsDetailEntity != null && goodsDetailEntity.getEaDetail().getIsBought() == 0) {
                        btnBuy.setEnabled(true);
                    }
                }

                isAgree = !isAgree;
                break;
            case R.id.tv_risk_agreement:
                // The risk agreement page opens only when the tap is not a repeat within 500 ms.
                if (!DUtils.isDoubleClick(500)){
                    Intent mintent = new Intent(EAMallDetailActivity.this, RiskAgreementActivity.class);
                    startActivity(mintent);
                }
                break;
            case R.id.ll_download:
                if (goodsDetailEntity != null) {
                    // The report path is appended to the same prefix used for the chart preview
                    // image.
                    downloadFile(UrlProxy.getInstance().getEAMallReportPrefix() + goodsDetailEntity.getEaDetail().getReportLocation());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event) {
        // Both event types cause the same reload of the current goods id, behind the loading
        // dialog.
        if (event.m_nType == 6440) {
            showLoading();
            CloudNetController.getEAMallGoodsDetailData(this, mHandler, 1, mGoodsId); // 将ID传过去
        } else if (event.m_nType == 10536)
        {
            showLoading();
            CloudNetController.getEAMallGoodsDetailData(this, mHandler, 1, mGoodsId); // 将ID传过去
        }
    }

    private void showLoading() {
        // The dialog and its LoadingView are built only on the first call; later calls just show
        // it again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this, R.style.transparentdialog);

            FrameLayout frameLayout = new FrameLayout(this);
            LoadingView loadingView = new LoadingView(this);
            // The spinner is 60 dp square and centred in a full-size FrameLayout.
            int size = (int) (60 * getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
            layoutParams.gravity = Gravity.CENTER;
            loadingView.setLayoutParams(layoutParams);
            frameLayout.addView(loadingView);

            mLoadingDialog.setContentView(frameLayout);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            // Touches outside and the normal cancel path are blocked, so the key listener below is
            // the only way out while loading.
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back closes the dialog and finishes the activity; returning false leaves the
                    // key event unconsumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        finish();
                    }
                    return false;
                }
            });
        }

        mLoadingDialog.show();
    }

    private void hideLoading() {
        // Guards against a call before any dialog exists and against dismissing one that is not
        // showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private void downloadFile(String url) {
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // The extension is the text after the last dot in the whole URL, e.g. ".../report.pdf"
        // gives "pdf"; a URL with no dot makes the entire URL the extension.
        String[] splitUrl = url.split("\\.");
        String ext = "";
        if (splitUrl.length != 0) {
            ext = splitUrl[splitUrl.length - 1];
        }

        // Reads the entity's name, so the file lands in the public Downloads folder as
        // "测试报告-<name>.<ext>".
        String title = "测试报告-" + goodsDetailEntity.getEaDetail().getName();
        String name = title + "." + ext;

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        // The download may use either Wi-Fi or mobile data.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // The notification shows progress and stays after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        request.setTitle(title);

        manager.enqueue(request);
        // The toast appears once the request is queued; the download continues in DownloadManager.
        DUtils.toastShow("开始下载...");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the order screen closes this page; any other result leaves the
        // detail page open.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    private void showHostNotExistDialog() {
        // The dialog cannot be cancelled by back or outside touches, so only the close row or the
        // known button dismisses it.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view  = LayoutInflater.from(this).inflate(R.layout.dialog_ea_not_exist, null);
        TextView btnKnown = view.findViewById(R.id.btn_known);
        LinearLayout btnClose = view.findViewById(R.id.ll_ea_close);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnKnown.setOnClickListener(v -> {
            // Opens the in-app web page at the current exploration URL plus "/app/app-introduce",
            // then closes the dialog.
            WebViewCloudActivity.startWebViewCloudActivity(this, getString(R.string.cloud_ea_apply), UrlProxy.getInstance().getCurrentExplorationUrl()+"/app/app-introduce",1);
            dialog.dismiss();
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void setHandler() {
        // The no-argument Handler binds to the Looper of the thread running setHandler, so
        // initViews runs on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Only arg1 200 is parsed; any other code just hides the loading dialog. A
                        // parse failure is printed and leaves the views as they were.
                        if (msg.arg1 == 200) {
                            String string = msg.obj.toString();
                            try {
                                goodsDetailEntity = gson.fromJson(string, GoodsDetailEntity.class);
                                // Re-runs initViews with the fresh entity, which is why it clears
                                // the tag container before adding views.
                                EAMallDetailActivity.this.initViews();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        hideLoading();
                        break;
                    case -1:
                        // Code -1 reports a network failure and hides the loading dialog without
                        // changing the current data.
                        ToastUtil.showToast(getApplicationContext(), "网络异常，请稍候重试！");
                        hideLoading();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference stops it from pointing at a destroyed activity.
        activityInstance = null;
        AppManager.getInstance().killActivity(this);
        // Drops any pending highlight clear and queued messages, so no reply or Runnable touches
        // this activity after destruction.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
