package com.vallatec.fx_hang_qing_library.optional.futuresview;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.fx_hang_qing_library.base.BaseFragmentActivity;
import com.vallatec.fx_hang_qing_library.entity.markentity.MyRealTime2;
import com.vallatec.fx_hang_qing_library.optional.anaother.ActivityHolder;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockData;
import com.vallatec.fx_hang_qing_library.optional.baseview.BaseDetailsView;
import com.vallatec.fx_hang_qing_library.optional.util.MarketUtil;
import com.vallatec.fx_hang_qing_library.optional.util.MoreUtils;
import com.vallatec.fx_hang_qing_library.optional.util.StockFileCache;
import com.vallatec.fx_hang_qing_library.util_tool.NetworkUtil;
import java.util.ArrayList;
import java.util.List;

import protect.strings.StringDecoder;

/**
 * Base screen for a futures detail view. It reads the instrument from the launching Intent, fills
 * mStockData for the kline container and also serves as refresh and load-more listener.
 */
public class BaseDetailsViewFutures extends BaseFragmentActivity implements ActivityHolder,
        OnRefreshListener, OnLoadMoreListener {
    protected KChartContainerFutures klinesview;
    protected String code;
    protected String
            codeString;
    protected String
            name,
            open_close_time;
    protected short
            code_type;
    protected MyRealTime2 myRealTime2;
    protected String dataString = StringDecoder.decode("Rw");
    protected double priceunt;
    protected String m_lPreClose1;
    protected StockData mStockData = new StockData();

    private Handler mSubThreadHandler;
    protected List<MyRealTime2> realTime2s = new ArrayList<>();
    protected boolean use_list_code_bean = false;
    protected BaseDetailsView.CODE_TYPE mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO;

    /**
     * Reads the launch extras and derives the price unit, the trading-hours string and the digit
     * lengths for mStockData. Missing extras fall back to false, 0 or null.
     */
    protected void getMyIntent() {
        Intent intent = getIntent();


        use_list_code_bean = intent.getBooleanExtra(StringDecoder.decode("AgQSKBseBAMoFBgTEigVEhYZ"), false);
        FunctionHelper.logD(StringDecoder.decode("AgQSKBseBAMoFBgTEigVEhYZSg") + use_list_code_bean);

        code = intent.getStringExtra(StringDecoder.decode("FBgTEg"));
        code_type = intent.getShortExtra(StringDecoder.decode("FBgTEigDDgcS"), (short) 0);
        // Runs after code_type is read and before the mCodeType checks below, which choose between
        // the forex/commodity helpers and the stock helpers.
        initCodeType();
        name = intent.getStringExtra(StringDecoder.decode("GRYaEg"));
        m_lPreClose1 = intent.getStringExtra(StringDecoder.decode("GigbJwUSNBsYBBJG"));
        //5档交易结束时间
        if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG) {
            open_close_time = MarketUtil.getOpen_Close_Time(getApplicationContext(), code_type);
        } else
            open_close_time = MarketUtil.getStock_Open_Close_Time(getApplicationContext(), code_type);

        if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI) {
            dataString = MarketUtil.getDazong_Data(getApplicationContext(), code_type);
        } else
            dataString = MarketUtil.getStock_Data(getApplicationContext(), code_type);
        priceunt = MoreUtils.getPriceunit(this, code_type);

        if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI) {
            // Forex ignores the per-code unit from MoreUtils, so its unit is always 100000.
            priceunt = 100000;
        }
        this.codeString = code;

        // Without a network, mStockData is replaced only when a cached object exists. Otherwise
        // the fresh instance is kept.
        if (NetworkUtil.isNetworkConnected(this)) {
            mSubThreadHandler.sendEmptyMessage(4113);
        } else {
            // 没有网络状态下恢复文件缓存
            TypeToken<StockData> type = new TypeToken<StockData>() {
            };
            // The cache key joins code and name, so a change in either one misses the old entry.
            StockData cacheStockData = (StockData) StockFileCache.getInstance(getApplication()).deserializeObjectFromCache(code + StringDecoder.decode("KA") + name, StringDecoder.decode("JAMYFBwzFgMW"), type);
            if (cacheStockData != null) {
                mStockData = cacheStockData;
            }

        }
        FunctionHelper.logD(StringDecoder.decode("EBIDOg4-GQMSGQNXGigbJwUSNBsYBBJGSg") + m_lPreClose1);
        try {
            // The raw previous close is an integer scaled by priceunt. For example, "123450" with
            // priceunt 1000 gives 123.45. An empty extra gives 0.
            mStockData.setmPreClosePrice(TextUtils.isEmpty(m_lPreClose1) ? 0 : Double.parseDouble(m_lPreClose1) / priceunt);

        } catch (Exception e) {
        }

        // These are set after the cache restore, so the Intent values win over any cached ones.
        mStockData.open_close_time = open_close_time;
        mStockData.mCode = code;
        mStockData.mName = name;
        if (!TextUtils.isEmpty(open_close_time))
            mStockData.setMinTotalPoint(getMinTotalPoint(open_close_time));
        // The digit count comes from the unit. A unit of 1000 gives 3 and forex's 100000 gives 5.
        // The int casts truncate, so 500 gives 2.
        int decimalLen = (int) (Math.log10((int) (priceunt)));
        if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI) {
            mStockData.setmDecimalLen(decimalLen);
            mStockData.setmRealLen(5);
            if (StringDecoder.decode("IjM-").equals(code)) {
                mStockData.setmRealLen(3);
            } else {
                double close = mStockData.getmPreClosePrice();
                if (close < 10) {
                    mStockData.setmRealLen(4);
                } else if (close < 100) {
                    mStockData.setmRealLen(3);
                } else if (close < 1000) {
                    mStockData.setmRealLen(2);
                } else if (close < 10000) {
                    mStockData.setmRealLen(1);
                } else {
                    mStockData.setmRealLen(1);
                }
                mStockData.setmRealLen(5);
            }
        } else {
            // These two code types show 3 real digits, and every other non-forex type shows 2.
            if (22272 == code_type || 21504 == code_type) {
                mStockData.setmDecimalLen(decimalLen);
                mStockData.setmRealLen(3);
            } else {
                mStockData.setmDecimalLen(decimalLen);
                mStockData.setmRealLen(2);
            }
        }
        FunctionHelper.logD(StringDecoder.decode("EBIDOg4-GQMSGQNXFBgTEko") + code + StringDecoder.decode("VxkWGhJK") + name
                + StringDecoder.decode("VxonBRI0GxgEEicFHhQSSg")
                + mStockData.mPreClosePrice + StringDecoder.decode("VzMSFB4aFhs7EhlK") + mStockData.getmDecimalLen() + StringDecoder.decode("VwcFHhQSAhkDSg")
                + priceunt + StringDecoder.decode("VxgHEhkUGxgEEko") + open_close_time);

        // The one-item realTime2s list is rebuilt only when all four inputs are present. Otherwise
        // it keeps its previous contents.
        if (code_type != 0 && name != null && code != null && !TextUtils.isEmpty(m_lPreClose1)) {

            realTime2s = new ArrayList<>();
            myRealTime2 = new MyRealTime2();
            myRealTime2.setCode(code);
            myRealTime2.setM_codeType(code_type);
            myRealTime2.setName(name);
            myRealTime2.setPriceunit("" + priceunt);
            myRealTime2.setM_lPreClose1(Double.parseDouble(m_lPreClose1) / priceunt);
            realTime2s.add(myRealTime2);
        }
    }

    /**
     * Maps a category label to the container's index model number. The numbers do not follow label
     * order, and an unmatched label leaves the current model unchanged.
     */
    public void selectKlinePara(String category) {
        if (StringDecoder.decode("kf_nk83TnvD4").equals(category)) {
            klinesview.changeIndexModelType(0);
        } else if (StringDecoder.decode("OjY0Mw").equals(category)) {
            klinesview.changeIndexModelType(1);
        } else if (StringDecoder.decode("NTg7Ow").equals(category)) {
            klinesview.changeIndexModelType(7);
        } else if (StringDecoder.decode("PDM9").equals(category)) {
            klinesview.changeIndexModelType(2);
        } else if (StringDecoder.decode("JSQ-").equals(category)) {
            klinesview.changeIndexModelType(3);
        } else if (StringDecoder.decode("NT42JA").equals(category)) {
            klinesview.changeIndexModelType(4);
        } else if (StringDecoder.decode("NDQ-").equals(category)) {
            klinesview.changeIndexModelType(5);
        } else if (StringDecoder.decode("kPTaks3R").equals(category)) {
            klinesview.changeIndexModelType(9);
        } else if (StringDecoder.decode("IFEl").equals(category)) {
            klinesview.changeIndexModelType(6);
        } else if (StringDecoder.decode("Mzo2").equals(category)) {
            klinesview.changeIndexModelType(8);
        } else if (StringDecoder.decode("Mzo-").equals(category)) {
            klinesview.changeIndexModelType(10);
        } else if (StringDecoder.decode("Mi8nOjY").equals(category)) {
            klinesview.changeIndexModelType(11);
        } else if (StringDecoder.decode("Mjky").equals(category)) {
            klinesview.changeIndexModelType(12);
        }
    }


}
