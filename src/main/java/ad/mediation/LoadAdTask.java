/*
 * Runnable that starts a rewarded video load: run asks the owner's adapter to load the placement
 * with the stored context, passing the owner itself along.
 */
package ad.mediation;

import android.content.Context;

/**
 * Loads an AdMob rewarded video through its receiver.
 */
final class LoadAdTask implements Runnable {
    private final AdMobRewardedVideoAdapter owner;
    private final Context context;
    private final String placementId;

    LoadAdTask(AdMobRewardedVideoAdapter owner, Context context, String placementId) {
        this.owner = owner;
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public final void run() {
        // Test mode is read when the task runs, not when it is built.
        owner.adapter.loadAd(context, placementId, owner, AdSdkManager.getInstance().isTestMode());
    }
}
