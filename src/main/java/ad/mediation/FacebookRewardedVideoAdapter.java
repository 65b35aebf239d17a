/*
 * Rewarded-video adapter on FacebookReceiverLoader's rewarded entry point, created on the first
 * load and reused. Loads pass the SDK test-mode flag, each show calls
 * FacebookSdkHelper.prepareShow before handing off to the receiver, and the base AdItem handles
 * the callbacks.
 */
package ad.mediation;

import android.content.Context;

import b.a.ab.IBatMobVideo;
import b.a.ab.IThirdAd;

public final class FacebookRewardedVideoAdapter extends AdItem implements IBatMobVideo {

    private IThirdAd adapter;
    private Context context;

    @Override
    public void destroy() {
        if (adapter != null) {
            adapter.destroyAd();
        }
        super.destroy();
    }

    @Override
    public void loadAd(Context context, String placementId) {
        super.loadAd(context, placementId);
        this.context = context;
        if (adapter == null) {
            adapter = FacebookReceiverLoader.createRewardedVideoReceiver(this);
        }
        if (adapter == null) {
            reportMissingAdapter();
            return;
        }
        // A receiver exists here, so the load goes straight to it on the caller's thread.
        adapter.loadAd(context, placementId, this, AdSdkManager.getInstance().isTestMode());
    }

    @Override
    public void showAd() {
        if (adapter != null) {
            // The helper runs before every show, as in the interstitial adapter.
            FacebookSdkHelper.prepareShow();
            adapter.showAd(this);
        }
    }

    @Override
    public boolean isLoaded() {
        // Needs base state 2 first, then the receiver's own validity.
        return adapter != null && super.isLoaded() && adapter.isValid();
    }

    @Override
    public String getAdTypeName() {
        return "fb_rvideo";
    }

}
