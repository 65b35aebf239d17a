package ads.facebook;

/**
 * Detaches the listener from the owner's ad, destroys the ad and clears the owner's field.
 */
final class BannerDestroyRunnable implements Runnable {
  final FacebookBannerAd owner;

  BannerDestroyRunnable(FacebookBannerAd owner) {
    this.owner=owner;
  }

  @Override
  public final void run() {
    if (owner.bannerView != null) {
      owner.bannerView.setAdListener(null);
      owner.bannerView.destroy();
      owner.bannerView = null;
    }
  }
}
