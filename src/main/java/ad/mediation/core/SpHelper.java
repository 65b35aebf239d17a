/*
 * Reads and writes one string in a named preferences file through PrefsUtils; get returns defValue
 * when the key is absent.
 */
package ad.mediation.core;

import android.content.Context;

import ad.mediation.PrefsUtils;

/**
 * String values kept in a named preferences file.
 */
public final class SpHelper {

    public static String get(Context context, String key, String defValue, String prefsName) {
        return PrefsUtils.getSharedPreferences(prefsName, context).getString(key, defValue);
    }

    public static void put(Context context, String key, String value, String prefsName) {
        // apply writes to disk in the background, so put returns before the value is stored,
        // though later reads see it at once.
        PrefsUtils.getSharedPreferences(prefsName, context).edit().putString(key, value).apply();
    }
}
