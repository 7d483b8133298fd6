/*
 * Connects JavaScript to Google Play Billing. "init" connects a BillingClient and returns the
 * details of the given SKU ids, and "purchase" starts the purchase flow for one SKU. The client
 * built by init is shared state that purchase uses directly, so init must have finished first. A
 * purchase result does not come back from launchBillingFlow; it arrives later in
 * onPurchasesUpdated, which answers the callback saved in purchaseCallbackContext and acknowledges
 * new purchases.
 */
package fi.ixvara.cordova.plugin;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Billing extends CordovaPlugin implements PurchasesUpdatedListener {
    /**
     * Built once by init on a worker thread; null until then.
     */
    private BillingClient billingClient;
    /**
     * Set to true when setup succeeds and to false when the service disconnects.
     */
    private boolean isConnected = false;
    /**
     * Callback of the purchase that is waiting for onPurchasesUpdated; each purchase call sets it,
     * replacing any earlier one, and it is cleared once answered.
     */
    private CallbackContext purchaseCallbackContext;

    @Override
    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext)
            throws JSONException {
        if (action.equals("init")) {
            // Only the first init builds a client, on Cordova's thread pool rather than the
            // WebView thread; later init calls do nothing and send no reply.
            if (billingClient == null) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        init(args, callbackContext);
                    }
                });
            }
            return true;
        } else if (action.equals("purchase")) {
            // Saved before the flow starts because the outcome arrives later, in
            // onPurchasesUpdated.
            purchaseCallbackContext = callbackContext;

            Log.i("Billing", "Call launchBillingFlow with sku " + args.getString(0));
            // args[0] must be the JSON string of a SKU, as returned in the "json" field by init,
            // not a bare id; the SkuDetails constructor parses it and throws JSONException if it
            // cannot.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(new SkuDetails(args.getString(0)))
                .build();

            // The returned code is only logged; the JavaScript callback is answered from
            // onPurchasesUpdated.
            BillingResult result = billingClient.launchBillingFlow(cordova.getActivity(), flowParams);
            Log.i("Billing", "launchBillingFlow returned with code " + result.getResponseCode());

            return true;
        }

        return false;
    }

    /**
     * enablePendingPurchases must be called before build, and setListener(this) sends purchase
     * results to onPurchasesUpdated.
     */
    void init(final JSONArray args, final CallbackContext callbackContext) {
        billingClient = BillingClient.newBuilder(cordova.getActivity())
            .enablePendingPurchases().setListener(this).build();

        BillingClientStateListener stateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.i("Billing", "BillingClient init finished succesfully");
                    isConnected = true;

                    List<String> skuIds = new ArrayList<String>();
                    // Every argument is taken as a SKU id. If getString rejects an element, an
                    // error is sent, but the loop goes on and the query still runs with the other
                    // ids.
                    for (int i = 0; i < args.length(); i++) {
                        try {
                            skuIds.add(args.getString(i));
                        }
                        catch (JSONException e) {
                            callbackContext.error(e.toString());
                        };
                    }

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    // All ids are queried as one-time in-app products (INAPP), not subscriptions.
                    params.setSkusList(skuIds).setType(BillingClient.SkuType.INAPP);
                    Log.i("Billing", "Requesting Sku list: " + skuIds.toString());

                    SkuDetailsResponseListener skuDetailsListener = new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                            Log.i("Billing", "Received Sku details: " + skuDetailsList.toString());

                            // iterate list of available sku details and send them back
                            JSONArray receivedDetails = new JSONArray();
                            // Each entry holds id, formatted price, title, description and json;
                            // the json string is what "purchase" needs later.
                            for (SkuDetails details: skuDetailsList) {
                                JSONObject detailsObject = new JSONObject(); 
                                try {
                                    detailsObject.put("id", details.getSku());
                                    detailsObject.put("price", details.getPrice());
                                    detailsObject.put("title", details.getTitle());
                                    detailsObject.put("description", details.getDescription());
                                    detailsObject.put("json", details.getOriginalJson());
                                    
                                    receivedDetails.put(detailsObject);
                                }
                                catch (JSONException e) {
                                    callbackContext.error(e.toString());
                                }                            
                            }

                            // Sent even when some entries failed to serialise; those entries are
                            // left out.
                            callbackContext.success(receivedDetails);
                        }
                    };
                    // The query starts only after setup reports OK, so details are requested only
                    // from a connected client.
                    billingClient.querySkuDetailsAsync(params.build(), skuDetailsListener);
                } else {
                    Log.e("Billing", result.getDebugMessage());
                    callbackContext.error("Fetching SKUs failed with error code " + result.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // No reconnection is attempted here; the flag only records that the connection was
                // lost.
                isConnected = false;
            }
        };
        billingClient.startConnection(stateListener);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        // Only the first purchase in the list is handled; extra purchases are only logged.
        if (list != null && list.size() > 1) {
            Log.w("Billing", "Multiple purchases received, don't know what to do with them!");
        }

        // Counted as a success, so a player who already owns the item can go on.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            purchaseCallbackContext.success("Purchase successful (Already owned)");
        }
        else if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            Purchase purchase = list.get(0);
            // A purchase in any other state, such as pending, gets no answer here and keeps the
            // saved callback.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                purchaseCallbackContext.success("Purchase successful");
                // clear up the reference once the purchase has been answered
                purchaseCallbackContext = null;

                // A new purchase is acknowledged after the answer is sent; the answer does not
                // wait for the acknowledgement, and a failed acknowledgement is only logged.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult result) {
                            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                Log.e("Billing", result.getDebugMessage());
                            }
                        }
                    });
                }
            }
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.e("Billing", result.getDebugMessage());
            // The null check covers an update that arrives after the callback was answered and
            // cleared, or with no purchase call waiting.
            if(this.purchaseCallbackContext != null) {
                this.purchaseCallbackContext.error("User cancelled");
                this.purchaseCallbackContext = null;
            }
        } else {
            Log.e("Billing", result.getDebugMessage());
            if(this.purchaseCallbackContext != null) {
                this.purchaseCallbackContext.error("Purchase failed with error code " + result.getResponseCode());
                this.purchaseCallbackContext = null;
            }
        }
    }
}
