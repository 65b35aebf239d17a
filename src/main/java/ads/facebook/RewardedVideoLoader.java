/*
 * Runnable that creates the rewarded video directly in the owner's field from the owner's stored
 * context, attaches a RewardedVideoListener, starts loading, and only then reports the request.
 */
package ads.facebook;

import b.a.ab.AdThirdListener;

import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.internal.settings.AdInternalSettings;

final class RewardedVideoLoader implements Runnable {
  final FacebookRewardedVideoAd owner;
  private boolean isDebug;
  private String adId;
  final AdThirdListener listener;

  RewardedVideoLoader(FacebookRewardedVideoAd owner,boolean isDebug,String adId,AdThirdListener listener) {
    this.owner=owner;
    this.isDebug=isDebug;
    this.adId=adId;
    this.listener=listener;
  }

  @Override
  public final void run() {
    // Test mode is set to isDebug outright, so a false value turns it off here, while loadAd only
    // ever turns it on.
    AdInternalSettings.setTestMode(isDebug);
    owner.rewardedVideoAd = new RewardedVideoAd(owner.context, adId);
    owner.rewardedVideoAd.setAdListener(new RewardedVideoListener(this));

    // Load the ad
    owner.rewardedVideoAd.loadAd();
    if (listener != null) {
      listener.onAdRequested(adId);
    }
  }
}
