/*
 * Writes debug and error messages under one tag only after showDebugLog(true) is called; the
 * static flag starts false, so both log methods are silent until then.
 */
package org.cocos2dx.javascript;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "BusinessDebug";
    private static boolean showLog;

    public static void showDebugLog(boolean show) {
        showLog = show;
    }

    public static void logE(String msg) {
        if (showLog) {
            Log.e(TAG, msg);
        }
    }

    public static void logD(String msg) {
        if (showLog) {
            Log.d(TAG, msg);
        }
    }
}
