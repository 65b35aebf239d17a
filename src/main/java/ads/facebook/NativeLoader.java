/*
 * Runnable that creates one native ad for the stored context and placement id, attaches a
 * NativeListener bound to this loader and the ad, reports the request, and loads the ad.
 */
package ads.facebook;

import android.content.Context;

import b.a.ab.AdThirdListener;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

final class NativeLoader implements Runnable {
  final FacebookNativeAd owner;
  private Context context;
  private String placementId;
  final AdThirdListener listener;



  NativeLoader(FacebookNativeAd owner, Context context,String placementId,AdThirdListener listener) {
    this.owner=owner;
    this.context=context;
    this.placementId=placementId;
    this.listener=listener;
  }

  @Override
  public final void run() {
    NativeAd nativeAd = new NativeAd(context, placementId);
    nativeAd.setAdListener(new NativeListener(this,nativeAd));
    if (listener != null) {
      listener.onAdRequested(placementId);
    }
    // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media as part of the load.
    nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
  }
}
