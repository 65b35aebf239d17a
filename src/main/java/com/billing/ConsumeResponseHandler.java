package com.billing;

import com.android.billingclient.api.ConsumeResponseListener;

final class ConsumeResponseHandler implements ConsumeResponseListener {
    final BillingManager manager;

    ConsumeResponseHandler(BillingManager manager) {
        this.manager = manager;
    }

    /**
     * Only the listener is read here. Neither responseCode nor purchaseToken is used.
     */
    public final void onConsumeResponse(int responseCode, String purchaseToken) {
        BillingManager.PurchaseCallback callback = this.manager.listener;
    }
}
