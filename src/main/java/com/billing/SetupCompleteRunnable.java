/*
 * Runs once the constructor's first connection reports OK. It only logs, and no inventory query
 * starts here.
 */
package com.billing;

import android.util.Log;

final class SetupCompleteRunnable implements Runnable {
    final BillingManager manager;

    SetupCompleteRunnable(BillingManager manager) {
        this.manager = manager;
    }

    public final void run() {
        Log.d("BillingManager", "Setup successful. Querying inventory.");
    }
}
