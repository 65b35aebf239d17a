/*
 * Handles the SKU-details answer for one on-sale config. It attaches the matching SkuDetails to
 * its BLSkuDetails and adds it to the shared goods list. It also counts answers on the helper, so
 * the listener gets the list after the last query.
 */
package ad.mediation;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.billing.BLSkuDetails;

import java.util.List;

import org.json.JSONObject;

final class SkuDetailsForGoodsCallback implements SkuDetailsResponseListener {
    final ServiceGoodsCallback goodsCallback;
    final JSONObject configObject;
    final List onSaleConfigs, goodsList;
    final BLSkuDetails details;

    SkuDetailsForGoodsCallback(ServiceGoodsCallback goodsCallback, JSONObject configObject, BLSkuDetails details, List goodsList, List onSaleConfigs) {
        this.goodsCallback = goodsCallback;
        this.configObject = configObject;
        this.details = details;
        this.goodsList = goodsList;
        this.onSaleConfigs = onSaleConfigs;
    }

    @Override
    public final void onSkuDetailsResponse(final int responseCode, final List<SkuDetails> skuDetailsList) {
        for (SkuDetails detail : skuDetailsList) {
            // An entry is added only when the answer contains the config's android_sku, so the
            // final list can be shorter than the number of on-sale configs.
            if (detail.getSku().equals(configObject.optString("android_sku"))) {
                details.setSkuDetails(detail);
                goodsList.add(details);
                break;
            }
        }

        // goodsQueryCount counts answers, not matches. For example, with two on-sale configs the
        // second answer brings it to 2, which reports goodsList and resets the count to 0.
        goodsCallback.helper.goodsQueryCount += 1;
        if (goodsCallback.helper.goodsQueryCount == onSaleConfigs.size() && goodsCallback.helper.billingListener != null) {
            goodsCallback.helper.goodsQueryCount = 0;
            goodsCallback.helper.billingListener.onQueryAllGoodsSuccess(goodsList);
        }
    }
}
