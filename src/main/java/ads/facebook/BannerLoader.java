/*
 * Runnable that builds and requests one Facebook banner from the stored context, the placement id
 * and the owner's adSize. The listener is attached before loadAd so that load callbacks reach it,
 * and onAdRequested fires before the request starts.
 */
package ads.facebook;

import android.content.Context;

import b.a.ab.AdThirdListener;

import com.facebook.ads.AdView;

final class BannerLoader implements Runnable {
  final FacebookBannerAd owner;
  private Context context;
  private String placementId;
  /**
   * May be null; BannerAdListener reads it directly and checks it before each relay.
   */
  final AdThirdListener listener;

  BannerLoader(FacebookBannerAd owner, Context context,String placementId,AdThirdListener listener) {
    this.owner=owner;
    this.context=context;
    this.placementId=placementId;
    this.listener=listener;
  }

  @Override
  public final void run() {
    AdView bannerView = new AdView(context, placementId, owner.adSize);
    bannerView.setAdListener(new BannerAdListener(this,bannerView));
    if (listener != null) {
      listener.onAdRequested(placementId);
    }
    bannerView.loadAd();
  }
}
