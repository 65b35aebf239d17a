/*
 * Banner adapter built on a receiver from FacebookReceiverLoader, created on the first load and
 * kept for later loads. Unlike the AdMob banner, its view is the object the receiver passed to
 * onAdLoaded or onMediaDownloaded, cast to ViewGroup. Its load passes false as the last loadAd
 * argument instead of the test-mode flag.
 */
package ad.mediation;

import android.content.Context;
import android.view.ViewGroup;

import b.a.ab.AdSize;
import b.a.ab.IBatMobBanner;
import b.a.ab.IThirdAd;

public final class FacebookBannerAdapter extends AdItem implements IBatMobBanner {
    private AdSize adSize;
    private IThirdAd adapter;

    public FacebookBannerAdapter() {
    }

    public FacebookBannerAdapter(AdSize adSize) {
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
        if (adapter == null) {
            adapter = FacebookReceiverLoader.createBannerReceiver(this);
        }
        if (adapter == null) {
            reportMissingAdapter();
            return;
        }
        // Fixed false here, while the interstitial and rewarded adapters pass AdSdkManager's
        // test-mode flag.
        adapter.loadAd(context, placementId, this, false);
    }

    @Override
    public AdSize getAdSize() {
        return adSize;
    }

    @Override
    public ViewGroup getContextView() {
        if (getAdObject() != null) {
            // The receiver must have delivered a ViewGroup as the ad object; any other type throws
            // ClassCastException.
            return (ViewGroup) getAdObject();
        }
        return null;
    }

    @Override
    public boolean isLoaded() {
        // The base state is checked first, so the receiver is asked for validity only in state 2.
        return adapter != null && super.isLoaded() && adapter.isValid();
    }

    @Override
    public String getAdTypeName() {
        return "fb_ban";
    }
}
