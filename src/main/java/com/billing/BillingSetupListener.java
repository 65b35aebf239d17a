/*
 * Tracks the BillingClient connection for one BillingManager request. On OK, it marks the manager
 * connected and runs the pending task. On any other code, it reports the code with a fixed message
 * to the manager's PurchaseCallback. Every setup result is stored as the manager's responseCode.
 */
package com.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

final class BillingSetupListener implements BillingClientStateListener {
    final BillingManager manager;
    final Runnable runnable;

    BillingSetupListener(BillingManager manager, Runnable runnable) {
        this.manager = manager;
        this.runnable = runnable;
    }

    /**
     * Only clears the flag; the next runWhenConnected call opens a new connection.
     */
    public final void onBillingServiceDisconnected() {
        this.manager.connected = false;
    }

    public final void onBillingSetupFinished(int responseCode) {
        Log.d("BillingManager", "Setup finished. Response code: " + responseCode);
        if (responseCode == BillingClient.BillingResponse.OK) {
            // Set before the task runs, so requests made from inside the task are not queued
            // behind another connect.
            this.manager.connected = true;
            if (this.runnable != null) {
                this.runnable.run();
            }
        }
         else {
            int code = responseCode;
            // The setup code itself is reported. Example: 3 gives (3, "Billing API version is not
            // supported for the type requested").
            String message = "";
            // Any code without a branch, such as 9, is reported with an empty message.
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

            if(this.manager.listener != null) {
                this.manager.listener.onBillingError(code, message);
            }
        }

        // Stored after the listener call, so a listener that reads getBillingClientResponseCode
        // during onBillingError sees the previous value.
        this.manager.responseCode = responseCode;
    }
}
