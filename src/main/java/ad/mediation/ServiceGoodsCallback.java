/*
 * Turns a service's config response into the list of goods for sale. It picks the config entries
 * whose on_sale field is "0" and starts one SKU-details query per entry.
 * SkuDetailsForGoodsCallback collects the results into a shared list, which the listener receives
 * once every query has answered. A failed request goes to the listener's goods-query failure
 * method through code 13.
 */
package ad.mediation;

import com.android.billingclient.api.BillingClient;
import com.billing.BLSkuDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class ServiceGoodsCallback implements RequestCallback {

    final BillingHelper helper;
    final int serviceId;

    ServiceGoodsCallback(BillingHelper helper, int serviceId) {
        this.helper = helper;
        this.serviceId = serviceId;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // Locked on the same class as BillingHelper.getInstance while the queries are started.
        synchronized (BillingHelper.class) {
            ArrayList<BLSkuDetails> goodsList = new ArrayList<>();
            // A response without this service's key starts no query and calls no listener method.
            if (response.has("service_" + serviceId)) {
                JSONObject obj = response.optJSONObject("service_" + serviceId);

                List<JSONObject> allConfigs = new ArrayList<>();
                JSONArray array = obj.optJSONArray("configs");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject configObj = array.optJSONObject(i);
                    // The value is compared as trimmed text, so both the number 0 and the string "
                    // 0" count as on sale.
                    if (configObj.has("on_sale")
                            && String.valueOf(configObj.opt("on_sale")).trim().equals("0"))
                        allConfigs.add(configObj);
                }

                // When nothing is on sale, the empty list is reported at once, because no detail
                // callback would report it.
                if (allConfigs.size() == 0) {
                    helper.billingListener.onQueryAllGoodsSuccess(goodsList);
                    return;
                }

                for (int i = 0; i < allConfigs.size(); i++) {
                    JSONObject config = allConfigs.get(i);
                    BLSkuDetails sd = new BLSkuDetails();
                    List<String> skuList = new ArrayList<>();
                    skuList.add(config.optString("android_sku"));
                    String code = config.optString("product_type");
                    String type = "";
                    // product_type "0" or "1" queries in-app details and "2" or "3" queries
                    // subscriptions; any other code leaves the type empty. The raw code is stored
                    // on the details object in every case.
                    if (code.equals("0") || code.equals("1")) {
                        type = BillingClient.SkuType.INAPP;
                    } else if (code.equals("2") || code.equals("3")) {
                        type = BillingClient.SkuType.SUBS;
                    }

                    sd.setSkuType(code);
                    // All callbacks share goodsList and allConfigs, and the size of allConfigs is
                    // the number of answers they wait for.
                    helper.billingManager.querySkuDetailsAsync(type,
                            skuList, new SkuDetailsForGoodsCallback(this, config, sd, goodsList, allConfigs));

                }
            }
        }

    }

    @Override
    public final void onFailure(StrategyStatus error) {
        helper.dispatchFailure(13, error.getErrorMessage());
    }

}
