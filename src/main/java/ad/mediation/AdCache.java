/*
 * Process-wide map from string keys to ad objects, created lazily with double-checked locking.
 * Every read and write goes through one lock object. AdUnitCache and ShowAdCache keep their items
 * here under different key formats.
 */
package ad.mediation;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告缓存
 */
public final class AdCache {

    private Object lock = new Object();
    private Map<String, Object> cache = new HashMap<>();
    private static volatile AdCache instance;

    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }

    public final Object get(@NonNull String key) {
        // Null keys are rejected explicitly with NullPointerException, besides the annotation.
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        synchronized (lock) {
           // put refuses null values, so a null result here always means the key is absent.
           return cache.containsKey(key) ? cache.get(key) : null;
        }
    }

    public final void put(@NonNull String key, @NonNull Object object) {
        if (key == null || object == null) {
            throw new NullPointerException("key == null || object == null");
        }
        synchronized (lock) {
            cache.put(key, object);
        }
    }

    public final Object remove(@NonNull String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        synchronized (lock) {
            return cache.remove(key);
        }
    }
}
