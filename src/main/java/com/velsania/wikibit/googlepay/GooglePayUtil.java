/*
 * Holds Google Play purchase handling for a Flutter-based app as one shared instance. A caller
 * checks Play services with onCheckGooglePlayServices, and onActivityResult turns the purchase
 * data that comes back for REQUEST_CODE into a result map handed to the stored
 * InitGooglePlayCallBack. querySkuMap and purchaseTokenList are reused between calls rather than
 * created again. reSort is a static helper that puts fetched product entries back into the order
 * the ids were requested. onDestroy releases a bound service connection when there is one.
 */
package com.velsania.wikibit.googlepay;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import protect.strings.StringDecoder;

public class GooglePayUtil {

    /**
     * onActivityResult handles only this request code; results for any other code are ignored.
     */
    public static final int REQUEST_CODE = 19191;

    Activity context;

    InitGooglePlayCallBack playCallBack;
    private boolean bindService = false;

    private Map<String, Object> querySkuMap = new HashMap<>();
    private ServiceConnection mServiceConn;
    /**
     * Has one worker thread, so tasks submitted here run one at a time in the order they were
     * submitted.
     */
    final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(1);
    static GooglePayUtil googlePayUtil;

    /**
     * Creates the instance lazily; the Activity passed on later calls is ignored and the first one
     * is kept.
     */
    public static GooglePayUtil getGooglePayUtil(Activity activity) {
        if (googlePayUtil == null) {
            googlePayUtil = new GooglePayUtil(activity);
        }
        return googlePayUtil;
    }

    private GooglePayUtil(Activity activity) {
        this.context = activity;
        purchaseTokenList = new ArrayList<>();
    }

    /**
     * 初始化谷歌支付/查询谷歌支付(Sku)
     *
     * @param skuIdsList Sku集合
     * @param type       支付类型
     * @param callBack   回调
     */
    public void onCheckGooglePlayServices(ArrayList<String> skuIdsList, int type, InitGooglePlayCallBack callBack) {
        int int_Ser
                = GoogleApiAvailability
                .getInstance()
                .isGooglePlayServicesAvailable(context);
        // When the check fails, the callback gets null rather than a map, so callers must handle a
        // null result.
        if (int_Ser == ConnectionResult.SUCCESS) {
            initGooglePlay(skuIdsList, type, callBack);
        } else {
            if (callBack != null) {
                callBack.initGooglePlayCallBack(null);
            }
        }
    }

    private List<String> purchaseTokenList;
    public static final String TAG = GooglePayUtil.class.getSimpleName();

    /**
     * Reads the JSON purchase data from the returned Intent and reports it through playCallBack as
     * a map containing a status entry under purchaseStatus_key.
     */
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        String signature_key = StringDecoder.decode("GAUTEgU-Ew");
        String purchaseStatus_key = StringDecoder.decode("Aw4HEigEAxYDEg");
        String result_fail = StringDecoder.decode("WkY");
        String browserUri = null;
        try {
            // The map is cleared first, so a map that an earlier callback received, which is this
            // same instance, is emptied too.
            querySkuMap.clear();
            switch (requestCode) {
                case REQUEST_CODE:
                    // When the extra is missing the response code defaults to 0.
                    int responseCode = data.getIntExtra(StringDecoder.decode("JTIkJzg5JDIoNDgzMg"), 0);
                    String purchaseData_key = StringDecoder.decode("Pjk2JycoJyIlND82JDIoMzYjNg");
                    String purchaseData = data.getStringExtra(purchaseData_key);
                    browserUri = data.getStringExtra(StringDecoder.decode("Pjk2JycoMzYjNigkPjA5NiMiJTI"));
                    try {
                        // Only RESULT_OK leads to parsing; a cancel or any other result code is
                        // reported with the failure status.
                        if (resultCode == Activity.RESULT_OK) {
                            // A purchase JSON that is missing any one of the three fields read
                            // here throws JSONException, and that path reports the failure status.
                            JSONObject json = new JSONObject(purchaseData);
                            String signature = json.getString(signature_key);
                            String purchaseToken_key = StringDecoder.decode("BwIFFB8WBBIjGBwSGQ");
                            String purchaseToken = json.getString(purchaseToken_key);
                            String orderId_key = StringDecoder.decode("BwUYEwIUAz4T");
                            String orderId = json.getString(orderId_key);
                            // The list holds only the newest purchase token; any earlier one is
                            // removed.
                            purchaseTokenList.clear();
                            purchaseTokenList.add(purchaseToken);
                            if (playCallBack != null) {
                                querySkuMap.put(signature_key, signature);
                                querySkuMap.put(StringDecoder.decode("AxgcEhk"), purchaseToken);
                                querySkuMap.put(StringDecoder.decode("Bx4T"), orderId);
                                String skuKey = StringDecoder.decode("Aw4HEg");
                                String skuVal = StringDecoder.decode("IyU2MzIoJCI0NDIkJA");
                                querySkuMap.put(skuKey, skuVal);
                                // Marks a successful purchase with a status value that differs
                                // from result_fail; the callback then gets the signature, token,
                                // order id and a fixed type entry.
                                querySkuMap.put(purchaseStatus_key, StringDecoder.decode("Rw"));
                                playCallBack.initGooglePlayCallBack(querySkuMap);
                                return;
                            }
                            querySkuMap.put(purchaseStatus_key, result_fail);
                            playCallBack.initGooglePlayCallBack(querySkuMap);
                        } else {
                            querySkuMap.put(purchaseStatus_key, result_fail);
                            playCallBack.initGooglePlayCallBack(querySkuMap);
                        }

                    } catch (JSONException e) {
                        querySkuMap.put(purchaseStatus_key, result_fail);
                        playCallBack.initGooglePlayCallBack(querySkuMap);
                        e.printStackTrace();
                    } break;

            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Replies to the Flutter call with a null success; an exception from the reply is logged and
     * not passed on.
     */
    public void myConsumePurchase(MethodChannel.Result result) {
        try {
            result.success(null);
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSkpKSko") + e.getMessage());
        }
    }

    /**
     * 重新排序
     */
    public static List<GoogleData_Entity> reSort(final List<String> originProductList, List<GoogleData_Entity> newProductList) {
        // Sorts newProductList in place and returns that same list. Ids found in originProductList
        // keep their original order, and entries whose id is missing go to the end. Example: with
        // origin [a, b, c] and entries [c, x, a], the result is [a, c, x].
        Collections.sort(newProductList,
                new Comparator<GoogleData_Entity>() {
                    @Override
                    public int compare(GoogleData_Entity ele1, GoogleData_Entity ele2) {
                        int index1 = originProductList.indexOf(ele1.getProductId());
                        int index2 = originProductList.indexOf(ele2.getProductId());
                        if (index1 == -1) {
                            return 1;
                        }
                        if (index2 == -1) {
                            return -1;
                        }
                        return index1 - index2;
                    }
                }
        );
        return newProductList;
    }

    public void getCreditSku(ArrayList<String> skuIdsList, InitGooglePlayCallBack callBack) {
    }

    private void getSku(ArrayList<String> skuIdsList, InitGooglePlayCallBack callBack) {
        fixedThreadPool.execute(
                new Runnable() {
                    @Override
                    public void run() {
                    }
                }
        );
    }

    public void queryConsumePurchase(InitGooglePlayCallBack callBack) {
    }

    private void initGooglePlay(ArrayList<String> skuIdsList, int type, final InitGooglePlayCallBack callBack) {
    }

    public void buy(final String id, final String payload, final InitGooglePlayCallBack initGooglePayCallBack) {
    }

    /**
     * 断开服务
     */
    public void onDestroy(){
        // Unbinds only when a connection object exists and the bindService flag is set.
        if (mServiceConn != null && bindService) {
            context.unbindService(mServiceConn);
        }
    }

    /**
     * purchase result data
     */
    public interface InitGooglePlayCallBack {
        /**
         * Receives either null, when Play services are unavailable, or the shared result map.
         */
        void initGooglePlayCallBack(Map<String, Object> resultMap);
    }
}
