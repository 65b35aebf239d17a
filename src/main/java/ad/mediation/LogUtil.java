/*
 * Wraps android.util.Log so every line goes out under one tag.
 */
package ad.mediation;

import android.util.Log;

/**
 * Logs only while DebugConfig.debug is on; errors always.
 */
public final class LogUtil {
    private static final String TAG = "AdMediation";

    public static void log(String msg) {
        // The flag is read on each call, so switching it takes effect at once.
        if (DebugConfig.debug) {
            Log.i(TAG, msg);
        }
    }

    public static void debug(String msg) {
        if (DebugConfig.debug) {
            Log.d(TAG, msg);
        }
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
