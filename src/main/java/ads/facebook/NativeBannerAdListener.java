/*
 * Relays SDK callbacks for one native banner ad to the AdThirdListener held by its
 * NativeBannerLoader, media-downloaded events included. It stores the loaded ad on the loader's
 * owner, where FacebookNativeBannerAd reads it. On error the listener is notified before the ad is
 * detached and destroyed.
 */
package ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

final class NativeBannerAdListener implements NativeAdListener {
  private NativeBannerLoader loader;
  private NativeBannerAd nativeBannerAd;

  NativeBannerAdListener(NativeBannerLoader loader, NativeBannerAd nativeBannerAd) {
    this.loader=loader;
    this.nativeBannerAd=nativeBannerAd;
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
      if (ad instanceof NativeBannerAd) {
        loader.owner.nativeBannerAd = (NativeBannerAd)ad;
      }
      loader.listener.onAdLoaded(ad);
    }
  }

  @Override
  public final void onError(Ad ad, AdError adError) {
    if (loader.listener != null) {
      loader.listener.onAdError(new b.a.ab.AdError(adError.getErrorMessage(), adError.getErrorCode() + ""));
    }
    // The ad's listener is cleared before destroy, so later SDK callbacks for this failed ad no
    // longer reach this relay.
    nativeBannerAd.setAdListener(null);
    nativeBannerAd.destroy();
  }

  @Override
  public final void onLoggingImpression(Ad ad) {
    if (loader.listener != null) {
      loader.listener.onAdImpression();
    }
  }

  @Override
  public final void onMediaDownloaded(Ad ad) {
    if (loader.listener != null) {
      loader.listener.onMediaDownloaded(ad);
    }
  }
}
