/*
 * Native ad adapter whose receiver comes from AdMobReceiverLoader's native entry point on the
 * first load and is kept for later loads. The caller supplies an IAdNativeView when asking for the
 * view, and the receiver returns the ViewGroup built with the config's view index. Being ready
 * needs the receiver's validity and base state 2.
 */
package ad.mediation;

import android.content.Context;
import android.view.ViewGroup;

import b.a.ab.IAdNativeView;
import b.a.ab.IBatMobNative;
import b.a.ab.IThirdAd;

public final class AdMobNativeAdapter extends AdItem implements IBatMobNative {
    /**
     * No shown code changes this private field, so getNativeAdOptions returns 0.
     */
    private int nativeAdOptions = 0;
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
        // One receiver per adapter; a failed reflective lookup leaves it null and the next load
        // retries.
        if (adapter == null) {
            adapter = AdMobReceiverLoader.createNativeReceiver(this);
        }
        if (adapter == null) {
            reportMissingAdapter();
            return;
        }
        adapter.loadAd(context, placementId, this, AdSdkManager.getInstance().isTestMode());
    }

    /**
     * 展现 原生广告的流程
     */
    @Override
    public ViewGroup getContextView(IAdNativeView adNativeView) {
        // Returns null unless both a receiver and the caller's native view exist; getConfig() must
        // be set, because its view index is read here.
        if (adapter != null && adNativeView != null) {
            return adapter.getContextView(getConfig().getViewIndex(), adNativeView, this);
        }
        return null;
    }

    @Override
    public int getNativeAdOptions() {
        return nativeAdOptions;
    }

    @Override
    public boolean isLoaded() {
        return adapter != null && adapter.isValid() && super.isLoaded();
    }

    @Override
    public String getAdTypeName() {
        return "am_adnative";
    }
}
