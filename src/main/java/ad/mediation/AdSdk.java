/*
 * Static facade that stores the application context and ids in EventTracker and turns app-open and
 * ad lifecycle reports into tasks run on a background executor. The four ad reports (request,
 * fill, show and click) share one path: each maps the adapter name to a numeric platform code,
 * leaves the other event fields empty and queues an AdEventTask through sendEvent. Call init
 * before setUserId, because setUserId reads the context that init stores.
 */
package ad.mediation;

import android.content.Context;

import b.a.ab.BusinessThreadExecutorProxy;

public final class AdSdk {
    /**
     * Holds the application context rather than the one passed in, so the static field does not
     * hold an activity; it is null until init runs.
     */
    static Context appContext;

    static String channel = "googleplay";

    public static void reportAppOpen() {
        AppEventType type = AppEventType.OPEN;
        AppState state = AppState.FRONT;
        // Queued on the async thread so the caller does not wait for the report.
        BusinessThreadExecutorProxy.runOnAsyncThread(new AppEventTask("", type, state, "", "AppOpen"));
    }


    public static void init(Context context, String appKey, String appId, String bidId) {
        appContext = context.getApplicationContext();
        EventTracker.getInstance().setAppId(appId);
        // The bid id is stored with a "bid-" prefix, so "42" becomes "bid-42".
        EventTracker.getInstance().setBidId("bid-" + bidId);
        EventTracker.getInstance().init(appContext, appKey);
    }

    public static void setUserId(String userId) {
        EventTracker.getInstance().setUserId(appContext, userId);
    }

    private static void sendEvent(String what,
                                  String que, AdEventType type, String ima, String planIds,
                                  String requestTimes, String currentTimes, String platform,
                                  String bidId, String consume, String displayId, String sessionId) {
        // Only this method builds an AdEventTask; the public report methods differ only in the
        // AdEventType they pass.
        BusinessThreadExecutorProxy.runOnAsyncThread(new AdEventTask(que, type, what, ima, planIds,
                requestTimes, currentTimes, platform, bidId, consume, displayId, sessionId));
    }

    public static void reportRequest(String requestTimes, String currentTimes,
                                     String platform, String bidId, String consume,
                                     String displayId, String sessionId) {
        sendEvent("", "", AdEventType.REQUEST, "", "", requestTimes,
                currentTimes, platformCodeOf(platform), bidId, consume,
                displayId, sessionId);
    }

    public static void setLogEnabled(boolean enabled) {
        EventTracker.getInstance().setLogEnabled(enabled);
    }

    /**
     * Maps an adapter type name to the decimal text of an AdPlatform code: the listed fb_ names
     * map to FB, am_ names to ADMOB, mop_ names to MOPUB, bat_ names to BATMOBI, unity_rvideo to
     * UNITY and tcash_ names to TCASH. For example, "am_ins" becomes the text of
     * AdPlatform.ADMOB.code. platform must not be null, because equals is called on it.
     */
    private static String platformCodeOf(String platform) {
        if (platform.equals("fb_sdk") || platform.equals("fb_ins")
                || platform.equals("fb_sdban") || platform.equals("fb_ban")
                || platform.equals("fb_reban")) {
            platform = "" + AdPlatform.FB.code;
        } else if (platform.equals("am_adnative") || platform.equals("am_ins")
                || platform.equals("am_ban")) {
            platform = "" + AdPlatform.ADMOB.code;
        } else if (platform.equals("mop_sdk") || platform.equals("mop_ins")
                || platform.equals("mop_ban")) {
            platform = "" + AdPlatform.MOPUB.code;
        } else if (platform.equals("bat_sdk") || platform.equals("bat_ins")
                || platform.equals("bat_reban") || platform.equals("bat_ban")) {
            platform = "" + AdPlatform.BATMOBI.code;
        } else if (platform.equals("unity_rvideo")) {
            platform = "" + AdPlatform.UNITY.code;
        } else if (platform.equals("tcash_ins") || platform.equals("tcash_video")) {
            platform = "" + AdPlatform.TCASH.code;
        } else {
            // A name not listed above, such as a new adapter type, is reported with an empty
            // platform instead of failing.
            platform = "";
        }
        return platform;
    }

    public static void reportFill(String requestTimes, String currentTimes,
                                  String platform, String bidId, String consume,
                                  String displayId, String sessionId) {
        sendEvent("", "", AdEventType.FILL, "", "", requestTimes,
                currentTimes, platformCodeOf(platform), bidId, consume, displayId, sessionId);
    }

    public static void reportShow(String requestTimes, String currentTimes,
                                  String platform, String bidId, String consume,
                                  String displayId, String sessionId) {
        sendEvent("", "", AdEventType.SHOW, "", "", requestTimes,
                currentTimes, platformCodeOf(platform), bidId, consume, displayId, sessionId);
    }

    public static void reportClick(String requestTimes, String currentTimes,
                                   String platform, String bidId, String consume,
                                   String displayId, String sessionId) {
        sendEvent("", "", AdEventType.CLICK, "", "", requestTimes,
                currentTimes, platformCodeOf(platform), bidId, consume, displayId, sessionId);
    }



}
