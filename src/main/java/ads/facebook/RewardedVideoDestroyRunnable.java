package ads.facebook;

/**
 * Detaches the listener from the owner's ad, destroys the ad and clears the owner's field.
 */
final class RewardedVideoDestroyRunnable implements Runnable {
  final FacebookRewardedVideoAd owner;

  RewardedVideoDestroyRunnable(FacebookRewardedVideoAd owner) {
    this.owner=owner;
  }

  @Override
  public final void run() {
    if (owner.rewardedVideoAd != null) {
      owner.rewardedVideoAd.setAdListener(null);
      owner.rewardedVideoAd.destroy();
      owner.rewardedVideoAd = null;
    }
  }
}
