/*
 * Holds one purchase as raw JSON, signature, parsed JSONObject and currency, each set separately.
 * The order, package, time, token, sku and auto-renew getters read from parsedJson with opt*
 * defaults ("", 0, false), so setParsedJson must be called before them.
 */
package com.billing;

import org.json.JSONObject;

public class Product {

    private String originalJson;
    private String signature;
    private JSONObject parsedJson;

    private String currency;

    public String getCurrency() {
        return currency;
    }

    public String getOrderId() {
        return parsedJson.optString("orderId");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPackageName() {
        return parsedJson.optString("packageName");
    }

    public long getPurchaseTime() {
        return parsedJson.optLong("purchaseTime");
    }

    public String getPurchaseToken() {
        // "token" wins over "purchaseToken". Example: {"purchaseToken":"x"} gives "x"; if neither
        // key is present, the result is "".
        return parsedJson.optString("token", parsedJson.optString("purchaseToken"));
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public boolean isAutoRenewing() {
        return parsedJson.optBoolean("autoRenewing");
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public void setParsedJson(JSONObject parsedJson) {
        this.parsedJson = parsedJson;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // Shows only the raw JSON, not the signature or currency.
        return "Product. Json: " + this.originalJson;
    }
}
