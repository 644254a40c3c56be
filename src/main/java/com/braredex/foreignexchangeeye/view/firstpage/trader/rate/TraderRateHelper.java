/*
 * Fetches a trader's rating data over HTTP and delivers it asynchronously to a listener, keeping
 * the last parsed result as a cache. Each getDate overload returns the cached result when isCache
 * is true and a result exists. Otherwise it starts an OkHttp request that reports to the shared
 * MyHandler under MSG_CONS, and returns null. The handler parses the reply with Gson into a
 * TraderRateResponse, stores it, and passes it to the listener, or passes null when parsing fails
 * or yields nothing.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader.rate;

import android.os.Handler;
import android.os.Message;

import com.braredex.foreignexchangeeye.controller.BaseController;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttp;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TraderRateHelper extends BaseController {
    /**
     * Built once at class load. {$code} is a literal placeholder that each call replaces with the
     * trader code; for example, code ABC gives .../mt4/ABC/CN/tradeEnv.json.
     */
    private final static String url = UrlProxy.getInstance().getEAShoppingUrl()+"mt4/{$code}/CN/tradeEnv.json";
    /**
     * Message code used by both requests. handleMessage treats only this value as a reply and logs
     * any other value as an error.
     */
    private static final int MSG_CONS = 4095;
    private DataChaneListener dataChaneListener;
    private String code;
    /**
     * Created with Handler's no-argument constructor, so it binds to the looper of the thread that
     * constructs the helper, and replies are handled on that thread.
     */
    private final MyHandler myHandler;

    public TraderRateHelper(String code) {
        this.code = code;
        myHandler = new MyHandler();
    }

    /**
     * The result for a request arrives later through the listener, not as this method's return
     * value. Both overloads share one cache, so a result from either endpoint can satisfy either
     * overload.
     */
    public TraderRateResponse getDate(boolean isCache) {
        TraderRateResponse traderRateResponses = myHandler.getTraderRateResponses();
        if (traderRateResponses != null && isCache){
            return traderRateResponses;
        }
        OkHttp okHttp = new OkHttp();
        // Sends no parameters, because the trader code is already embedded in the path.
        okHttp.OkHttpGetMethod(null, myHandler, MSG_CONS, url.replace("{$code}",code));
        return null;
    }

    /**
     * Same cache check as the other overload, but this one queries the FX interface URL, sending
     * the action name and the trader, country and language codes as name-value pairs.
     */
    public TraderRateResponse getDate(String countryCode, String language, boolean isCache) {
        TraderRateResponse traderRateResponses = myHandler.getTraderRateResponses();
        if (traderRateResponses != null && isCache){
            return traderRateResponses;
        }
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("Action", "GetRankEnv"));
        nameValuePairs.add(new BasicNameValuePair("traderCode", code));
        nameValuePairs.add(new BasicNameValuePair("countryCode", countryCode));
        nameValuePairs.add(new BasicNameValuePair("languageCode", language));
        // Passes the list to BaseController's addEncryptionGETPublicParams before the request is
        // sent, so whatever that method adds goes out with this request.
        addEncryptionGETPublicParams(nameValuePairs);

        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpGetMethod(nameValuePairs, myHandler, MSG_CONS, UrlProxy.getInstance().getFXInterfaceUrl());
        return null;
    }

    /**
     * Only the copy held by the handler is ever notified. Setting null stops further callbacks.
     */
    public void setDataChaneListener(DataChaneListener dataChaneListener) {
        this.dataChaneListener = dataChaneListener;
        myHandler.setDataChaneListener(dataChaneListener);
    }

    public interface DataChaneListener{
        void onDataChange(TraderRateResponse traderRateResponse);
    }

    /**
     * Static, so it holds no reference to the helper and keeps its own cache and listener.
     */
    static class MyHandler extends Handler {
        private TraderRateResponse traderRateResponses;

        private DataChaneListener dataChaneListener;

        public TraderRateResponse getTraderRateResponses() {
            return traderRateResponses;
        }

        public void setDataChaneListener(DataChaneListener dataChaneListener) {
            this.dataChaneListener = dataChaneListener;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                case MSG_CONS:
                    DUtils.dLog("trader_rate ===>>> " +msg.obj);
                    // The assignment runs before the null check, so a parse that yields null
                    // clears the cache. A parse that throws, including on a null msg.obj, leaves
                    // the previous value in place.
                    traderRateResponses = GsonUtil.stringToObject(msg.obj.toString(), TraderRateResponse.class);
                    DUtils.dLog("trader_rate ===>>> " + traderRateResponses);
                    // The return skips the null notification below. With no listener set, control
                    // falls through and no callback is made.
                    if (traderRateResponses!=null&& dataChaneListener!= null){
                        dataChaneListener.onDataChange(traderRateResponses);
                        return;
                    }
                    break;
                default:
                    DUtils.eLog("trader_rate ===>>> " +msg.obj);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                DUtils.eLog("trader_rate ===>>> " +msg.obj);
            }
            // failure or empty result: notify with null
            if (dataChaneListener!= null){
                dataChaneListener.onDataChange(null);
            }
        }

    }

}
