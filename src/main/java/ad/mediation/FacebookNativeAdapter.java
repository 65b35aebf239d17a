/*
 * Native ad adapter on FacebookReceiverLoader's native entry point: the first load creates the
 * receiver and later loads reuse it. The view comes from the receiver given the caller's
 * IAdNativeView and the config's view index. Native options are fixed at 0, and readiness needs
 * base state 2 and a valid receiver.
 */
package ad.mediation;

import android.content.Context;
import android.view.ViewGroup;

import b.a.ab.IAdNativeView;
import b.a.ab.IBatMobNative;
import b.a.ab.IThirdAd;

public final class FacebookNativeAdapter extends AdItem implements IBatMobNative {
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
            adapter = FacebookReceiverLoader.createNativeReceiver(this);
        }
        if (adapter == null) {
            reportMissingAdapter();
            return;
        }
        // Test mode is fixed to false for this adapter's loads.
        adapter.loadAd(context, placementId, this, false);
    }

    /**
     * 展现 原生广告的流程
     */
    @Override
    public ViewGroup getContextView(IAdNativeView adNativeView) {
        // Returns null when either the receiver or the caller's view is missing; getConfig() must
        // be set.
        if (adapter != null && adNativeView != null) {
            return adapter.getContextView(getConfig().getViewIndex(), adNativeView, this);
        }
        return null;

    }

    @Override
    public int getNativeAdOptions() {
        return 0;
    }

    @Override
    public boolean isLoaded() {
        // Short-circuits: the receiver is queried only when the base state is 2.
        return adapter != null && super.isLoaded() && adapter.isValid();
    }

    @Override
    public String getAdTypeName() {
        return "fb_sdk";
    }
}
