/*
 * Callback contract for goods queries, purchases, restores and general billing failures, with
 * items given as BLSkuDetails and purchases as Product.
 */
package com.billing;

import java.util.List;

public interface BillingListener {
    void  onQueryAllGoodsSuccess(List<BLSkuDetails> skuDetails);

    void onQueryAllPurchasesFail(String msg);

    void onPurchasesSuccess(List<Product> purchases);

    void onPurchaseFail(String msg);

    void onRestoreSuccess(List<Product> purchases);

    void onRestoreFail(String msg);

    void onBillingFailure(String msg);
}
