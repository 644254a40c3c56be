package com.vallatec.fx_hang_qing_library.optional.futuresview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.base.BaseFragmentActivity;
import com.vallatec.fx_hang_qing_library.optional.anaother.ActivityHolder;
import com.vallatec.fx_hang_qing_library.optional.anaother.CodeBean;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockData;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDate;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDateByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.StockTickDateByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.DataByteUtil;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.vallatec.fx_hang_qing_library.util_tool.DUtils;
import com.vallatec.fx_hang_qing_library.util_tool.NetworkUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import protect.strings.StringDecoder;

import struct.JavaStruct;
import struct.StructException;

public class BaseDetailsViewFutures extends BaseFragmentActivity implements ActivityHolder, OnLoadMoreListener, OnRefreshListener {
    protected StockData mStockData = new StockData();
    protected FrameLayout fl_fragmen;
    protected View ll_fenshi_wuri;
    protected LinearLayout ll_Before_hangqing, ll_next_hangqing;
    protected MinChartContainerFutures fenshi_view;
    protected KChartContainerFutures klinesview;
    //判断选择哪个布局显示
    protected int MyViewBiaoshi = 0;
    protected String code, name, m_lPreClose1;
    //行情切换
    protected static ArrayList<CodeBean> list;
    protected boolean use_list_code_bean = false;
    protected SmartRefreshLayout mPullRefreshLayout;
    protected TextView tv_redu, huodong_fenzhong;

    /**
     * Assumes mPullRefreshLayout is assigned before this runnable is posted.
     */
    protected Runnable mComplete = new Runnable() {

        @Override
        public void run() {
            mPullRefreshLayout.finishRefresh(true);
        }
    };

    /**
     * 解析分笔数据
     **/
    public static List<AnsStockTickDate> getStockTickEntity(byte[] buf) {

        AnsStockTickDateByte mAnsStockPrice = new AnsStockTickDateByte();
        List<AnsStockTickDate> mStockTickList = new ArrayList<>();
        try {
            byte[] head = JavaStruct.pack(mAnsStockPrice);
            // 复制包头信息
            byte[] tag = new byte[head.length];
            // A null buffer or one shorter than the packed header size returns an empty list, not
            // null.
            if (buf == null || buf.length < tag.length) {
                return mStockTickList;
            }
            System.arraycopy(buf, 0, tag, 0, tag.length);
            JavaStruct.unpack(mAnsStockPrice, tag);
            int nSize = DataByteUtil.byteToInt(mAnsStockPrice.m_nSize);// 返回个数
            StockTickDateByte mStockTickDateByte = new StockTickDateByte();
            byte[] tmp_head = JavaStruct.pack(mStockTickDateByte);

            // Comparing nSize against the bytes left divided by the record size avoids overflow in
            // tmp_head.length * nSize. Example: 8-byte header, 18-byte records, 98-byte buffer
            // allows at most (98 - 8) / 18 = 5 records. A negative or oversized count yields an
            // empty list.
            if (nSize < 0 || (tmp_head.length > 0 && nSize > (buf.length - tag.length) / tmp_head.length)) {
                return mStockTickList;
            }

            // 包体数据
            byte[] body = new byte[tmp_head.length * nSize];

            if (buf.length < tag.length + body.length) {
                return mStockTickList;
            }

            System.arraycopy(buf, tag.length, body, 0, body.length);

            // Records sit back to back after the header; record i starts at tmp_head.length * i in
            // body.
            for (int i = 0; i <= nSize - 1; i++) {
                byte[] tmp = new byte[tmp_head.length];
                StockTickDateByte mStockTickByte = new StockTickDateByte();
                System.arraycopy(body, tmp_head.length * i, tmp, 0, tmp.length);
                JavaStruct.unpack(mStockTickByte, tmp);

                AnsStockTickDate mAnsStockTickDate = new AnsStockTickDate();
                mAnsStockTickDate.setM_nTime(DataByteUtil.byteToShort(mStockTickByte.m_nTime));
                mAnsStockTickDate.setM_lNewPrice(DataByteUtil.byteToInt(mStockTickByte.m_lNewPrice));
                mAnsStockTickDate.setM_lCurrent(DataByteUtil.byteToInt(mStockTickByte.m_lCurrent));
                mAnsStockTickDate.setM_lBuyPrice(DataByteUtil.byteToInt(mStockTickByte.m_lBuyPrice));
                mAnsStockTickDate.setM_lSellPrice(DataByteUtil.byteToInt(mStockTickByte.m_lSellPrice));
                mStockTickList.add(mAnsStockTickDate);
            }

            FunctionHelper.logI(StringDecoder.decode("MRIZFR5XGx4EA1kEHg0SSg")+mStockTickList.size()+ StringDecoder.decode("VwQeDRJK")+nSize);

        } catch (StructException e) {
            e.printStackTrace();
            // A struct error returns null, while short or inconsistent input returns an empty
            // list, so callers must handle both.
            return null;
        }
        return mStockTickList;
    }


    /**
     * 时间转化
     *
     * @param m_strTimeString     每天的每分钟
     * @param selectCommoditytime
     * @return 分时线时间转换
     */
    public static int getStockDataTimes(String m_strTimeString, int selectCommoditytime) {
        int value = 0;
        if (!TextUtils.isEmpty(m_strTimeString)) {
            List<String> list = new ArrayList<String>();
            StringTokenizer st = new StringTokenizer(m_strTimeString, StringDecoder.decode("LCpa"));
            while (st.hasMoreTokens()) {
                String element = st.nextToken();
                if (!StringDecoder.decode("Rg").equals(element)) {
                    list.add(element);
                }
            }

            // Tokens are parsed with Integer.parseInt, so a non-numeric token throws
            // NumberFormatException to the caller.
            if (list.size() >= 8) {
                int t_kaipan1 = Integer.parseInt(list.get(0));
                int t_guapan1 = Integer.parseInt(list.get(1));
                int t_kaipan2 = Integer.parseInt(list.get(2));
                int t_guapan2 = Integer.parseInt(list.get(3));
                int t_kaipan3 = Integer.parseInt(list.get(4));
                int t_guapan3 = Integer.parseInt(list.get(5));
                int t_kaipan4 = Integer.parseInt(list.get(6));
                // 最后一段的收盘时间只校验格式
                Integer.parseInt(list.get(7));
                // Maps a minute offset across the trading sessions to a clock time. Each session's
                // length is subtracted once the offset passes its close. Nothing caps a value past
                // the last open session.
                value = selectCommoditytime + t_kaipan1;
                if (value > t_guapan1) {
                    selectCommoditytime = selectCommoditytime - (t_guapan1 - t_kaipan1);
                    value = selectCommoditytime + t_kaipan2;
                    if (value > t_guapan2) {
                        selectCommoditytime = selectCommoditytime - (t_guapan2 - t_kaipan2);
                        value = selectCommoditytime + t_kaipan3;
                        if (value > t_guapan3) {
                            selectCommoditytime = selectCommoditytime - (t_guapan3 - t_kaipan3);
                            value = selectCommoditytime + t_kaipan4;
                        }
                    }
                }
            } else if (list.size() == 6) {
                int t_kaipan1 = Integer.parseInt(list.get(0));
                int t_guapan1 = Integer.parseInt(list.get(1));
                int t_kaipan2 = Integer.parseInt(list.get(2));
                int t_guapan2 = Integer.parseInt(list.get(3));
                int t_kaipan3 = Integer.parseInt(list.get(4));
                // 最后一段的收盘时间只校验格式
                Integer.parseInt(list.get(5));
                value = selectCommoditytime + t_kaipan1;
                if (value > t_guapan1) {
                    selectCommoditytime = selectCommoditytime - (t_guapan1 - t_kaipan1);
                    value = selectCommoditytime + t_kaipan2;
                    if (value > t_guapan2) {
                        selectCommoditytime = selectCommoditytime - (t_guapan2 - t_kaipan2);
                        value = selectCommoditytime + t_kaipan3;
                    }
                }

            } else if (list.size() >= 4) {
                int t_kaipan1 = Integer.parseInt(list.get(0));
                int t_guapan1 = Integer.parseInt(list.get(1));
                int t_kaipan2 = Integer.parseInt(list.get(2));
                // 最后一段的收盘时间只校验格式
                Integer.parseInt(list.get(3));
                // Example with sessions 570-690 and 780-900: offset 150 gives 720 > 690, so the
                // offset becomes 150 - 120 = 30, value 810, returned as 1330.
                value = selectCommoditytime + t_kaipan1;
                if (value > t_guapan1) {
                    selectCommoditytime = selectCommoditytime - (t_guapan1 - t_kaipan1);
                    value = selectCommoditytime + t_kaipan2;
                }
            } else if (list.size() == 2) {
                int t_kaipan1 = Integer.parseInt(list.get(0));
                // 收盘时间只校验格式
                Integer.parseInt(list.get(1));
                value = selectCommoditytime + t_kaipan1;
            }
        }
        // An empty or unmatched string leaves value at 0, which converts to 0.
        return convertTimes(value);
    }

    /**
     * @param m_strtime 得到一天共有多少分钟
     * @return
     */
    public static int getMinTotalPoint(String m_strtime) {
        int total_points = 0;

        if (!TextUtils.isEmpty(m_strtime)) {
            List<String> list = new ArrayList<String>();
            StringTokenizer st = new StringTokenizer(m_strtime, StringDecoder.decode("LCpa"));
            while (st.hasMoreTokens()) {
                String element = st.nextToken();
                if (!StringDecoder.decode("Rg").equals(element)) {
                    list.add(element);
                }
            }

            if (list.size() >= 8) { // qh

                int t_kaipan1 = Integer.parseInt(list.get(0));
                int t_guapan1 = Integer.parseInt(list.get(1));
                int t_kaipan2 = Integer.parseInt(list.get(2));
                int t_guapan2 = Integer.parseInt(list.get(3));
                int t_kaipan3 = Integer.parseInt(list.get(4));
                int t_guapan3 = Integer.parseInt(list.get(5));
                int t_kaipan4 = Integer.parseInt(list.get(6));
                int t_guapan4 = Integer.parseInt(list.get(7));
                // Sum of all session lengths plus one, so both ends are counted. Example: 570-690
                // and 780-900 give 120 + 120 + 1 = 241.
                total_points = t_guapan1 - t_kaipan1 + t_guapan2 - t_kaipan2 + t_guapan3 - t_kaipan3 + t_guapan4 - t_kaipan4 + 1;
            } else if (list.size() == 6) {
                int t_kaipan1 = Integer.parseInt(list.get(0));
                int t_guapan1 = Integer.parseInt(list.get(1));
                int t_kaipan2 = Integer.parseInt(list.get(2));
                int t_guapan2 = Integer.parseInt(list.get(3));
                int t_kaipan3 = Integer.parseInt(list.get(4));
                int t_guapan3 = Integer.parseInt(list.get(5));
                total_points = t_guapan1 - t_kaipan1 + t_guapan2 - t_kaipan2 + t_guapan3 - t_kaipan3 + 1;
            } else if (list.size() >= 4) {
                int t_kaipan1 = Integer.parseInt(list.get(0));
                int t_guapan1 = Integer.parseInt(list.get(1));
                int t_kaipan2 = Integer.parseInt(list.get(2));
                int t_guapan2 = Integer.parseInt(list.get(3));
                total_points = t_guapan1 - t_kaipan1 + t_guapan2 - t_kaipan2 + 1;
            } else if (list.size() == 2) {
                int t_kaipan1 = Integer.parseInt(list.get(0));
                int t_guapan1 = Integer.parseInt(list.get(1));
                total_points = t_guapan1 - t_kaipan1 + 1;
            }
        }

        return total_points;
    }

    public static int convertTimes(int times) {
        // Turns minutes since midnight into an HHMM integer, e.g. 570 -> 9 * 100 + 30 = 930.
        return times / 60 * 100 + times % 60;
    }

    public static boolean startActivity(Context context, String code, String name, int
            code_type, String pre_close_price) {
        return startActivity(context, new CodeBean(code, name, code_type, pre_close_price), null);
    }

    /**
     * 进入行情详情
     *
     * @return true 成功，false 失败
     */
    public static boolean startActivity(Context context, CodeBean model) {
        return startActivity(context, model, null);
    }

    /**
     * 进入行情详情
     *
     * @return true 成功，false 失败
     */
    public static boolean startActivity(Context context, CodeBean model, ArrayList<CodeBean>
            list) {
        FunctionHelper.logD(StringDecoder.decode("NgUFFg47HgQDSzQYExI1EhYZSUo") + (list != null ? list.size() : StringDecoder.decode("GQIbGw")));
        boolean isAArea;
        // model must be non-null. Only the listed code types open FuturesDetailsView; any other
        // type starts nothing, yet the method returns true either way.
        switch (model.m_codeType) {
            case -32512:
            case -32256:
            case 4352:
            case 4353:
            case 4354:
            case 4355:
            case 4356:
            case 4361:
            case 4364:
            case 4608:
            case 4609:
            case 4610:
            case 4611:
            case 4612:
            case 4614:
            case 4618:
            case 4619:
            case 4620:
            case 20752:
            case 20768:
            case 20784:
            case 20800:
            case 20832:
            case 20848:
            case 20880:
            case 20896:
            case 21008:
            case 21504:
            case 21760:
            case 22272:
            case 22784:
            case 23040:
            case 23041:
            case 23042:
            case 23045:
            case 23047:
            case 23048:
            case 23049:
            case 23050:
            case 23051:
            case 23052:
            case 23053:
            case 23296:
                Intent intent = null;
                intent = new Intent(context, FuturesDetailsView.class);
                intent.putExtra(StringDecoder.decode("FBgTEg"), model.code);
                // Every listed code type lies within the short range, so this cast keeps the value
                // unchanged.
                intent.putExtra(StringDecoder.decode("FBgTEigDDgcS"), (short) model.m_codeType);
                intent.putExtra(StringDecoder.decode("GRYaEg"), model.name);
                intent.putExtra(StringDecoder.decode("GigbJwUSNBsYBBJG"), model.m_lPreClose1);
                intent.putExtra(StringDecoder.decode("AgQSKBseBAMoFBgTEigVEhYZ"), true);
                // The list is stored statically for the previous/next navigation of the opened
                // screen. Passing null clears it.
                BaseDetailsViewFutures.list = list;
                context.startActivity(intent);
                isAArea = true;
                break;
            default:
                isAArea = true;
                break;
        }

        return isAArea;
    }


    private boolean mPreGetData_DUORI_FENSHI = true;// 多日分时
    private boolean mPreGetData_KLINE_DAY = true;// 日K

    private boolean mPreGetData_KLINE_WEEK = true;// 周K
    private boolean mPreGetData_KLINE_MONTH = true;// 月K
    private boolean mPreGetData_KLINE_1_MIN = false;// 1分K
    private boolean mPreGetData_KLINE_5_MIN = false;// 5分K

    private boolean mPreGetData_KLINE_15_MIN = false;// 15分K
    private boolean mPreGetData_KLINE_30_MIN = false;// 30分K
    private boolean mPreGetData_KLINE_60_MIN = true;// 60分K
    private boolean mPreGetData_KLINE_120_MIN = true;// 120分K

    private boolean mPreGetData_FEN_BI = false;// 分笔
     /**************************************************************************
     * 菜单点击监听
     **************************************************************************/
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Rapid repeated taps are dropped before any other work.
            if (BasicUtils.ShouYeisFastDoubleClick()) {
                return;
            }
            // Without a network a toast is shown and fl_fragmen is hidden, but the click is still
            // handled below.
            if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
                DUtils.toastShow(R.string._018004);
                fl_fragmen.setVisibility(View.GONE);
            }
            int id = v.getId();
            if (id == R.id.tv_redu) {
                MyViewBiaoshi = 100;
                getHistory((short) 0x10, (short) 200, (short) 1, StringDecoder.decode("FQ"));
                ll_fenshi_wuri.setVisibility(View.GONE);
                fenshi_view.setVisibility(View.GONE);
                klinesview.setVisibility(View.VISIBLE);
                klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_DAY, true);
                klinesview.changeIndexModelType(9);
                huodong_fenzhong.setText(StringDecoder.decode("kv_xnuXo"));
                // fl_fragmen is shown again only when no day K-line data is held yet.
                if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY) == null) {
                    fl_fragmen.setVisibility(View.VISIBLE);
                }
                setSelectMenu();
            } else if (id == R.id.ll_Before_hangqing) {
                //前一个行情
                CodeBean nextModel = null;
                // Navigation needs a shared list of at least two entries and a non-empty current
                // code and name. Otherwise the click falls through and does nothing.
                if (use_list_code_bean && BaseDetailsViewFutures.list != null && BaseDetailsViewFutures.list.size() > 1 && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
                    for (int i = 0; i < BaseDetailsViewFutures.list.size(); i++) {
                        // The current entry is matched on both code and name, and the first match
                        // wins.
                        if (BaseDetailsViewFutures.list.get(i) != null && code.equals(BaseDetailsViewFutures.list.get(i).code) && name.equals(BaseDetailsViewFutures.list.get(i).name)) {
                            // At the first entry there is no previous one, so nextModel stays null
                            // and nothing happens.
                            if (i > 0)
                                nextModel = BaseDetailsViewFutures.list.get(i - 1);
                            break;
                        }
                    }

                    if (nextModel != null) {
                        // The next screen is started before this one is closed through
                        // onBackPressed. overridePendingTransition(0, 0) turns off the transition
                        // animation.
                        BaseDetailsViewFutures.startActivity(getActivity(), nextModel, BaseDetailsViewFutures.list);
                        BaseDetailsViewFutures.this.onBackPressed();
                        overridePendingTransition(0, 0);
                    }
                    // Once the list conditions pass, this returns whether or not a neighbour was
                    // found.
                    return;
                }
            } else if (id == R.id.ll_next_hangqing) {
                //下一个行情
                CodeBean nextModel = null;
                if (use_list_code_bean && BaseDetailsViewFutures.list != null && BaseDetailsViewFutures.list.size() > 1 && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
                    for (int i = 0; i < BaseDetailsViewFutures.list.size(); i++) {
                        if (BaseDetailsViewFutures.list.get(i) != null && code.equals(BaseDetailsViewFutures.list.get(i).code) && name.equals(BaseDetailsViewFutures.list.get(i).name)) {
                            // At the last entry there is no next one, so the click has no effect.
                            if (i < BaseDetailsViewFutures.list.size() - 1)
                                nextModel = BaseDetailsViewFutures.list.get(i + 1);
                            break;
                        }
                    }

                    if (nextModel != null) {
                        BaseDetailsViewFutures.startActivity(getActivity(), nextModel, BaseDetailsViewFutures.list);
                        BaseDetailsViewFutures.this.onBackPressed();
                        overridePendingTransition(0, 0);
                    }
                    return;
                }
            }
        }
    };
}
