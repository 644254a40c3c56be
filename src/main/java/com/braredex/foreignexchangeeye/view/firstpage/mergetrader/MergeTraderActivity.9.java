package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.trader.NewsListAdapter;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.entity.trader.AddTraderSketchStatisticsResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderRegulatorResponse;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderSecond;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.WeakRefHandler;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.trader.RegulationDialog;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderRegulationActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.WebActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.braredex.foreignexchangeeye.view.x5webview.AllWebViewActivity;
import com.sydedex.chat.HaoyouUtils;
import com.libs.view.optional.controller.KaihuController;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.JIanGuanDialog;
import com.libs.view.optional.widget.SpecialNoticeDialog;
import com.telbelix.view.widget.FieldSurveyView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Trader detail screen built from two results, traderM1 (TraderFirst) and traderM2 (TraderSecond).
 * It also receives network replies through mHandler; requests from this class use message codes
 * 115 and 116.
 */
public class MergeTraderActivity extends AppCompatActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, NewsListAdapter.Click, WeakRefHandler.HandlerFunc {

    LinearLayout llTraderGuaranteeBg;
    View llTraderHeadFieldSurvey;
    View ll_trader_head_one_to;
    private String userId;
    private String code;
    View trader_select_menu_arraw;
    LinearLayout traderBottomMenuKaihu;

    FieldSurveyView<TraderSecond.ContentBean.ResultBean.TraderSurveysBean.ItemsBean> fsTrader;
    TextView tvTraderRank;
    TextView tvTraderRankBg;

    RecyclerView rvTraderSuperviseInformation;
    RecyclerView rvTraderSupervise;
    LinearLayout llTraderlagshipead;


    private int dip_0_5;


    private SpecialNoticeDialog specialNoticeDialog;

    private TraderFirst.ContentBean.ResultBean traderM1;

    private TraderSecond.ContentBean.ResultBean traderM2;
    /**
     * 交易商-头部监管
     */
    private CommonAdapter<TraderSecond.ContentBean.ResultBean.TraderRegulationBean> mRegulatorAdapter;
    private CommonAdapter<TraderSecond.ContentBean.ResultBean.TraderRegulationBean> mTRAdapter;
    /**
     * Both regulator adapters show this same list, so changing it affects both views.
     */
    private List<TraderSecond.ContentBean.ResultBean.TraderRegulationBean> mTRegulation = new ArrayList<>();
    private HashMap<Integer, List<String>> labelsMap = new HashMap<>();
    private WeakRefHandler
            mHandler;
    private boolean isDestroyed = false;
    private boolean isPause = false;
    /**
     * The first vibration sets this to true and setTvAnimation never clears it, so later
     * animations in the same activity do not vibrate again.
     */
    private boolean isVibrator = false;
    /**
     * 开户弹出层
     */
    private KaihuController kaihuController = new KaihuController(this);
    private String name;
    /**
     * 从特殊广告页跳转过来的
     */
    private boolean flag_from_special_ad = false;
    String origin_url = "";
    /**
     * Prefix for log lines from this class; the trailing space separates it from the message.
     */
    final String CLASS = MergeTraderActivity.class.getSimpleName() + " ";


    /**
     * 交易商监管  rv
     */
    private void topRegulatorRv() {
        // The first call builds the adapter over mTRegulation; later calls only notify it, so
        // mTRegulation must be refilled in place, not replaced with a new list.
        if (mRegulatorAdapter != null) {
            mRegulatorAdapter.notifyDataSetChanged();
        } else {
            ScrollGridLayoutManager manager = new ScrollGridLayoutManager(this, 1);
            // The list does not scroll on its own; it has one column.
            manager.setScrollEnabled(false);
            rvTraderSupervise.setLayoutManager(manager);
            mRegulatorAdapter = new CommonAdapter<TraderSecond.ContentBean.ResultBean.TraderRegulationBean>(this, R.layout.trader_regulator_item, mTRegulation) {
                @Override
                protected void convert(ViewHolder holder, TraderSecond.ContentBean.ResultBean.TraderRegulationBean data, int position) {
                    ImageView imageView = holder.getView(R.id.iv_tg_item_icon);
                    String url = data.getFlag();
                    GlideApp.with(MergeTraderActivity.this).asBitmap().placeholder(R.mipmap.default_ensign).error(R.mipmap.default_ensign).load(url).into(imageView);
                    holder.setText(R.id.tv_tg_item_name, data.getChineseName() + data.getEnglishShortName());
                    holder.setText(R.id.tv_tg_item_sign, data.getLienseChineseName());
                    // Color.parseColor throws on malformed input, so the text colours are
                    // overridden only when lcolor is non-empty.
                    if (!TextUtils.isEmpty(data.getLcolor())) {
                        holder.setTextColor(R.id.tv_tg_item_name,Color.parseColor(data.getLcolor()));
                        holder.setTextColor(R.id.tv_tg_item_sign,Color.parseColor(data.getLcolor()));
                    }
                    if (DUtils.isObjEmpty(data)) {
                        String color = data.getColor();
                        GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_orange_trader_bg, null);
                        gradientDrawable.setStroke(dip_0_5, Color.parseColor(color));
                        holder.getView(R.id.tv_tg_item_state).setBackground(gradientDrawable);
                    }
                    String annotation = data.getAnnotation();
                    String color = data.getColor();
                    holder.setText(R.id.tv_tg_item_state, annotation).setTextColor(R.id.tv_tg_item_state, Color.parseColor(color));


                    // The else branch is needed because row holders are recycled; a holder that
                    // last showed the final row would otherwise keep its divider hidden.
                    if (position == getItemCount() - 1) {
                        holder.setVisible(R.id.v_line_6, false);

                    } else {
                        holder.setVisible(R.id.v_line_6, true);
                    }


                }
            };

            rvTraderSupervise.setAdapter(mRegulatorAdapter);
            mRegulatorAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                    // Without a login the tap only opens the login dialog; the tap is not run
                    // again after logging in.
                    if (!UserController.isUserLogin(MergeTraderActivity.this)) {
                        Intent intent = new Intent(MergeTraderActivity.this, LoginDialogActivity.class);
                        startActivity(intent);
                        return;
                    }
                    if (traderM2 != null) {
                        // The click position comes from an adapter over mTRegulation but is used
                        // as an index into traderM2's regulation list, so the two lists must hold
                        // the same items in the same order.
                        boolean jumpEnable = traderM2.getTraderRegulation().get(position).getJump().isIsjump();
                        if (jumpEnable) {
                            // The dialog is created once and reused; its listeners are set again
                            // on every tap so they capture the current position.
                            if (continueAskDisableDialog == null) {
                                continueAskDisableDialog = new JIanGuanDialog(MergeTraderActivity.this);
                            }
                            continueAskDisableDialog.setNoticeContent(null);
                            continueAskDisableDialog.setMenuListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        continueAskDisableDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            continueAskDisableDialog.setGotoListListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!TextUtils.isEmpty(traderM2.getTraderRegulation().get(position).getJump().getUrl())) {
                                        try {
                                            Intent intent = new Intent();
                                            intent.setClass(MergeTraderActivity.this, AllWebViewActivity.class);
                                            intent.putExtra("tital", traderM2.getTraderRegulation().get(position).getChineseFullName());
                                            intent.putExtra("web_url", traderM2.getTraderRegulation().get(position).getJump().getUrl());
                                            intent.putExtra("type", 0);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    continueAskDisableDialog.dismiss();
                                }
                            });
                            continueAskDisableDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    try {
                                        continueAskDisableDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            continueAskDisableDialog.showBottom();
                        } else {
                            // Same navigation as the branch below. TraderRegulationActivity opens
                            // only when DUtils.isObjEmpty(traderM1) returns true; otherwise a
                            // toast is shown.
                            if (DUtils.isObjEmpty(traderM1)) {
                                Intent intent = new Intent(MergeTraderActivity.this, TraderRegulationActivity.class);
                                intent.putExtra("code", code);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("informationList", traderM2);
                                intent.putExtra("trader_regulator", bundle);
                                intent.putExtra("name", name);
                                // The position is sent as a String, so the receiver has to read it
                                // with getStringExtra.
                                intent.putExtra("position", "" + position);
                                startActivity(intent);
                            } else {
                                DUtils.toastShow("暂无相关信息");
                            }
                        }
                    } else {
                        if (DUtils.isObjEmpty(traderM1)) {
                            Intent intent = new Intent(MergeTraderActivity.this, TraderRegulationActivity.class);
                            intent.putExtra("code", code);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("informationList", traderM2);
                            intent.putExtra("trader_regulator", bundle);
                            intent.putExtra("name", name);
                            intent.putExtra("position", "" + position);
                            startActivity(intent);
                        } else {
                            DUtils.toastShow("暂无相关信息");
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }

            });
        }
    }


    private JIanGuanDialog continueAskDisableDialog;


    /**
     * 交易商详细信息监管
     */
    private void bottomRegulatorRv() {
        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(this, 1);
        manager.setScrollEnabled(false);
        rvTraderSuperviseInformation.setLayoutManager(manager);
        mTRAdapter = new CommonAdapter<TraderSecond.ContentBean.ResultBean.TraderRegulationBean>(this, R.layout.trader_regulator_list_item, mTRegulation) {
            @Override
            protected void convert(ViewHolder holder, TraderSecond.ContentBean.ResultBean.TraderRegulationBean data, int position) {
            }
        };
        rvTraderSuperviseInformation.setAdapter(mTRAdapter);
        mTRAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!UserController.isUserLogin(MergeTraderActivity.this)) {
                    Intent intent = new Intent(MergeTraderActivity.this, LoginDialogActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(MergeTraderActivity.this, TraderRegulationActivity.class);
                intent.putExtra("code", code);
                Bundle bundle = new Bundle();
                bundle.putSerializable("informationList", traderM2);
                intent.putExtra("position", "" + position);
                intent.putExtra("trader_regulator", bundle);
                intent.putExtra("name", name);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });

    }


    private void helpWhatRegulator(TraderRegulatorResponse.ContentBean.ResultBean resultBean) {
        RegulationDialog dialog;
        dialog = new RegulationDialog(this);
        dialog.setContent(resultBean.getRegulator().getDescription());
        dialog.setTitle(resultBean.getRegulator().getEnglishShortName());
        dialog.show();
    }

    /**
     * A null intent is replaced with a new one. The target class and the "code" extra are always
     * set, overwriting any "code" already present.
     */
    private void jumpActivity(Class classOrg, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, classOrg);
        intent.putExtra("code", code);
        startActivity(intent);
    }

    private void jumpActivityForResult(Class classOrg, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, classOrg);
        intent.putExtra("code", code);
        // Results come back to onActivityResult with request code 1.
        startActivityForResult(intent, 1);
    }


    private void setTvAnimation(TextView tv, float endValue) {

        // Counts up from 0 to endValue over 1500 ms. Each frame's float goes through a String to a
        // Double before formatting, e.g. 8.5f becomes "8.5" and then 8.5.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, endValue).setDuration(1500);
        valueAnimator.addUpdateListener(animation -> {
            String value = String.valueOf(animation.getAnimatedValue());
            tv.setText(RegulatorController.getGradeStr(Double.valueOf(value)));


            // A float ValueAnimator's last frame yields exactly endValue, so this exact comparison
            // matches that frame and vibrates once the count-up finishes.
            if (Float.valueOf(value) == endValue) {
                if (!isDestroyed) {
                    if (!isPause) {
                        if (!isVibrator) {
                            isVibrator = true;
                            DUtils.vibratorFun(this, 10);
                        }
                    }
                }
            }
        });
        valueAnimator.start();

    }

    private void showTop200() {
        if (traderM1 != null) {
            if (traderM1.getTrader() != null) {
                String top = traderM1.getTrader().getTop();
                if (!TextUtils.isEmpty(top)) {
                    // When all three head sections are visible, the rank badge is hidden even if a
                    // rank exists. Otherwise it shows whenever top is non-empty.
                    if (llTraderGuaranteeBg.getVisibility() == View.VISIBLE
                            && llTraderlagshipead.getVisibility() == View.VISIBLE
                            && llTraderHeadFieldSurvey.getVisibility() == View.VISIBLE) {
                        tvTraderRank.setVisibility(View.GONE);
                        tvTraderRankBg.setVisibility(View.GONE);
                    } else {
                        tvTraderRank.setText(top);
                        tvTraderRank.setVisibility(View.VISIBLE);
                        tvTraderRankBg.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvTraderRank.setVisibility(View.GONE);
                    tvTraderRankBg.setVisibility(View.GONE);
                }
                // Called only when traderM1 and its trader are non-null.
                show1To1();
            }
        }
    }


    private void show1To1() {
        if (traderM1 != null) {
            if (traderM1.getTrader() != null) {
                boolean shelrered = traderM1.getTrader().isShelrered();
                if (shelrered) {
                    if (llTraderGuaranteeBg.getVisibility() == View.VISIBLE
                            && llTraderlagshipead.getVisibility() == View.VISIBLE
                            && llTraderHeadFieldSurvey.getVisibility() == View.VISIBLE) {
                        ll_trader_head_one_to.setVisibility(View.GONE);
                    } else {
                        ll_trader_head_one_to.setVisibility(View.GONE);
                    }
                } else {
                    ll_trader_head_one_to.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setBgColor() {
        if (traderM1 != null) {
            String xls = traderM1.getTrader().getXls();
            int bgColor;
            int lineColor;
            // The constant is compared first, so a null xls is safe and falls through to the gold
            // colours, the same as any unknown value.
            if ("TH_GOLD".equals(xls)) {
                bgColor = getResources().getColor(R.color.color_item_trader_fi_bg_n);
                lineColor = getResources().getColor(R.color.color_item_trader_fi_line_n);
            } else if ("TH_GREEN".equals(xls)) {
                bgColor = getResources().getColor(R.color.color_item_trader_fi_bg_gr);
                lineColor = getResources().getColor(R.color.color_item_trader_fi_line_gr);
            } else if ("TH_BLACK".equals(xls)) {
                bgColor = getResources().getColor(R.color.color_item_trader_fi_bg_b);
                lineColor = getResources().getColor(R.color.color_item_trader_fi_line_b);
            } else {
                bgColor = getResources().getColor(R.color.color_item_trader_fi_bg_n);
                lineColor = getResources().getColor(R.color.color_item_trader_fi_line_n);
            }

            fsTrader.setRootViewColor(bgColor);
            fsTrader.setLineColor(lineColor);
        }
    }

    /**
     * 浮层弹出框数据
     */
    private void setKaihuData() {
        try {
            AboutController.getAppThreeDayLock();
            trader_select_menu_arraw.setVisibility(View.INVISIBLE);
            setTraderBottomMenuWebSite();

            traderBottomMenuKaihu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Advanced traders skip the login check; all other traders must pass
                    // checkLogin first.
                    if (!traderM1.getTrader().isAdvanced()) {
                        if (!kaihuController.checkLogin()) {
                            return;
                        }
                    }
                    String url = kaihuController.hasGuanFangWebUrl();
                    if (TextUtils.isEmpty(url)) {
                        DUtils.toastShow("暂无相关信息");
                        return;
                    }
                    MobclickAgent.onEvent(MergeTraderActivity.this, "android_xiangqingye_20200034");
                    // The tips reply comes back through mHandler under message code 116.
                    NetworkConnectionController.GetTraderTips(mHandler, 116, 1, code);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSpecialNoticeDialog(String spots, String url, String noticeContent) {
        // If a notice is already showing, the new call is dropped and the first notice keeps its
        // spots and URL.
        if (specialNoticeDialog != null && specialNoticeDialog.isShowing()) {
            return;
        }
        // Showing a dialog on a finishing activity can throw BadTokenException, so the notice is
        // skipped.
        if (isFinishing()){
            return;
        }
        if (specialNoticeDialog == null) {
            specialNoticeDialog = new SpecialNoticeDialog(this);
        }
        specialNoticeDialog.setSpots(spots);
        specialNoticeDialog.setUrl(url);
        specialNoticeDialog.setNoticeContent(noticeContent);
        specialNoticeDialog.setMenuListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specialNoticeDialog.dismiss();
                // Reads spots and URL back from the dialog, so the values from the last
                // showSpecialNoticeDialog call are used.
                requestJumpUrl(specialNoticeDialog.getSpots(), specialNoticeDialog.getUrl());
            }
        });
        specialNoticeDialog.showBottom();
    }

    private void requestJumpUrl(String spots, String url) {
        // Kept for the special-ad branch of handlerJumpUrl, which opens this URL instead of the
        // one in the reply.
        origin_url = url;
        // Integer.valueOf throws NumberFormatException on text that is not a number. The callers
        // in this class pass only "1" or "4".
        HaoyouUtils.AddTraderSketchStatistics(mHandler, 115, userId, code, Integer.valueOf(spots), url);
    }

    private void handlerJumpUrl(String json, int spots) {

        AddTraderSketchStatisticsResponse addTraderSketchStatisticsResponse = GsonUtil.stringToObject(json, AddTraderSketchStatisticsResponse.class);
        String url = addTraderSketchStatisticsResponse.getData().getResult().getUrl();
        if (!url.startsWith("http")) {
            url = "https://" + url;
        }

        Uri uri = Uri.parse(url);
        // Outside fast simple mode and the three-day lock, visits from a special ad open the URL
        // that was originally requested in the external browser. The URL returned by the
        // statistics call is ignored in that case.
        if (!AboutController.isFastSimpleMode() && !AboutController.getAppThreeDayLock()) {
            if (flag_from_special_ad || AboutController.getflag_from_special_ad(code)) {
                Logx.d(CLASS + "handlerJumpUrl origin_url=" + origin_url + " flag_from_special_ad=" + flag_from_special_ad + " userId=" + UserController.getBDUserInfo(MyApplication.getInstance()).getUserId() + " isLogin=" + UserController.isUserLogin(MyApplication.getInstance()));
                String originUrl = origin_url;
                if (!originUrl.startsWith("http")) {
                    originUrl = "https://" + originUrl;
                }
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(originUrl));
                startActivity(intent2);
                return;
            }
        }
        // Type 0 opens the in-app WebActivity and type 1 opens the external browser; any other
        // type does nothing.
        if (addTraderSketchStatisticsResponse.getData().getResult().getType() == 0) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("code", code);
            Bundle bundle = new Bundle();
            bundle.putSerializable("traderInformation", traderM1.getTrader());
            // The labels map is sent only when it has entries.
            if (labelsMap != null && labelsMap.size() > 0) {
                intent.putExtra("labelsMap", labelsMap);
            }
            intent.putExtra("traderInformation", bundle);
            intent.putExtra("url", url);
            intent.putExtra("type", 11);
            intent.putExtra("spots", spots);
            jumpActivity(WebActivity.class, intent);
        } else if (addTraderSketchStatisticsResponse.getData().getResult().getType() == 1) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private void handlerSpecialNoticeContent(String noticeContent, int position) {
        // Position 0 shows the account-opening URL with spots "1". Position 1 shows the
        // official-site URL with spots "4". Other positions are ignored.
        if (position == 0) {
            showSpecialNoticeDialog("1", kaihuController.getUrl(), noticeContent);
        } else if (position == 1) {
            showSpecialNoticeDialog("4", kaihuController.hasGuanFangWebUrl(), noticeContent);
        }
    }

}
