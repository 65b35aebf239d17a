package ads.facebook;

/**
 * Detaches the listener from the owner's ad, destroys the ad and clears the owner's field.
 */
final class NativeDestroyRunnable implements Runnable {
  final FacebookNativeAd owner;

  NativeDestroyRunnable(FacebookNativeAd owner) {
    this.owner=owner;
  }

  @Override
  public final void run() {
    if (owner.nativeAd != null) {
      owner.nativeAd.setAdListener(null);
      owner.nativeAd.destroy();
      owner.nativeAd = null;
    }
  }
}
