/*
 * Contract for a video ad that displays itself on a showAd call.
 */
package b.a.ab;

public interface IBatMobVideo {

    void showAd();
}
