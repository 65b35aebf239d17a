/*
 * Interstitial adapter: the first loadAd creates its receiver through AdMobReceiverLoader, and the
 * receiver's callbacks return through the base AdItem. showAd hands display to the receiver. Being
 * ready needs both the receiver's validity and base state 2.
 */
package ad.mediation;

import android.content.Context;

import b.a.ab.IBatMobInterstitial;
import b.a.ab.IThirdAd;

public final class AdMobInterstitialAdapter extends AdItem implements IBatMobInterstitial {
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
        if (adapter == null) {
            adapter = AdMobReceiverLoader.createInterstitialReceiver(this);
        }
        if (adapter == null) {
            reportMissingAdapter();
            return;
        }
        // The SDK-wide test-mode flag goes to the receiver on every load.
        adapter.loadAd(context, placementId, this, AdSdkManager.getInstance().isTestMode());
    }

    @Override
    public void showAd() {
        // Does nothing until a load has created a receiver; no state is checked before showing.
        if (this.adapter != null) {
            this.adapter.showAd(this);
        }
    }

    @Override
    public boolean isLoaded() {
        return this.adapter != null && adapter.isValid() && super.isLoaded();
    }

    @Override
    public String getAdTypeName() {
        return "am_ins";
    }
}
