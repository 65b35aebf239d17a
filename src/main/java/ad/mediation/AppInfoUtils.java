/*
 * Static helpers for app and device facts: the package name, a version code read once and then
 * cached, and an upper-case country code taken from the SIM, with the default locale as the
 * fallback.
 */
package ad.mediation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public final class AppInfoUtils {


    /**
     * -2 means not yet read; any negative value triggers a lookup, and a null context or a missing
     * package stores 0, which is cached rather than retried.
     */
    private static int cachedVersionCode = -2;


    /**
     * 获取app的包名
     *
     * @param context
     * @return
     */
    public static String getPackageName(Context context) {
        // Unlike getVersionCode, there is no null check, so a null context throws here.
        return context.getApplicationInfo().packageName;
    }


    public static int getVersionCode(Context context) {
        if (cachedVersionCode < 0) {
            if (context == null) {
                cachedVersionCode = 0;
            } else {
                try {
                    cachedVersionCode =
                            context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    cachedVersionCode = 0;
                }
            }
        }
        return cachedVersionCode;
    }

    public static String getSimCountry(Context context) {
        String retCountryCode = "";
        try {
            TelephonyManager mTelephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager != null) {
                // A null ISO string throws on toUpperCase and is caught below, so it reaches the
                // locale fallback just like an empty one.
                retCountryCode = mTelephonyManager.getSimCountryIso().toUpperCase();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (TextUtils.isEmpty(retCountryCode)) {
            // An empty SIM country falls back to the default locale's country, also upper-cased,
            // and that result may itself be empty.
            retCountryCode = Locale.getDefault().getCountry().toUpperCase();
        }
        return retCountryCode;
    }

}
