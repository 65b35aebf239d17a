package com.billing;

import ad.mediation.VerifyCallback;

import com.android.billingclient.api.Purchase;

import java.util.List;

final class RestoreVerifyCallback implements VerifyCallback {
    final BillingManager manager;

    RestoreVerifyCallback(BillingManager manager) {
        this.manager = manager;
    }

    /**
     * flags is empty, so the code stays 10 and the listener always gets (10, "Restore Verify
     * error...").
     */
    public final void onVerifyError() {
        int code = 10;
        int[] flags = new int[0];
        String message = "";
        if(code == -1) {
            message = "service disconnected";
        } else if(code == 1) {
            message = "User pressed back or canceled a dialog";
        } else if(code == 2) {
            message = "Network connection is down";
        } else if(code == 3) {
            message = "Billing API version is not supported for the type requested";
        } else if(code == 4) {
            message = "Requested product is not available for purchase";
        } else if(code == 5) {
            message = "Invalid arguments provided to the API. ";
        } else if(code == 6) {
            message = "Fatal error during the API action";
        } else if(code == 7) {
            message = "Failure to purchase since item is already owned";
        } else if(code == 8) {
            message = "Failure to consume since item is not owned";
        } else if(code == 10) {
            message = "Restore Verify error...";
        } else if(code == 11) {
            message = "Purchase Verify error...";
        }

        if(flags.length > 0 && flags[0] == -1) {
            code = 12;
        }

        if(this.manager.listener != null) {
            this.manager.listener.onBillingError(code, message);
        }

    }

    public final void onVerifySuccess(List<Purchase> purchasesList) {
        this.manager.purchases.addAll(purchasesList);
        // The list was cleared in onQueryPurchasesFinished before verification began. It therefore
        // holds this batch plus any purchases PurchaseVerifyCallback added after that clear.
        this.manager.listener.onRestoreSuccess(this.manager.purchases);
    }
}
