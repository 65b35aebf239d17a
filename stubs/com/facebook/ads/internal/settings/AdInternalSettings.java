// Stand-in for Audience Network's com.facebook.ads.internal.settings.AdInternalSettings: the
// process-wide test-mode switch.
package com.facebook.ads.internal.settings;

public class AdInternalSettings {

    private static volatile boolean testMode;

    public static void setTestMode(boolean testMode) {
        AdInternalSettings.testMode = testMode;
    }
}
