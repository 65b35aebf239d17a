/*
 * Debug-gated info logging with a list of values, and error logging.
 */
package ad.mediation;

import android.util.Log;

import java.util.Arrays;

/**
 * The scenes' log: a message followed by its values.
 */
public final class AdLog {
    private static final String TAG = "AdLog";

    public static void logInfo(String msg, Object... values) {
        if (DebugConfig.debug) {
            // Arrays.toString renders the values, e.g. [scene_banner, 3].
            Log.i(TAG, msg + " " + Arrays.toString(values));
        }
    }

    public static void logError(String msg, String errorMsg, String errorCode) {
        // Errors are logged even when debug is off.
        Log.e(TAG, msg + " " + errorMsg + "/" + errorCode);
    }
}
