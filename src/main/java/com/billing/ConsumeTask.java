/*
 * Runnable that runBillingWhenConnected-style scheduling in consumeAsync queues until the client
 * is connected; it then consumes one purchase token and sends the reply to the given listener.
 */
package com.billing;

import com.android.billingclient.api.ConsumeResponseListener;

final class ConsumeTask implements Runnable {
    final BillingManager manager;
    final String token;
    final ConsumeResponseListener listener;

    ConsumeTask(BillingManager manager, String token, ConsumeResponseListener listener) {
        this.manager = manager;
        this.token = token;
        this.listener = listener;
    }

    public final void run() {
        // The client is read from the manager when the task runs, not when it is created.
        manager.billingClient.consumeAsync(this.token, this.listener);
    }
}
