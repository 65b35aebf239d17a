/*
 * Stores loaded AdItems in AdCache under a key made of the "batAd_" prefix plus an id, with no
 * slot index in it.
 */
package ad.mediation;

import android.support.annotation.NonNull;

/**
 * 广告单元缓存
 * 与ShowAdCache不同点在于该类不会再播放广告后移除缓存但ShowAdCache会
 */
public class AdUnitCache {

    /**
     * Returns an item only when it reports itself loaded. A present but unloaded entry reads as
     * null, which AbstractAdScene.show reports as "ad cache is null".
     */
    public static AdItem get(@NonNull String batId) {
        String key = buildKey(batId);
        Object object = AdCache.getInstance().get(key);
        if (object != null && ((AdItem) object).isLoaded()) {
            return (AdItem) object;
        } else {
            return null;
        }
    }

    private static String buildKey(@NonNull String batId) {
        return String.format("batAd_%s", batId);
    }

    private static volatile AdUnitCache instance;

    public static AdUnitCache getInstance() {
        if (instance == null) {
            synchronized (AdUnitCache.class) {
                if (instance == null) {
                    instance = new AdUnitCache();
                }
            }
        }
        return instance;
    }

    public static void put(@NonNull AdItem item) {
        // The key uses the item's ad unit id, so get finds the item when the batId passed to it
        // equals that id.
        String key = buildKey(item.getAdUnitId());
        AdCache.getInstance().put(key, item);
    }
}
