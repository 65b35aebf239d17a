/*
 * Relays SDK callbacks for a rewarded video to the AdThirdListener held by its
 * RewardedVideoLoader, with close and completion events added. It stores nothing on load, because
 * the loader has already assigned the ad to its owner. On error it reaches the ad through
 * loader.owner, detaches it and destroys it.
 */
package ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

final class RewardedVideoListener implements RewardedVideoAdListener {
  private RewardedVideoLoader loader;

  RewardedVideoListener(RewardedVideoLoader loader) {
    this.loader=loader;
  }

  @Override
  public final void onAdClicked(Ad ad) {
    if (loader.listener != null) {
      loader.listener.onAdClicked();
    }
  }

  @Override
  public final void onAdLoaded(Ad ad) {
    if (loader.listener != null) {
      loader.listener.onAdLoaded(ad);
    }
  }

  @Override
  public final void onError(Ad ad, AdError adError) {
    if (loader.listener != null) {
      loader.listener.onAdError(new b.a.ab.AdError(adError.getErrorMessage(), adError.getErrorCode() + ""));
    }
    // The ad is read from the owner at this point, so it is whatever rewardedVideoAd the owner
    // holds when the error arrives.
    loader.owner.rewardedVideoAd.setAdListener(null);
    loader.owner.rewardedVideoAd.destroy();
  }

  @Override
  public final void onLoggingImpression(Ad ad) {
    if (loader.listener != null) {
      loader.listener.onAdImpression();
    }
  }

  @Override
  public final void onRewardedVideoClosed() {
    if (loader.listener != null) {
      loader.listener.onAdClosed();
    }
  }

  @Override
  public final void onRewardedVideoCompleted() {
    if (loader.listener != null) {
      loader.listener.onRewardedVideoCompleted();
    }
  }
}
