package ad.mediation.core;

import android.util.Log;

public final class DebugLog {
    private static final String TAG = "BusinessDebug";

    /** Its callers check the debug mode themselves, before AdSdkManager.init sets DebugConfig. */
    public static void print(String msg) {
        Log.d(TAG, msg);
    }
}
