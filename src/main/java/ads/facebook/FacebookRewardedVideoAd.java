/*
 * Adapter for a Facebook rewarded video: loadAd keeps the context, can turn on test mode, and
 * queues a RewardedVideoLoader that creates the ad directly in rewardedVideoAd. isValid and showAd
 * share one readiness test, so showAd does nothing until the SDK reports the ad loaded and not
 * invalidated.
 */
package ads.facebook;

import android.content.Context;

import b.a.ab.AdThirdListener;
import b.a.ab.BusinessThreadExecutorProxy;

import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.internal.settings.AdInternalSettings;

public final class FacebookRewardedVideoAd extends BaseThirdAd {
  /**
   * Package-visible because RewardedVideoLoader builds the ad from it.
   */
  Context context;
  RewardedVideoAd rewardedVideoAd;

  @Override public boolean isValid() {
    return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated();
  }

  @Override public void destroyAd() {
    if (rewardedVideoAd != null) {
      BusinessThreadExecutorProxy.runOnMainThread(new RewardedVideoDestroyRunnable(this));
    }
  }

  @Override public void loadAd(Context context, String adId, final AdThirdListener listener, boolean isDebug) {
    this.context = context;
    if (isDebug) {
      AdInternalSettings.setTestMode(true);
    }
    BusinessThreadExecutorProxy.runOnMainThread(new RewardedVideoLoader(this, isDebug, adId, listener));
  }

  @Override public void showAd(AdThirdListener listener) {
    if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated()) {
      rewardedVideoAd.show();
    }
  }
}
