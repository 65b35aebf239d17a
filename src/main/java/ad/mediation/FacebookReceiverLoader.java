/*
 * Reflective factory for the receivers behind the Facebook adapters, one method per ad kind plus a
 * separate rectangle banner. Each looks up a static method on b.a.aa.FacebookReceiver by name and
 * parameter type, invokes it with the adapter as the callback target, and casts the result to
 * IThirdAd. Any failure is printed and returns null, which callers report as a missing adapter.
 * Nothing is cached between calls.
 */
package ad.mediation;

import b.a.ab.IBatMobBanner;
import b.a.ab.IBatMobInterstitial;
import b.a.ab.IBatMobNative;
import b.a.ab.IBatMobVideo;
import b.a.ab.IThirdAd;

import java.lang.reflect.Method;

public final class FacebookReceiverLoader {

    public static IThirdAd createBannerReceiver(IBatMobBanner banner) {
        try {
            // The class is found by name at run time, so it can be absent; that case ends in the
            // catch below.
            Class<?> cls = Class.forName("b.a.aa.FacebookReceiver");
            Method m = cls.getDeclaredMethod("initStandardBannerReceiver", IBatMobBanner.class);
            // Required when the looked-up method is not public.
            m.setAccessible(true);
            // The invoke target is null because the method is static.
            return (IThirdAd) m.invoke(null, banner);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static IThirdAd createNativeReceiver(IBatMobNative nativeAd) {
        try {
            Class<?> cls = Class.forName("b.a.aa.FacebookReceiver");
            Method m = cls.getDeclaredMethod("initNativeAdReceiver", IBatMobNative.class);
            m.setAccessible(true);
            return (IThirdAd) m.invoke(null, nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static IThirdAd createInterstitialReceiver(IBatMobInterstitial interstitial) {
        try {
            Class<?> cls = Class.forName("b.a.aa.FacebookReceiver");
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
            Class<?> cls = Class.forName("b.a.aa.FacebookReceiver");
            Method m = cls.getDeclaredMethod("initRewardedVideoAdReceiver", IBatMobVideo.class);
            m.setAccessible(true);
            return (IThirdAd) m.invoke(null, video);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes the same IBatMobBanner as createBannerReceiver but calls a different static entry
     * point, so both banner adapters share one interface while getting different receivers.
     */
    public static IThirdAd createRectangleBannerReceiver(IBatMobBanner banner) {
        try {
            Class<?> cls = Class.forName("b.a.aa.FacebookReceiver");
            Method m = cls.getDeclaredMethod("initRectangleBannerReceiver", IBatMobBanner.class);
            m.setAccessible(true);
            return (IThirdAd) m.invoke(null, banner);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
