// Stand-in for Audience Network's com.facebook.ads.internal.settings.AdInternalSettings: the
// process-wide test-mode switch (test ads are labelled as such).
package com.facebook.ads.internal.settings;

public class AdInternalSettings {

    private static volatile boolean testMode;

    public static void setTestMode(boolean testMode) {
        AdInternalSettings.testMode = testMode;
    }

    /** Read by the stand-in ads to label their content; not part of what the project calls. */
    public static boolean isTestMode() {
        return testMode;
    }
}
