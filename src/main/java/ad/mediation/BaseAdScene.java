/*
 * Loads ads for a scene on request. show records the activity and slot id, marks the scene as
 * showing and asks AdStrategyManager for strategies, with this object as the callback.
 * onStrategiesLoaded takes the first group's first config. If its switch is on and canShow allows
 * it, it builds request params and an AdLoadRequest over the subclass's getAds map, with this
 * object as the load listener. A loaded item returns through onAdLoaded to onAdReady, where
 * subclasses display it; the showing flag tells them whether hide ran in between.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;

import b.a.ac.GameAdLib;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用于加载广告
 */
public abstract class BaseAdScene implements AdLoadListener, AdEventListener, AdStrategyManager.StrategyLoadCallback {

    /**
     * Read once at construction; only logFailure consults it.
     */
    protected boolean debugMode = GameAdLib.getInstance().isDebugMode();
    protected Context context = GameAdLib.getInstance().getApplication().getApplicationContext();
    /**
     * Set by show and cleared by hide; subclasses check it when a load finishes.
     */
    protected boolean showing;
    protected int showId;
    protected Activity activity;

    public abstract String getSceneName();

    public abstract Map<String, AdItem> getAds();

    public void show(int showId, final Activity activity) {
        this.activity = activity;
        this.showId = showId;
        showing = true;
        AdStrategyManager.getInstance().loadStrategies(this, showId);
    }

    protected final void logFailure(int serviceId, String message) {
        if (debugMode)
            AdLog.logInfo("ad can not show," + message, getSceneName(),
                    serviceId);
    }

    @Override
    public final void onAdLoaded(AdItem item) {
        if (null != item) {
            // The slot index is copied from the item's config onto the item before logging and
            // onAdReady, so later callbacks report that index.
            final int id = item.getConfig().getSlotIndex();
            item.setSlotIndex(id);
            AdLog.logInfo("ad load success", item.getConfig().getGroupId(),
                    item.getSlotIndex(), item.getAdUnitId());
            onAdReady(item);
        }
    }

    @Override
    public final void logLoading(String groupId, String platform, int... ids) {
        // Only the first id is logged, and nothing is logged when no ids are given.
        if (ids.length > 0)
            AdLog.logInfo("ad loading from network", groupId, ids[0], platform);
    }

    @Override
    public final void onStrategiesLoaded(ArrayList<StrategyGroup> groups) {
        // Only the first group and its first config are used. An empty list, a null group or a
        // config of another type ends here with no load and no log.
        if (groups != null && groups.size() > 0) {
            final StrategyGroup group = groups.get(0);
            if (group != null) {
                StrategyGroup.ConfigItem item = group.getFirstConfig();
                if (item != null && item instanceof GameStrategy.GameConfig) {
                    GameStrategy.GameConfig config = (GameStrategy.GameConfig)item;
                    // canShow runs only when the switch is on; the base version always allows.
                    boolean isPass = config.isSwitchOn() && canShow(config, group.getId());
                    if (isPass) {
                        String batId = config.getBatId();
                        int refreshInterval = config.getRefreshInterval();
                        AdRequestParams requestParams = new AdRequestParams();
                        requestParams.setGroupId(String.valueOf(group.getGroupId()));
                        requestParams.setPlanId(String.valueOf(group.getPlanId()));
                        requestParams.setConfigId(String.valueOf(group.getFirstConfig().getConfigId()));
                        // The group's id is the only service id of the request, and it is also the
                        // index that canShow receives.
                        requestParams.setServiceIds(new int[]{group.getId()});
                        requestParams.setSceneName(getSceneName());
                        requestParams.setRefreshInterval(refreshInterval);
                        new AdLoadRequest
                                .AdLoadRequestBuilder(context)
                                .setBatId(batId)
                                .setRequestParams(requestParams)
                                .setAds(getAds())
                                .setLoadListener(this)
                                .build()
                                .load();
                    }
                }
            }
        }
    }

    @Override
    public final void onLoadFailed(List<AdLoadError> errors) {
        // Only the first error's message and code are logged; an empty list logs nulls.
        AdLog.logError("ad load failure", errors.size() == 0 ? null : errors
                .get(0).getMessage(), errors.size() == 0 ? null : errors.get(0)
                .getCode());
    }

    /**
     * Hook for subclasses; PauseScene replaces it with the trigger checks.
     */
    public boolean canShow(GameStrategy.GameConfig config, int serviceIndex) {
        return true;
    }

    @Override
    public void onShowSuccess(AdItem item) {
        AdLog.logInfo("ad is show success", getSceneName(),
                item.getSlotIndex(), item.getNetworkName(), item.getPlacementId(),
                item.getAdUnitId());
    }

    @Override
    public void onAdClicked(AdItem item) {
        AdLog.logInfo("ad is clicked", getSceneName(), item.getSlotIndex(),
                item.getNetworkName(), item.getPlacementId(), item.getAdUnitId());
    }

    /**
     * Only clears the flag; subclasses also tear down their views.
     */
    public void hide() {
        showing = false;
    }

    @Override
    public void onAdClosed(AdItem item) {
        AdLog.logInfo("ad is closed", getSceneName(), item.getSlotIndex(),
                item.getNetworkName(), item.getPlacementId(), item.getAdUnitId());
    }

    @Override
    public final void onRewardedVideoCompleted(AdItem item) {
        AdLog.logInfo("rewarded video completed", getSceneName(),
                item.getSlotIndex(), item.getNetworkName(), item.getPlacementId(),
                item.getAdUnitId());
    }

    /**
     * Empty by default; it runs after every successful load.
     */
    public void onAdReady(AdItem item) {

    }
}
