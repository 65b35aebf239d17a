/*
 * Shows an ad that is already loaded for one slot index. show looks up the cached strategy group
 * for the slot, checks its first config with AdTriggerUtils, and fetches the loader and the loaded
 * AdItem for the config's batId. It then stamps the item's config with the scene and strategy ids,
 * makes this object the loader's callback and hands the item to onShowing, which subclasses
 * override to display it. Each failed check yields a message for showFailed. Later ad events
 * arrive through the AdEventCallback methods, which log them and forward them to the listener
 * stored by the latest show call.
 */
package ad.mediation;

import android.content.Context;
import android.text.TextUtils;

import b.a.ac.AdShowStatusListener;
import b.a.ac.GameAdLib;

public abstract class AbstractAdScene implements AdScene,
        AdEventCallback {

    /**
     * Taken once when the scene is constructed, so GameAdLib must already hold its application
     * before any scene instance exists.
     */
    private Context context = GameAdLib.getInstance().getApplication()
            .getApplicationContext();
    private AdShowStatusListener listener;

    /**
     * Subclasses also call this when a cached item has an unusable type. All ads are reloaded
     * before the listener hears onFailure.
     */
    public void showFailed(int slotIndex, String message) {
        AdLog.logInfo("ad can not show,".concat(String.valueOf(message)), getSceneName(),
                slotIndex);
        AdPreloader.getInstance().loadAllAds();
        if (getListener() != null) {
            getListener().onFailure(getSceneName(), slotIndex);
        }
    }

    public void onShowing(AdItem ad) {
        AdLog.logInfo("ad is showing", getSceneName(), ad.getSlotIndex(),
                ad.getNetworkName(), ad.getPlacementId(), ad.getAdUnitId());
    }

    /**
     * Final, so every scene runs the same checks; each call replaces the listener. message stays
     * empty only on the path that reaches onShowing. For example, a null group sets "strategy is
     * null" and ends in showFailed.
     */
    public final void show(AdShowStatusListener listener, final int slotIndex) {
        this.listener = listener;
        StrategyGroup group = AdStyleCache.getInstance().getStyle(slotIndex);
        String message = "";
        if (group != null) {
            StrategyGroup.ConfigItem configItem = group.getFirstConfig();
            boolean isPass = false;
            if (configItem != null
                    && configItem instanceof GameStrategy.GameConfig) {
                GameStrategy.GameConfig config = (GameStrategy.GameConfig) configItem;
                isPass = AdTriggerUtils.shouldShowAd(context, config,
                        getSceneName(), slotIndex);
                if (isPass) {
                    final String batId = config.getBatId();
                    final ServiceAdLoader loader = AdLoaderRegistry.getInstance()
                            .getOrCreateLoader(batId);
                    final AdItem item = AdUnitCache.getInstance().get(batId);
                    if (loader != null && item != null) {
                        item.setSlotIndex(slotIndex);
                        item.getConfig().setSceneName(getSceneName());
                        // The config's last-shown value is what the item carries as its refresh
                        // interval.
                        item.getConfig().setRefreshInterval(
                                config.getLastShown());
                        item.getConfig()
                                .setGroupId(String.valueOf(group.getGroupId()));
                        item.getConfig()
                                .setPlanId(String.valueOf(group.getPlanId()));
                        item.getConfig().setConfigId(
                                String.valueOf(group.getFirstConfig()
                                        .getConfigId()));
                        // Registered before onShowing, so events from an ad that a subclass shows
                        // inside onShowing reach this scene.
                        loader.setCallback(this);
                        onShowing(item);
                    } else {
                        message = "ad cache is null";
                    }

                } else {
                    message = "strategy control is not pass";
                }
            } else {
                message = "strategy config is null";
            }
        } else {
            message = "strategy is null";
        }
        // Counted on every call, whether the ad was shown or a check failed.
        AdTriggerUtils.incrementTriggerCount(slotIndex);
        if (!TextUtils.isEmpty(message)) {
            showFailed(slotIndex, message);
        }
    }

    @Override
    public void onShowSuccess(AdItem ad) {
        AdLog.logInfo("ad is show success", getSceneName(), ad.getSlotIndex(),
                ad.getNetworkName(), ad.getPlacementId(), ad.getAdUnitId());
        if (getListener() != null) {
            getListener().onSuccess(getSceneName(), ad.getSlotIndex());
        }
        AdTriggerUtils.saveLastShowCount(ad);
        // The two rewarded-video network names skip the full reload here; onAdClosed reloads only
        // their ad unit instead.
        if (!ad.getNetworkName().equals("am_rvideo")
                && !ad.getNetworkName().equals("unity_rvideo"))
            AdPreloader.getInstance().loadAllAds();
    }

    @Override
    public void onAdClosed(AdItem ad) {
        AdLog.logInfo("ad is closed", getSceneName(), ad.getSlotIndex(),
                ad.getNetworkName(), ad.getPlacementId(), ad.getAdUnitId());
        if (getListener() != null) {
            getListener().onClose(getSceneName(), ad.getSlotIndex());
        }

        // Matches the skip in onShowSuccess: a rewarded-video unit is reloaded by its ad unit id
        // once it closes.
        if (ad.getNetworkName().equals("am_rvideo")
                || ad.getNetworkName().equals("unity_rvideo"))
            AdPreloader.getInstance().loadForPlacement(ad.getAdUnitId());
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public final void onAdClicked(AdItem ad) {
        AdLog.logInfo("ad is clicked", getSceneName(), ad.getSlotIndex(),
                ad.getNetworkName(), ad.getPlacementId(), ad.getAdUnitId());
    }

    public final AdShowStatusListener getListener() {
        return listener;
    }

    @Override
    public final void onRewardedVideoCompleted(AdItem ad) {
        if (getListener() != null) {
            getListener().onRewardedVideoCompleted(getSceneName(),
                    ad.getSlotIndex());
        }
        AdLog.logInfo("rewarded video completed", getSceneName(),
                ad.getSlotIndex(), ad.getNetworkName(), ad.getPlacementId(),
                ad.getAdUnitId());
    }
}
