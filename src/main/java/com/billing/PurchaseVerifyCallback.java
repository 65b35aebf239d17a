/*
 * Verify result handler for purchases delivered through onPurchasesUpdated. On success, the
 * verified purchases are appended to the manager's shared list, but only this batch is passed to
 * onPurchaseSuccess. On failure, code 11 is reported with its fixed message.
 */
package com.billing;

import ad.mediation.VerifyCallback;

import com.android.billingclient.api.Purchase;

import java.util.List;

final class PurchaseVerifyCallback implements VerifyCallback {
    final BillingManager manager;

    PurchaseVerifyCallback(BillingManager manager) {
        this.manager = manager;
    }

    public final void onVerifyError() {
        int code = 11;
        // With an empty flags array, the change to 12 never happens and the chain always takes the
        // code 11 branch. So every error reaches the listener as (11, "Purchase Verify error...").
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
        // Appending keeps these purchases in the list that RestoreVerifyCallback later reports.
        this.manager.purchases.addAll(purchasesList);
        this.manager.listener.onPurchaseSuccess(purchasesList);
    }
}
