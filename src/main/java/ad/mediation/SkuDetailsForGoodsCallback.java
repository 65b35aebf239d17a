package ad.mediation;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.billing.BLSkuDetails;

import java.util.List;

import org.json.JSONObject;

/**
 * One instance per on-sale config. Together they share the result list and the counter
 * goodsQueryCount on BillingHelper.
 */
final class SkuDetailsForGoodsCallback implements SkuDetailsResponseListener {
    final ServiceGoodsCallback outer;
    final JSONObject configObject;
    final List allProducts, goodsList;
    final BLSkuDetails details;

    SkuDetailsForGoodsCallback(ServiceGoodsCallback outer, JSONObject configObject, BLSkuDetails details, List allProducts, List currentPlatformProducts) {
        this.outer = outer;
        this.configObject = configObject;
        this.details = details;
        // The result list arrives as the allProducts parameter, and the on-sale config list as
        // currentPlatformProducts.
        this.goodsList = allProducts;
        this.allProducts = currentPlatformProducts;
    }

    @Override
    public final void onSkuDetailsResponse(final int responseCode, final List<SkuDetails> skuDetailsList) {
        // A SKU that Play does not return is left out, so the final list can be shorter than the
        // config list.
        for (SkuDetails detail : skuDetailsList) {
            if (detail.getSku().equals(configObject.optString("android_sku"))) {
                details.setSkuDetails(detail);
                goodsList.add(details);
                break;
            }
        }

        outer.outer.goodsQueryCount += 1;
        // The listener fires once, after responses for all on-sale configs have arrived. The
        // counter is then reset for the next query.
        if (outer.outer.goodsQueryCount == allProducts.size() && outer.outer.billingListener != null) {
            outer.outer.goodsQueryCount = 0;
            outer.outer.billingListener.onQueryAllGoodsSuccess(goodsList);
        }
    }
}
