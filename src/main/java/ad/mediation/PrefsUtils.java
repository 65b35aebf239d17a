/*
 * Opens a named SharedPreferences file, choosing the mode by API level and returning null when no
 * context is given.
 */
package ad.mediation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public final class PrefsUtils {

    @SuppressLint("WrongConstant")
    public static SharedPreferences getSharedPreferences(String name, Context context) {
        if (context != null) {
            // Above API 10 the multi-process mode is used, otherwise private mode; the lint
            // suppression covers that flag.
            return Build.VERSION.SDK_INT > 10 ? context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS)
                    : context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return null;
    }

}
