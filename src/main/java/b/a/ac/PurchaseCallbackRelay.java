/*
 * Receives the billing events of the listener that PurchaseAdapter.init registers, and routes each
 * one to the listeners PurchaseAdapter has stored. The relay keeps no state of its own; it reads
 * and writes the adapter's package-private fields directly. restoreMode records who is waiting on
 * queryPurchases: 1 for getRenewInfos, 2 for restorePurchases, 3 for both, 0 for none. Restore
 * results are dispatched by that mode, after which the mode is reset to 0. A general billing
 * failure notifies every listener and then clears all of them. Purchase and product-query events
 * touch only the buy or fetch listener and leave it registered.
 */
package b.a.ac;

import com.billing.BLSkuDetails;
import com.billing.BillingListener;
import com.billing.Product;

import java.util.ArrayList;
import java.util.List;

//relays billing callbacks to the PurchaseAdapter listeners
final class PurchaseCallbackRelay implements BillingListener {
    /**
     * The adapter whose listeners and restore fields every callback reads and mutates.
     */
    final PurchaseAdapter adapter;

    PurchaseCallbackRelay(PurchaseAdapter purchaseAdapter){
        this.adapter = purchaseAdapter;
    }

    /**
     * After notifying, all four listeners are nulled and the mode is reset. Until callers register
     * again, later events reach no one.
     */
    @Override
    public final void onBillingFailure(String msg) {
        //clear restore status
        adapter.restoreMode = 0;
        //notify all listeners of the failure
        if (adapter.restorePurchasesListener != null) {
            adapter.restorePurchasesListener.onFailure(msg);
        }
        if (adapter.getRenewInfosListener != null) {
            adapter.getRenewInfosListener.onFailure(msg);
        }
        if (adapter.buyListener != null) {
            adapter.buyListener.onFailure(msg);
        }
        if (adapter.fetchProductsListener != null) {
            adapter.fetchProductsListener.onFailure(msg);
        }
        //clear all listeners
        adapter.restorePurchasesListener = null;
        adapter.getRenewInfosListener = null;
        adapter.buyListener = null;
        adapter.fetchProductsListener = null;
    }

    /**
     * buyListener stays set after this failure, so a later purchase event still reaches it.
     */
    @Override
    // buy failed
    public final void onPurchaseFail(String msg) {
        if (adapter.buyListener != null) {
            adapter.buyListener.onFailure(msg);
        }
    }

    @Override
    // buy finish
    public final void onPurchasesSuccess(List<Product> purchases) {
        if (adapter.buyListener != null) {
            adapter.buyListener.onSuccess(purchases);
        }
    }

    /**
     * fetchProductsListener is kept after success, so a repeated query reports to the same
     * listener.
     */
    @Override
    // query sku detail finish
    public final void onQueryAllGoodsSuccess(List<BLSkuDetails> skuDetails) {
        if (adapter.fetchProductsListener != null) {
            adapter.fetchProductsListener.onSuccess(skuDetails);
        }
    }

    /**
     * This query failure is routed to the fetch listener, not the restore listeners.
     */
    @Override
    // query sku detail failed
    public final void onQueryAllPurchasesFail(String msg) {
        if (adapter.fetchProductsListener != null) {
            adapter.fetchProductsListener.onFailure(msg);
        }
    }

    @Override
    // restore failed
    public final void onRestoreFail(String msg) {
        // Mode 2 notifies only the restore listener, mode 1 only the renew listener, and mode 3
        // both. Mode 0 notifies nobody, but the mode is still reset.
        if (adapter.restoreMode == 2) {
            if (adapter.restorePurchasesListener != null) {
                adapter.restorePurchasesListener.onFailure(msg);
            }
        } else if (adapter.restoreMode == 1) {
            if (adapter.getRenewInfosListener != null) {
                adapter.getRenewInfosListener.onFailure(msg);
            }
        } else if (adapter.restoreMode == 3) {
            if (adapter.restorePurchasesListener != null) {
                adapter.restorePurchasesListener.onFailure(msg);
            }
            if (adapter.getRenewInfosListener != null) {
                adapter.getRenewInfosListener.onFailure(msg);
            }
        }
        // clear restore status
        adapter.restoreMode = 0;
    }

    @Override
    // restore finish
    public final void onRestoreSuccess(List<Product> purchases) {
        // Same mode routing as onRestoreFail. On success, the renew listener receives RenewInfo
        // objects built from the stored skuIds instead of the raw purchase list.
        if (adapter.restoreMode == 2) {
            if (adapter.restorePurchasesListener != null) {
                adapter.restorePurchasesListener.onSuccess(purchases);
            }
        } else if (adapter.restoreMode == 1) {
            if (adapter.getRenewInfosListener != null) {
                List<PurchaseAdapter.RenewInfo> infos = new ArrayList<PurchaseAdapter.RenewInfo>();
                // If skuIds is null or empty, the renew listener still gets onSuccess, with an
                // empty list.
                if (adapter.skuIds != null && adapter.skuIds.length != 0) {
                    for (int i = 0; i < adapter.skuIds.length; i++) {
                        PurchaseAdapter.RenewInfo info = adapter.new RenewInfo();
                        info.skuId = adapter.skuIds[i];
                        // matchSku copies isAutoRenewing from the first purchase whose sku equals
                        // the id. Example: skuIds ["a","b"] with one auto-renewing purchase "a"
                        // gives a: expired false, renewing true, and b: expired true, renewing
                        // false.
                        if (PurchaseAdapter.matchSku(adapter.skuIds[i], purchases, info)) {
                            info.expired = false;
                        } else {
                            info.expired = true;
                            info.isAutoRenewing = false;
                        }
                        infos.add(info);
                    }
                }
                adapter.getRenewInfosListener.onSuccess(infos);
            }
        } else if (adapter.restoreMode == 3) {
            // In mode 3 the restore listener is called before the renew list is built, and both
            // get the same purchases.
            if (adapter.restorePurchasesListener != null) {
                adapter.restorePurchasesListener.onSuccess(purchases);
            }
            if (adapter.getRenewInfosListener != null) {
                List<PurchaseAdapter.RenewInfo> infos = new ArrayList<PurchaseAdapter.RenewInfo>();
                if (adapter.skuIds != null && adapter.skuIds.length != 0) {
                    for (int i = 0; i < adapter.skuIds.length; i++) {
                        PurchaseAdapter.RenewInfo info = adapter.new RenewInfo();
                        info.skuId = adapter.skuIds[i];
                        if (PurchaseAdapter.matchSku(adapter.skuIds[i], purchases, info)) {
                            info.expired = false;
                        } else {
                            info.expired = true;
                            info.isAutoRenewing = false;
                        }
                        infos.add(info);
                    }
                }
                adapter.getRenewInfosListener.onSuccess(infos);
            }
        }
        // clear restore status
        adapter.restoreMode = 0;
    }
}
