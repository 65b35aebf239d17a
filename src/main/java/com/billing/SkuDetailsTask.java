/*
 * Runnable queued by BillingManager.querySkuDetailsAsync that asks the connected client for
 * details of the given SKUs and type. The reply reaches the caller's listener through
 * SkuDetailsForwarder.
 */
package com.billing;

import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

final class SkuDetailsTask implements Runnable {
    final BillingManager manager;
    final List skus;
    final String type;
    final SkuDetailsResponseListener listener;

    SkuDetailsTask(BillingManager manager, List skus, String type, SkuDetailsResponseListener listener) {
        this.manager = manager;
        this.skus = skus;
        this.type = type;
        this.listener = listener;
    }

    /**
     * The params are built when the task runs, so the SKU list is read at that point and not when
     * the request was queued.
     */
    public final void run() {
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(this.skus).setType(type);
        manager.billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new SkuDetailsForwarder(this));
    }
}
