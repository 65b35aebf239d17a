package ad.mediation;

/**
 * The show events a scene hears from its ad.
 */
public interface AdEventCallback {

    void onShowSuccess(AdItem item);

    void onAdClicked(AdItem item);

    void onAdClosed(AdItem item);

    void onRewardedVideoCompleted(AdItem item);
}
