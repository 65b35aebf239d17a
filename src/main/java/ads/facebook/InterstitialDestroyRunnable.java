package ads.facebook;

/**
 * Detaches the listener from the owner's ad, destroys the ad and clears the owner's field.
 */
final class InterstitialDestroyRunnable implements Runnable {
  final FacebookInterstitialAd owner;

  InterstitialDestroyRunnable(FacebookInterstitialAd owner) {
    this.owner=owner;
  }

  @Override
  public final void run() {
    if (owner.interstitialAd != null) {
      owner.interstitialAd.setAdListener(null);
      owner.interstitialAd.destroy();
      owner.interstitialAd = null;
    }
  }
}
