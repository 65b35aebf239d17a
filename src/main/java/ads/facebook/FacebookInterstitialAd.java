/*
 * Adapter for a Facebook interstitial: loadAd keeps the context, can turn on SDK test mode, and
 * queues an InterstitialLoader whose listener stores the loaded ad in interstitialAd. isValid and
 * showAd apply the same readiness test, so showAd does nothing until a load has succeeded, or
 * while the SDK marks the ad invalidated.
 */
package ads.facebook;

import android.content.Context;

import b.a.ab.AdThirdListener;
import b.a.ab.BusinessThreadExecutorProxy;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.internal.settings.AdInternalSettings;

public final class FacebookInterstitialAd extends BaseThirdAd {
  private Context context;
  /**
   * Written by InterstitialListener from the SDK callback; null before the first successful load.
   */
  InterstitialAd interstitialAd;

  @Override public boolean isValid() {
    return interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
  }

  @Override public void destroyAd() {
    if (interstitialAd != null) {
      BusinessThreadExecutorProxy.runOnMainThread(new InterstitialDestroyRunnable(this));
    }
  }

  @Override public void loadAd(Context context, String placementId, final AdThirdListener listener, boolean isDebug) {
    this.context = context;
    if (isDebug) {
      AdInternalSettings.setTestMode(true);
    }
    BusinessThreadExecutorProxy.runOnMainThread(new InterstitialLoader(this, context, placementId, listener));
  }

  @Override public void showAd(AdThirdListener listener) {
    super.showAd(listener);
    if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
      interstitialAd.show();
    }
  }
}
