/*
 * Wraps the Play Billing client for one activity as a lazily created singleton: the constructor
 * starts the connection, querySkus fetches prices, and payments looks up one SKU and launches the
 * purchase flow. Flow results arrive in onPurchasesUpdated. Replies reach callers through the
 * shared payListener field. Each entry point sets it, and most delivery paths clear it after one
 * callback on the UI thread, so only one request at a time can get an answer. consumePurchase,
 * queryConsumePurchase and queryConsumePurchaseConsume deal with paid but unconsumed purchases,
 * linking them to orders through the account id set at launch. Most steps also log an AppsFlyer
 * event built from decoded strings.
 */
package com.tsy.sdk.pay.google;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import protect.strings.StringDecoder;

/**
 * Registers itself as the client's PurchasesUpdatedListener, so every purchase-flow result comes
 * back through onPurchasesUpdated below.
 */
public class MyBillingImpl implements PurchasesUpdatedListener {
    /**
     * Stored once by the constructor and used for building the client, launching flows, posting
     * callbacks to the UI thread and as the AppsFlyer context, so the first caller's activity
     * serves every later call.
     */
    private Activity activity;
    // TAG
    private String TAG = MyBillingImpl.class.getSimpleName(); // 定义 TAG ：log
    /**
     * Set to null on disconnect or when the client reports ready at construction, and never
     * rebuilt here; every public method checks it and takes its no-client branch once it is null.
     */
    private BillingClient billingClient;
        // 支付成功
        public static final String TYPE_STATE_SUCCEED = "0";
        // 支付失败
       private  String  TYPE_STATE_FAIL = StringDecoder.decode("WkU");
        // 支付失败
        private  String TYPE_STATE_PAYMENT_FAILED = StringDecoder.decode("WkY");
        // 不支持 google pay
        public static final String NONSUPPORT_GOOGLE_PAY = "-3";
        /**
         * Status value put into each map returned by queryConsumePurchase, marking entries as
         * purchases still waiting to be consumed.
         */
        private  String TYPE_STATE_CONSUMABLES = StringDecoder.decode("Tk4");
    /**
     * The static instance keeps a reference to an Activity, which is what this lint suppression
     * covers.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile MyBillingImpl mInstance;

    /**
     * Builds the client with pending purchases enabled and this object as listener, then connects
     * asynchronously, so a call made right after getInstance may reach a client whose setup has
     * not finished.
     */
    private MyBillingImpl(final Activity activity) {
        this.activity = activity;
        //实例化支付对象
        //注册支付监听器
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // A freshly built client is normally not ready; if it already reports ready, the else
        // branch only logs and nulls the field, leaving this instance without a client.
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                    // The setup outcome is only logged: a failed setup leaves billingClient set,
                    // so later calls still go through it and see the error codes in their own
                    // callbacks.
                    if (billingResult != null) {
                        if (billingResult.getResponseCode() ==
                                BillingClient.BillingResponseCode.OK) {
                            Log.i(TAG, StringDecoder.decode("GBk1HhsbHhkQJBIDAgcxHhkeBB8SE0pKGBw"));
                        } else {
                            Log.w(TAG, StringDecoder.decode("GBk1HhsbHhkQJBIDAgcxHhkeBB8SE1paEgUFGAVKSg") + billingResult.getDebugMessage() + StringDecoder.decode("SkpKSg") + billingResult.getResponseCode());
                        }
                    } else {
                        Log.w(TAG, StringDecoder.decode("FR4bGx4ZECUSBAIbA1dKSkpKVxkCGxs"));
                    }
                }


                @Override
                public void onBillingServiceDisconnected() {
                    Log.w(TAG, StringDecoder.decode("GBk1HhsbHhkQJBIFAR4UEjMeBBQYGRkSFAMSEw"));
                    // After a disconnect the field stays null for the rest of the singleton's
                    // life, because nothing here reconnects.
                    billingClient = null;
                }

            });


        } else {
            Log.w(TAG, StringDecoder.decode("GjUeGxseGRA0Gx4SGQNZHgQlEhYTDl9eV1cRFhsEEg"));
            billingClient = null;
        }
    }



    /**
     * Double-checked locking on the volatile field creates one instance; the activity argument
     * matters only on the first call and later arguments are ignored.
     */
    public static MyBillingImpl getInstance(Activity context) {
        if (mInstance == null) {
            synchronized (MyBillingImpl.class) {
                if (mInstance == null) {
                    mInstance = new MyBillingImpl(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Every result is logged first. On OK each purchase is handed to paySuccess, and none is
     * consumed here. Any other code, including a user cancel, becomes a single payFail with
     * TYPE_STATE_PAYMENT_FAILED. An OK with a null or empty list delivers nothing, and payListener
     * stays set.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        Map<String, Object> params = new HashMap<>();
        String event = StringDecoder.decode("kePYk8zvkuzpn8f0kMzkkenrFBgTEko") + billingResult.getResponseCode();
        params.put(StringDecoder.decode("ExYDFigWGRMFGB4T"), event);
        AppsFlyerLib.getInstance().logEvent(activity, StringDecoder.decode("FgcHERsOKBYZEwUYHhMoRg"), params);
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) { // 支付成功
            if (purchases != null && purchases.size() > 0) {
                for (Purchase purchase : purchases) {
                    // paySuccess does not clear payListener, so a result carrying two purchases
                    // gives the same listener two separate maps.
                    paySuccess(purchase, payListener, StringDecoder.decode("Rw"));

                }
            }
        } else { // 支付失败
            payFail(TYPE_STATE_PAYMENT_FAILED);

        }
    }



    /**
     * 订单内容
     */
    private void paySuccess(Purchase purchase, QuerySkuListener listener, String orderStatus){
        // Builds one map from the purchase: the account id that payments stored as the order id,
        // the store order id, the purchase token, only the first SKU, a fixed type and the given
        // status. It logs the map, then hands it to the listener on the UI thread.
        if (listener != null) {
            Map<String, Object> params = new HashMap<>();
            if (listener != null) {
                String orderId = purchase.getAccountIdentifiers().getObfuscatedAccountId();
                String orderTransactionId = purchase.getOrderId();
                params.put(StringDecoder.decode("GAUTEgU-Ew"), orderTransactionId);
                params.put(StringDecoder.decode("FgcHOAUTEgU-Ew"), orderId);
                String purchaseToken = purchase.getPurchaseToken();
                params.put(StringDecoder.decode("AxgcEhk"), purchaseToken);
                Object productCode = purchase.getSkus().get(0);// 商品code
                params.put(StringDecoder.decode("Bx4T"), productCode);
                params.put(StringDecoder.decode("Aw4HEg"), StringDecoder.decode("IyU2MzIoJCI0NDIkJA"));
                params.put(StringDecoder.decode("Aw4HEigEAxYDEg"), orderStatus);
                Map<String, Object> params1 = new HashMap<>();
                String event = StringDecoder.decode("kePYk8zvkf_nkv3okuzpk8vXkMzuERsCAwMSBVo") + params.toString();
                params1.put(StringDecoder.decode("ExYDFigWGRMFGB4T"), event);
                AppsFlyerLib.getInstance().logEvent(activity, StringDecoder.decode("FgcHERsOKBYZEwUYHhMoRg"), params1);
                activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.querySku(params);
                        }});

            }
        }
    }

    /**
     * 查询已付款未消耗的商品，消耗与订单号匹配的那一笔
     */
    public void queryConsumePurchaseConsume(String orderId) {
        // Lists unconsumed in-app purchases and consumes the first whose account id equals
        // orderId, then returns. If the list is non-empty but nothing matches, it returns with no
        // callback at all. A null result, a non-OK code or an empty list falls through to the
        // failure log and payFail.
        if (billingClient != null) {
            PurchasesResponseListener listener = new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
            try {
                if (billingResult != null) {
                    // Code 0 here is the same value as BillingResponseCode.OK used elsewhere in
                    // the class.
                    if (billingResult.getResponseCode() == 0) {
                        if (purchases != null && purchases.size() > 0) {
                            for (Purchase purchase : purchases) {
                                String payload = purchase.getAccountIdentifiers().getObfuscatedAccountId();
                                if (payload.equals(orderId)) {
                                    // Consumed with a null listener, so on success consumePurchase
                                    // sends no map to anyone and only this event records it; a
                                    // failed consume still reaches payListener through payFail.
                                    consumePurchase(purchase, null, StringDecoder.decode("Rw"));
                                    Map<String, Object> params1 = new HashMap<>();
                                    String event = StringDecoder.decode("ERsCAwMSBVeTz_2Ty9eS5_mS-MeR_-eS_eiS5_mYy_uTz8yS_d-Rwf-f9-CS4vGS5PaYy_uf2dWS-uKS-MBK") + orderId;
                                    params1.put(StringDecoder.decode("ExYDFigWGRMFGB4T"), event);
                                    AppsFlyerLib.getInstance().logEvent(activity, StringDecoder.decode("FgcHERsOKBYZEwUYHhMoRg"), params1);
                                    return;
                                }

                            }
                            // 没有匹配的订单时不做处理
                            return;
                        }
                    }
                }
                // Reached only when the query result was unusable. The event records the order id,
                // the response code and the list size before the failure is reported.
                Map<String, Object> params1 = new HashMap<>();
                String event = StringDecoder.decode("k8_Mkv3fkcH_n_fgkuLxkuT2ktPGn8PSmMv7n9nVkvrikvjASg") + orderId + StringDecoder.decode("kdfwn9nHRg") + billingResult.getResponseCode() + StringDecoder.decode("kevdkcH_n_fgktPQksf4") + purchases.size();
                params1.put(StringDecoder.decode("ExYDFigWGRMFGB4T"), event);
                AppsFlyerLib.getInstance().logEvent(activity, StringDecoder.decode("FgcHERsOKBYZEwUYHhMoRg"), params1);
                payFail(TYPE_STATE_PAYMENT_FAILED);
            } catch (Exception e) {
                Map<String, Object> params1 = new HashMap<>();
                String event = StringDecoder.decode("k8_Mkv3fkcH_n_fgkuLxkuT2ktPGn8PSmMv7n9nVkvrikvjASg") + orderId + StringDecoder.decode("kdfwn9nHRQ") + billingResult.getResponseCode() + StringDecoder.decode("kevdkcH_n_fgktPQksf4") + purchases.size();
                params1.put(StringDecoder.decode("ExYDFigWGRMFGB4T"), event);
                AppsFlyerLib.getInstance().logEvent(activity, StringDecoder.decode("FgcHERsOKBYZEwUYHhMoRg"), params1);
                payFail(TYPE_STATE_PAYMENT_FAILED);
            }
                }
            };

            // Queries purchases of the same product type string that the SKU queries use.
            billingClient.queryPurchasesAsync(StringDecoder.decode("HhkWBwc"), listener);
        }else {
            // Without a client the query is skipped, and the failure is logged and reported
            // immediately.
            Map<String, Object> params1 = new HashMap<>();
            String event = StringDecoder.decode("k8_Mkv3fkcH_n_fgkuLxkuT2ktPGn8PSmMv7n9nVkvrikvjASg") + orderId + StringDecoder.decode("kdfwn9nHRA");
            params1.put(StringDecoder.decode("ExYDFigWGRMFGB4T"), event);
            AppsFlyerLib.getInstance().logEvent(activity, StringDecoder.decode("FgcHERsOKBYZEwUYHhMoRg"), params1);
            payFail(TYPE_STATE_PAYMENT_FAILED);
        }
    }

    /**
     * Does nothing when no listener is waiting. Otherwise it posts a map holding only the status
     * key and clears payListener, so a request gets at most one failure reply. The field is read
     * again inside run, after any change made in the meantime.
     */
    private void payFail(final String typeState){
        if (payListener == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringDecoder.decode("Aw4HEigEAxYDEg"), typeState);
                payListener.querySku(params);
                payListener = null;
            }
        });
    }


    /**
     * Single slot for the request currently waiting for a reply. querySkus and payments overwrite
     * it. payFail, both querySkus callbacks and a successful consumePurchase clear it, while
     * paySuccess leaves it set.
     */
    private QuerySkuListener payListener;

    /**
     * 查询商品列表
     * @param skuList
     */
    public void querySkus(List<String> skuList, final QuerySkuListener payListener) {
        // Stored before the client check so that payFail can deliver the no-client failure to this
        // caller.
        this.payListener = payListener;
        // All lines up to the return belong to this no-client branch: report the failure, log it,
        // and stop.
        if (billingClient == null) {
            payFail(TYPE_STATE_FAIL);

        Map<String, Object> params1 = new HashMap<>();
        String event = StringDecoder.decode("kOPfkf_AkPXOn8jskvLSnvDmks_2ntbCnurVmMv7kejSn9jVn8fAkdr7kuf5kvjHkvHyn8Pak8zAkdfLktPGn8PSmMv7FBgTEko") + TYPE_STATE_FAIL;
        params1.put(StringDecoder.decode("ExYDFigWGRMFGB4T"), event);
        AppsFlyerLib.getInstance().logEvent(activity, StringDecoder.decode("FgcHERsOKBYZEwUYHhMoRg"), params1);

            return;
        }
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // Asks for details of every requested SKU, using the same product type string as the
        // purchase queries.
        params.setSkusList(skuList).setType(StringDecoder.decode("HhkWBwc"));
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        int responseCode = billingResult.getResponseCode();
                        // On OK with a non-null list, each SKU adds three entries: its formatted
                        // price under the SKU itself and, under the SKU plus two suffixes, its
                        // currency code and its price in micros. For example, SKU gem_100 priced
                        // 0.99 USD gives gem_100 to its formatted price, one suffixed key to USD
                        // and the other to 990000 (0.99 × 1,000,000). The status key is written on
                        // each pass with the same value. An OK with an empty list delivers an
                        // empty map with no status key.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            final Map<String, Object> products = new HashMap<>();
                            Map<String, SkuDetails> data = new HashMap<>();
                            for (SkuDetails skuDetails : skuDetailsList) { // List到map数据
                                String sku = skuDetails.getSku();
                                String priceFormatted = skuDetails.getPrice();
                                String currencyCode = skuDetails.getPriceCurrencyCode();
                                String priceAmountMicros = skuDetails.getPriceAmountMicros() + "";  // 支付金额
                                Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSg") + sku + priceFormatted);
                                products.put(sku, priceFormatted);
                                products.put(sku + StringDecoder.decode("NBgTEg"), currencyCode);
                                products.put(sku + StringDecoder.decode("Oh4UBRgE"), priceAmountMicros);
                                products.put(StringDecoder.decode("Aw4HEigEAxYDEg"), StringDecoder.decode("Rw"));
                                data.put(sku, skuDetails);
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again on the UI thread because payFail or a later
                                    // payments call may have cleared or replaced the listener
                                    // after the query started.
                                    if (MyBillingImpl.this.payListener != null) {
                                        MyBillingImpl.this.payListener.querySku(products);
                                        MyBillingImpl.this.payListener = null;
                                    }
                                }
                            });
                        } else {
                            // A failure map carries the status plus a message built from the
                            // status and the response code.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (MyBillingImpl.this.payListener != null) {
                                        Map<String, Object> params = new HashMap<>();
                                        params.put(StringDecoder.decode("Aw4HEigEAxYDEg"), TYPE_STATE_PAYMENT_FAILED);
                                        String time1 = StringDecoder.decode("Aw4HEigEAxYDEko") + TYPE_STATE_PAYMENT_FAILED + StringDecoder.decode("V57j7p_Y2BQYExJK") + responseCode;
                                        params.put(StringDecoder.decode("GhIEFhAS"), time1);
                                        MyBillingImpl.this.payListener.querySku(params);
                                        MyBillingImpl.this.payListener = null;
                                    }
                                }
                            });
                        }

                        // Logged for both outcomes, with the list's size and contents, or the word
                        // null when no list came back.
                        Map<String, Object> params1 = new HashMap<>();
                        String event = StringDecoder.decode("kOPfkf_AkPXOn8jskvLSnvDmks_2ntbCnurVmMv7kejSn9jVkMzkkenrSg") + billingResult.getResponseCode() + StringDecoder.decode("keLHnvD4")
                                + (skuDetailsList != null ? skuDetailsList.size() + skuDetailsList.toString() : "null");
                        params1.put(StringDecoder.decode("ExYDFigWGRMFGB4T"), event);
                        AppsFlyerLib.getInstance().logEvent(activity, StringDecoder.decode("FgcHERsOKBYZEwUYHhMoRg"), params1);

                    }
                });
    }

    /**
     *   ---谷歌支付流程
     */
    public void payments(final String orderIdAy, final String skuAy, final QuerySkuListener finalListener) {
        // payListener is assigned only after this check, so a failure here goes to whichever
        // listener is already stored, if any.
        if (billingClient == null) {
            payFail(TYPE_STATE_PAYMENT_FAILED);
            return;
        }
        Map<String, Object> params1 = new HashMap<>();
        String event = StringDecoder.decode("kOPfkf_AkPXOkvDMkvjmn8LAkePYk8zvV5_Z1ZL64pL4wFpaWg") + orderIdAy + StringDecoder.decode("kvHyn8PaFBgTElpa") + skuAy;
        params1.put(StringDecoder.decode("ExYDFigWGRMFGB4T"), event);
        AppsFlyerLib.getInstance().logEvent(activity, StringDecoder.decode("FgcHERsOKBYZEwUYHhMoRg"), params1);
        // Stored before the asynchronous lookup; the purchase result later reaches it from
        // onPurchasesUpdated, or payFail reaches it on failure.
        payListener = finalListener;
        List<String> skuList = new ArrayList<>();
        skuList.add(skuAy);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(StringDecoder.decode("HhkWBwc"));
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // The response code is not checked: any non-empty list launches the flow,
                        // and only the first entry is used because a single SKU was requested.
                        if ( skuDetailsList != null && skuDetailsList.size() > 0) {
                            SkuDetails skuDetails = skuDetailsList.get(0);
                            // The order id goes into both the account and profile ids. paySuccess,
                            // consumePurchase and queryConsumePurchaseConsume later read it back
                            // as the account id to tie purchases to orders. The flow's outcome
                            // arrives later in onPurchasesUpdated.
                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetails)
                                    .setObfuscatedAccountId(orderIdAy)
                                    .setObfuscatedProfileId(orderIdAy)
                                    .build();
                            // Launch the billing flow
                            billingClient.launchBillingFlow(activity, billingFlowParams);

                        } else {
                            // No details for the SKU: the order and SKU are logged with a status
                            // string separate from TYPE_STATE_PAYMENT_FAILED, and that status is
                            // passed to payFail.
                            Map<String, Object> params1 = new HashMap<>();
                            String failState = StringDecoder.decode("WkQ");
                            String event = StringDecoder.decode("kOPfkf_Ak8_6kePYkfv2n8fAkdr7kePYk8zvV5_Z1ZL64pL4wFpaWg") + orderIdAy + StringDecoder.decode("kvHyn8PaFBgTElpa") + skuAy + StringDecoder.decode("nuPun9jYk8jWkfbYFBgTEg") + failState;
                            params1.put(StringDecoder.decode("ExYDFigWGRMFGB4T"), event);
                            AppsFlyerLib.getInstance().logEvent(activity, StringDecoder.decode("FgcHERsOKBYZEwUYHhMoRg"), params1);
                            payFail(failState);
                        }
                    }
                });
    }





    /**
     * 谷歌消耗
     */
    public void consumePurchase(final Purchase purchase, final QuerySkuListener listener, final String  type_state) {
        // Without a client nothing happens and no callback is sent. Otherwise the purchase is
        // consumed by its token. On OK with a listener and account identifiers, a map like
        // paySuccess's is sent with the given status. On OK with identifiers missing it calls
        // payFail. On OK with a null listener nothing is sent. Any other code calls payFail.
        if (billingClient != null) {
            String purchaseToken = purchase.getPurchaseToken();
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchaseToken)
                            .build();
            Log.e(TAG, consumeParams.getPurchaseToken());
            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) { // 谷歌已消耗
                        final Map<String, Object> params = new HashMap<>();
                        AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
                        if (listener != null) {
                            if (accountIdentifiers != null){
                                String orderId = accountIdentifiers.getObfuscatedAccountId();
                                String orderTransactionId = purchase.getOrderId();
                                params.put(StringDecoder.decode("GAUTEgU-Ew"), orderTransactionId);
                                params.put(StringDecoder.decode("FgcHOAUTEgU-Ew"), orderId);
                                String purchaseToken = purchase.getPurchaseToken();
                                params.put(StringDecoder.decode("AxgcEhk"), purchaseToken);
                                Object productCode = purchase.getSkus().get(0);// 商品code
                                params.put(StringDecoder.decode("Bx4T"), productCode);
                                params.put(StringDecoder.decode("Aw4HEg"), StringDecoder.decode("IyU2MzIoJCI0NDIkJA"));
                                params.put(StringDecoder.decode("Aw4HEigEAxYDEg"), type_state);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.querySku(params);
                                        // Clears the shared payListener even when the map went to
                                        // a different listener passed in by the caller.
                                        MyBillingImpl.this.payListener = null;
                                    }
                                });
                            }else {
                                payFail(TYPE_STATE_PAYMENT_FAILED);
                            }
                        }
                    } else {
                        payFail(TYPE_STATE_PAYMENT_FAILED);

                    }
                    // Logged for every outcome with the token returned by the consume call.
                    Log.d(TAG, StringDecoder.decode("kcH_n_fgkf73n8PakuLxkuT2Sko") + s);

                }
            });
        }

    }
    /**
     * 谷歌查询已付款未消耗
     * @param queryConsumePurchaseListener ---返回消耗列表
     */
  public void queryConsumePurchase(final QueryConsumePurchaseListener queryConsumePurchaseListener) {
        // Lists unconsumed in-app purchases and returns them all at once, one map per purchase
        // tagged TYPE_STATE_CONSUMABLES, without consuming any. A failed or empty query goes to
        // payFail, so it reaches payListener and not this listener. Without a client nothing is
        // sent.
        if (billingClient != null) {
            PurchasesResponseListener listener = new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
                    if (billingResult != null && billingResult.getResponseCode() == 0
                            && purchases != null && purchases.size() > 0) {
                                final List<Map<String, Object>> listMap = new ArrayList<>();
                                for (Purchase purchase : purchases) {
                                    Map<String, Object> params = new HashMap<>();
                                    // Maps are built only when a listener was given; each has the
                                    // same keys as paySuccess's map, with the status fixed to
                                    // TYPE_STATE_CONSUMABLES.
                                    if (queryConsumePurchaseListener != null) {
                                        String orderId = purchase.getAccountIdentifiers().getObfuscatedAccountId();
                                        String orderTransactionId = purchase.getOrderId();
                                        params.put(StringDecoder.decode("GAUTEgU-Ew"), orderTransactionId);
                                        params.put(StringDecoder.decode("FgcHOAUTEgU-Ew"), orderId);
                                        String purchaseToken = purchase.getPurchaseToken();
                                        params.put(StringDecoder.decode("AxgcEhk"), purchaseToken);
                                        Object productCode = purchase.getSkus().get(0);// 商品code
                                        params.put(StringDecoder.decode("Bx4T"), productCode);
                                        params.put(StringDecoder.decode("Aw4HEg"), StringDecoder.decode("IyU2MzIoJCI0NDIkJA"));
                                        params.put(StringDecoder.decode("Aw4HEigEAxYDEg"), TYPE_STATE_CONSUMABLES);
                                        listMap.add(params);
                                    }
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        queryConsumePurchaseListener.consumePurchase(listMap);

                                    }
                                });
                                // The event records the whole list that was handed to the
                                // listener.
                                Map<String, Object> params1 = new HashMap<>();
                                String event = StringDecoder.decode("kufYkv3fk8_Mkv3fkejSn9jVkevdkcH_n_fgn9nVkvriWg") + listMap + StringDecoder.decode("k8_9k8vXERsCAwMSBZLn-ZL4xw");
                                params1.put(StringDecoder.decode("ExYDFigWGRMFGB4T"), event);
                                AppsFlyerLib.getInstance().logEvent(activity, StringDecoder.decode("FgcHERsOKBYZEwUYHhMoRg"), params1);
                    } else {
                                // The failure goes to the shared payListener; the listener given
                                // to this method receives nothing on this path.
                                payFail(TYPE_STATE_PAYMENT_FAILED);
                                Map<String, Object> params1 = new HashMap<>();
                                String event = StringDecoder.decode("kufYkv3fk8_Mkv3fkejSn9jVkevdkcH_n_fgn9nVkvriktPGn8PSk8jWkfbY") + billingResult.getResponseCode() + purchases.size();
                                params1.put(StringDecoder.decode("ExYDFigWGRMFGB4T"), event);
                                AppsFlyerLib.getInstance().logEvent(activity, StringDecoder.decode("FgcHERsOKBYZEwUYHhMoRg"), params1);
                    }
                }
            };
            // Uses the same product type string as the other purchase and SKU queries.
            billingClient.queryPurchasesAsync(StringDecoder.decode("HhkWBwc"), listener);
        }
    }



    /**
     * Receives one list per successful query, with one map per unconsumed purchase, on the UI
     * thread.
     */
    public interface QueryConsumePurchaseListener {
        void consumePurchase(List<Map<String, Object>> list);
    }

    /**
     * Receives a single map per reply on the UI thread. It holds prices from querySkus, one
     * purchase's fields from paySuccess or consumePurchase, or a failure map that has the status
     * key.
     */
    public interface QuerySkuListener {
        void querySku(Map<String, Object> data);
    }

}
