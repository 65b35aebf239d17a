package ads.facebook;

/**
 * Detaches the listener from the owner's ad, destroys the ad and clears the owner's field.
 */
final class NativeBannerDestroyRunnable implements Runnable {
  final FacebookNativeBannerAd owner;

  NativeBannerDestroyRunnable(FacebookNativeBannerAd owner) {
    this.owner=owner;
  }

  @Override
  public final void run() {
    if (owner.nativeBannerAd != null) {
      owner.nativeBannerAd.setAdListener(null);
      owner.nativeBannerAd.destroy();
      owner.nativeBannerAd = null;
    }
  }
}
