/*
 * Stand-in for the AppsFlyer SDK's conversion listener: what AppsFlyerLib tells the game.
 */
package com.appsflyer;

import java.util.Map;

public interface ConversionListener {

    void onAttributionData(Map<String, String> data);

    void onAttributionFailure(String error);
}
