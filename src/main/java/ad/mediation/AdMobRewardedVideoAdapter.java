/*
 * Rewarded-video adapter whose receiver comes from AdMobReceiverLoader. Unlike the other adapters,
 * it posts the receiver's load to the main thread through a LoadAdTask and overrides onAdLoaded.
 * Readiness is taken from the receiver alone, so it can report loaded outside base state 2. A load
 * served from the cache notifies the app but sends no load report.
 */
package ad.mediation;

import android.content.Context;

import b.a.ab.BatMobAd;
import b.a.ab.BusinessThreadExecutorProxy;
import b.a.ab.IBatMobVideo;
import b.a.ab.IThirdAd;

public final class AdMobRewardedVideoAdapter extends AdItem implements IBatMobVideo {
    /**
     * Package-private, unlike the other adapters' receiver fields, so classes in this package can
     * reach it.
     */
    IThirdAd adapter;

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
            // Created once; a null result makes every load retry and report a missing adapter.
            adapter = AdMobReceiverLoader.createRewardedVideoReceiver(this);
        }
        if (adapter == null) {
            reportMissingAdapter();
            return;
        }
        // LoadAdTask gets this adapter, the context and the id, and runs on the main thread rather
        // than the caller's thread.
        BusinessThreadExecutorProxy.runOnMainThread(new LoadAdTask(this, context, placementId));
    }


    @Override
    public void showAd() {
        if (this.adapter != null) {
            this.adapter.showAd(this);
        }
    }

    @Override
    public boolean isLoaded() {
        // The base state is not consulted, so this stays true after an impression or a click for
        // as long as the receiver reports valid.
        return this.adapter != null && adapter.isValid();
    }

    @Override
    public String getAdTypeName() {
        return "am_rvideo";
    }

    @Override
    public void onAdLoaded(Object obj) {
        // Same gate as the base class, but the app is notified before the report, so the cache
        // check below can skip only the report.
        if (state != 2 && state != 3 && state != 5 && state != 6 && state != 7) {
            state = 2;
            this.adObject = obj;
            AdEventLogger.log("adLoaded", this, "");
            if (this.callback != null) {
                this.callback.onAdStatusChanged(this);
            }
            // Only BatMobAd objects are reported; any other object type notifies the app but sends
            // no load report.
            if (AdSdkManager.getInstance().getAdCallback() != null && obj instanceof BatMobAd) {
                BatMobAd ad = (BatMobAd) obj;
                // A cached load is logged and returns before reportLoaded, so only fresh loads are
                // counted.
                if (ad.isCache()) {
                    String placementId = ad.getPlacementId();
                    LogUtil.debug("preload:adMob rewarded video from cache,placementId = " + placementId);
                    return;
                }
                AdSdkManager.getInstance().getAdCallback().reportLoaded(adUnitId, placementId, getAdTypeName(),
                        String.valueOf(config.getSlotIndex()),
                        config.getTrackingId(),
                        config.getTrackingGroup(),
                        config.getTrackingExtra());
            }
        }
    }

}
