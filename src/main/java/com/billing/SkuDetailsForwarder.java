/*
 * Passes the response code and SKU list unchanged to the listener stored in its SkuDetailsTask.
 */
package com.billing;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

final class SkuDetailsForwarder implements SkuDetailsResponseListener {
    final SkuDetailsTask task;

    SkuDetailsForwarder(SkuDetailsTask task) {
        this.task = task;
    }

    public final void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
        task.listener.onSkuDetailsResponse(responseCode, skuDetailsList);
    }
}
