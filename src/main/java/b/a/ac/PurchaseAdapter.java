package b.a.ac;

import android.app.Activity;

import ad.mediation.BillingHelper;

import com.billing.BLSkuDetails;
import com.billing.BillingListener;
import com.billing.Product;

import java.util.List;

import org.json.JSONObject;

/**
 * This the interface of purchasing wrapper.
 * You can buy products, fetch product information,
 * restore purchases and query subscription renew information.
 */
public class PurchaseAdapter {
    /**
     * The constant INAPP_CONSUME.
     */
    public static final String INAPP_CONSUME = "0";
    /**
     * The constant INAPP.
     */
    public static final String INAPP = "1";
    /**
     * The constant SUBS_AOTU.
     */
    public static final String SUBS_AOTU = "2";
    /**
     * The constant SUBS.
     */
    public static final String SUBS = "3";

    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile PurchaseAdapter purchaseAdapter = null;
    private boolean initialized = false;
    /**
     * Only one listener of each kind is kept. A new call replaces the previous one even if its
     * result has not arrived.
     */
    FetchProductsListener fetchProductsListener;
    RestorePurchasesListener restorePurchasesListener;
    BuyListener buyListener;
    GetRenewInfosListener getRenewInfosListener;
    /**
     * 0 idle, 1 renew infos pending, 2 restore pending, 3 both pending. Both requests share one
     * queryPurchases result, so a second request while the first is pending merges into 3.
     * Example: restorePurchases (0→2), then getRenewInfos (2→3).
     */
    int restoreMode = 0;
    String[] skuIds;
    /**
     * billing callback
     */
    private BillingListener billingListener = new PurchaseCallbackRelay(this);

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static PurchaseAdapter getInstance() {
        if (purchaseAdapter == null) {
            synchronized (PurchaseAdapter.class) {
                if (purchaseAdapter == null) {
                    purchaseAdapter = new PurchaseAdapter();
                }
            }
        }
        return purchaseAdapter;
    }

    /**
     * Buy.
     *
     * @param productId   product id
     * @param productType {@link PurchaseAdapter#INAPP_CONSUME},
     *                    {@link PurchaseAdapter#INAPP},
     *                    {@link PurchaseAdapter#SUBS_AOTU},
     *                    {@link PurchaseAdapter#SUBS}
     * @param listener    {@link BuyListener}
     */
    public void buy(Activity activity, String productId, String productType, final BuyListener listener) {
        // Stored before the query so the relay can find it when the result comes back.
        buyListener = listener;

        init(activity);
        // Only INAPP and INAPP_CONSUME buy in-app. Any other value, unknown strings included, goes
        // to a subscription purchase. A null productType throws here.
        if (productType.equals(INAPP) || productType.equals(INAPP_CONSUME)){
            BillingHelper.getInstance(activity).purchaseInApp(productId, productType);
        }else {
            BillingHelper.getInstance(activity).purchaseSubscription(productId);
        }
    }

    /**
     * clean
     */
    public void destroy(Activity activity) {
        // Resets the flag and restore mode, so the next buy, fetch or restore call runs init
        // again.
        BillingHelper.getInstance(activity).destroy();
        initialized = false;
        restoreMode = 0;
        fetchProductsListener = null;
        restorePurchasesListener = null;
        buyListener = null;
        getRenewInfosListener = null;
    }

    /**
     * Fetch products information
     *
     * @param serviceId service id
     * @param listener  {@link FetchProductsListener}
     */
    public void fetchProducts(Activity activity, int serviceId, final FetchProductsListener listener) {
        fetchProductsListener = listener;

        init(activity);
        BillingHelper.getInstance(activity).queryServiceGoods(serviceId);
    }

    /**
     * Restore purchase status
     *
     * @param listener        {@link RestorePurchasesListener}
     */
    public void restorePurchases(Activity activity, RestorePurchasesListener listener) {
        restorePurchasesListener = listener;

        // Repeated restore calls leave mode 2 or 3 unchanged.
        if (restoreMode == 0){
            restoreMode = 2;
        }else if (restoreMode == 1){
            restoreMode = 3;
        }

        init(activity);
        BillingHelper.getInstance(activity).queryPurchases();
    }

    /**
     * init some things
     */
    public void init(Activity activity) {
        // The billing listener is registered only once, until destroy clears the flag.
        if (initialized) return;
        initialized = true;

        BillingHelper.getInstance(activity).setBillingListener(billingListener);
    }

    /**
     * Copies the auto-renew flag from the first product with the same sku. With no match, info is
     * left as it is and false is returned. purchases must not be null.
     */
    static boolean matchSku(String skuId, List<Product> purchases, RenewInfo info){
        for (Product purchase : purchases) {
            if (purchase.getSku().equals(skuId)) {
                info.isAutoRenewing = purchase.isAutoRenewing();
                return true;
            }
        }
        return false;
    }

    /**
     * Get renew infos.
     *
     * @param listener {@link GetRenewInfosListener}
     */
    public void getRenewInfos(Activity activity, String[] skuIds, GetRenewInfosListener listener) {
        // Replaces the ids of any renew-info request still pending.
        this.skuIds = skuIds;
        if (restoreMode == 0){
            restoreMode = 1;
        }else if (restoreMode == 2){
            restoreMode = 3;
        }
        getRenewInfosListener = listener;

        init(activity);
        BillingHelper.getInstance(activity).queryPurchases();
    }

    /**
     * Restore purchases listener
     */
    public static interface RestorePurchasesListener{
        /**
         * On success.
         *
         * @param purchases the purchases
         */
        void onSuccess(List<Product> purchases);

        /**
         * On failure.
         *
         * @param error the error
         */
        void onFailure(String error);
    }

    /**
     * Get renew infos listener
     */
    public static interface GetRenewInfosListener{
        /**
         * On success.
         *
         * @param renewInfos the renew infos
         */
        void onSuccess(List<RenewInfo> renewInfos);

        /**
         * On failure.
         *
         * @param error the error
         */
        void onFailure(String error);
    }

    /**
     * Buy listener.
     *
     */
    public static interface BuyListener{
        /**
         * On success
         *
         * @param purchases the purchases
         */
        void onSuccess(List<Product> purchases);

        /**
         * On failure
         *
         * @param error the error
         */
        void onFailure(String error);
    }

    public static interface FetchProductsListener{
        /**
         * On success
         *
         * @param skuDetails the sku details
         */
        void onSuccess(List<BLSkuDetails> skuDetails);

        /**
         * On failure
         *
         * @param error the error
         */
        void onFailure(String error);
    }

    /**
     * The type Renew info.
     */
    public class RenewInfo {
        /**
         * The Sku id.
         */
        public String skuId;
        /**
         * The Expired.
         */
        public boolean expired;
        /**
         * The Is auto renewing.
         */
        public boolean isAutoRenewing;

        /**
         * Builds JSON text. If a put fails, the fields added so far are still returned.
         */
        @Override
        public String toString() {
            JSONObject info = new JSONObject();
            try {
                info.put("skuId", skuId);
                info.put("expired", expired);
                info.put("isAutoRenewing", isAutoRenewing);
            } catch (Exception e){
                e.printStackTrace();
            }
            return info.toString();
        }
    }

}
