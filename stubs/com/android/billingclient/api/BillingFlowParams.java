// Stand-in for Play Billing's BillingFlowParams: the sku, type and replaced skus of one purchase flow.
package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Unlike Play Billing's class, it has no getters; BillingClient reads these package fields
 * directly.
 */
public class BillingFlowParams {
    String sku;
    String type;
    ArrayList<String> oldSkus;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            params.type = type;
            return this;
        }

        public Builder setOldSkus(ArrayList<String> oldSkus) {
            params.oldSkus = oldSkus;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
