/*
 * Handles the SKU-details answer for one purchased product. It copies the matching SKU's currency
 * onto the product, clears the helper's skuType and passes the shared product list to the
 * listener's purchase-success method.
 */
package ad.mediation;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.billing.Product;

import java.util.List;

final class PurchaseSkuDetailsCallback implements SkuDetailsResponseListener {
    final BillingHelper helper;
    final List products;
    final Product product;

    PurchaseSkuDetailsCallback(BillingHelper helper, Product product, List products) {
        this.helper = helper;
        this.product = product;
        this.products = products;
    }

    @Override
    public final void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
        // Details are matched by SKU string; when none matches, the product is reported without a
        // currency set here.
        for (SkuDetails detail : skuDetailsList) {
            if (detail.getSku().equals(product.getSku())) {
                product.setCurrency(detail.getPriceCurrencyCode());
                break;
            }
        }

        if (helper.billingListener != null) {
            // Clearing skuType ends the in-app type kept for this purchase flow.
            helper.skuType = "";
            helper.billingListener.onPurchasesSuccess(products);
        }
    }
}
