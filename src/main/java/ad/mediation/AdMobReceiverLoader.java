/*
 * Reflective factory for the receivers behind the AdMob adapters. Each method looks up one static
 * method on b.a.aa.AdMobReceiver by name and parameter type, invokes it with the adapter that will
 * receive callbacks, and casts the result to IThirdAd. Any failure to find, access, invoke or cast
 * is printed and returns null, which the adapters turn into reportMissingAdapter. Nothing is
 * cached, so every call repeats the lookup.
 */
package ad.mediation;

import b.a.ab.IBatMobBanner;
import b.a.ab.IBatMobInterstitial;
import b.a.ab.IBatMobNative;
import b.a.ab.IBatMobVideo;
import b.a.ab.IThirdAd;

import java.lang.reflect.Method;

public final class AdMobReceiverLoader {

    public static IThirdAd createBannerReceiver(IBatMobBanner banner) {
        try {
            // The class is resolved by name at run time, so this compiles without the receiver
            // class on the build path.
            Class<?> cls = Class.forName("b.a.aa.AdMobReceiver");
            Method m = cls.getDeclaredMethod("initBannerReceiver", IBatMobBanner.class);
            // Allows a non-public static method to be invoked.
            m.setAccessible(true);
            // The invoke target is null because the method is static; the adapter is its only
            // argument.
            return (IThirdAd) m.invoke(null, banner);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static IThirdAd createNativeReceiver(IBatMobNative nativeAd) {
        try {
            Class<?> cls = Class.forName("b.a.aa.AdMobReceiver");
            Method m = cls.getDeclaredMethod("initAdvancedNativeAdReceiver", IBatMobNative.class);
            m.setAccessible(true);
            return (IThirdAd) m.invoke(null, nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static IThirdAd createInterstitialReceiver(IBatMobInterstitial interstitial) {
        try {
            Class<?> cls = Class.forName("b.a.aa.AdMobReceiver");
            Method m = cls.getDeclaredMethod("initInterstitialAdReceiver", IBatMobInterstitial.class);
            m.setAccessible(true);
            return (IThirdAd) m.invoke(null, interstitial);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static IThirdAd createRewardedVideoReceiver(IBatMobVideo video) {
        try {
            Class<?> cls = Class.forName("b.a.aa.AdMobReceiver");
            Method m = cls.getDeclaredMethod("initRewardedVideoAdReceiver", IBatMobVideo.class);
            m.setAccessible(true);
            return (IThirdAd) m.invoke(null, video);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
