/*
 * Runnable that creates one interstitial for the stored context and placement id, attaches an
 * InterstitialListener bound to this loader and the new ad, reports the request, then starts
 * loading.
 */
package ads.facebook;

import android.content.Context;

import b.a.ab.AdThirdListener;

import com.facebook.ads.InterstitialAd;

final class InterstitialLoader implements Runnable {
  final FacebookInterstitialAd owner;
  private Context context;
  private String placementId;
  /**
   * May be null; InterstitialListener reads it directly and checks it before each use.
   */
  final AdThirdListener listener;



  InterstitialLoader(FacebookInterstitialAd owner, Context context,String placementId,AdThirdListener listener) {
    this.owner=owner;
    this.context=context;
    this.placementId=placementId;
    this.listener=listener;
  }

  @Override
  public final void run() {
    InterstitialAd interstitialAd = new InterstitialAd(context, placementId);
    interstitialAd.setAdListener(new InterstitialListener(this,interstitialAd));
    if (listener != null) {
      listener.onAdRequested(placementId);
    }
    interstitialAd.loadAd();
  }
}
