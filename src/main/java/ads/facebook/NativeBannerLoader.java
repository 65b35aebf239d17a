/*
 * Runnable that creates one native banner ad for the stored context and placement id, attaches a
 * NativeBannerAdListener, reports the request, then loads it.
 */
package ads.facebook;

import android.content.Context;

import b.a.ab.AdThirdListener;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeBannerAd;

final class NativeBannerLoader implements Runnable {
  final FacebookNativeBannerAd owner;
  private Context context;
  private String placementId;
  final AdThirdListener listener;

  NativeBannerLoader(FacebookNativeBannerAd owner, Context context,String placementId,AdThirdListener listener) {
    this.owner=owner;
    this.context=context;
    this.placementId=placementId;
    this.listener=listener;
  }

  @Override
  public final void run() {
    NativeBannerAd nativeBannerAd = new NativeBannerAd(context, placementId);
    nativeBannerAd.setAdListener(new NativeBannerAdListener(this,nativeBannerAd));
    if (listener != null) {
      listener.onAdRequested(placementId);
    }
    // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media as part of the load.
    nativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
  }
}
