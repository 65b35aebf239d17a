/*
 * Runnable queued by BillingManager.initiatePurchaseFlow that launches the Play purchase screen
 * for one SKU once the client is connected. A launch that is not accepted is reported to the
 * PurchaseCallback straight away. The purchase itself arrives later in
 * BillingManager.onPurchasesUpdated.
 */
package com.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;

import java.util.ArrayList;

final class PurchaseFlowTask implements Runnable {
    final BillingManager manager;
    /**
     * Null means no SKU replacement.
     */
    final ArrayList oldSkus;
    final String sku;
    final String type;

    PurchaseFlowTask(BillingManager manager, ArrayList oldSkus, String sku, String type) {
        this.manager = manager;
        this.oldSkus = oldSkus;
        this.sku = sku;
        this.type = type;
    }

    public final void run() {
        Log.d("BillingManager",
                "Launching in-app purchase flow. Replace old SKU? " + (oldSkus != null));

        BillingFlowParams purchaseParams =
                BillingFlowParams.newBuilder()
                        .setSku(sku)
                        .setType(type)
                        .setOldSkus(oldSkus)
                        .build();

        // The code returned here covers only whether the flow could start. OK means the screen was
        // shown, and the purchase result comes through onPurchasesUpdated.
        int response = manager.billingClient.launchBillingFlow(manager.activity, purchaseParams);
        if (response != BillingClient.BillingResponse.OK) {
            int code = response;
            // Every launch failure is reported as code 12, with the message chosen from the
            // original response. Example: response 7 gives (12, "Failure to purchase since item is
            // already owned"). A code with no branch, such as 9, gives "".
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

            if (manager.listener != null) {
                this.manager.listener.onBillingError(12, message);
            }
        }

    }
}
