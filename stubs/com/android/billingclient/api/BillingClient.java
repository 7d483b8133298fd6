/*
 * Stand-in for the Play Billing Library, which no registry here serves, and a billing service that
 * is not rebuilt: only the members that the Billing plugin calls. Nothing is bought unless a test
 * asks for it.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingClient {
    private static final int ITEM_NOT_OWNED = 8;

    // How the next billing flow ends: unpaid, unless a test's own call says otherwise.
    private static int nextFlowResponse = BillingResponseCode.USER_CANCELED;
    private static Purchase nextPurchase;

    private final PurchasesUpdatedListener listener;
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * For tests only: the next billing flow ends with this response code. With OK it delivers the
     * returned purchase, bought and not yet acknowledged.
     */
    public static Purchase answerNextFlowForTest(int responseCode) {
        nextFlowResponse = responseCode;
        nextPurchase = new Purchase(UUID.randomUUID().toString());
        return nextPurchase;
    }

    /**
     * The context is ignored, and the client reaches no billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Answers OK at once on the calling thread, whereas the library connects to the Play billing
     * service and answers later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    /** Answers each id with details made from the id and the type; no price is known here. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<SkuDetails>();
        try {
            for (String sku : params.skus) {
                details.add(new SkuDetails(new JSONObject()
                    .put("productId", sku)
                    .put("type", params.type)
                    .put("title", sku)
                    .put("description", "Product " + sku)
                    .toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
    }

    /**
     * Unlike the library, this shows no purchase screen and always returns OK. The outcome that
     * was set reaches the listener once the main looper runs.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final int responseCode = nextFlowResponse;
        final Purchase purchase = nextPurchase;
        nextFlowResponse = BillingResponseCode.USER_CANCELED;
        nextPurchase = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (responseCode == BillingResponseCode.OK) {
                    purchases.put(purchase.getPurchaseToken(), purchase);
                    listener.onPurchasesUpdated(new BillingResult(responseCode, ""), Collections.singletonList(purchase));
                } else {
                    listener.onPurchasesUpdated(new BillingResult(responseCode, "Not bought"), null);
                }
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = purchases.get(params.purchaseToken);
        if (purchase == null) {
            responseListener.onAcknowledgePurchaseResponse(new BillingResult(ITEM_NOT_OWNED, "Unknown purchase token"));
            return;
        }
        purchase.acknowledged = true;
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, ""));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike the library's build, this does not check that a listener was set or that pending
         * purchases were enabled.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {}
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {}
    }
}
