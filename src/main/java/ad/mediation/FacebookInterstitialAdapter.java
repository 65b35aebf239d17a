/*
 * Interstitial adapter using the receiver from FacebookReceiverLoader's interstitial entry point,
 * created on the first load and reused. Each show runs FacebookSdkHelper.prepareShow and then
 * hands off to the receiver, while the base AdItem handles the callbacks. Being ready needs base
 * state 2 and a valid receiver.
 */
package ad.mediation;

import android.content.Context;

import b.a.ab.IBatMobInterstitial;
import b.a.ab.IThirdAd;

public final class FacebookInterstitialAdapter extends AdItem implements IBatMobInterstitial {
    private Context context;
    private IThirdAd adapter;

    @Override
    public void destroy() {
        if (this.adapter != null) {
            this.adapter.destroyAd();
        }
        super.destroy();
    }

    @Override
    public void loadAd(Context context, String placementId) {
        super.loadAd(context, placementId);
        this.context = context;
        if (adapter == null) {
            adapter = FacebookReceiverLoader.createInterstitialReceiver(this);
        }
        if (adapter == null) {
            reportMissingAdapter();
            return;
        }
        // Passes the SDK-wide test-mode flag to the receiver.
        adapter.loadAd(context, placementId, this, AdSdkManager.getInstance().isTestMode());
    }

    @Override
    public void showAd() {
        if (this.adapter != null) {
            // Runs before every show, and only once a receiver exists.
            FacebookSdkHelper.prepareShow();
            this.adapter.showAd(this);
        }
    }

    @Override
    public boolean isLoaded() {
        // Base state 2 is checked before the receiver is asked.
        return this.adapter != null && super.isLoaded() && adapter.isValid();
    }

    @Override
    public String getAdTypeName() {
        return "fb_ins";
    }
}
