/*
 * Writes one info log line per ad event, with the item's type name and unit id, only while
 * DebugConfig.debug is set.
 */
package ad.mediation;

import android.util.Log;

/**
 * Logs each event of an ad item.
 */
public final class AdEventLogger {
    private static final String TAG = "AdEvent";

    public static void log(String event, AdItem item, String extra) {
        if (DebugConfig.debug) {
            Log.i(TAG, event + " " + item.getAdTypeName() + " " + item.getAdUnitId() + " " + extra);
        }
    }
}
