/*
 * Handles the SKU-details answer for one restored product and copies its currency. It counts
 * answers on the helper, so the listener gets the shared restore list once every product's query
 * has answered.
 */
package ad.mediation;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.billing.Product;

import java.util.List;

final class RestoreSkuDetailsCallback implements SkuDetailsResponseListener {
    final BillingHelper helper;
    final List products;
    final Product product;

    RestoreSkuDetailsCallback(BillingHelper helper, Product product, List products) {
        this.helper = helper;
        this.product = product;
        this.products = products;
    }

    @Override
    public final void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
        for (SkuDetails detail : skuDetailsList) {
            if (detail.getSku().equals(product.getSku())) {
                product.setCurrency(detail.getPriceCurrencyCode());
                break;
            }
        }
        // restoreQueryCount is shared by all restore callbacks. For example, with three restored
        // products the third answer brings it to 3, equal to the list size, so onRestoreSuccess
        // fires and the count returns to 0 for the next restore.
        helper.restoreQueryCount += 1;
        if (helper.restoreQueryCount == products.size() && helper.billingListener != null) {
            helper.restoreQueryCount = 0;
            helper.billingListener.onRestoreSuccess(products);
        }
    }
}
