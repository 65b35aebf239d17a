/*
 * Passes BillingManager results on to the BillingListener held by BillingHelper. Each purchased or
 * restored item is wrapped in a Product with its JSON and signature. One SKU-details query per
 * product then fills in the currency before the listener is told of success, and the detail
 * callbacks share the product list built here. Errors go through BillingHelper.dispatchFailure,
 * which picks the listener method by code.
 */
package ad.mediation;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.billing.BillingManager;
import com.billing.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class BillingCallbackAdapter implements BillingManager.PurchaseCallback {

    final BillingHelper helper;


    BillingCallbackAdapter(BillingHelper helper) {
        this.helper = helper;
    }
    @Override
    public final void onBillingError(int code, String errorMsg) {
        helper.dispatchFailure(code, errorMsg);
    }

    @Override
    public final void onPurchaseSuccess(List<Purchase> purchases) {
        List<Product> bp = new ArrayList<>();

        for (Purchase p : purchases) {
            Product product = new Product();

            // A JSON parse failure is only printed; the product is still added, without parsed
            // JSON or a signature.
            try {
                product.setOriginalJson(p.getOriginalJson());
                product.setParsedJson(new JSONObject(p.getOriginalJson()));
                product.setSignature(p.getSignature());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            bp.add(product);

            // Only skuType "0" is consumed here; purchases of any other type are not consumed.
            if (helper.skuType.equals("0"))
                helper.billingManager.consumeAsync(p.getPurchaseToken());
        }

        // An empty purchase list is reported at once, because no detail query would run to report
        // it.
        if (bp.size() == 0) {
            helper.billingListener.onPurchasesSuccess(bp);
            return;
        }

        for (int i = 0; i < bp.size(); i++) {
            Product product = bp.get(i);
            List<String> skuList = new ArrayList<>();
            skuList.add(product.getSku());
            String type = "";
            // helper.skuType picks the query type: "0" or "1" queries in-app details, while "2",
            // "3" or empty queries subscriptions; any other value leaves the type empty.
            if (helper.skuType.equals("0") || helper.skuType.equals("1")) {
                type = BillingClient.SkuType.INAPP;
            } else if (helper.skuType.equals("2") || helper.skuType.equals("3") || TextUtils.isEmpty(helper.skuType)) {
                type = BillingClient.SkuType.SUBS;
            }

            // Every callback gets the full list bp, and each PurchaseSkuDetailsCallback reports
            // that whole list when its own response arrives.
            helper.billingManager.querySkuDetailsAsync(type,
                    skuList,
                    new PurchaseSkuDetailsCallback(helper, product, bp));
        }
    }

    @Override
    public final void onRestoreSuccess(List<Purchase> purchases) {
        List<Product> bp = new ArrayList<>();
        for (Purchase purchase : purchases) {
            Product product = new Product();

            try {
                product.setOriginalJson(purchase.getOriginalJson());
                product.setParsedJson(new JSONObject(purchase.getOriginalJson()));
                product.setSignature(purchase.getSignature());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bp.add(product);
        }

        // As with purchases, an empty restore is reported directly, because no detail callback
        // would run.
        if (bp.size() == 0) {
            helper.billingListener.onRestoreSuccess(bp);
            return;
        }

        for (int i = 0; i < bp.size(); i++) {
            Product product = bp.get(i);
            List<String> skuList = new ArrayList<>();
            skuList.add(product.getSku());

            String originalJson = product.getOriginalJson();
            boolean isSubs = false;
            try {
                JSONObject obj = new JSONObject(originalJson);
                // Restores have no stored skuType, so the type comes from the purchase JSON: a
                // purchase with an autoRenewing field is queried as a subscription and any other
                // as in-app. Unparsable JSON falls back to in-app.
                isSubs = obj.has("autoRenewing");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String type = (!isSubs) ? BillingClient.SkuType.INAPP : BillingClient.SkuType.SUBS;
            // RestoreSkuDetailsCallback counts responses on the helper, so the listener fires
            // once, after the last product's query returns.
            helper.billingManager.querySkuDetailsAsync(type,
                    skuList,
                    new RestoreSkuDetailsCallback(helper, product, bp));
        }
    }
}
