package ad.mediation;

import android.os.Handler;
import android.os.Looper;

import b.a.ac.GameAdLib;

/**
 * Keeps a loaded ad in AdUnitCache for every switched-on strategy group.
 */
public final class AdPreloader {
    private static volatile AdPreloader instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AdPreloader getInstance() {
        if (instance == null) {
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    instance = new AdPreloader();
                }
            }
        }
        return instance;
    }

    public final void loadAllAds() {
        for (StrategyGroup group : AdStyleCache.getInstance().getAll()) {
            load(group, null);
        }
    }

    /**
     * Posted, so an ad closing now is destroyed before its placement loads again (a Unity ad's
     * destroy clears the SDK-wide listener that the next load sets).
     */
    public final void loadForPlacement(final String batId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (StrategyGroup group : AdStyleCache.getInstance().getAll()) {
                    load(group, batId);
                }
            }
        });
    }

    /**
     * Loads the group's ad when it is switched on, its batId is the one asked for (any when null)
     * and no loaded item is cached for it.
     */
    private void load(StrategyGroup group, String onlyBatId) {
        StrategyGroup.ConfigItem item = group.getFirstConfig();
        if (!(item instanceof GameStrategy.GameConfig)) {
            return;
        }
        GameStrategy.GameConfig config = (GameStrategy.GameConfig) item;
        String batId = config.getBatId();
        if (!config.isSwitchOn() || (onlyBatId != null && !onlyBatId.equals(batId))
                || AdUnitCache.get(batId) != null) {
            return;
        }
        AdLoaderRegistry.getInstance().getOrCreateLoader(batId)
                .load(GameAdLib.getInstance().getApplication(), group);
    }
}
