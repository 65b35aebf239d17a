/*
 * Relays SDK callbacks for one interstitial to the AdThirdListener held by its InterstitialLoader,
 * and drops each relay when that listener is null. The displayed and dismissed callbacks map to
 * onAdOpened and onAdClosed. On load the ad is stored on the loader's owner, which is what makes
 * FacebookInterstitialAd.isValid and showAd work. On error the listener is told first, then the ad
 * is detached and destroyed.
 */
package ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

final class InterstitialListener implements InterstitialAdListener {
  private InterstitialLoader loader;
  private InterstitialAd interstitialAd;

  InterstitialListener(InterstitialLoader loader, InterstitialAd interstitialAd) {
    this.loader=loader;
    this.interstitialAd=interstitialAd;
  }

  @Override
  public final void onAdClicked(Ad ad) {
    if (loader.listener != null) {
      loader.listener.onAdClicked();
    }
  }

  @Override
  public final void onAdLoaded(Ad ad) {
    if (ad instanceof InterstitialAd) {
      loader.owner.interstitialAd = (InterstitialAd)ad;
    }
    if (loader.listener != null) {
      loader.listener.onAdLoaded(ad);
    }
  }

  @Override
  public final void onError(Ad ad, AdError adError) {
    if (loader.listener != null) {
      // The SDK's integer error code is passed on as a string; a code of 7 becomes "7".
      loader.listener.onAdError(new b.a.ab.AdError(adError.getErrorMessage(), adError.getErrorCode() + ""));
    }
    interstitialAd.setAdListener(null);
    interstitialAd.destroy();
  }

  @Override
  public final void onInterstitialDismissed(Ad ad) {
    if (loader.listener != null) {
      loader.listener.onAdClosed();
    }
  }

  @Override
  public final void onInterstitialDisplayed(Ad ad) {
    if (loader.listener != null) {
      loader.listener.onAdOpened();
    }
  }

  @Override
  public final void onLoggingImpression(Ad ad) {
    if (loader.listener != null) {
      loader.listener.onAdImpression();
    }
  }
}
