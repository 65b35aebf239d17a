/*
 * Stand-in for the AppsFlyer SDK's AppsFlyerLib: only the static members AppsFlyerLib$4 calls.
 * Names are the code's own (obfuscated); nothing is decoded.
 */
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    /** Preferences file the stand-in saves its values in. */
    static final String PREFS_NAME = "appsflyer-data";

    /** The game's conversion listener; null until one is set. */
    public static ConversionListener ˋॱ;

    /** Saves a string value under the given key. */
    static void ˏ(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Hands the attribution data to the conversion listener, if one is set. */
    static void access$4200(Map<String, String> data) {
        if (ˋॱ != null) {
            ˋॱ.onAttributionData(data);
        }
    }
}
