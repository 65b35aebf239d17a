/*
 * Process-wide billing front end. It owns one BillingManager, whose results come back through
 * BillingCallbackAdapter, and keeps the app's BillingListener. It lists the goods for a service by
 * requesting that service's config through StrategyRequester. Purchases, restores and goods
 * queries stop early if no listener is set. The package-visible fields are state shared with the
 * callback classes: skuType carries the in-app type through a purchase flow, and the two counters
 * track outstanding detail queries.
 */
package ad.mediation;

import android.app.Activity;

import b.a.ac.GameAdLib;

import com.android.billingclient.api.BillingClient;
import com.billing.BillingListener;
import com.billing.BillingManager;

public class BillingHelper {
    private static BillingHelper sInstance;
    private Activity activity;
    BillingListener billingListener;
    BillingManager billingManager;

    String skuType;
    int goodsQueryCount, restoreQueryCount;

    /**
     * Only the first call's activity is kept; later calls return that instance until destroy
     * clears it.
     */
    public static BillingHelper getInstance(Activity activity) {
        synchronized (BillingHelper.class) {
            if (sInstance == null) {
                sInstance = new BillingHelper(activity);
            }
        }
        return sInstance;
    }

    private BillingHelper(Activity activity) {
        this.activity = activity;
        billingManager = new BillingManager(activity, new BillingCallbackAdapter(this));
    }

    void dispatchFailure(int code, String errorMsg) {
        if (billingListener == null) return;


        // Codes map to listener methods: 10 to onRestoreFail, 11 and 12 to onPurchaseFail, 13 to
        // onQueryAllPurchasesFail, and any other code to onBillingFailure.
        if (code == 10) {
            billingListener.onRestoreFail(errorMsg);
        } else if (code == 11 ||code == 12) {
            billingListener.onPurchaseFail(errorMsg);
        } else if (code == 13) {
            billingListener.onQueryAllPurchasesFail(errorMsg);
        } else {
            billingListener.onBillingFailure(errorMsg);
        }
    }


    public final void queryPurchases() {
        if (billingListener == null) {
            dispatchFailure(10, "Please specify a BillingListener to know result.");
            return;
        }
        billingManager.queryPurchases();
    }

    public final void queryServiceGoods(final int serviceId) {
        if (billingListener == null) {
            dispatchFailure(13, "Please specify a BillingListener to know result.");
            return;
        }
        // The entrance id from the key config is passed as the requester's app id, and
        // ServiceGoodsCallback handles the answer for this service id.
        new StrategyRequester(activity, GameAdLib.getInstance().getAdKeyConfig().getAppKey(),
                GameAdLib.getInstance().getAdKeyConfig().getEntranceId()).request(new ServiceGoodsCallback(this,serviceId), serviceId);
    }

    public final void setBillingListener(BillingListener billingListener) {
        this.billingListener = billingListener;
    }

    public final void purchaseSubscription(String sku) {
        if (billingListener == null) {
            dispatchFailure(12, "Please specify a BillingListener to know result.");
            return;
        }
        // An empty skuType makes BillingCallbackAdapter query subscription details and skip
        // consumption.
        skuType = "";
        billingManager.initiatePurchaseFlow(sku, BillingClient.SkuType.SUBS);
    }

    public final void purchaseInApp(String sku, String skuType) {
        if (billingListener == null) {
            dispatchFailure(12, "Please specify a BillingListener to know result.");
            return;
        }
        // Kept for BillingCallbackAdapter, where "0" means the purchase is consumed after success.
        this.skuType = skuType;
        billingManager.initiatePurchaseFlow(sku, BillingClient.SkuType.INAPP);
    }

    public final void destroy() {
        // Nothing is released while no listener is set; otherwise the manager is destroyed and the
        // next getInstance builds a new helper.
        if (billingListener == null) return;
        billingManager.destroy();
        sInstance = null;
        skuType = null;
    }


}
