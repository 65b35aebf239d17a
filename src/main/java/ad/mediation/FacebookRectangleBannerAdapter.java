/*
 * Banner adapter using FacebookReceiverLoader's rectangle entry point, created on the first load
 * and reused. It supplies no size, and its view is the ad object the receiver delivered, cast to
 * ViewGroup. Being ready needs base state 2 and a valid receiver.
 */
package ad.mediation;

import android.content.Context;
import android.view.ViewGroup;

import b.a.ab.AdSize;
import b.a.ab.IBatMobBanner;
import b.a.ab.IThirdAd;

public final class FacebookRectangleBannerAdapter extends AdItem implements IBatMobBanner {
    private IThirdAd adapter;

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
        if (adapter == null) {
            adapter = FacebookReceiverLoader.createRectangleBannerReceiver(this);
        }
        if (adapter == null) {
            reportMissingAdapter();
            return;
        }
        // Test mode is fixed to false, as in the other banner adapter.
        adapter.loadAd(context, placementId, this, false);
    }

    @Override
    public AdSize getAdSize() {
        // No size is supplied to the receiver.
        return null;
    }

    @Override
    public ViewGroup getContextView() {
        if (getAdObject() != null) {
            // The ad object must be a ViewGroup, or this cast throws.
            return (ViewGroup) getAdObject();
        }
        return null;
    }

    @Override
    public boolean isLoaded() {
        return adapter != null && super.isLoaded() && adapter.isValid();
    }

    @Override
    public String getAdTypeName() {
        return "fb_reban";
    }
}
