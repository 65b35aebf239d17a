/*
 * Relays SDK callbacks for one native ad to the AdThirdListener held by its NativeLoader,
 * media-downloaded events included. It stores the loaded ad on the owner, where
 * FacebookNativeAd.isValid and getContextView read it. On error the listener is told first, then
 * the ad is detached and destroyed.
 */
package ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

final class NativeListener implements NativeAdListener {
  private NativeLoader loader;
  private NativeAd nativeAd;


  NativeListener(NativeLoader loader,NativeAd nativeAd) {
    this.loader=loader;
    this.nativeAd=nativeAd;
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
      if (ad instanceof NativeAd) {
        loader.owner.nativeAd = (NativeAd)ad;
      }
      loader.listener.onAdLoaded(ad);
    }
  }

  @Override
  public final void onError(Ad ad, AdError adError) {
    if (loader.listener != null) {
      loader.listener.onAdError(new b.a.ab.AdError(adError.getErrorMessage(), adError.getErrorCode() + ""));
    }
    // The ad's listener is cleared before destroy, so this relay gets no further callbacks for the
    // failed ad.
    nativeAd.setAdListener(null);
    nativeAd.destroy();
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
