/*
 * Relays the Facebook SDK's callbacks for one banner AdView to the AdThirdListener held by the
 * BannerLoader that created it, and skips each relay when that listener is null. A successful load
 * stores the AdView on the loader's owner, which is what lets FacebookBannerAd report itself
 * valid. An error notifies the listener first, then detaches and destroys the view.
 */
package ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

final class BannerAdListener implements AdListener {
  private BannerLoader loader;
  private AdView adView;

  BannerAdListener(BannerLoader loader, AdView adView) {
    this.loader=loader;
    this.adView=adView;
  }

  @Override
  public final void onAdClicked(Ad ad) {
    if (loader.listener != null) {
      loader.listener.onAdClicked();
    }
  }

  @Override
  public final void onAdLoaded(Ad ad) {
    if (ad instanceof AdView) {
      loader.owner.bannerView = (AdView)ad;
    }
    if (loader.listener != null) {
      loader.listener.onAdLoaded(ad);
    }
  }

  @Override
  public final void onError(Ad ad, AdError adError) {
    if (loader.listener != null) {
      loader.listener.onAdError(new b.a.ab.AdError(adError.getErrorMessage(), adError.getErrorCode() + ""));
    }
    adView.setAdListener(null);
    adView.destroy();
  }

  @Override
  public final void onLoggingImpression(Ad ad) {
    if (loader.listener != null) {
      loader.listener.onAdImpression();
    }
  }
}
