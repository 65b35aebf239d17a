/*
 * Wraps a Play Billing SkuDetails together with a sku type that is set separately. Every getter
 * except getSkuType delegates to the wrapped object, so setSkuDetails must be called first or
 * those getters throw NullPointerException. toString renders a fixed subset of the fields as JSON.
 */
package com.billing;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class BLSkuDetails {
    /**
     * Set independently of skuDetails.getType(), so the two may differ.
     */
    private String skuType;
    private SkuDetails skuDetails;

    public BLSkuDetails() {
    }


    public String getDescription() {
        return skuDetails.getDescription();
    }

    public String getFreeTrialPeriod() {
        return skuDetails.getFreeTrialPeriod();
    }

    public String getIntroductoryPrice() {
        return skuDetails.getIntroductoryPrice();
    }

    public String getIntroductoryPriceAmountMicros() {
        return skuDetails.getIntroductoryPriceAmountMicros();
    }

    public String getIntroductoryPriceCycles() {
        return skuDetails.getIntroductoryPriceCycles();
    }

    public String getIntroductoryPricePeriod() {
        return skuDetails.getIntroductoryPricePeriod();
    }

    public String getPrice() {
        return skuDetails.getPrice();
    }

    public long getPriceAmountMicros() {
        return skuDetails.getPriceAmountMicros();
    }

    public String getPriceCurrencyCode() {
        return skuDetails.getPriceCurrencyCode();
    }

    public String getSku() {
        return skuDetails.getSku();
    }

    public String getSkuType() {
        return skuType;
    }

    public String getSubscriptionPeriod() {
        return skuDetails.getSubscriptionPeriod();
    }

    public String getTitle() {
        return skuDetails.getTitle();
    }

    public String getType() {
        return skuDetails.getType();
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    @Override
    public String toString() {
        // JSONObject.put with a null value removes the key, so null fields such as an empty
        // subscription period are left out. If a put throws, the fields added so far are still
        // returned. Free trial and introductory price fields are not included.
        JSONObject json = new JSONObject();
        try {
            json.put("productId", getSku());
            json.put("type", getType());
            json.put("price", getPrice());
            // Price in millionths of a unit, e.g. 1990000 for 1.99.
            json.put("price_amount_micros", getPriceAmountMicros());
            json.put("price_currency_code", getPriceCurrencyCode());
            json.put("subscriptionPeriod", getSubscriptionPeriod());
            json.put("title", getTitle());
            json.put("description", getDescription());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
