package com.billing;

import com.android.billingclient.api.ConsumeResponseListener;

final class ConsumeResponseHandler implements ConsumeResponseListener {
    final BillingManager manager;

    ConsumeResponseHandler(BillingManager manager) {
        this.manager = manager;
    }

    /**
     * Nothing is done with the answer: neither responseCode nor purchaseToken is used.
     */
    public final void onConsumeResponse(int responseCode, String purchaseToken) {
    }
}
