/*
 * Maps the strategy's game_type strings to adapter instances. forType builds one adapter per call,
 * and nativesForType builds the native waterfall as an ordered map. Every call returns new
 * objects, so no two callers share an adapter.
 */
package ad.mediation;

import java.util.LinkedHashMap;

/**
 * Makes new adapters by their type name (the strategy's game_type).
 */
public final class AdInstanceFactory {

    public static AdInstanceFactory create() {
        return new AdInstanceFactory();
    }

    /**
     * The native adapters, in waterfall order.
     */
    public final LinkedHashMap<String, AdItem> nativesForType() {
        // LinkedHashMap keeps insertion order, and AdLoadRequest tries the adapters in that order:
        // Facebook native first, then AdMob native.
        LinkedHashMap<String, AdItem> ads = new LinkedHashMap<>();
        ads.put("fb_sdk", new FacebookNativeAdapter());
        ads.put("am_adnative", new AdMobNativeAdapter());
        return ads;
    }

    /**
     * A new adapter for the type name, or null for an unknown one.
     */
    public final AdItem forType(String type) {
        // type must not be null, because a switch on a null String throws NullPointerException;
        // unknown names fall to default and return null.
        switch (type) {
            case "fb_sdk":
                return new FacebookNativeAdapter();
            case "fb_ins":
                return new FacebookInterstitialAdapter();
            case "fb_ban":
                return new FacebookBannerAdapter();
            case "fb_reban":
                return new FacebookRectangleBannerAdapter();
            case "fb_rvideo":
                return new FacebookRewardedVideoAdapter();
            case "am_adnative":
                return new AdMobNativeAdapter();
            case "am_ins":
                return new AdMobInterstitialAdapter();
            case "am_ban":
                return new AdMobBannerAdapter();
            case "am_rvideo":
                return new AdMobRewardedVideoAdapter();
            case "unity_rvideo":
                return new UnityRewardedVideoAdapter();
            default:
                return null;
        }
    }
}
