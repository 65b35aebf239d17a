/*
 * Exit-screen scene built on AbstractAdScene that launches ExitNativeAdActivity in every outcome.
 * The ad is attached only when it is a native or interstitial item; when the strategy checks fail
 * or the type doesn't fit, the activity starts with no ad. Closing an interstitial starts
 * ThanksActivity, and notifyExit passes an exit on to the listener.
 */
package ad.mediation;

import b.a.ab.IBatMobInterstitial;
import b.a.ab.IBatMobNative;

public class ExitScene extends AbstractAdScene {

    private static volatile ExitScene instance;

    public static ExitScene getInstance() {
        if (instance == null) {
            synchronized (ExitScene.class) {
                if (instance == null) {
                    instance = new ExitScene();
                }
            }
        }
        return instance;
    }

    @Override
    public final void showFailed(int slotIndex, String message) {
        super.showFailed(slotIndex, message);

        // Launching with no ad after the failure report still brings up the exit screen.
        AdActivityLauncher.launch(null, ExitNativeAdActivity.class);
    }

    @Override
    public final void onShowing(AdItem ad) {
        // Only native items get the base "ad is showing" log; interstitials are launched without
        // it.
        if (ad != null && ad instanceof IBatMobNative) {
            super.onShowing(ad);
        }
        // Any other type, or a null item, is logged (when not null) and the exit screen opens with
        // no ad.
        if (!(ad instanceof IBatMobInterstitial) && !(ad instanceof IBatMobNative)) {
            if(ad != null) AdLog.logInfo("ad can not show,ad type is failure", "scene_exit", ad.getSlotIndex());

            AdActivityLauncher.launch(null, ExitNativeAdActivity.class);
            return;
        }

        AdActivityLauncher.launch(ad, ExitNativeAdActivity.class);
    }

    @Override
    public final String getSceneName() {
        return "scene_exit";
    }

    @Override
    public final void onShowSuccess(AdItem item) {
        AdLog.logInfo("ad is show success", getSceneName(),
                item.getSlotIndex(), item.getNetworkName(),
                item.getPlacementId(), item.getAdUnitId());
        AdTriggerUtils.saveLastShowCount(item);
        if (getListener() != null) getListener().onSuccess(getSceneName(), item.getSlotIndex());
    }

    public final void notifyExit() {
        if (getListener() != null) {
            getListener().onExit();
        }
    }

    @Override
    public final void onAdClosed(AdItem item) {
        super.onAdClosed(item);

        if (item instanceof IBatMobInterstitial) {
            ThanksActivity.start();
        }
    }
}
