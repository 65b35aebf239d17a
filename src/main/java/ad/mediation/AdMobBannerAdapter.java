/*
 * Banner adapter that gets its third-party receiver from AdMobReceiverLoader on the first loadAd
 * and keeps it for later loads, while the base AdItem gates the receiver's callbacks. The view
 * comes from the receiver. The banner counts as loaded only while the receiver reports valid and
 * the base state is 2.
 */
package ad.mediation;

import android.content.Context;
import android.view.ViewGroup;

import b.a.ab.AdSize;
import b.a.ab.IBatMobBanner;
import b.a.ab.IThirdAd;

public final class AdMobBannerAdapter extends AdItem implements IBatMobBanner {
    private IThirdAd adapter;
    private AdSize adSize;

    public AdMobBannerAdapter() {
    }

    /**
     * The size is handed to the receiver through getAdSize; the no-argument constructor leaves it
     * null.
     */
    public AdMobBannerAdapter(AdSize adSize) {
        this.adSize = adSize;
    }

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
        // Created once and reused; if reflection fails it stays null, so every later load tries to
        // create it again.
        if (adapter == null) {
            adapter = AdMobReceiverLoader.createBannerReceiver(this);
        }
        if (adapter == null) {
            // A missing receiver becomes an onAdError through the base class instead of an
            // exception.
            reportMissingAdapter();
            return;
        }
        adapter.loadAd(context, placementId, this, AdSdkManager.getInstance().isTestMode());
    }

    @Override
    public AdSize getAdSize() {
        return adSize;
    }

    @Override
    public ViewGroup getContextView() {
        if (adapter != null) {
            // Passes a null native view; the view index comes from getConfig(), so setConfig must
            // have run.
            return adapter.getContextView(getConfig().getViewIndex(), null, this);
        }
        return null;
    }

    @Override
    public boolean isLoaded() {
        return adapter != null && adapter.isValid() && super.isLoaded();
    }

    @Override
    public String getAdTypeName() {
        return "am_ban";
    }
}
