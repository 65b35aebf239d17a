package ad.mediation;

import com.facebook.ads.internal.settings.AdInternalSettings;

public final class FacebookSdkHelper {

    /**
     * Sets Audience Network's test mode to the SDK's before a show, since a debug load leaves it
     * on.
     */
    public static void prepareShow() {
        AdInternalSettings.setTestMode(AdSdkManager.getInstance().isTestMode());
    }
}
