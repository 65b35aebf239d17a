/*
 * Builds one new Audience Network receiver per call for a single ad format and returns it as
 * IThirdAd. The argument describing the requesting ad is accepted but never read, so every call
 * yields a fresh, unloaded receiver.
 */
package b.a.aa;

import b.a.ab.IBatMobBanner;
import b.a.ab.IBatMobInterstitial;
import b.a.ab.IBatMobNative;
import b.a.ab.IBatMobVideo;
import b.a.ab.IThirdAd;

import ads.facebook.FacebookBannerAd;
import ads.facebook.FacebookInterstitialAd;
import ads.facebook.FacebookNativeAd;
import ads.facebook.FacebookRewardedVideoAd;

import com.facebook.ads.AdSize;

/**
 * The Audience Network receivers, looked up by name from FacebookReceiverLoader.
 */
public final class FacebookReceiver {

    /**
     * The two banner receivers differ only in the AdSize they pass: a strip 50 high here, a
     * rectangle 250 high below.
     */
    public static IThirdAd initStandardBannerReceiver(IBatMobBanner banner) {
        return new FacebookBannerAd(AdSize.BANNER_HEIGHT_50);
    }

    public static IThirdAd initRectangleBannerReceiver(IBatMobBanner banner) {
        return new FacebookBannerAd(AdSize.RECTANGLE_HEIGHT_250);
    }

    public static IThirdAd initNativeAdReceiver(IBatMobNative nativeAd) {
        return new FacebookNativeAd();
    }

    public static IThirdAd initInterstitialAdReceiver(IBatMobInterstitial interstitial) {
        return new FacebookInterstitialAd();
    }

    public static IThirdAd initRewardedVideoAdReceiver(IBatMobVideo video) {
        return new FacebookRewardedVideoAd();
    }
}
