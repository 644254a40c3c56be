/*
 * Wraps the Google Play Billing client for one Activity so products can be looked up and bought.
 * initialize checks that Google Play services are available, builds the BillingClient once with
 * this object as its purchase listener, and reports the outcome through ServiceClientListener with
 * one of the state codes below. querySku loads product details asynchronously into two maps that
 * live as long as this object. pay reads one of those maps to start a purchase. The calls must run
 * in that order: querySku needs the client that initialize creates, and pay only works for ids
 * that a finished querySku has cached.
 */
package com.velsania.wikibit.googlepay;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import protect.strings.StringDecoder;

/**
 * 谷歌支付
 */

public class GooglePay3Util implements PurchasesUpdatedListener {

    /**
     * Receives one of the SERVICE_CLIENT_* codes, either from a billing callback or straight away
     * when initialize has nothing new to do.
     */
    public interface ServiceClientListener{
        void serviceClientState(int state);
    }
    // 初始化成功
    public static final int SERVICE_CLIENT_SUCCEED = 0;
    // 初始化失败
    public static final int SERVICE_CLIENT_FAILURE = 1;
    // 不支持google支付
    public static final int SERVICE_CLIENT_NONSUPPORT = 3;

    /**
     * Called with the shared querySkuMap instance, so entries from earlier queries are still
     * present and later queries keep changing it.
     */
    public interface QuerySkuListener{
        /**
         * 查询到产品
         */
        void querySku(Map<String, Object> map);
    }
    /**
     * 产品数据
     * key:商品id value:数据
     */
    private Map<String,Object> querySkuMap;

    /**
     * 本地缓存产品
     * key:商品id value:数据
     */
    private Map<String,SkuDetails> skuDetailsMap;
    /**
     * 初始化谷歌支付客户端
     */
    private BillingClient billingClient;

    /**
     * 初始化客户端是否成功
     */
    private boolean serviceClient = false;

    /**
     * Used both for the Play services check and as the Activity that hosts the billing flow UI.
     */
    private Activity mActivity;
    public GooglePay3Util(Activity activity){
        mActivity = activity;
        querySkuMap = new HashMap<>();
        skuDetailsMap = new HashMap<>();
    }

    /**
     * Calling this more than once does not reconnect, because a client that already exists is
     * reused and only the cached serviceClient state is reported again.
     */
    public void initialize(ServiceClientListener serviceClientListener){
        int googlePlayServices = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mActivity.getApplicationContext());

        // Without Play services available, no BillingClient is created, so a later querySku on
        // this instance would find billingClient still null.
        if (googlePlayServices != ConnectionResult.SUCCESS) {
            if (serviceClientListener!=null){
                serviceClientListener.serviceClientState(SERVICE_CLIENT_NONSUPPORT);
            }
            return;
        }
        if (billingClient==null){
            billingClient = BillingClient.newBuilder(mActivity)
                    .setListener(this)
                    .enablePendingPurchases()
                    .build();
            // The connection result arrives later on the callback, not before this method returns.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // Stores the connection state so that later initialize calls can answer at
                    // once from the cached flag.
                    serviceClient = true;
                    if (serviceClientListener!=null){
                        serviceClientListener.serviceClientState(SERVICE_CLIENT_SUCCEED);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Resets the flag, so a later initialize reports SERVICE_CLIENT_FAILURE but
                    // does not start a new connection.
                    serviceClient = false;
                    if (serviceClientListener!=null){
                        serviceClientListener.serviceClientState(SERVICE_CLIENT_FAILURE);
                    }
                }
            });
        }else {
            if (serviceClient){
                if (serviceClientListener!=null){
                    serviceClientListener.serviceClientState(SERVICE_CLIENT_SUCCEED);
                }
            }else {
                if (serviceClientListener!=null){
                    serviceClientListener.serviceClientState(SERVICE_CLIENT_FAILURE);
                }
            }
        }
    }

    /**
     * The listener fires only when the response code is OK and the list is not null; on any other
     * response it is never called.
     */
    public void querySku(List<String> skuList,QuerySkuListener querySkuListener){
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(StringDecoder.decode("HhkWBwc"));
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener(){
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK&&skuDetailsList!=null){
                            for (SkuDetails skuDetails:skuDetailsList) {
                                // 产品标识
                                String productId = skuDetails.getSku();
                                // 产品价格
                                String price = skuDetails.getPrice();
                                // 产品货币
                                String platformCurrencyCode = skuDetails.getPriceCurrencyCode();
                                // 产品价格（微单位）
                                String actualPrice = skuDetails.getPriceAmountMicros()+"";

                                // Adds three entries per product: the formatted price under the
                                // plain id, the currency code under the id plus one suffix, and
                                // the micros amount as text under the id plus another suffix; 1.99
                                // in micros is 1990000, stored as "1990000".
                                querySkuMap.put(productId,price);
                                querySkuMap.put(productId+StringDecoder.decode("NBgTEg"),platformCurrencyCode);
                                querySkuMap.put(productId+StringDecoder.decode("Oh4UBRgE"),actualPrice);
                                // Keeps the full SkuDetails object, because pay needs it to build
                                // the billing flow parameters.
                                skuDetailsMap.put(productId,skuDetails);
                            }
                            if (querySkuListener!=null){
                                querySkuListener.querySku(querySkuMap);
                            }
                        }
                    }
                }
        );
    }

    /**
     * An id that no finished querySku has returned is not in skuDetailsMap, so the call does
     * nothing.
     */
    public void pay(String id){
        SkuDetails skuDetails = skuDetailsMap.get(id);
        if (skuDetails!=null){
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            BillingResult responseCode = billingClient.launchBillingFlow(mActivity, flowParams);
            int responseCode1 = responseCode.getResponseCode();
        }
    }

    /**
     * {@link BillingClient#launchBillingFlow(Activity, BillingFlowParams)} 方法发起购买后，此方法获取购买信息
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
    }
}
