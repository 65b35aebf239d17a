package ad.mediation.core;

import android.util.Log;

import ad.mediation.DebugConfig;

public final class DebugLog {
    private static final String TAG = "BusinessDebug";

    public static void print(String msg) {
        if (DebugConfig.debug) {
            Log.d(TAG, msg);
        }
    }
}
