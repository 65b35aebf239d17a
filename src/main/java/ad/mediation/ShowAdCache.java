/*
 * Hands an AdItem from the scene that shows it to the activity that displays it. The item is kept
 * in AdCache under a key combining the ad unit id and the slot index. A read removes the entry, so
 * each stored item can be fetched only once.
 */
package ad.mediation;

import android.support.annotation.NonNull;

/**
 * 广告播放缓存，取出后即移除
 */
public class ShowAdCache {

    /**
     * For example, id "x" with slot 3 gives the key "batAd_x_3"; a second get for the same pair
     * returns null.
     */
    public static AdItem get(@NonNull String batId, @NonNull int serviceId) {
        String key = buildKey(batId, serviceId);
        Object object = AdCache.getInstance().get(key);
        if (object != null) {
            AdItem item = (AdItem) object;
            AdCache.getInstance().remove(key);
            return item;
        } else {
            return null;
        }
    }

    private static String buildKey(String batId, int serviceId) {
        return String.format("batAd_%s_%s", batId, serviceId);
    }

    private static volatile ShowAdCache instance;

    public static ShowAdCache getInstance() {
        if (instance == null) {
            synchronized (ShowAdCache.class) {
                if (instance == null) {
                    instance = new ShowAdCache();
                }
            }
        }
        return instance;
    }

    public static void put(@NonNull AdItem item) {
        String key = buildKey(item.getAdUnitId(), item.getSlotIndex());
        AdCache.getInstance().put(key, item);
    }

    /**
     * Used to drop the entry when sending the PendingIntent that launches its activity is
     * cancelled.
     */
    public static void remove(@NonNull String batId, @NonNull int serviceId) {
        String key = buildKey(batId, serviceId);
        AdCache.getInstance().remove(key);
    }
}
