/*
 * Contract for an interstitial ad that displays itself on a showAd call.
 */
package b.a.ab;

public interface IBatMobInterstitial {

    void showAd();
}
