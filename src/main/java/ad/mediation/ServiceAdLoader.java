/*
 * Loads ads for one batId. load takes the group's first config, makes the item for its type, fills
 * request params from the group and config, and starts an AdLoadRequest with this loader as
 * listener. onAdLoaded and onLoadFailed both clear loadingContext so another load can start, and a
 * loaded item goes into AdUnitCache. Show, click, close and reward events are only passed on to
 * the callback given to setCallback, and are dropped while none is set.
 */
package ad.mediation;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the ad of one batId into AdUnitCache, and hands the loaded item's events to the scene
 * that shows it.
 */
public final class ServiceAdLoader implements AdLoadListener {
    private final String batId;
    private AdEventCallback callback;
    /**
     * The context of the running load, null when none runs.
     */
    private Context loadingContext;

    ServiceAdLoader(String batId) {
        this.batId = batId;
    }

    public final void setCallback(AdEventCallback callback) {
        this.callback = callback;
    }

    /**
     * Loads the adapter the group's game_type names, unless a load is already running for this
     * context.
     */
    public final void load(Context context, StrategyGroup group) {
        // The guard compares by identity: a repeat call with the same context during a load is
        // ignored, but a different context starts another load.
        if (loadingContext == context) {
            return;
        }
        // Only the group's first config is used, and it must be a GameStrategy.GameConfig, or the
        // cast throws.
        GameStrategy.GameConfig config = (GameStrategy.GameConfig) group.getFirstConfig();
        AdItem item = AdInstanceFactory.create().forType(config.getType());
        // An unknown type returns before loadingContext is set, so a later call can try again.
        if (item == null) {
            AdLog.logError("ad load failure", "unknown ad type " + config.getType(), batId);
            return;
        }
        AdRequestParams requestParams = new AdRequestParams();
        requestParams.setGroupId(String.valueOf(group.getGroupId()));
        requestParams.setPlanId(String.valueOf(group.getPlanId()));
        requestParams.setConfigId(String.valueOf(config.getConfigId()));
        // The service ids hold just this group's id.
        requestParams.setServiceIds(new int[]{group.getId()});
        requestParams.setRefreshInterval(config.getRefreshInterval());
        // The map has one entry: the new item, keyed by its type.
        Map<String, AdItem> ads = new LinkedHashMap<>();
        ads.put(config.getType(), item);
        // This is set before the load starts, so a call with the same context while it runs is
        // skipped.
        loadingContext = context;
        new AdLoadRequest.AdLoadRequestBuilder(context)
                .setBatId(batId)
                .setRequestParams(requestParams)
                .setAds(ads)
                .setLoadListener(this)
                .build()
                .load();
    }

    @Override
    public final void onAdLoaded(AdItem item) {
        loadingContext = null;
        AdUnitCache.put(item);
        AdLog.logInfo("ad load success", item.getConfig().getGroupId(),
                item.getConfig().getSlotIndex(), item.getAdUnitId());
    }

    @Override
    public final void logLoading(String groupId, String platform, int... ids) {
        // Only the first id is logged; an empty ids array logs nothing.
        if (ids.length > 0)
            AdLog.logInfo("ad loading from network", groupId, ids[0], platform);
    }

    @Override
    public final void onLoadFailed(List<AdLoadError> errors) {
        loadingContext = null;
        // An empty error list logs a null message and code.
        AdLog.logError("ad load failure", errors.size() == 0 ? null : errors
                .get(0).getMessage(), errors.size() == 0 ? null : errors.get(0)
                .getCode());
    }

    @Override
    public final void onShowSuccess(AdItem item) {
        if (callback != null) {
            callback.onShowSuccess(item);
        }
    }

    @Override
    public final void onAdClicked(AdItem item) {
        if (callback != null) {
            callback.onAdClicked(item);
        }
    }

    @Override
    public final void onAdClosed(AdItem item) {
        if (callback != null) {
            callback.onAdClosed(item);
        }
    }

    @Override
    public final void onRewardedVideoCompleted(AdItem item) {
        if (callback != null) {
            callback.onRewardedVideoCompleted(item);
        }
    }
}
