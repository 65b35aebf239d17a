package com.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

/**
 * Queries owned purchases once connected: in-app ones, with subscriptions added in when the
 * client supports them. billingClient must still be non-null when it executes.
 */
final class QueryPurchasesTask implements Runnable {
    final BillingManager manager;

    QueryPurchasesTask(BillingManager manager) {
        this.manager = manager;
    }

    public final void run() {
        Purchase.PurchasesResult purchasesResult = manager.billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (manager.areSubscriptionsSupported()) {
            Purchase.PurchasesResult subscriptionResult = manager.billingClient.queryPurchases(BillingClient.SkuType.SUBS);
            purchasesResult.getPurchasesList().addAll(subscriptionResult.getPurchasesList());
        }
        manager.onQueryPurchasesFinished(purchasesResult);
    }
}
