/*
 * Stand-in for Google Play Billing's BillingClient (billing 4.x API; host service, not rebuilt).
 * There is no Play Store here, so nothing can be bought: the connection, every query, consume
 * and purchase flow answer BILLING_UNAVAILABLE (purchase lists empty, no SKU details), on the
 * main thread as the real client does.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Every call ends in BILLING_UNAVAILABLE, posted to the main looper, and
 * onBillingServiceDisconnected is never called. build() also succeeds without
 * enablePendingPurchases() or a listener, where the real builder throws.
 */
public class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }

    private static final String UNAVAILABLE = "Google Play Billing is not available";

    private final PurchasesUpdatedListener purchasesListener;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * This is always false, even after startConnection(), where the real client answers true once
     * connected.
     */
    public boolean isReady() {
        return false;
    }

    public void startConnection(final BillingClientStateListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(unavailable());
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(unavailable(), null);
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult result = unavailable();
        if (purchasesListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    purchasesListener.onPurchasesUpdated(result, null);
                }
            });
        }
        return result;
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(unavailable(), params.getPurchaseToken());
            }
        });
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(unavailable(), new ArrayList<Purchase>());
            }
        });
    }

    private static BillingResult unavailable() {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, UNAVAILABLE);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
