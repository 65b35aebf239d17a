/*
 * Wraps a Play BillingClient. Each public request becomes a Runnable task that runs at once when
 * connected or after a new connection reports OK. BillingSetupListener keeps the connected flag
 * and responseCode up to date, and the tasks read billingClient, activity and listener from this
 * object. Purchase results, both from the purchase flow through onPurchasesUpdated and from
 * inventory queries, are passed to VerifyExecutor first. Only the verify callbacks report success
 * to the PurchaseCallback, using the shared purchases list.
 */
package com.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import ad.mediation.VerifyExecutor;
import ad.mediation.VerifyRequest;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Written by BillingSetupListener: true after a setup with OK, false after a disconnect.
     */
    boolean connected;

    /**
     * Created on first use; tokens are never removed, so each token is scheduled at most once per
     * manager.
     */
    private Set<String> consumedTokens;
    /**
     * Cleared in onQueryPurchasesFinished and appended to by both verify callbacks.
     */
    final List<Purchase> purchases = new ArrayList<>();
    /**
     * Stays -1 until the first setup callback, which then stores its code whether it succeeded or
     * not.
     */
    int responseCode = -1;

    final Activity activity;
    BillingClient billingClient;

    final PurchaseCallback listener;

    public BillingManager(Activity activity, PurchaseCallback listener) {
        Log.d("BillingManager", "Creating Billing client.");
        this.activity = activity;
        this.listener = listener;
        // Registering this object routes purchase flow results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();

        Log.d("BillingManager", "Starting setup.");
        connect(new SetupCompleteRunnable(this));
    }

    /**
     * An empty result reports onRestoreSuccess right away with the cleared, empty list and skips
     * verification. A bad code, or a client already nulled by destroy, is only logged and the
     * listener gets no callback.
     */
    void onQueryPurchasesFinished(Purchase.PurchasesResult result) {
        if (billingClient != null && result.getResponseCode() == BillingClient.BillingResponse.OK) {
            Log.d("BillingManager", "Query inventory was successful.");
            purchases.clear();
            if (result.getPurchasesList().size() == 0) {
                listener.onRestoreSuccess(purchases);
                return;
            }
            VerifyExecutor verifyExecutor = new VerifyExecutor(this.activity, new VerifyRequest(new RestoreVerifyCallback(this), result.getPurchasesList()));
            verifyExecutor.execute();
            return;
        }
        Log.w("BillingManager",
                "Billing client was null or result code (" + result.getResponseCode() + ") was bad - quitting");
    }

    private void connect(Runnable onComplete) {
        billingClient.startConnection(new BillingSetupListener(this, onComplete));
    }

    /**
     * When not connected, each call starts its own connection. The task runs only if that setup
     * returns OK; otherwise BillingSetupListener reports onBillingError and the task is dropped.
     */
    private void runWhenConnected(Runnable onComplete) {
        if (this.connected) {
            onComplete.run();
        } else {
            connect(onComplete);
        }
    }

    public boolean areSubscriptionsSupported() {
        final int responseCode = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        if (responseCode != BillingClient.BillingResponse.OK) {
            Log.w("BillingManager", "areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == BillingClient.BillingResponse.OK;
    }

    /**
     * The token is recorded before the request runs, so a consume that fails or never connects is
     * not retried through this method.
     */
    public void consumeAsync(final String purchaseToken) {
        // Skip tokens that are already scheduled for consumption
        if (consumedTokens == null) {
            consumedTokens = new HashSet<>();
        } else if (consumedTokens.contains(purchaseToken)) {
            Log.i("BillingManager", "Token was already scheduled to be consumed - skipping...");
            return;
        }
        consumedTokens.add(purchaseToken);

        // Generating Consume Response listener
        final ConsumeResponseListener onConsumeListener = new ConsumeResponseHandler(this);

        // Run the request once the client is connected
        Runnable consumeRequest = new ConsumeTask(this, purchaseToken, onConsumeListener);

        runWhenConnected(consumeRequest);
    }

    public void destroy() {
        Log.d("BillingManager", "Destroying the manager.");
        // The client is ended and set to null whether it is ready, still connecting or disconnected.
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * -1 means no setup callback has arrived yet.
     */
    public int getBillingClientResponseCode() {
        return responseCode;
    }

    public Context getContext() {
        return activity;
    }

    public void initiatePurchaseFlow(final String skuId, final String billingType) {
        // A null oldSkus list launches a plain purchase with no SKU replacement.
        this.initiatePurchaseFlow(skuId, null, billingType);
    }

    public void initiatePurchaseFlow(final String skuId, final ArrayList<String> oldSkus,
                                     final @BillingClient.SkuType String billingType) {
        Runnable purchaseFlowRequest = new PurchaseFlowTask(this, oldSkus, skuId, billingType);

        runWhenConnected(purchaseFlowRequest);
    }

    /**
     * Only OK purchases go on to verification. A cancel or any other code is logged without
     * calling the listener.
     */
    @Override
    public void onPurchasesUpdated(int resultCode, List<Purchase> purchases) {
        if (resultCode == BillingClient.BillingResponse.OK) {
            VerifyExecutor verifyExecutor = new VerifyExecutor(this.activity, new VerifyRequest(new PurchaseVerifyCallback(this), purchases));
            verifyExecutor.execute();
        } else if (resultCode == BillingClient.BillingResponse.USER_CANCELED) {
            Log.i("BillingManager", "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        } else {
            Log.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + resultCode);
        }
    }

    public void queryPurchases() {
        Runnable queryToExecute = new QueryPurchasesTask(this);
        runWhenConnected(queryToExecute);
    }

    public void querySkuDetailsAsync(@BillingClient.SkuType final String itemType, final List<String> skuList,
                                     final SkuDetailsResponseListener listener) {
        Runnable queryRequest = new SkuDetailsTask(this, skuList, itemType, listener);

        runWhenConnected(queryRequest);
    }

    /**
     * Receives verified purchases and restores, and error codes with a message. The codes come
     * from setup or launch responses, or from the values 10, 11 and 12 used by the verify
     * callbacks and PurchaseFlowTask.
     */
    public interface PurchaseCallback {

        void onPurchaseSuccess(List<Purchase> purchases);

        void onRestoreSuccess(List<Purchase> purchases);

        void onBillingError(int responseCode, String operation);

    }
}
