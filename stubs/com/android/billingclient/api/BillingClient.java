// Stand-in for Play Billing's BillingClient: a client of a store that answers unpaid. Nothing is owned
// and a purchase flow ends as the user backing out (USER_CANCELED), unless a test has queued a purchase
// of that sku (queuePurchase). SKU details come from the catalog (addCatalogItem). Answers reach the
// listeners on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_NOT_OWNED = 8;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    /** The store's products, by sku. */
    private static final Map<String, SkuDetails> catalog = new HashMap<>();
    /** Skus whose next purchase flow is paid. */
    private static final List<String> queuedPurchases = new ArrayList<>();
    /** Next startConnection answers, when queued. */
    private static final List<Integer> queuedSetupResponses = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Purchases this client has made and not consumed, by sku type. */
    private final Map<String, List<Purchase>> owned = new HashMap<>();
    private boolean ready;
    /** Set by endConnection: a setup still pending then is not answered. */
    private boolean ended;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
        owned.put(SkuType.INAPP, new ArrayList<Purchase>());
        owned.put(SkuType.SUBS, new ArrayList<Purchase>());
    }

    /** Puts a product (Play's SKU details JSON) into the store's catalog. */
    public static synchronized void addCatalogItem(String skuDetailsJson) throws JSONException {
        SkuDetails details = new SkuDetails(skuDetailsJson);
        catalog.put(details.getSku(), details);
    }

    /** For tests: the next purchase flow of this sku is paid. */
    public static synchronized void queuePurchase(String sku) {
        queuedPurchases.add(sku);
    }

    /** For tests: the next startConnection ends with this response code. */
    public static synchronized void queueSetupResponse(int responseCode) {
        queuedSetupResponses.add(responseCode);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Unlike Play Billing, this stub never calls onBillingServiceDisconnected, so a dropped
     * connection never happens here.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        final int response;
        synchronized (BillingClient.class) {
            response = queuedSetupResponses.isEmpty() ? BillingResponse.OK : queuedSetupResponses.remove(0);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ended) return;
                ready = response == BillingResponse.OK;
                stateListener.onBillingSetupFinished(response);
            }
        });
    }

    public void endConnection() {
        ended = true;
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Any feature name gets OK once ready, whereas the library checks the named feature.
     */
    public int isFeatureSupported(String feature) {
        return ready ? BillingResponse.OK : BillingResponse.SERVICE_DISCONNECTED;
    }

    /**
     * There is no isReady check here, unlike the library, which answers SERVICE_DISCONNECTED when
     * not connected. querySkuDetailsAsync and consumeAsync skip that check too.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        boolean paid;
        synchronized (BillingClient.class) {
            SkuDetails details = catalog.get(params.sku);
            if (details == null || !details.getType().equals(params.type)) {
                return BillingResponse.ITEM_UNAVAILABLE;
            }
            paid = queuedPurchases.remove(params.sku);
        }
        if (!paid) {
            deliverPurchases(BillingResponse.USER_CANCELED, null);
            return BillingResponse.OK;
        }
        try {
            JSONObject json = new JSONObject();
            String token = UUID.randomUUID().toString();
            json.put("orderId", "GPA." + token);
            json.put("packageName", activity.getPackageName());
            json.put("productId", params.sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseToken", token);
            if (SkuType.SUBS.equals(params.type)) {
                json.put("autoRenewing", true);
            }
            List<Purchase> purchases = new ArrayList<>();
            // This store signs nothing.
            purchases.add(new Purchase(json.toString(), ""));
            owned.get(params.type).addAll(purchases);
            deliverPurchases(BillingResponse.OK, purchases);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return BillingResponse.OK;
    }

    private void deliverPurchases(final int response, final List<Purchase> purchases) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(response, purchases);
            }
        });
    }

    /**
     * Only what this client instance bought and has not consumed is returned, because owned is
     * kept per instance. Play returns what the account owns, including purchases from earlier
     * sessions.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(owned.get(skuType)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener detailsListener) {
        final List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String sku : params.skus) {
                SkuDetails details = catalog.get(sku);
                if (details != null && details.getType().equals(params.type)) {
                    found.add(details);
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                detailsListener.onSkuDetailsResponse(BillingResponse.OK, found);
            }
        });
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener consumeListener) {
        int response = BillingResponse.ITEM_NOT_OWNED;
        for (Iterator<Purchase> it = owned.get(SkuType.INAPP).iterator(); it.hasNext(); ) {
            if (it.next().getPurchaseToken().equals(purchaseToken)) {
                it.remove();
                response = BillingResponse.OK;
            }
        }
        final int result = response;
        handler.post(new Runnable() {
            @Override
            public void run() {
                consumeListener.onConsumeResponse(result, purchaseToken);
            }
        });
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A null listener is accepted here, while the library's build throws
         * IllegalArgumentException for it.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
