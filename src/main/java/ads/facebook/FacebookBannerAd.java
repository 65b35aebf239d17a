/*
 * Adapter for a Facebook banner: loadAd can turn on SDK test mode and hands a BannerLoader to the
 * executor proxy, and that loader's listener later fills bannerView. isValid is true only once
 * that view exists and the SDK has not invalidated it.
 */
package ads.facebook;

import android.content.Context;

import b.a.ab.AdThirdListener;
import b.a.ab.BusinessThreadExecutorProxy;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.internal.settings.AdInternalSettings;

public final class FacebookBannerAd extends BaseThirdAd {
  AdSize adSize;
  /**
   * Set by BannerAdListener on a successful load and null until then.
   */
  AdView bannerView;

  public FacebookBannerAd(AdSize adSize) {
    this.adSize = adSize;
  }

  @Override public boolean isValid() {
    return bannerView != null && !bannerView.isAdInvalidated();
  }

  @Override public void destroyAd() {
    if (bannerView != null) {
      BusinessThreadExecutorProxy.runOnMainThread(new BannerDestroyRunnable(this));
    }
  }

  @Override public void loadAd(Context context, String placementId, final AdThirdListener listener, boolean isDebug) {
    // A false isDebug leaves the global test-mode setting as it is rather than clearing it.
    if (isDebug) {
      AdInternalSettings.setTestMode(true);
    }
    BusinessThreadExecutorProxy.runOnMainThread(new BannerLoader(this, context, placementId, listener));
  }
}
