package b.a.ab;

/**
 * Events of one third-party ad, as the network receivers report them.
 */
public interface AdThirdListener {

    void onAdRequested(String placementId);

    void onAdLoaded(Object ad);

    void onMediaDownloaded(Object ad);

    void onAdError(AdError error);

    void onAdOpened();

    void onAdImpression();

    void onAdClicked();

    void onAdLeftApplication();

    void onAdClosed();

    void onRewardedVideoCompleted();
}
