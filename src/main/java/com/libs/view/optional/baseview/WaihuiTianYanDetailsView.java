/*
 * Shows the quote detail screen for one foreign exchange instrument. At the top is a header of
 * price, change, change percent, amplitude and spread, all measured against the previous close;
 * below it sit intraday, five-day and K-line charts for a chosen period. Server data arrive as
 * EventBus events delivered on the main thread: quote events copy price fields into the shared
 * myRealTime2 record and redraw the header, while history events are forwarded through the local
 * handler to build the K-line chart. Tab clicks and picks in the period popup store a period code
 * in MyViewBiaoshi, send a request code to mRequestHandler and swap which chart view is visible.
 * On reconnect the same MyViewBiaoshi value decides which request is repeated, and the fl_fragmen
 * overlay is shown while a chosen period has no data and hidden when data arrive.
 */
package com.libs.view.optional.baseview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AllData;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageDownload;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageFenshi;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageHistroy;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageWuri;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.ConstUtils;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DoubleUtil;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.StockBasic;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealDate;
import com.libs.view.optional.anaother.ArrawView;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.KChartMiddleLayout;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.controller.ColorController;
import com.libs.view.optional.util.DetailsUtils;
import com.libs.view.optional.widget.SelectWaihuiKlineTimePopupWindow;
import com.libs.view.optional.widget.WheelView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen class built on BaseDetailsViewWaihuiTianyan, whose fields are used here without being
 * declared: myRealTime2, code, name, priceunt, mStockData, mRequestHandler, MyViewBiaoshi,
 * myindex, fenshiAll, the chart views and the period tabs. It serves as its own click listener.
 * Period codes in MyViewBiaoshi map to request messages as follows: 0 to 280, 1 to 257 (only while
 * myindex is below 2), 2 to 260, 3 to 261, 4 to 262, 5 to 264, 6 to 265, 7 to 272, 8 to 273, 9 to
 * 274, 10 to 277 and 11 to 263.
 */
public class WaihuiTianYanDetailsView extends BaseDetailsViewWaihuiTianyan implements View.OnClickListener {

    /**
     * Header, title bar and container views are found in initview and findMyView. Each stays null
     * until those run from onCreate, so no method that touches them may run earlier.
     */
    private LinearLayout ll_dazong_top, ll_fanhui, ll_serch, ll_dazong_layut;
    private ImageView iv_shanzixuan, iv_zixuan, iv_fanhui_shezhi, iv_imager, iv_xiahuastock_bai;
    private TextView tv_zhangdie, tv_zhangdiefu, tv_newValues, tv_kaipan, tv_zuoshou, maxvalues,
            tv_minvalues, tv_mairujia, tv_maichujia, tv_zhenfu, tv_top_name, tv_code, tv_select_code;
    private RelativeLayout main;
    private View view_line, view_line_zixuan;
    private TextView tv_cancel, tv_sure;
    private View view_wheelview;
    private WheelView wv;
    private PopupWindow pop_wheelview;
    /**
     * Label of the period menu; each pick in the period popup writes the chosen period's text into
     * it.
     */
    private TextView mSelect;
    private ProgressBar progressbar;
    /**
     * Period popup, built in initview with waihuiItemsOnClick as its item listener. Both the
     * "more" tab and the period menu open this same instance, at different anchors.
     */
    private SelectWaihuiKlineTimePopupWindow mSelectWaihuiKlineTimePopupWindow;
    private LinearLayout ll_fenshi_back, ll_zixuan_back;

    /**
     * Set once the price-label font sizes have been reduced for a price above 1000, so later
     * header redraws do not shrink the labels again. Without it, every quote update would take
     * another 2 sp off each label.
     */
    boolean downTextSize = false;
    /**
     * True from creation until the first intraday packet (type 769) arrives. The delayed retry
     * scheduled in onCreate repeats the intraday request only while it is still true.
     */
    private boolean isDataCome = true;

    /**
     * Latest history message received, stored even when its type is not 1026.
     */
    private MessageHistroy mymessage;

    /**
     * 处理K线历史数据和码表下载完成的消息
     */
    private Handler handler = new Handler() {
        // Built with the no-argument Handler constructor, so it is bound to the looper of the
        // thread creating the activity. Its messages run in the order they were sent, after the
        // event method that sent them has returned.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 builds the K-line chart from the history message it carries. Message 101
                // runs after the code table download: it reloads the value for getM_lPreClose1()
                // from MyBasic, redraws, and requests intraday data (280).
                case 1:
                    // msg.obj is cast without a check. Only onEventHistoryThread sends message 1,
                    // and it always attaches the MessageHistroy it received.
                    getKChartValue((MessageHistroy) msg.obj);
                    break;
                case 5:
                    break;
                case 101:
                    // If no quote record exists yet, message 101 does nothing, so a code table
                    // arriving before the record is set is not applied.
                    if (myRealTime2 != null) {
                        List<AllData> zuoshou = MyBasic.getZuoshou_gengxin(myRealTime2.getCode(), myRealTime2.getName());
                        if (zuoshou != null && zuoshou.size() > 0) {
                            // preclose is a string in raw units; it is parsed and divided by
                            // priceunt to give a price. For example, if priceunt were 10000, a
                            // preclose of "11000" would give 1.1. Only the first list entry is
                            // used, and a non-numeric string would throw NumberFormatException out
                            // of handleMessage.
                            myRealTime2.setM_lPreClose1(Double.parseDouble(zuoshou.get(0).getPreclose()) / priceunt);
                        }
                        getVlaue(myRealTime2);
                        // 280 is sent without checking MyViewBiaoshi, so the intraday request goes
                        // out whatever period is on screen.
                        mRequestHandler.sendEmptyMessage(280);
                    }
                    break;
            }
        }
    };
    private Handler handler_main = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:

                    break;
            }
        }
    };

    /**
     * 处理服务器连接及实时行情消息
     *
     * @param event 从服务器接受的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MessageEvent event) {
        // Type 1 reports that the server connection is up. Types 513 and 2561 carry real-time
        // quotes and are handled by identical code, so a change to one case must be repeated in
        // the other. Any other type passes through the switch unhandled.
        switch (event.m_nType) {
            case 1:
                FunctionHelper.logE("waihuitianyan 服务器已连接");
                // On reconnect nothing is sent while the device reports no network, and nothing is
                // sent when no quote record exists.
                if (NetworkUtil.isNetworkConnected(this)) {
                    if (myRealTime2 != null) {
                        getVlaue(myRealTime2);
                        // Values 0 and 2 to 11 send a request on reconnect. Value 1 is left
                        // out, as the note says.
                        if (MyViewBiaoshi == 0) {
                            mRequestHandler.sendEmptyMessage(280);
                        } else if (MyViewBiaoshi == 1) {
                            //五日不在这里重新请求
                        } else if (MyViewBiaoshi == 2) {
                            mRequestHandler.sendEmptyMessage(260);
                        } else if (MyViewBiaoshi == 3) {
                            mRequestHandler.sendEmptyMessage(261);
                        } else if (MyViewBiaoshi == 4) {
                            mRequestHandler.sendEmptyMessage(262);
                        } else if (MyViewBiaoshi == 5) {
                            mRequestHandler.sendEmptyMessage(264);
                        } else if (MyViewBiaoshi == 6) {
                            mRequestHandler.sendEmptyMessage(265);
                        } else if (MyViewBiaoshi == 7) {
                            mRequestHandler.sendEmptyMessage(272);
                        } else if (MyViewBiaoshi == 8) {
                            mRequestHandler.sendEmptyMessage(273);
                        } else if (MyViewBiaoshi == 9) {
                            mRequestHandler.sendEmptyMessage(274);
                        } else if (MyViewBiaoshi == 10) {
                            mRequestHandler.sendEmptyMessage(277);
                        } else if (MyViewBiaoshi == 11) {
                            mRequestHandler.sendEmptyMessage(263);
                        }
                    }
                }

                break;
            case 513:
                // The event map holds the quote list under the key "dates"; the list is cast
                // unchecked to a List of RealDate.
                Map<String, Object> map1 = event.map;
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    if (map1 != null && !"".equals(map1)) {
                        List<RealDate> dates = (List<RealDate>) map1.get("dates");
                        // GetMap_Waihui builds a map from the list, and the lookup uses this
                        // screen's code. Packets with no entry for this instrument therefore leave
                        // myRealTime2 unchanged.
                        Map<String, MyRealTime2> data = StockBasic.GetMap_Waihui(dates);
                        MyRealTime2 value = data.get(code);
                        if (value != null && myRealTime2 != null) {
                            // Only buy, sell, high, low, new price, open, total and time are
                            // copied from the converted quote. Name, code and previous close in
                            // myRealTime2 keep their earlier values, so the header still measures
                            // change against the stored close.
                            MyRealTime2 myRealTime22 = DetailsUtils.saveDateToMyRealTime22waihui(value, priceunt);
                            myRealTime2.setM_lBuyPrice(myRealTime22.getM_lBuyPrice());
                            myRealTime2.setM_lSellPrice(myRealTime22.getM_lSellPrice());
                            myRealTime2.setM_lMaxPrice(myRealTime22.getM_lMaxPrice());
                            myRealTime2.setM_lMinPrice(myRealTime22.getM_lMinPrice());
                            myRealTime2.setM_lNewPrice(myRealTime22.getM_lNewPrice());
                            myRealTime2.setM_lOpen(myRealTime22.getM_lOpen());
                            myRealTime2.setM_lTotal(myRealTime22.getM_lTotal());
                            myRealTime2.setM_nSecond(myRealTime22.getM_nSecond());
                            // SetTopValues and setRealTimeData run only when the copied new price
                            // is non-null.
                            if (myRealTime2 != null && myRealTime2.getM_lNewPrice() != null) {

                                SetTopValues();

                                setRealTimeData();
                            }
                        }
                    }
                    // The loading overlay is hidden whenever the network is up, even when the
                    // packet held no entry for this code.
                    fl_fragmen.setVisibility(View.GONE);
                }
                break;
            // Same handling as type 513, step for step; see that case.
            case 2561:
                Map<String, Object> map = event.map;
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    if (map != null && !"".equals(map)) {
                        List<RealDate> dates = (List<RealDate>) map.get("dates");
                        Map<String, MyRealTime2> data = StockBasic.GetMap_Waihui(dates);
                        MyRealTime2 value = data.get(code);
                        if (value != null && myRealTime2 != null) {
                            MyRealTime2 myRealTime22 = DetailsUtils.saveDateToMyRealTime22waihui(value, priceunt);
                            myRealTime2.setM_lBuyPrice(myRealTime22.getM_lBuyPrice());
                            myRealTime2.setM_lSellPrice(myRealTime22.getM_lSellPrice());
                            myRealTime2.setM_lMaxPrice(myRealTime22.getM_lMaxPrice());
                            myRealTime2.setM_lMinPrice(myRealTime22.getM_lMinPrice());
                            myRealTime2.setM_lNewPrice(myRealTime22.getM_lNewPrice());
                            myRealTime2.setM_lOpen(myRealTime22.getM_lOpen());
                            myRealTime2.setM_lTotal(myRealTime22.getM_lTotal());
                            myRealTime2.setM_nSecond(myRealTime22.getM_nSecond());
                            if (myRealTime2 != null && myRealTime2.getM_lNewPrice() != null) {

                                SetTopValues();

                                setRealTimeData();
                            }
                        }
                    }
                    fl_fragmen.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Intraday data for the current instrument arrive as type 769; MessageFenshi events of any
     * other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFenshiThread(MessageFenshi message) {
        if (message.m_nType == 769) {
            // Cleared before the network check, so any 769 packet turns the delayed retry in
            // onCreate into a no-op, even when setFenshiData is not called.
            isDataCome = false;
            if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                // The message is passed to setFenshiData only while the network is up, and the
                // overlay is hidden in the same step.
                setFenshiData(message);
                fl_fragmen.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHistoryThread(MessageHistroy message) {
        // mymessage is replaced before the type check. Each message 1 carries its own history
        // message, so history messages arriving close together are each built.
        mymessage = message;
        // Only type 1026 is a K-line history reply; anything else is stored in mymessage and
        // dropped.
        if (mymessage.m_nType == 1026) {
            if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                String type = mymessage.type;
                // Each of the period letters b to k produces the same message 1. A message with
                // any other letter is not built, but the overlay is still hidden below. type must
                // be non-null, since equals is called on it.
                if (type.equals("b")) {
                    // Building goes through the handler, so getKChartValue runs in a later pass of
                    // the main loop rather than inside this event call.
                    handler.obtainMessage(1, message).sendToTarget();
                } else if (type.equals("e")) {
                    handler.obtainMessage(1, message).sendToTarget();
                } else if (type.equals("f")) {
                    handler.obtainMessage(1, message).sendToTarget();
                } else if (type.equals("g")) {
                    handler.obtainMessage(1, message).sendToTarget();
                } else if (type.equals("h")) {
                    handler.obtainMessage(1, message).sendToTarget();
                } else if (type.equals("i")) {
                    handler.obtainMessage(1, message).sendToTarget();
                } else if (type.equals("j")) {
                    handler.obtainMessage(1, message).sendToTarget();
                } else if (type.equals("k")) {
                    handler.obtainMessage(1, message).sendToTarget();
                } else if (type.equals("c")) {
                    handler.obtainMessage(1, message).sendToTarget();
                } else if (type.equals("d")) {
                    handler.obtainMessage(1, message).sendToTarget();
                }
                // Hidden for every 1026 reply received while connected, whichever letter it
                // carried.
                fl_fragmen.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDuoriThread(MessageWuri message) {
        // Multi-day intraday data come as type 772 and are passed to setDuoriFenshiData. The
        // network check here uses mContext rather than the activity itself.
        if (message.m_nType == 772) {
            if (NetworkUtil.isNetworkConnected(mContext)) {
                setDuoriFenshiData(message);
                fl_fragmen.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitStock(MessageDownload event) {
        // Type 17 with the DOWNLOAD_SUCCESSFUL_STOCK text signals that the code table has been
        // downloaded; handler message 101 then applies it. messag must be non-null, since equals
        // is called on it.
        if (event.m_nType == 17) {
            if (event.messag.equals(ConstUtils.DOWNLOAD_SUCCESSFUL_STOCK)) {
                FunctionHelper.logE("waihuitianyan txt下载OK");
                handler.sendEmptyMessage(101);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set-up order matters. The broadcast manager is fetched before initBoradCaset uses it,
        // and the no-title feature is requested before setContentView, as Android requires. The
        // layout is inflated before initBaseView, initview and findMyView look up views.
        super.onCreate(savedInstanceState);
        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        initBoradCaset();
        AppManager.getInstance().addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Registering before the layout exists works because MAIN-mode events posted from other
        // threads are queued on the main looper and run only after onCreate returns.
        EventBus.getDefault().register(this);
        setContentView(R.layout.base_waihui_tianyan_details);
        //默认着色状态栏
        DUtils.statusBarCompat(this, true, true);
        // Runs before initview, which writes name and code into the title labels, and before the
        // block below, which reads myRealTime2.
        getMyIntent();
        initBaseView();

        initview();

        // With a quote record present, the header values are taken from it and the intraday
        // request 280 goes out straight away.
        if (myRealTime2 != null) {
            getVlaue(myRealTime2);
            mRequestHandler.sendEmptyMessage(280);
            handler_main.sendEmptyMessage(4);
        }

        // One retry after 1000 ms: if no intraday packet has cleared isDataCome by then, getVlaue
        // and the 280 request are repeated. It is posted on handler, so it runs on the main
        // thread, and it is scheduled only once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDataCome) {
                    getVlaue(myRealTime2);
                    mRequestHandler.sendEmptyMessage(280);
                }
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only when connected and a quote record exists.
        if (NetworkUtil.isNetworkConnected(this) && myRealTime2 != null && !"".equals(myRealTime2)) {
            initmy();
        }
        // Colors are reapplied on every resume, so a night mode change made on another screen
        // shows on return.
        IsNightorHei();

        // Redraws the header on resume, picking up a change to the up-color setting made
        // elsewhere.
        if (myRealTime2 != null && myRealTime2.getM_lNewPrice() != null) {
            SetTopValues();
        }

    }

    @Override
    protected void onDestroy() {
        // The activity is taken off the AppManager list first. The receiver and the EventBus
        // subscription are removed after super.onDestroy, so no event or broadcast reaches the
        // destroyed screen afterwards.
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The single receiver instance passed to both registerReceiver and unregisterReceiver; both
     * calls need the same reference.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };


    /**
     * Needs localBroadcastManager already set, which onCreate does on the line before the call.
     * The filter matches only BORDCAS_DETAILS_ACTIVITY.
     */
    private void initBoradCaset() {
        //注册本地广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 设置顶部的行情价格
     * 这里进行小数处理
     * 再根据昨收价做界面的颜色
     */
    public void SetTopValues() {
        // Name and code labels are refreshed from the quote record on every call.
        tv_top_name.setText(myRealTime2.getName() + "");
        tv_code.setText(myRealTime2.getCode() + "");
        tv_select_code.setText(myRealTime2.getCode() + "");

        if (myRealTime2 != null) {

            // The price fields below are written only for a non-zero new price. With a price of 0
            // the header keeps its earlier texts and colors.
            if (myRealTime2 != null && myRealTime2.getM_lNewPrice() != 0 && myRealTime2.getM_lNewPrice() != null && !"".equals(myRealTime2.getM_lNewPrice())) {
                // The stored close goes through DoubleUtil.getDoubleToStringFour and is parsed
                // back. Every comparison and division below uses this value rather than the raw
                // field.
                double zuoshou = Double.parseDouble(DoubleUtil.getDoubleToStringFour(Double.parseDouble(myRealTime2.getM_lPreClose1() + "")));//昨收
                double xianjia = myRealTime2.getM_lNewPrice();
                // The first time the price exceeds 1000, seven labels each lose 2 sp, converted to
                // pixels by FunctionHelper.sp2px and applied in pixel units to the current size.
                // For example, a 48 px label with sp2px(2) returning 6 becomes 42 px. The flag
                // limits this to one reduction for the life of the screen.
                if (xianjia > 1000 && !downTextSize) {
                    downTextSize = true;
                    tv_newValues.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_newValues.getTextSize() - FunctionHelper.sp2px(2));
                    tv_kaipan.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_kaipan.getTextSize() - FunctionHelper.sp2px(2));
                    maxvalues.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxvalues.getTextSize() - FunctionHelper.sp2px(2));
                    tv_minvalues.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_minvalues.getTextSize() - FunctionHelper.sp2px(2));
                    tv_zuoshou.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_zuoshou.getTextSize() - FunctionHelper.sp2px(2));
                    tv_mairujia.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_mairujia.getTextSize() - FunctionHelper.sp2px(2));
                    tv_maichujia.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_maichujia.getTextSize() - FunctionHelper.sp2px(2));
                }
                // The price is formatted with mStockData.getmRealLen() decimals, the same digit
                // count used for open, high, low, buy and sell.
                tv_newValues.setText(StockChartUtility.formatPrice(xianjia, mStockData.getmRealLen()));
                // A formatted price of 11 or more characters is set to a fixed 25 sp, replacing
                // whatever size the reduction above left.
                if (tv_newValues.getText().toString().length() >= 11) {
                    tv_newValues.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                }
                //涨跌
                double zhangdie = xianjia - zuoshou;
                // A plus sign is added only for a rise. A fall already carries the minus from
                // formatting, and zero is shown with no sign.
                if (zhangdie > 0) {
                    tv_zhangdie.setText("+" + StockChartUtility.formatPrice2(zhangdie, mStockData.getmRealLen()));
                } else if (zhangdie < 0) {
                    tv_zhangdie.setText(StockChartUtility.formatPrice2(zhangdie, mStockData.getmRealLen()));
                } else {
                    tv_zhangdie.setText(StockChartUtility.formatPrice2(zhangdie, mStockData.getmRealLen()));

                }

                //涨跌幅
                double zhangdiefu = zhangdie / zuoshou * 100;
                // The percent is formatted and parsed back, so the sign test below uses the value
                // as displayed. A change that rounds to 0 shows with no plus sign.
                double zhangdie1 = Double.parseDouble(DoubleUtil.getDoubleToString(zhangdiefu) + "");
                if (zhangdie1 > 0) {
                    tv_zhangdiefu.setText("+" + DoubleUtil.getDoubleToString(zhangdie1) + "%");
                } else if (zhangdie1 < 0) {
                    tv_zhangdiefu.setText(DoubleUtil.getDoubleToString(zhangdie1) + "%");
                } else {
                    tv_zhangdiefu.setText(DoubleUtil.getDoubleToString(zhangdie1) + "%");
                }


                // Color rule used for every header price. With up shown in red (isUpRed true), a
                // value above the close takes redu_shang and a value below takes redu_xia; with
                // isUpRed false the two are swapped. A value equal to the close takes the neutral
                // shouye_hot_text.
                if ((xianjia > zuoshou && ColorController.isUpRed(mContext)) || (xianjia < zuoshou && !ColorController.isUpRed(mContext))) {
                    tv_newValues.setTextColor(getResources().getColor(R.color.redu_shang));
                    tv_zhangdie.setTextColor(getResources().getColor(R.color.redu_shang));
                    tv_zhangdiefu.setTextColor(getResources().getColor(R.color.redu_shang));
                } else if ((xianjia < zuoshou && ColorController.isUpRed(mContext)) || (xianjia > zuoshou && !ColorController.isUpRed(mContext))) {
                    tv_newValues.setTextColor(getResources().getColor(R.color.redu_xia));
                    tv_zhangdie.setTextColor(getResources().getColor(R.color.redu_xia));
                    tv_zhangdiefu.setTextColor(getResources().getColor(R.color.redu_xia));
                } else {
                    tv_newValues.setTextColor(getResources().getColor(R.color.shouye_hot_text));
                    tv_zhangdie.setTextColor(getResources().getColor(R.color.shouye_hot_text));
                    tv_zhangdiefu.setTextColor(getResources().getColor(R.color.shouye_hot_text));
                }
                // The percent text is forced to the neutral color whenever it rounds to zero, even
                // if the price differs slightly from the close.
                if (zhangdie1 == 0) {
                    tv_zhangdiefu.setTextColor(getResources().getColor(R.color.shouye_hot_text));
                }
                tv_kaipan.setText(StockChartUtility.formatPrice(myRealTime2.getM_lOpen(), mStockData.getmRealLen()));
                maxvalues.setText(StockChartUtility.formatPrice(myRealTime2.getM_lMaxPrice(), mStockData.getmRealLen()));
                tv_minvalues.setText(StockChartUtility.formatPrice(myRealTime2.getM_lMinPrice(), mStockData.getmRealLen()));

                // A buy or sell price of 0 is shown as "---" rather than a formatted zero.
                if (myRealTime2.getM_lBuyPrice() == 0) {
                    tv_mairujia.setText("---");
                } else {
                    tv_mairujia.setText(StockChartUtility.formatPrice(myRealTime2.getM_lBuyPrice(), mStockData.getmRealLen()));
                }
                if (myRealTime2.getM_lSellPrice() == 0) {
                    tv_maichujia.setText("---");
                } else {
                    tv_maichujia.setText(StockChartUtility.formatPrice(myRealTime2.getM_lSellPrice(), mStockData.getmRealLen()));
                }
                // Amplitude is the day's range over the close, in percent; for example, a high of
                // 1.1080 and a low of 1.0980 over a close of 1.1000 give about 0.909.
                double zhenfu = (myRealTime2.getM_lMaxPrice() - myRealTime2.getM_lMinPrice()) / zuoshou * 100;

                // A close of 0 shows "--" instead of the amplitude, so no result of that division
                // is displayed.
                tv_zhenfu.setText(zuoshou != 0 ? DoubleUtil.getDoubleToString(zhenfu) + "%" : "--");


                double zhangtingjia = myRealTime2.getM_lMaxPrice();
                double dietingjia = myRealTime2.getM_lMinPrice();
                double open = myRealTime2.getM_lOpen();
                double mairu = myRealTime2.getM_lBuyPrice();
                double maichu = myRealTime2.getM_lSellPrice();


                //最高价
                if ((zhangtingjia > zuoshou && ColorController.isUpRed(mContext)) || (zhangtingjia < zuoshou && !ColorController.isUpRed(mContext))) {
                    maxvalues.setTextColor(getResources().getColor(R.color.redu_shang));
                } else if ((zhangtingjia < zuoshou && ColorController.isUpRed(mContext)) || (zhangtingjia > zuoshou && !ColorController.isUpRed(mContext))) {
                    maxvalues.setTextColor(getResources().getColor(R.color.redu_xia));
                } else {
                    maxvalues.setTextColor(getResources().getColor(R.color.shouye_hot_text));
                }
                //最低价
                if ((dietingjia > zuoshou && ColorController.isUpRed(mContext)) || (dietingjia < zuoshou && !ColorController.isUpRed(mContext))) {
                    tv_minvalues.setTextColor(getResources().getColor(R.color.redu_shang));
                } else if ((dietingjia < zuoshou && ColorController.isUpRed(mContext)) || (dietingjia > zuoshou && !ColorController.isUpRed(mContext))) {
                    tv_minvalues.setTextColor(getResources().getColor(R.color.redu_xia));
                } else {
                    tv_minvalues.setTextColor(getResources().getColor(R.color.shouye_hot_text));
                }

                //开盘价
                if ((open > zuoshou && ColorController.isUpRed(mContext)) || (open < zuoshou && !ColorController.isUpRed(mContext))) {
                    tv_kaipan.setTextColor(getResources().getColor(R.color.redu_shang));
                } else if ((open < zuoshou && ColorController.isUpRed(mContext)) || (open > zuoshou && !ColorController.isUpRed(mContext))) {
                    tv_kaipan.setTextColor(getResources().getColor(R.color.redu_xia));
                } else {
                    tv_kaipan.setTextColor(getResources().getColor(R.color.shouye_hot_text));
                }


                //买入价

                if ((Double.parseDouble(DoubleUtil.getDoubleToStringFour(mairu)) > zuoshou && ColorController.isUpRed(mContext)) || (Double.parseDouble(DoubleUtil.getDoubleToStringFour(mairu)) < zuoshou && !ColorController.isUpRed(mContext))) {
                    tv_mairujia.setTextColor(getResources().getColor(R.color.redu_shang));
                } else if ((Double.parseDouble(DoubleUtil.getDoubleToStringFour(mairu)) < zuoshou && ColorController.isUpRed(mContext)) || (Double.parseDouble(DoubleUtil.getDoubleToStringFour(mairu)) > zuoshou && !ColorController.isUpRed(mContext))) {
                    tv_mairujia.setTextColor(getResources().getColor(R.color.redu_xia));
                } else {
                    tv_mairujia.setTextColor(getResources().getColor(R.color.shouye_hot_text));
                }
                //卖出价

                if ((Double.parseDouble(DoubleUtil.getDoubleToStringFour(maichu)) > zuoshou && ColorController.isUpRed(mContext)) || (Double.parseDouble(DoubleUtil.getDoubleToStringFour(maichu)) < zuoshou && !ColorController.isUpRed(mContext))) {
                    tv_maichujia.setTextColor(getResources().getColor(R.color.redu_shang));
                } else if ((Double.parseDouble(DoubleUtil.getDoubleToStringFour(maichu)) < zuoshou && ColorController.isUpRed(mContext)) || (Double.parseDouble(DoubleUtil.getDoubleToStringFour(maichu)) > zuoshou && !ColorController.isUpRed(mContext))) {
                    tv_maichujia.setTextColor(getResources().getColor(R.color.redu_xia));
                } else {
                    tv_maichujia.setTextColor(getResources().getColor(R.color.shouye_hot_text));
                }

                //买卖价差
                DecimalFormat df = new DecimalFormat("0");

                // Spread in units of the last decimal: each price is scaled by 10 to the power of
                // mStockData.getmDecimalLen(), rounded to a whole number and subtracted. For
                // example, with 4 decimals, buy 1.1052 and sell 1.1050 give 11052 minus 11050,
                // which is 2. Each scaled price must fit in an int, or parseInt throws
                // NumberFormatException.
                float buyMinus = Integer.parseInt(df.format(myRealTime2.getM_lBuyPrice() * Math.pow(10, mStockData.getmDecimalLen())))
                        -
                        Integer.parseInt(df.format(myRealTime2.getM_lSellPrice() * Math.pow(10, mStockData.getmDecimalLen())));
                buyMinus = Math.abs(buyMinus);
                float zuo = 1;
                // The divisor zuo grows tenfold per band: below 100 it is 1, below 1000 it is 10,
                // and so on up to 10000 below 1000000. A spread of 1000000 or more keeps 1.
                if (buyMinus < 100) {
                    zuo = 1;

                } else if (buyMinus < 1000) {
                    zuo = 10;

                } else if (buyMinus < 10000) {
                    zuo = 100;

                } else if (buyMinus < 100000) {
                    zuo = 1000;

                } else if (buyMinus < 1000000) {
                    zuo = 10000;

                }
                // After this division the value is shown divided by 10 with one decimal. For
                // example, a spread of 2 stays 2 and shows 0.2, while 350 becomes 35 and shows
                // 3.5.
                buyMinus = buyMinus / zuo;
                if (buyMinus == 0) {
                    // Equal buy and sell prices give "0.0".
                    tv_zuoshou.setText("0.0" + "");
                } else {
                    if (buyMinus % 10 == 0) {
                        // tv_zuoshou receives this spread figure, not the previous close.
                        tv_zuoshou.setText(StockChartUtility.formatPrice(buyMinus / 10, 1));
                    } else {
                        tv_zuoshou.setText(StockChartUtility.formatPrice(buyMinus / 10, 1));
                    }

                }
            }
            if (myRealTime2 != null) {
                double newsValue = myRealTime2.getM_lPreClose1();

            }
        }
    }

    private void initview() {

        // Every view here is found after setContentView in onCreate; the casts assume the layout
        // types match.
        view_line_zixuan = findViewById(R.id.view_line_zixuan);

        ll_dazong_top = (LinearLayout) findViewById(R.id.ll_dazong_top);
        ll_dazong_top.setBackgroundColor(getResources().getColor(R.color.activity_title_background));
        iv_fanhui_shezhi = (ImageView) findViewById(R.id.iv_fanhui_shezhi);
        iv_imager = (ImageView) findViewById(R.id.iv_imager);
        ll_dazong_layut = (LinearLayout) findViewById(R.id.ll_dazong_layut);
        view_line = findViewById(R.id.view_line);
        ll_fenshi_back = (LinearLayout) findViewById(R.id.ll_fenshi_back);
        iv_xiahuastock_bai = (ImageView) findViewById(R.id.iv_xiahuastock_bai);
        ll_zixuan_back = (LinearLayout) findViewById(R.id.ll_zixuan_back);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        main = (RelativeLayout) findViewById(R.id.main);

        // The period tabs and their underline views are superclass fields assigned here. The tabs
        // get this class as click listener, and onClick tells them apart by view id.
        tv_fenshi = (TextView) findViewById(R.id.tv_fenshi);
        tv_1fen = (TextView) findViewById(R.id.tv_1fen);
        tv_5fen = (TextView) findViewById(R.id.tv_5fen);
        tv_15fen = (TextView) findViewById(R.id.tv_15fen);
        tv_30fen = (TextView) findViewById(R.id.tv_30fen);
        huodong_fenzhong = (TextView) findViewById(R.id.huodong_fenzhong);
        all_tv_fenshi = (TextView) findViewById(R.id.tv_fenshi_all);

        tv_fenshi.setOnClickListener(this);
        all_tv_fenshi.setOnClickListener(this);
        tv_1fen.setOnClickListener(this);
        tv_5fen.setOnClickListener(this);
        tv_15fen.setOnClickListener(this);
        tv_30fen.setOnClickListener(this);
        huodong_fenzhong.setOnClickListener(this);

        fenshi_line = findViewById(R.id.fenshi_line);
        line_1fen = findViewById(R.id.line_1fen);
        line_5fen = findViewById(R.id.line_5fen);
        line_15fen = findViewById(R.id.line_15fen);
        line_30fen = findViewById(R.id.line_30fen);
        fenzhong_line = findViewById(R.id.fenzhong_line);
        all_fenshi_line = findViewById(R.id.fenshi_line_all);

        tv_top_name = (TextView) findViewById(R.id.tv_top_name);
        ll_fanhui = (LinearLayout) findViewById(R.id.ll_fanhui);
        ll_serch = (LinearLayout) findViewById(R.id.ll_serch);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_select_code = (TextView) findViewById(R.id.tv_select_code);
        ll_fanhui.setOnClickListener(this);
        ll_serch.setOnClickListener(this);


        ll_fenshi_wuri = findViewById(R.id.ll_fenshi_wuri);
        // The loading overlay starts hidden and is shown later only when a chosen period has no
        // cached data.
        fl_fragmen = (FrameLayout) findViewById(R.id.fl_fragmen);
        fl_fragmen.setVisibility(View.GONE);
        iv_zixuan = (ImageView) findViewById(R.id.iv_zixuan);
        iv_shanzixuan = (ImageView) findViewById(R.id.iv_shanzixuan);
        iv_zixuan.setOnClickListener(this);
        iv_shanzixuan.setOnClickListener(this);

        // The title shows name and code from the fields before any quote arrives; SetTopValues
        // later overwrites them from the quote record.
        tv_top_name.setText(name + "");
        tv_code.setText(code + "");
        tv_select_code.setText(code + "");

        // Must follow setContentView; it applies mTypeFace, as it stands at this point, to each
        // price label.
        findMyView();

        ArrawView arrawView = (ArrawView) findViewById(R.id.selectkline_menu_arraw);
        arrawView.setType(ArrawView.ArrawType.ARRAW_DOWN_SOLID);
        arrawView.setColor(0xff43464f);

        (findViewById(R.id.selectkline_menu_layout)).setOnClickListener(this);
        mSelect = (TextView) findViewById(R.id.selectkline_menu_text);

        // waihuiItemsOnClick is already assigned here, because field initializers run when the
        // object is constructed, before onCreate.
        mSelectWaihuiKlineTimePopupWindow = new SelectWaihuiKlineTimePopupWindow(this, waihuiItemsOnClick);


        iv_imager.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The switch icon shows the current color setting; the ll_serch click flips both the
        // setting and this icon.
        if (!ColorController.isUpRed(this)) {
            iv_imager.setImageResource(R.drawable.base_switch_green_red);
        } else {
            iv_imager.setImageResource(R.drawable.base_switch_red_green);
        }
    }

    private void findMyView() {
        tv_newValues = (TextView) findViewById(R.id.tv_newValues);
        tv_newValues.setTypeface(mTypeFace);
        tv_zhangdie = (TextView) findViewById(R.id.tv_zhangdie);
        tv_zhangdie.setTypeface(mTypeFace);
        tv_zhangdiefu = (TextView) findViewById(R.id.tv_zhangdiefu);
        tv_zhangdiefu.setTypeface(mTypeFace);
        tv_kaipan = (TextView) findViewById(R.id.tv_kaipan);
        tv_kaipan.setTypeface(mTypeFace);
        tv_zuoshou = (TextView) findViewById(R.id.tv_zuoshou);
        tv_zuoshou.setTypeface(mTypeFace);
        maxvalues = (TextView) findViewById(R.id.maxvalues);
        maxvalues.setTypeface(mTypeFace);
        tv_minvalues = (TextView) findViewById(R.id.tv_minvalues);
        tv_minvalues.setTypeface(mTypeFace);
        tv_mairujia = (TextView) findViewById(R.id.tv_mairujia);
        tv_mairujia.setTypeface(mTypeFace);
        tv_maichujia = (TextView) findViewById(R.id.tv_maichujia);
        tv_maichujia.setTypeface(mTypeFace);
        tv_zhenfu = (TextView) findViewById(R.id.tv_zhenfu);
        tv_zhenfu.setTypeface(mTypeFace);
    }

    @Override
    public void onClick(View v) {

        // A second tap that BasicUtils.ShouYeisFastDoubleClick reports as too fast is dropped
        // before any other work.
        if (BasicUtils.ShouYeisFastDoubleClick()) {
            return;

        }
        //网络连接判断
        if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
            DUtils.toastShow(R.string.wangluotishi);
            fl_fragmen.setVisibility(View.GONE);
        }
        switch (v.getId()) {
            case R.id.ll_fanhui:
                //返回
                fl_fragmen.setVisibility(View.GONE);
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.tv_fenshi:
                // 分时
                MyViewBiaoshi = 0;
                // fenshiAll false marks the normal intraday view; the full-screen tab sets it true
                // and is otherwise identical.
                fenshiAll = false;
                mRequestHandler.sendEmptyMessage(280);
                ll_fenshi_wuri.setVisibility(View.VISIBLE);
                fenshi_view.setVisibility(View.VISIBLE);
                dt_wuri_timesview.setVisibility(View.GONE);
                klinesview.setVisibility(View.GONE);
                huodong_fenzhong.setText("更多");
                setSelectMenu();
                // The intraday view counts as empty while getMinLength() is 0 or less, and the
                // overlay then stays up until a 769 packet hides it.
                if (mStockData.getMinLength() <= 0) {
                    fl_fragmen.setVisibility(View.VISIBLE);
                }
                break;
            //五日
            case R.id.tv_wuri:
                MyViewBiaoshi = 1;
                // Five-day data are requested (257) only while myindex is below 2, and myindex is
                // reset to 0 when that happens. Otherwise the view is switched without a new
                // request and without the overlay.
                if (myindex < 2) {
                    myindex = 0;
                    mRequestHandler.sendEmptyMessage(257);
                    fl_fragmen.setVisibility(View.VISIBLE);
                }
                ll_fenshi_wuri.setVisibility(View.VISIBLE);
                fenshi_view.setVisibility(View.GONE);
                dt_wuri_timesview.setVisibility(View.VISIBLE);
                klinesview.setVisibility(View.GONE);
                huodong_fenzhong.setText("更多");
                setSelectMenu();
                break;
            //日k
            case R.id.tv_rik:
                MyViewBiaoshi = 2;
                mRequestHandler.sendEmptyMessage(260);
                ll_fenshi_wuri.setVisibility(View.GONE);
                klinesview.setVisibility(View.VISIBLE);
                // The chart is switched to the day period before any data arrive; the second
                // argument is true at every call in this file.
                klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_DAY, true);
                setSelectMenu();
                huodong_fenzhong.setText("更多");
                // The overlay appears only when mStockData holds no K-line data for this period,
                // so a period loaded earlier is drawn at once while the fresh request is pending.
                if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY) == null) {
                    fl_fragmen.setVisibility(View.VISIBLE);
                }
                break;
            //周k
            case R.id.tv_zhouk:
                MyViewBiaoshi = 3;
                mRequestHandler.sendEmptyMessage(261);
                ll_fenshi_wuri.setVisibility(View.GONE);
                klinesview.setVisibility(View.VISIBLE);
                klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_WEEK, true);
                setSelectMenu();
                huodong_fenzhong.setText("更多");
                if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_WEEK) == null) {
                    fl_fragmen.setVisibility(View.VISIBLE);
                }
                break;
            //月k
            case R.id.tv_yuek:
                MyViewBiaoshi = 4;
                mRequestHandler.sendEmptyMessage(262);
                ll_fenshi_wuri.setVisibility(View.GONE);
                klinesview.setVisibility(View.VISIBLE);
                klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MONTH, true);
                setSelectMenu();
                huodong_fenzhong.setText("更多");
                if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) == null) {
                    fl_fragmen.setVisibility(View.VISIBLE);
                }
                break;
            //1分
            case R.id.tv_1fen:
                // The 1-minute period uses code 11, with request 263.
                MyViewBiaoshi = 11;
                mRequestHandler.sendEmptyMessage(263);
                ll_fenshi_wuri.setVisibility(View.GONE);
                klinesview.setVisibility(View.VISIBLE);
                klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1, true);
                setSelectMenu();
                huodong_fenzhong.setText("更多");
                if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1) == null) {
                    fl_fragmen.setVisibility(View.VISIBLE);
                }
                break;
            //5分
            case R.id.tv_5fen:
                MyViewBiaoshi = 5;
                mRequestHandler.sendEmptyMessage(264);
                ll_fenshi_wuri.setVisibility(View.GONE);
                klinesview.setVisibility(View.VISIBLE);
                klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5, true);
                setSelectMenu();
                huodong_fenzhong.setText("更多");
                if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5) == null) {
                    fl_fragmen.setVisibility(View.VISIBLE);
                }
                break;
            //15分
            case R.id.tv_15fen:
                MyViewBiaoshi = 6;
                mRequestHandler.sendEmptyMessage(265);
                ll_fenshi_wuri.setVisibility(View.GONE);
                klinesview.setVisibility(View.VISIBLE);
                klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15, true);
                setSelectMenu();
                huodong_fenzhong.setText("更多");
                if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15) == null) {
                    fl_fragmen.setVisibility(View.VISIBLE);
                }
                break;
            //30分
            case R.id.tv_30fen:
                MyViewBiaoshi = 7;
                mRequestHandler.sendEmptyMessage(272);
                ll_fenshi_wuri.setVisibility(View.GONE);
                klinesview.setVisibility(View.VISIBLE);
                klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30, true);
                setSelectMenu();
                huodong_fenzhong.setText("更多");
                if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30) == null) {
                    fl_fragmen.setVisibility(View.VISIBLE);
                }
                break;

            //更多模块
            case R.id.huodong_fenzhong:
                // 弹出周期选择菜单
                fl_fragmen.setVisibility(View.GONE);
                int[] location2 = new int[2];
                fenshi_view.getLocationOnScreen(location2);
                mSelectWaihuiKlineTimePopupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, location2[0],
                        location2[1]);
                break;

            //切换红涨绿跌
            case R.id.ll_serch:
                fl_fragmen.setVisibility(View.GONE);
                // Flips the stored up-color setting and the icon, then redraws the three places
                // that use it: the header, the current K-line data and both intraday chart models.
                // The chart models are reset before initViewData rebuilds them.
                if (!ColorController.isUpRed(this)) {
                    ColorController.setUpRed(this, true);
                    iv_imager.setImageResource(R.drawable.base_switch_red_green);
                } else {
                    ColorController.setUpRed(this, false);
                    iv_imager.setImageResource(R.drawable.base_switch_green_red);
                }
                if (myRealTime2 != null && myRealTime2.getM_lNewPrice() != null) {
                    SetTopValues();
                }
                if (klinesview != null) {
                    klinesview.updateCurrentIndexData(false);
                }
                if (fenshi_view != null) {
                    fenshi_view.getTreadPriceView().resetDataModel();
                    fenshi_view.getTradeVolumnView().resetDataModel();
                    fenshi_view.initViewData();
                }
                break;
            case R.id.selectkline_menu_layout:
                //k线模块
                fl_fragmen.setVisibility(View.GONE);
                int[] location = new int[2];
                // Opened just below the menu label: the popup's top is the label's screen position
                // plus 25 dp.
                v.getLocationOnScreen(location);
                mSelectWaihuiKlineTimePopupWindow.showAtLocation(v, Gravity.LEFT | Gravity.TOP, location[0],
                        location[1] + FunctionHelper.dp2pxInt(25));
                break;
            case R.id.tv_fenshi_all:
                // 分时全屏
                MyViewBiaoshi = 0;
                // Same as the intraday tab, except that fenshiAll is set true.
                fenshiAll = true;
                mRequestHandler.sendEmptyMessage(280);
                ll_fenshi_wuri.setVisibility(View.VISIBLE);
                fenshi_view.setVisibility(View.VISIBLE);
                dt_wuri_timesview.setVisibility(View.GONE);
                klinesview.setVisibility(View.GONE);
                huodong_fenzhong.setText("更多");
                setSelectMenu();
                if (mStockData.getMinLength() <= 0) {
                    fl_fragmen.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 这里写一个popupwindow的方法
     * popupwindow的弹出
     */
    @Override
    public void showPopo() {
        // initwheelview runs first, then the wheel popup is toggled: dismissed if showing,
        // otherwise shown at the bottom of the window, anchored on huodong_fenzhong.
        initwheelview();
        if (pop_wheelview.isShowing()) {
            pop_wheelview.dismiss();
        } else {
            pop_wheelview.showAtLocation(huodong_fenzhong, Gravity.BOTTOM, 0, 0);
        }

    }

    private void IsNightorHei() {
        // One palette for night mode and one for day mode, chosen by
        // AboutController.getNightModle. Both branches set the same views, so a view added to one
        // branch needs a match in the other.
        if (AboutController.getNightModle(this)) {
            view_line_zixuan.setBackgroundColor(getResources().getColor(R.color.text_background_deven_1));
            ll_dazong_top.setBackgroundColor(getResources().getColor(R.color.text_background_deven_2));
            iv_fanhui_shezhi.setImageResource(R.drawable.fanhui_my);

            tv_top_name.setTextColor(getResources().getColor(R.color.tv_zixuan_mingcheng_hei));
            tv_code.setTextColor(getResources().getColor(R.color.dazong_bai_name));
            main.setBackgroundColor(getResources().getColor(R.color.zixuan_hei));
            view_line.setBackgroundColor(getResources().getColor(R.color.zixuan_hei));
            ll_fenshi_back.setBackgroundColor(getResources().getColor(R.color.zixuan_hei));
            iv_xiahuastock_bai.setImageResource(R.drawable.kline_minute_select);
            progressbar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_frame_hangqingneiye));
            // setSelectMenu runs in both branches, between the header colors and the tab colors.
            setSelectMenu();

            fenshi_line.setBackgroundColor(getResources().getColor(R.color.color_dazong));
            line_1fen.setBackgroundColor(getResources().getColor(R.color.color_dazong));
            line_5fen.setBackgroundColor(getResources().getColor(R.color.color_dazong));
            line_15fen.setBackgroundColor(getResources().getColor(R.color.color_dazong));
            line_30fen.setBackgroundColor(getResources().getColor(R.color.color_dazong));
            fenzhong_line.setBackgroundColor(getResources().getColor(R.color.color_dazong));

            tv_1fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            tv_5fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            tv_15fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            tv_30fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            huodong_fenzhong.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));

            iv_xiahuastock_bai.setBackgroundColor(getResources().getColor(R.color.zixuan_hei));
            fenshi_view.setBackgroundColor(getResources().getColor(R.color.zixuan_hei));
            ll_zixuan_back.setBackgroundColor(getResources().getColor(R.color.zixuan_hei_bianji));
            dt_wuri_timesview.setBackgroundColor(getResources().getColor(R.color.zixuan_hei));
            klinesview.setBackgroundColor(getResources().getColor(R.color.zixuan_hei));
            // The layout may lack menu_bottom_line, so it is looked up and null-checked before
            // use.
            if (findViewById(R.id.menu_bottom_line) != null) {
                findViewById(R.id.menu_bottom_line).setBackgroundColor(getResources().getColor(R.color.zixuan_hei));
            }
        } else {
            view_line_zixuan.setBackgroundColor(getResources().getColor(R.color.white_news_bottom_line));
            ll_dazong_top.setBackgroundColor(0xffffffff);
            iv_fanhui_shezhi.setImageResource(R.mipmap.tousu_fanhui);
            tv_top_name.setTextColor(0xff333333);
            tv_code.setTextColor(0xff7d8392);
            main.setBackgroundColor(getResources().getColor(R.color.zixuan_bai));
            view_line.setBackgroundColor(0xffededed);
            ll_fenshi_back.setBackgroundColor(getResources().getColor(R.color.zixuan_bai_bianji));
            setSelectMenu();

            fenshi_line.setBackgroundColor(getResources().getColor(R.color.zixuan_back_bai));
            line_1fen.setBackgroundColor(getResources().getColor(R.color.zixuan_back_bai));
            line_5fen.setBackgroundColor(getResources().getColor(R.color.zixuan_back_bai));
            line_15fen.setBackgroundColor(getResources().getColor(R.color.zixuan_back_bai));
            line_30fen.setBackgroundColor(getResources().getColor(R.color.zixuan_back_bai));
            fenzhong_line.setBackgroundColor(getResources().getColor(R.color.zixuan_back_bai));
            progressbar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_frame_hangqingneiye_bai));


            tv_1fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            tv_5fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            tv_15fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            tv_30fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            huodong_fenzhong.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));

            iv_xiahuastock_bai.setImageResource(R.drawable.kline_minute_select);
            iv_xiahuastock_bai.setBackgroundColor(getResources().getColor(R.color.zixuan_bai_bianji));
            fenshi_view.setBackgroundColor(getResources().getColor(R.color.zixuan_bai));
            ll_zixuan_back.setBackgroundColor(getResources().getColor(R.color.zixuan_bai));
            dt_wuri_timesview.setBackgroundColor(getResources().getColor(R.color.zixuan_bai));
            klinesview.setBackgroundColor(getResources().getColor(R.color.zixuan_bai));
            if (findViewById(R.id.menu_bottom_line) != null) {
                findViewById(R.id.menu_bottom_line).setBackgroundColor(0xffdbdbdb);
            }
        }
    }

    /**
     * Item listener for the period popup. Each item view must carry an Integer tag naming its
     * period; a missing tag would fail at the cast below.
     */
    private View.OnClickListener waihuiItemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //网络连接判断
            if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
                // As in onClick, no network gives a toast, but the pick is still carried out.
                DUtils.toastShow(R.string.wangluotishi);
            }
            // The popup is closed before the pick is applied, whichever item was chosen.
            mSelectWaihuiKlineTimePopupWindow.dismiss();

            int selectItem = (Integer) v.getTag();
            // Tag 6000 selects the 2-hour period (code 9, request 274) and returns before the
            // switch; its menu and "more" texts are fixed strings rather than array entries.
            if (selectItem == 6000) {
                mSelect.setText("2小时");
                MyViewBiaoshi = 9;
                mRequestHandler.sendEmptyMessage(274);
                ll_fenshi_wuri.setVisibility(View.GONE);
                klinesview.setVisibility(View.VISIBLE);
                klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_2, true);
                setSelectMenu();
                huodong_fenzhong.setText("2小时");
                if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_2) == null) {
                    fl_fragmen.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Tags 0 to 9 index SelectWaihuiKlineTimePopupWindow.mMinPeriodArray for the menu text
            // and select, in order: intraday, 1 min, 5 min, 15 min, 30 min, 60 min, 4 hours, day,
            // week and month. A tag equal to R.id.tv_wuri selects five-day instead.
            switch (selectItem) {
                case 0:
                    // mMinPeriodArray needs an entry at each index used here, 0 to 9.
                    mSelect.setText(SelectWaihuiKlineTimePopupWindow.mMinPeriodArray[selectItem]);
                    MyViewBiaoshi = 0;
                    mRequestHandler.sendEmptyMessage(280);
                    ll_fenshi_wuri.setVisibility(View.VISIBLE);
                    fenshi_view.setVisibility(View.VISIBLE);
                    dt_wuri_timesview.setVisibility(View.GONE);
                    klinesview.setVisibility(View.GONE);
                    huodong_fenzhong.setText("更多");
                    setSelectMenu();
                    if (mStockData.getMinLength() <= 0) {
                        fl_fragmen.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.tv_wuri:
                    // The menu text is copied from the five-day tab, and five-day requests follow
                    // the same myindex rule as the tab click.
                    mSelect.setText(((TextView) findViewById(R.id.tv_wuri)).getText());
                    MyViewBiaoshi = 1;
                    if (myindex < 2) {
                        myindex = 0;
                        mRequestHandler.sendEmptyMessage(257);
                        fl_fragmen.setVisibility(View.VISIBLE);
                    }
                    ll_fenshi_wuri.setVisibility(View.VISIBLE);
                    fenshi_view.setVisibility(View.GONE);
                    dt_wuri_timesview.setVisibility(View.VISIBLE);
                    klinesview.setVisibility(View.GONE);
                    huodong_fenzhong.setText("更多");
                    setSelectMenu();
                    break;
                case 1:
                    mSelect.setText(SelectWaihuiKlineTimePopupWindow.mMinPeriodArray[selectItem]);
                    MyViewBiaoshi = 11;
                    mRequestHandler.sendEmptyMessage(263);
                    ll_fenshi_wuri.setVisibility(View.GONE);
                    klinesview.setVisibility(View.VISIBLE);
                    klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1, true);
                    setSelectMenu();
                    huodong_fenzhong.setText("更多");
                    if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1) == null) {
                        fl_fragmen.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    mSelect.setText(SelectWaihuiKlineTimePopupWindow.mMinPeriodArray[selectItem]);
                    MyViewBiaoshi = 5;
                    mRequestHandler.sendEmptyMessage(264);
                    ll_fenshi_wuri.setVisibility(View.GONE);
                    klinesview.setVisibility(View.VISIBLE);
                    klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5, true);
                    setSelectMenu();
                    huodong_fenzhong.setText("更多");
                    if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5) == null) {
                        fl_fragmen.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    mSelect.setText(SelectWaihuiKlineTimePopupWindow.mMinPeriodArray[selectItem]);
                    MyViewBiaoshi = 6;
                    mRequestHandler.sendEmptyMessage(265);
                    ll_fenshi_wuri.setVisibility(View.GONE);
                    klinesview.setVisibility(View.VISIBLE);
                    klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15, true);
                    setSelectMenu();
                    huodong_fenzhong.setText("更多");
                    if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15) == null) {
                        fl_fragmen.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    mSelect.setText(SelectWaihuiKlineTimePopupWindow.mMinPeriodArray[selectItem]);
                    MyViewBiaoshi = 7;
                    mRequestHandler.sendEmptyMessage(272);
                    ll_fenshi_wuri.setVisibility(View.GONE);
                    klinesview.setVisibility(View.VISIBLE);
                    klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30, true);
                    setSelectMenu();
                    huodong_fenzhong.setText("更多");
                    if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30) == null) {
                        fl_fragmen.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    mSelect.setText(SelectWaihuiKlineTimePopupWindow.mMinPeriodArray[selectItem]);
                    MyViewBiaoshi = 8;
                    mRequestHandler.sendEmptyMessage(273);
                    ll_fenshi_wuri.setVisibility(View.GONE);
                    klinesview.setVisibility(View.VISIBLE);
                    klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_60, true);
                    setSelectMenu();
                    // For the 60-minute and longer picks, the "more" tab shows the chosen period;
                    // shorter periods reset it to "更多".
                    huodong_fenzhong.setText("1小时");
                    if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_60) == null) {
                        fl_fragmen.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    mSelect.setText(SelectWaihuiKlineTimePopupWindow.mMinPeriodArray[selectItem]);
                    MyViewBiaoshi = 10;
                    mRequestHandler.sendEmptyMessage(277);
                    ll_fenshi_wuri.setVisibility(View.GONE);
                    klinesview.setVisibility(View.VISIBLE);
                    klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_4, true);
                    setSelectMenu();
                    huodong_fenzhong.setText("4小时");
                    if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_4) == null) {
                        fl_fragmen.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    mSelect.setText(SelectWaihuiKlineTimePopupWindow.mMinPeriodArray[selectItem]);
                    MyViewBiaoshi = 2;
                    mRequestHandler.sendEmptyMessage(260);
                    ll_fenshi_wuri.setVisibility(View.GONE);
                    klinesview.setVisibility(View.VISIBLE);
                    klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_DAY, true);
                    setSelectMenu();
                    huodong_fenzhong.setText("1日");
                    if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY) == null) {
                        fl_fragmen.setVisibility(View.VISIBLE);
                    }
                    break;
                case 8:
                    mSelect.setText(SelectWaihuiKlineTimePopupWindow.mMinPeriodArray[selectItem]);
                    MyViewBiaoshi = 3;
                    mRequestHandler.sendEmptyMessage(261);
                    ll_fenshi_wuri.setVisibility(View.GONE);
                    klinesview.setVisibility(View.VISIBLE);
                    klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_WEEK, true);
                    setSelectMenu();
                    huodong_fenzhong.setText("1周");
                    if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_WEEK) == null) {
                        fl_fragmen.setVisibility(View.VISIBLE);
                    }
                    break;
                case 9:
                    mSelect.setText(SelectWaihuiKlineTimePopupWindow.mMinPeriodArray[selectItem]);
                    MyViewBiaoshi = 4;
                    mRequestHandler.sendEmptyMessage(262);
                    ll_fenshi_wuri.setVisibility(View.GONE);
                    klinesview.setVisibility(View.VISIBLE);
                    klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_MONTH, true);
                    setSelectMenu();
                    huodong_fenzhong.setText("1月");
                    if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) == null) {
                        fl_fragmen.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull to refresh calls getVlaue when connected with a quote record, but re-requests data
        // only for the intraday period (code 0).
        if (NetworkUtil.isNetworkConnected(mContext) && myRealTime2 != null) {
            getVlaue(myRealTime2);
            if (MyViewBiaoshi == 0) {
                mRequestHandler.sendEmptyMessage(280);
            }
        }
        // removeCallbacks before postDelayed keeps only one pending mComplete, so repeated pulls
        // end the refresh 1000 ms after the last pull.
        mRequestHandler.removeCallbacks(mComplete);
        mRequestHandler.postDelayed(mComplete, 1000L);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Loading more sends no request; it only schedules mComplete after 3000 ms, replacing any
        // pending one.
        mRequestHandler.removeCallbacks(mComplete);
        mRequestHandler.postDelayed(mComplete, 3000L);
    }

    private void SubmitData_Zixuan(String Type, int selectItem, int last_selectItem, String PinZhong) {

    }

    private static final String[] PLANETS = new String[]{
            "MACD", "BOLL", "KDJ", "RSI", "BIAS", "CCI"
    };

    private void initwheelview() {

    }

    /**
     * Called from onResume when connected with a quote record; its body is empty.
     */
    private void initmy() {

    }


}
